/*
 * Builds the payload for sending an order. It has a header of token, shop, table, address, type,
 * note, total and last-update values, plus a list of FoodModel lines and a separate list of
 * FoodExtraModel entries linked to those lines by food id. Callers either pass everything to the
 * long constructor, or start from the no-arg constructor and use setters. They then call toJSON,
 * which assembles an org.json JSONObject key by key and embeds both lists by serializing them with
 * Gson and parsing the result back as JSONArrays.
 */
package vn.valbetia.servicehour.data.remote.model.send_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainModel {

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("shop_id")
    @Expose
    private String shopId;

    @SerializedName("table_id")
    @Expose
    private String tableId;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("order_type")
    @Expose
    private String orderType;

    @SerializedName("note")
    @Expose
    private String note;

    @SerializedName("total_price")
    @Expose
    private String totalPrice;

    @SerializedName("order_id")
    @Expose
    private String orderId;

    @SerializedName("last_update")
    @Expose
    private String lastUpdate;

    @SerializedName("food")
    @Expose
    private List<FoodModel> food = new ArrayList<>();

    @SerializedName("food_extra")
    @Expose
    private List<FoodExtraModel> foodExtra = new ArrayList<>();

    @SerializedName("audio1")
    @Expose
    private String audio1;

    /**
     * device_id is set only through setDevice_id; neither constructor assigns it, so it stays null
     * until that setter is called.
     */
    @SerializedName("device_id")
    @Expose
    private String device_id;

    // The last argument is stored as audio1.
    public MainModel(String token, String shopId, String tableId, String address, String phone, String orderType, String note, String totalPrice, String orderId, String lastUpdate, List<FoodModel> food, List<FoodExtraModel> foodExtra, String audio1) {
        // The lists are stored as passed, not copied, so later edits to the caller's lists change
        // what toJSON sends.
        this.token = token;
        this.shopId = shopId;
        this.tableId = tableId;
        this.address = address;
        this.phone = phone;
        this.orderType = orderType;
        this.note = note;
        this.totalPrice = totalPrice;
        this.orderId = orderId;
        this.lastUpdate = lastUpdate;
        this.food = food;
        this.foodExtra = foodExtra;
        this.audio1 = audio1;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAudio1() {
        return audio1;
    }

    public void setAudio1(String audio1) {
        this.audio1 = audio1;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public List<FoodModel> getFood() {
        return food;
    }

    public void setFood(List<FoodModel> food) {
        this.food = food;
    }

    public List<FoodExtraModel> getFoodExtra() {
        return foodExtra;
    }

    public void setFoodExtra(List<FoodExtraModel> foodExtra) {
        this.foodExtra = foodExtra;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Leaves every string null and both lists empty, ready for the setters.
     */
    public MainModel() {
    }

    /**
     * The output carries exactly the keys put below, so a field added to the class reaches this
     * JSON only when a matching put is added. JSONObject.put removes a key whose value is null, so
     * null fields are simply absent from the result.
     */
    public JSONObject toJSON() {
        JSONObject mainObject = new JSONObject();
        try {
            mainObject.put("token", token);
            mainObject.put("shop_id", shopId);
            mainObject.put("table_id", tableId);
            mainObject.put("address", address);
            mainObject.put("order_type", orderType);
            mainObject.put("note", note);
            mainObject.put("total_price", totalPrice);
            mainObject.put("order_id", orderId);
            mainObject.put("last_update", lastUpdate);
            // Each list is turned into a JSON string by Gson and parsed back into a JSONArray, so
            // it nests as an array rather than as a quoted string. An empty list gives [] and the
            // key stays, while a null list removes the key. Gson's default settings omit null
            // fields inside each element.
            mainObject.put("food", food == null ? null : new JSONArray(new Gson().toJson(food)));
            mainObject.put("food_extra", foodExtra == null ? null : new JSONArray(new Gson().toJson(foodExtra)));
            mainObject.put("audio1", audio1);
            return mainObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
