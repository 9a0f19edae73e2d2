/*
 * Holds one table record that Gson converts to and from JSON through @SerializedName keys, with
 * accessors that only pass values through. Gson works on the fields directly, so renaming a getter
 * leaves the JSON unchanged, while changing a key string changes it.
 */
package vn.valbetia.servicehour.data.remote.model.send_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TableServerModel {
    /**
     * Integer, like table_status, so an absent key yields null rather than 0.
     */
    @Expose
    @SerializedName("price_groupid")
    private Integer priceGroupid;
    @Expose
    @SerializedName("bar_code")
    private String barCode;
    @Expose
    @SerializedName("table_status")
    private Integer tableStatus;
    @Expose
    @SerializedName("area_id")
    private String areaId;
    /**
     * Both image fields are Object, filled by Gson with whatever JSON shape arrives: a map, list,
     * string, number, boolean or null.
     */
    @Expose
    @SerializedName("qr_code_img")
    private Object qrCodeImg;
    @Expose
    @SerializedName("bar_code_img")
    private Object barCodeImg;
    /**
     * The id is a String while priceGroupid is an Integer, so lookups by id must compare strings,
     * and "7" and "07" count as different ids.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("shop_id")
    private String shopId;
    @Expose
    @SerializedName("qr_code")
    private String qrCode;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Returns the boxed value; callers that unbox it must handle null first.
     */
    public Integer getPriceGroupid() {
        return priceGroupid;
    }

    public void setPriceGroupid(Integer priceGroupid) {
        this.priceGroupid = priceGroupid;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Integer getTableStatus() {
        return tableStatus;
    }

    public void setTableStatus(Integer tableStatus) {
        this.tableStatus = tableStatus;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public Object getQrCodeImg() {
        return qrCodeImg;
    }

    public void setQrCodeImg(Object qrCodeImg) {
        this.qrCodeImg = qrCodeImg;
    }

    public Object getBarCodeImg() {
        return barCodeImg;
    }

    public void setBarCodeImg(Object barCodeImg) {
        this.barCodeImg = barCodeImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getName() {
        return name;
    }

    /**
     * Setting null here drops name from Gson's output, unless serializeNulls is enabled.
     */
    public void setName(String name) {
        this.name = name;
    }


}
