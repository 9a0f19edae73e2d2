/*
 * Holds one order as a Gson-mapped bean. Each field is bound to a snake_case JSON key through
 * @SerializedName, and the nested item list carries OrderItemPostModel entries, so one object maps
 * to a single nested JSON document. The class has no logic beyond plain getters and setters, and
 * no call order is required. Prices and the table and shop ids are kept as text, so any arithmetic
 * is left to the caller after parsing.
 */
package vn.valbetia.servicehour.data.remote.model.send_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderInforModel {

    /**
     * Only orderId and orderType are boxed Integers, so either one reads back as null, not zero,
     * when it was never set or was absent from the JSON.
     */
    @SerializedName("order_id")
    @Expose
    private Integer orderId;
    @SerializedName("total_price")
    @Expose
    private String totalPrice;
    @SerializedName("last_update")
    @Expose
    private String lastUpdate;
    @SerializedName("table_id")
    @Expose
    private String tableId;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("order_type")
    @Expose
    private Integer orderType;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * Starts as an empty list, so an order built in code, or read from JSON that lacks the item
     * key, lists zero items instead of null. setItem can still replace it with null.
     */
    @SerializedName("item")
    @Expose
    private List<OrderItemPostModel> item=new ArrayList<>();

    public String getAddress() {
        return address;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this order.
     */
    public List<OrderItemPostModel> getItem() {
        return item;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getNote() {
        return note;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public String getPhone() {
        return phone;
    }

    public String getShopId() {
        return shopId;
    }

    public String getTableId() {
        return tableId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setItem(List<OrderItemPostModel> item) {
        this.item = item;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
