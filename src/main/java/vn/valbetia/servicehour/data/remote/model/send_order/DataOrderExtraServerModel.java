/*
 * Holds one extra attached to an ordered food, in the shape Gson maps it. Each field is filled
 * from, or written to, the JSON key named in its SerializedName annotation, and the class adds
 * nothing beyond plain getters and setters. All seven values, including price, quantity and paid
 * date, are kept as strings, so callers must parse them before any arithmetic or date handling.
 */
package vn.valbetia.servicehour.data.remote.model.send_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataOrderExtraServerModel {

    /**
     * A key missing from the JSON leaves its field null, and the matching getter then returns
     * null, so callers that compare or parse these values must handle null first.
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
    @SerializedName("order_food_extra_id")
    @Expose
    private String orderFoodExtraId;
    @SerializedName("order_food_extra_status")
    @Expose
    private String orderFoodExtraStatus;
    /**
     * Uses the same key name as the item-level paid_date in DataOrderItemServerModel, but it is
     * stored separately for each extra.
     */
    @SerializedName("paid_date")
    @Expose
    private String paidDate;

    public String getFoodExtraId() {
        return foodExtraId;
    }

    public String getFoodExtraName() {
        return foodExtraName;
    }

    public String getFoodExtraPrice() {
        return foodExtraPrice;
    }

    public String getFoodExtraQuantity() {
        return foodExtraQuantity;
    }

    public String getOrderFoodExtraId() {
        return orderFoodExtraId;
    }

    public String getOrderFoodExtraStatus() {
        return orderFoodExtraStatus;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setFoodExtraId(String foodExtraId) {
        this.foodExtraId = foodExtraId;
    }

    public void setFoodExtraName(String foodExtraName) {
        this.foodExtraName = foodExtraName;
    }

    public void setFoodExtraPrice(String foodExtraPrice) {
        this.foodExtraPrice = foodExtraPrice;
    }

    public void setFoodExtraQuantity(String foodExtraQuantity) {
        this.foodExtraQuantity = foodExtraQuantity;
    }

    public void setOrderFoodExtraId(String orderFoodExtraId) {
        this.orderFoodExtraId = orderFoodExtraId;
    }

    public void setOrderFoodExtraStatus(String orderFoodExtraStatus) {
        this.orderFoodExtraStatus = orderFoodExtraStatus;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }
}
