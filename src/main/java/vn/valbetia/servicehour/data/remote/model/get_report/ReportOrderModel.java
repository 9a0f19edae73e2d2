/*
 * Holds one order row of a report, filled by Gson from the JSON keys named in @SerializedName,
 * with a getter and setter for each mapped field. Amounts, counts, times and flags are all kept as
 * Strings, so callers parse them before doing arithmetic or comparisons. Instances sit in the data
 * list of ReportSubModel, which is how the report response reaches them.
 */
package vn.valbetia.servicehour.data.remote.model.get_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportOrderModel {
    /**
     * The date range is carried on each order row under date_from and date_to; the snake_case Java
     * names also appear in the accessors getDate_from and setDate_from.
     */
    @SerializedName("date_from")
    @Expose
    private String date_from;
    @SerializedName("date_to")
    @Expose
    private String date_to;
    @SerializedName("discount_flg")
    @Expose
    private String discountFlg;
    private String localId;
    @SerializedName("order_code")
    @Expose
    private String orderCode;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("order_time")
    @Expose
    private String orderTime;
    @SerializedName("order_type")
    @Expose
    private String orderType;
    /**
     * Unlike the other keys, this one is camelCase "paidTotal", whereas ReportOrderModel2 reads
     * the same value from "paid_total"; a response that uses the snake_case spelling leaves this
     * field null.
     */
    @SerializedName("paidTotal")
    @Expose
    private String paidTotal;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("shift")
    @Expose
    private String shift;
    @SerializedName("shift_id")
    @Expose
    private String shiftId;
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
     * total and paidTotal are separate strings; nothing here relates the two or checks that either
     * one is numeric.
     */
    @SerializedName("total")
    @Expose
    private String total;

    public String getDate_from() {
        return date_from;
    }

    public String getDate_to() {
        return date_to;
    }

    public String getDiscountFlg() {
        return discountFlg;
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

    public String getPaymentMethod() {
        return paymentMethod;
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

    public void setDate_from(String date_from) {
        this.date_from = date_from;
    }

    public void setDate_to(String date_to) {
        this.date_to = date_to;
    }

    public void setDiscountFlg(String discountFlg) {
        this.discountFlg = discountFlg;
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

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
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
