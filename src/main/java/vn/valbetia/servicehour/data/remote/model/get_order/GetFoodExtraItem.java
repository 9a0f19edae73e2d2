/*
 * Holds one extra attached to a food line of an order, as Gson reads it from JSON, with each field
 * bound to a fixed snake_case key and read or replaced only through plain getters and setters.
 * GetFoodItem keeps a list of these under its "food_extra" key, so they are filled while the
 * enclosing item is parsed.
 */
package vn.valbetia.servicehour.data.remote.model.get_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetFoodExtraItem {
    /**
     * Every field, price and quantity included, is a String, so a JSON number such as 15000 is
     * kept as the text "15000" and callers must parse it before doing arithmetic. A key missing
     * from the JSON leaves its field null.
     */
    @SerializedName("food_extra_id")
    @Expose
    private String foodExtraId;
    @SerializedName("food_extra_name")
    @Expose
    private String foodExtraName;
    @SerializedName("food_extra_price")
    @Expose
    private String foodExtraPrice;
    @SerializedName("food_extra_quantity")
    @Expose
    private String foodExtraQuantity;
    @SerializedName("food_id")
    @Expose
    private String foodId;
    @SerializedName("order_food_extra_id")
    @Expose
    private String orderFoodExtraId;

    public String getFoodExtraId() {
        return foodExtraId;
    }

    public void setFoodExtraId(String foodExtraId) {
        this.foodExtraId = foodExtraId;
    }

    public String getFoodExtraName() {
        return foodExtraName;
    }

    public void setFoodExtraName(String foodExtraName) {
        this.foodExtraName = foodExtraName;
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

    public String getOrderFoodExtraId() {
        return orderFoodExtraId;
    }

    public void setOrderFoodExtraId(String orderFoodExtraId) {
        this.orderFoodExtraId = orderFoodExtraId;
    }

}
