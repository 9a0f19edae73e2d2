/*
 * Holds one food line for MainModel's food list, which MainModel.toJSON turns into JSON through
 * Gson, so each field appears under its annotated key. Unlike DataOrderItemServerModel, it has no
 * name, note or extras; extras are sent separately as FoodExtraModel entries matched by food_id.
 * All values are strings.
 */
package vn.valbetia.servicehour.data.remote.model.send_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoodModel {

    /**
     * When MainModel.toJSON serializes this class with a default Gson, fields left null are
     * dropped from the output rather than written as null.
     */
    @SerializedName("food_id")
    @Expose
    private String foodId;

    @SerializedName("food_quantity")
    @Expose
    private String foodQuantity;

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

    /**
     * food_status is sent as whatever string the caller passes; no check is made here.
     */
    @SerializedName("food_status")
    @Expose
    private String foodStatus;

    /**
     * The arguments are positional and all Strings, so swapping two of them, for example price and
     * discount price, still compiles but writes the wrong values under food_price and
     * food_discount_price. The order is id, quantity, price, discount price, discount reason,
     * cancel reason, transfer-from, status.
     */
    public FoodModel(String foodId, String foodQuantity, String foodPrice, String foodDiscountPrice, String foodDiscountReason, String foodCancelReason, String foodTransferFrom, String foodStatus) {
        this.foodId = foodId;
        this.foodQuantity = foodQuantity;
        this.foodPrice = foodPrice;
        this.foodDiscountPrice = foodDiscountPrice;
        this.foodDiscountReason = foodDiscountReason;
        this.foodCancelReason = foodCancelReason;
        this.foodTransferFrom = foodTransferFrom;
        this.foodStatus = foodStatus;
    }

    public String getFoodCancelReason() {
        return foodCancelReason;
    }

    public void setFoodCancelReason(String foodCancelReason) {
        this.foodCancelReason = foodCancelReason;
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

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getFoodPrice() {
        return foodPrice;
    }

    public void setFoodPrice(String foodPrice) {
        this.foodPrice = foodPrice;
    }

    public String getFoodQuantity() {
        return foodQuantity;
    }

    public void setFoodQuantity(String foodQuantity) {
        this.foodQuantity = foodQuantity;
    }

    public String getFoodStatus() {
        return foodStatus;
    }

    public void setFoodStatus(String foodStatus) {
        this.foodStatus = foodStatus;
    }

    public String getFoodTransferFrom() {
        return foodTransferFrom;
    }

    public void setFoodTransferFrom(String foodTransferFrom) {
        this.foodTransferFrom = foodTransferFrom;
    }
}
