/*
 * Gson model for one booking record, as listed in ResultBooking's data array. Every field is a
 * String mapped from the JSON key in its @SerializedName. Only getters are given, so values stay
 * as parsed.
 */
package vn.valbetia.servicehour.data.remote.model.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultBookingData {
    /**
     * Any key absent from the JSON leaves its field null, so callers must check for null before
     * use.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("tel")
    @Expose
    private String tel;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("note")
    @Expose
    private String note;
    /**
     * regdate is kept as the raw text the server sends; no date parsing happens here.
     */
    @SerializedName("regdate")
    @Expose
    private String regdate;
    /**
     * menus is read as a single unparsed string, not as a list.
     */
    @SerializedName("menus")
    @Expose
    private String menus;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("device_type")
    @Expose
    private String deviceType;

    public String getAddress() {
        return address;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getMenus() {
        return menus;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getShopId() {
        return shopId;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Menu is a non-static inner class, so creating one in code needs an enclosing
     * ResultBookingData instance.
     */
    public class Menu {
        @SerializedName("menu_id")
        @Expose
        private String menuId;

        @SerializedName("menu_name")
        @Expose
        private String menuName;

        public String getMenuId() {
            return menuId;
        }

        public String getMenuName() {
            return menuName;
        }
    }
}
