/*
 * Holds one ordered food line as Gson maps it to or from JSON, with each field bound to the key in
 * its SerializedName annotation. Besides the food's own id, name, quantity, price, discount,
 * status and note, it carries a nested list of DataOrderExtraServerModel entries under food_extra.
 * It also holds a separate string under food_extra_json and local bookkeeping keys such as
 * order_item_local_id and order_item_version_code. Every scalar is a String, numbers included, and
 * the class has accessors only, so no method derives one field from another.
 */
package vn.valbetia.servicehour.data.remote.model.send_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataOrderItemServerModel {

    /**
     * Fields whose key is absent from the incoming JSON stay null; only foodExtra starts out
     * non-null.
     */
    @SerializedName("food_id")
    @Expose
    private String foodId;

    @SerializedName("food_name")
    @Expose
    private String foodName;

    @SerializedName("food_quantity")
    @Expose
    private String foodQuantity;

    /**
     * Price, discount price and quantity are strings exactly as received. For example, a quantity
     * "2" and a price "30000" must both be parsed before a line total of 60000 can be computed,
     * and a null in either has to be handled first.
     */
    @SerializedName("food_price")
    @Expose
    private String foodPrice;

    @SerializedName("food_discount_price")
    @Expose
    private String foodDiscountPrice;

    @SerializedName("food_discount_reason")
    @Expose
    private String foodDiscountReason;

    @SerializedName("food_cancel_reason")
    @Expose
    private String foodCancelReason;

    @SerializedName("food_transfer_from")
    @Expose
    private String foodTransferFrom;

    @SerializedName("food_status")
    @Expose
    private String foodStatus;

    @SerializedName("food_note")
    @Expose
    private String foodNote;

    @SerializedName("food_thumbnail")
    @Expose
    private String foodThumbnail;

    @SerializedName("order_food_id")
    @Expose
    private String orderFoodId;

    @SerializedName("order_food_status")
    @Expose
    private String orderFoodStatus;

    @SerializedName("paid_date")
    @Expose
    private String paidDate;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * price_extra and extra_name are single strings, independent of the foodExtra list; nothing
     * here keeps them in step with that list's entries.
     */
    @SerializedName("price_extra")
    @Expose
    private String price_extra;

    @SerializedName("extra_name")
    @Expose
    private String extra_name;

    @SerializedName("combo")
    @Expose
    private String combo;

    @SerializedName("food_index")
    @Expose
    private String food_index;

    /**
     * The JSON key is promotiondetail_id, without the food_ prefix that the field name carries.
     * Renaming the field leaves the wire key unchanged, but editing the annotation changes it.
     */
    @SerializedName("promotiondetail_id")
    @Expose
    private String food_promotiondetail_id;

    @SerializedName("food_price_policy_id")
    @Expose
    private String food_price_policy_id;

    /**
     * Holds the food_extra_json value as opaque text. It is not parsed into foodExtra, and the two
     * are filled from different keys, so either can be present without the other.
     */
    @SerializedName("food_extra_json")
    @Expose
    private String food_extra_json;

    /**
     * Starts as an empty list, so getFoodExtra returns an empty list rather than null when the
     * JSON omits food_extra. An explicit JSON null, or setFoodExtra(null), still leaves it null.
     */
    @SerializedName("food_extra")
    @Expose
    private List<DataOrderExtraServerModel> foodExtra = new ArrayList<>();

    /**
     * These four local bookkeeping values have getters only, so outside Gson they can be read but
     * not changed through this class.
     */
    @SerializedName("order_item_local_id")
    @Expose
    private String order_item_local_id;

    @SerializedName("order_item_local_date")
    @Expose
    private String order_item_local_date;

    @SerializedName("order_item_version_code")
    @Expose
    private String order_item_version_code;

    @SerializedName("order_item_print_date")
    @Expose
    private String order_item_print_date;

    public String getFoodNote() {
        return foodNote;
    }

    public void setFoodNote(String foodNote) {
        this.foodNote = foodNote;
    }

    public String getOrder_item_local_id() {
        return order_item_local_id;
    }

    public String getOrder_item_local_date() {
        return order_item_local_date;
    }

    public String getOrder_item_version_code() {
        return order_item_version_code;
    }

    public String getOrder_item_print_date() {
        return order_item_print_date;
    }

    public String getFood_extra_json() {
        return food_extra_json;
    }

    public void setFood_extra_json(String food_extra_json) {
        this.food_extra_json = food_extra_json;
    }

    public String getFoodThumbnail() {
        return foodThumbnail;
    }

    public void setFoodThumbnail(String foodThumbnail) {
        this.foodThumbnail = foodThumbnail;
    }

    public String getFood_index() {
        return food_index;
    }

    public void setFood_index(String food_index) {
        this.food_index = food_index;
    }

    public String getFood_price_policy_id() {
        return food_price_policy_id;
    }

    public void setFood_price_policy_id(String food_price_policy_id) {
        this.food_price_policy_id = food_price_policy_id;
    }

    public String getFood_promotiondetail_id() {
        return food_promotiondetail_id;
    }

    public void setFood_promotiondetail_id(String food_promotiondetail_id) {
        this.food_promotiondetail_id = food_promotiondetail_id;
    }


    public String getCombo() {
        return combo;
    }

    public void setCombo(String combo) {
        this.combo = combo;
    }

    public String getPrice_extra() {
        return price_extra;
    }

    public void setPrice_extra(String price_extra) {
        this.price_extra = price_extra;
    }

    public String getExtra_name() {
        return extra_name;
    }

    public void setExtra_name(String extra_name) {
        this.extra_name = extra_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getFoodQuantity() {
        return foodQuantity;
    }

    public void setFoodQuantity(String foodQuantity) {
        this.foodQuantity = foodQuantity;
    }

    public String getFoodPrice() {
        return foodPrice;
    }

    public void setFoodPrice(String foodPrice) {
        this.foodPrice = foodPrice;
    }

    public String getFoodDiscountPrice() {
        return foodDiscountPrice;
    }

    public void setFoodDiscountPrice(String foodDiscountPrice) {
        this.foodDiscountPrice = foodDiscountPrice;
    }

    public String getFoodDiscountReason() {
        return foodDiscountReason;
    }

    public void setFoodDiscountReason(String foodDiscountReason) {
        this.foodDiscountReason = foodDiscountReason;
    }

    public String getFoodCancelReason() {
        return foodCancelReason;
    }

    public void setFoodCancelReason(String foodCancelReason) {
        this.foodCancelReason = foodCancelReason;
    }

    public String getFoodTransferFrom() {
        return foodTransferFrom;
    }

    public void setFoodTransferFrom(String foodTransferFrom) {
        this.foodTransferFrom = foodTransferFrom;
    }

    public String getFoodStatus() {
        return foodStatus;
    }

    public void setFoodStatus(String foodStatus) {
        this.foodStatus = foodStatus;
    }

    public String getOrderFoodId() {
        return orderFoodId;
    }

    public void setOrderFoodId(String orderFoodId) {
        this.orderFoodId = orderFoodId;
    }

    public String getOrderFoodStatus() {
        return orderFoodStatus;
    }

    public void setOrderFoodStatus(String orderFoodStatus) {
        this.orderFoodStatus = orderFoodStatus;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object's
     * extras.
     */
    public List<DataOrderExtraServerModel> getFoodExtra() {
        return foodExtra;
    }

    /**
     * Stores the given reference without copying it, so later changes to the caller's list show up
     * here.
     */
    public void setFoodExtra(List<DataOrderExtraServerModel> foodExtra) {
        this.foodExtra = foodExtra;
    }
}
