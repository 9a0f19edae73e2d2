/*
 * Holds one row from server JSON that pairs a shift and its id with an order id, order time, table
 * name and total, all as Strings bound by @SerializedName keys. Nothing here converts or checks
 * the values; the getters and setters only copy references.
 */
package vn.valbetia.servicehour.data.remote.model.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterAdvanceServerModel {
    @SerializedName("shift")
    @Expose
    private String shift;

    @SerializedName("shift_id")
    @Expose
    private String shiftId;

    @SerializedName("order_id")
    @Expose
    private String orderId;

    @SerializedName("order_time")
    @Expose
    private String orderTime;

    @SerializedName("table_name")
    @Expose
    private String tableName;

    /**
     * The total arrives as text. Summing across rows means parsing each value, and a null from a
     * missing key reaches the caller unchanged.
     */
    @SerializedName("total")
    @Expose
    private String total;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getShift() {
        return shift;
    }

    public String getShiftId() {
        return shiftId;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTotal() {
        return total;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
