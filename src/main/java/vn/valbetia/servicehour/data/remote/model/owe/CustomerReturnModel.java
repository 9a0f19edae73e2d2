/*
 * Holds one order record as Gson reads it from JSON, with order id, table name, shift, status,
 * sumfood and money totals. Every field, totals included, is a String, so callers parse values and
 * handle null for keys the payload omits. There is no constructor besides Java's default, so
 * instances come from Gson or are filled by setters.
 */
package vn.valbetia.servicehour.data.remote.model.owe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerReturnModel {
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("order_id")
    private String orderId;
    @Expose
    @SerializedName("order_time")
    private String orderTime;
    /**
     * The key is camelCase paidTotal, unlike the snake_case keys around it, so it must be kept
     * exactly when renaming.
     */
    @Expose
    @SerializedName("paidTotal")
    private String paidTotal;
    @Expose
    @SerializedName("shift")
    private String shift;
    /**
     * shift and shift_id are separate keys, each filled on its own, and nothing here ties one to
     * the other.
     */
    @Expose
    @SerializedName("shift_id")
    private String shiftId;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("sumfood")
    private String sumfood;
    @Expose
    @SerializedName("table_name")
    private String tableName;
    /**
     * time and order_time are also distinct keys; the server decides which moment each records,
     * not this class.
     */
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("total")
    private String total;

    public String getDate() {
        return date;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPaidTotal() {
        return paidTotal;
    }

    public String getShift() {
        return shift;
    }

    public String getShiftId() {
        return shiftId;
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

    public String getTime() {
        return time;
    }

    public String getTotal() {
        return total;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPaidTotal(String paidTotal) {
        this.paidTotal = paidTotal;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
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

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
