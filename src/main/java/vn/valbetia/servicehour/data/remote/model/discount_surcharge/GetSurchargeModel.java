/*
 * Maps one surcharge record from server JSON into String fields, each bound by its @SerializedName
 * key; the getters and setters only pass values through. Beside the fields the discount record
 * also has, it carries a price and a flag, and it keeps underscored Java names for its dates.
 */
package vn.valbetia.servicehour.data.remote.model.discount_surcharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSurchargeModel {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("shop_id")
    @Expose
    private String shopId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("percent")
    @Expose
    private String percent;

    /**
     * The JSON key here is "prince", not "price". Gson reads the key from this annotation, so the
     * Java name can change freely, but changing the key string changes which JSON property fills
     * the field.
     */
    @SerializedName("prince")
    @Expose
    private String price;

    @SerializedName("order_effect")
    @Expose
    private String order_effect;

    /**
     * The start and end dates are text, as in the discount record. Parse them before comparing; as
     * strings they compare by characters, not by time.
     */
    @SerializedName("start_date")
    @Expose
    private String start_date;

    @SerializedName("end_date")
    @Expose
    private String end_date;

    /**
     * Stored as received; no code here reads or interprets its value.
     */
    @SerializedName("flg")
    @Expose
    private String flg;

    public String getEnd_date() {
        return end_date;
    }

    public String getFlg() {
        return flg;
    }

    public String getId() {
        return id;
    }

    public String getOrder_effect() {
        return order_effect;
    }

    public String getPercent() {
        return percent;
    }

    public String getPrice() {
        return price;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getTitle() {
        return title;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setFlg(String flg) {
        this.flg = flg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder_effect(String order_effect) {
        this.order_effect = order_effect;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
