/*
 * Holds one extra chosen for a food, in the form MainModel.toJSON writes it through Gson under
 * each field's annotated key. Its food_id links the extra to a food entry by id, because MainModel
 * keeps extras in a separate food_extra list rather than nesting them under each FoodModel.
 */
package vn.valbetia.servicehour.data.remote.model.send_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoodExtraModel {

    @SerializedName("food_id")
    @Expose
    private String foodId;

    @SerializedName("food_extra_id")
    @Expose
    private String foodExtraId;

    @SerializedName("food_extra_quantity")
    @Expose
    private String foodExtraQuantity;

    @SerializedName("food_extra_price")
    @Expose
    private String foodExtraPrice;

    /**
     * The only constructor, taking the food id first and the price last. Every instance therefore
     * starts with all four fields set to whatever the creator passes, nulls included.
     */
    public FoodExtraModel(String foodId, String foodExtraId, String foodExtraQuantity, String foodExtraPrice) {
        this.foodId = foodId;
        this.foodExtraId = foodExtraId;
        this.foodExtraQuantity = foodExtraQuantity;
        this.foodExtraPrice = foodExtraPrice;
    }

    public String getFoodExtraId() {
        return foodExtraId;
    }

    public void setFoodExtraId(String foodExtraId) {
        this.foodExtraId = foodExtraId;
    }

    public String getFoodExtraPrice() {
        return foodExtraPrice;
    }

    public void setFoodExtraPrice(String foodExtraPrice) {
        this.foodExtraPrice = foodExtraPrice;
    }

    public String getFoodExtraQuantity() {
        return foodExtraQuantity;
    }

    public void setFoodExtraQuantity(String foodExtraQuantity) {
        this.foodExtraQuantity = foodExtraQuantity;
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }
}
