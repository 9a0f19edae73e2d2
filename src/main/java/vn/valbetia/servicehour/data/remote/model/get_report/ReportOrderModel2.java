/*
 * Holds one order row in a second report shape, read by Gson from JSON keys named in
 * @SerializedName. It also carries date_from, date_to, localId and orderType, which have no
 * annotations. Those four get their values from their setters or, when Gson is not limited to
 * @Expose fields, from JSON keys of the same name. As in ReportOrderModel, amounts and times stay
 * as Strings.
 */
package vn.valbetia.servicehour.data.remote.model.get_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportOrderModel2 {
    @SerializedName("asset_id")
    @Expose
    private String assetId;
    String date_from = "";
    String date_to = "";
    @SerializedName("order_code")
    @Expose
    private String orderCode;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * localId has no initial value, so it stays null unless it is set.
     */
    String localId;
    @SerializedName("order_time")
    @Expose
    private String orderTime;
    String orderType = "";
    /**
     * The field is capitalised as ShopId, so setShopId assigns it without "this."; the parameter
     * shopId differs in case and does not shadow the field.
     */
    @SerializedName("shop_id")
    @Expose
    private String ShopId;
    /**
     * Read from "paid_total", whereas ReportOrderModel reads "paidTotal".
     */
    @SerializedName("paid_total")
    @Expose
    private String paidTotal;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("sumfood")
    @Expose
    private String sumfood;
    @SerializedName("table_name")
    @Expose
    private String tableName;
    /**
     * Like the other amounts, total is a String, and callers parse it before summing.
     */
    @SerializedName("total")
    @Expose
    private String total;
    public String getAssetId() {
        return assetId;
    }

    public String getDate_from() {
        return date_from;
    }

    public String getDate_to() {
        return date_to;
    }



    public String getLocalId() {
        return localId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPaidTotal() {
        return paidTotal;
    }

    public String getShopId() {
        return ShopId;
    }

    public String getStatus() {
        return status;
    }

    public String getSumfood() {
        return sumfood;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTotal() {
        return total;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setDate_from(String date_from) {
        this.date_from = date_from;
    }

    public void setDate_to(String date_to) {
        this.date_to = date_to;
    }



    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPaidTotal(String paidTotal) {
        this.paidTotal = paidTotal;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSumfood(String sumfood) {
        this.sumfood = sumfood;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
