/*
 * Holds a flat, in-memory record that combines table, order, order item, product and work shift
 * data in one object. It has no persistence annotations and no logic beyond getters and setters.
 * Totals, prices and quantities are stored exactly as set, and nothing here derives one from
 * another. The code that fills an instance must keep them consistent. The isSelected flag is
 * mutable state kept alongside the data and starts false.
 */
package vn.valbetia.servicehour.data.local.model.group;

import java.util.Date;

public class GroupModel {
    /**
     * Primitive long ids start at 0 when never set, so an id of 0 cannot be told apart from one
     * that was never assigned.
     */
    private long localId;
    private long tableId;
    private String tableName;
    /**
     * orderId and order_id are separate fields with their own getters and setters, and setting one
     * never changes the other.
     */
    private long orderId;
    private String paidDate;
    private int status;
    private long productId;
    private String productName;
    /**
     * These values are single-precision floats, which keep only about seven significant decimal
     * digits.
     */
    private float quantity;
    private float price;
    private float discount;
    private String workShiftName;
    private String workShiftId;
    private String note;
    private String discountReason;
    private String cancelReason;
    private String timePrint;
    private long orderItemId;
    /**
     * price_keep is held apart from price, and neither setter copies into the other, so each must
     * be set explicitly.
     */
    private float price_keep;
    private long order_id;
    /**
     * These totals are stored, not computed. Setting quantity 2 and price 15 leaves totalPrice at
     * 0 until setTotalPrice is called.
     */
    private float totalPrice;
    private float totalQuantity;
    /**
     * Both dates default to the moment the object is constructed and change only through their
     * setters.
     */
    private Date timeCreated = new Date();
    private Date timeModified = new Date();
    /**
     * The server ids are strings kept next to the numeric local ids, and either side may be null
     * or 0 independently of the other.
     */
    private String productServerId;
    private String orderItemServerId;
    private String orderServerId;
    private int versionCode;
    /**
     * Read through isSelected() and written through setSelected(boolean). It starts false and has
     * no link to status.
     */
    private boolean isSelected;

    public String getCancelReason() {
        return cancelReason;
    }

    public float getDiscount() {
        return discount;
    }

    public String getDiscountReason() {
        return discountReason;
    }

    public long getLocalId() {
        return localId;
    }

    public String getNote() {
        return note;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getOrderItemId() {
        return orderItemId;
    }

    public String getOrderItemServerId() {
        return orderItemServerId;
    }

    public String getOrderServerId() {
        return orderServerId;
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public float getPrice() {
        return price;
    }

    public float getPrice_keep() {
        return price_keep;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductServerId() {
        return productServerId;
    }

    public float getQuantity() {
        return quantity;
    }

    public int getStatus() {
        return status;
    }

    public long getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public Date getTimeModified() {
        return timeModified;
    }

    public String getTimePrint() {
        return timePrint;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public float getTotalQuantity() {
        return totalQuantity;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getWorkShiftId() {
        return workShiftId;
    }

    public String getWorkShiftName() {
        return workShiftName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setDiscountReason(String discountReason) {
        this.discountReason = discountReason;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemId(long orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setOrderItemServerId(String orderItemServerId) {
        this.orderItemServerId = orderItemServerId;
    }

    public void setOrderServerId(String orderServerId) {
        this.orderServerId = orderServerId;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPrice_keep(float price_keep) {
        this.price_keep = price_keep;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductServerId(String productServerId) {
        this.productServerId = productServerId;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTimeModified(Date timeModified) {
        this.timeModified = timeModified;
    }

    public void setTimePrint(String timePrint) {
        this.timePrint = timePrint;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalQuantity(float totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setWorkShiftId(String workShiftId) {
        this.workShiftId = workShiftId;
    }

    public void setWorkShiftName(String workShiftName) {
        this.workShiftName = workShiftName;
    }
}
