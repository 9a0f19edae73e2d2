/*
 * Holds one row of the food report as Gson builds it from JSON, each field bound to a snake_case
 * key by @SerializedName, so the Java names can change without changing the keys read. Every
 * value, including those named like counts, prices and times, is kept as a String exactly as
 * received. Getters and setters only read and write the fields, with no parsing or checks.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_food;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportFoodModel {

    @SerializedName("food_name")
    @Expose
    private String foodName;
    /**
     * Bound to the JSON key id; the field name differs from its getter and setter only in case.
     */
    @SerializedName("id")
    @Expose
    private String Id;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("order_time")
    @Expose
    private String orderTime;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("shift")
    @Expose
    private String shift;
    @SerializedName("total_price")
    @Expose
    private String totalPrice;

    public String getFoodName() {
        return foodName;
    }

    public String getId() {
        return Id;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPrice() {
        return price;
    }

    public String getShift() {
        return shift;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setId(String id) {
        // Parameter id and field Id differ only in case, so this bare assignment writes the field
        // without needing this.
        Id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
