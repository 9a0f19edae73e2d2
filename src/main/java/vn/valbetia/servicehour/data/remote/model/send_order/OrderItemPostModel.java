/*
 * Describes one line of an order in the same Gson-mapped form. Each field binds to a
 * food_-prefixed JSON key, and a nested list of FoodExtraModel entries sits under food_extra.
 * Instances fill the item list of OrderInforModel and hold values only. Every quantity, price and
 * status is text that callers must parse themselves.
 */
package vn.valbetia.servicehour.data.remote.model.send_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderItemPostModel {
    @SerializedName("food_discount_price")
    @Expose
    private String foodDiscountPrice;
    @SerializedName("food_cancel_reason")
    @Expose
    private String foodCancelReason;
    @SerializedName("food_id")
    @Expose
    private String foodId;
    @SerializedName("food_price")
    @Expose
    private String foodPrice;
    @SerializedName("food_discount_reason")
    @Expose
    private String foodDiscountReason;
    @SerializedName("food_status")
    @Expose
    private String foodStatus;
    /**
     * The quantity is a String like the prices, so a value such as "2" must be parsed before it is
     * multiplied by foodPrice. Gson writes it back as the same quoted text.
     */
    @SerializedName("food_quantity")
    @Expose
    private String foodQuantity;
    @SerializedName("food_transfer_from")
    @Expose
    private String foodTransferFrom;

    /**
     * Initialised to an empty list, so an item with no extras serializes as an empty array rather
     * than being left out, unless setFoodExtra(null) is called later.
     */
    @SerializedName("food_extra")
    @Expose
    private List<FoodExtraModel> foodExtra = new ArrayList<>();

    public String getFoodCancelReason() {
        return foodCancelReason;
    }

    public String getFoodDiscountPrice() {
        return foodDiscountPrice;
    }

    public String getFoodDiscountReason() {
        return foodDiscountReason;
    }

    /**
     * Hands out the live list, so callers can add extras directly to it without going through the
     * setter.
     */
    public List<FoodExtraModel> getFoodExtra() {
        return foodExtra;
    }

    public String getFoodId() {
        return foodId;
    }

    public String getFoodPrice() {
        return foodPrice;
    }

    public String getFoodQuantity() {
        return foodQuantity;
    }

    public String getFoodStatus() {
        return foodStatus;
    }

    public String getFoodTransferFrom() {
        return foodTransferFrom;
    }

    public void setFoodCancelReason(String foodCancelReason) {
        this.foodCancelReason = foodCancelReason;
    }

    public void setFoodDiscountPrice(String foodDiscountPrice) {
        this.foodDiscountPrice = foodDiscountPrice;
    }

    public void setFoodDiscountReason(String foodDiscountReason) {
        this.foodDiscountReason = foodDiscountReason;
    }

    public void setFoodExtra(List<FoodExtraModel> foodExtra) {
        this.foodExtra = foodExtra;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public void setFoodPrice(String foodPrice) {
        this.foodPrice = foodPrice;
    }

    public void setFoodQuantity(String foodQuantity) {
        this.foodQuantity = foodQuantity;
    }

    public void setFoodStatus(String foodStatus) {
        this.foodStatus = foodStatus;
    }

    public void setFoodTransferFrom(String foodTransferFrom) {
        this.foodTransferFrom = foodTransferFrom;
    }
}
