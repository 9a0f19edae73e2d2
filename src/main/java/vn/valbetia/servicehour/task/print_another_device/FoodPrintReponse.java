/*
 * Holds one food line of an order as Gson maps it to and from JSON for printing on another device,
 * with each field bound to one JSON key by @SerializedName. Callers can read values through the
 * public fields or through the getters and setters. Those accessors copy the reference with no
 * checks or conversion, so both paths see the same state. Most prices, quantities, percents, ids
 * and dates are kept as text rather than numbers, so any parsing is left to the code that reads
 * them.
 */
package vn.valbetia.servicehour.task.print_another_device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so when Gson builds an instance the field
 * initializers run first. amountReturn therefore starts at 0 and foodExtra at null before the keys
 * present in the JSON are copied in.
 */
public class FoodPrintReponse {

	@SerializedName("amount_return")
    @Expose
    private int amountReturn = 0;

    /**
     * Returns the stored count as is; 0 can mean the sender sent 0 or the key was absent, and the
     * two cannot be told apart here.
     */
    public int getAmountReturn() {
        return amountReturn;
    }

    public void setAmountReturn(int amountReturn) {
        this.amountReturn = amountReturn;
    }

	/**
	 * Declared as List<Object>, so Gson gives each element a generic shape: JSON objects become
	 * maps, arrays become lists and numbers become Double, for example 2 arrives as 2.0. Stays
	 * null when the key is absent.
	 */
	@SerializedName("food_extra")
    @Expose
    public List<Object> foodExtra = null;
    /**
     * Separate text key from food_extra; nothing in this class keeps the two in step, so a reader
     * must decide which one to use.
     */
    @SerializedName("food_extra_json")
    @Expose
    private String food_extra_json;
    @SerializedName("order_food_id")
    @Expose
    public String orderFoodId;
    @SerializedName("order_item_local_id")
    @Expose
    public String orderItemLocalId;
    @SerializedName("order_local_id")
    @Expose
    private String orderLocalId;
    /**
     * The field name differs from its key: the JSON uses order_item_parent_id, so JSON built by
     * hand must use that key, not parentId.
     */
    @SerializedName("order_item_parent_id")
    @Expose
    private String parentId;
    @SerializedName("itemextra_memo1")
    @Expose
    public String itemextraMemo1;
    @SerializedName("itemextra_memo2")
    @Expose
    public String itemextraMemo2;
    @SerializedName("order_food_extra_status")
    @Expose
    public String orderFoodExtraStatus;
    @SerializedName("order_food_status")
    @Expose
    public String orderFoodStatus;
    @SerializedName("food_name")
    @Expose
    public String foodName;
    /**
     * Held as a String, so a JSON number such as 25000 is accepted and stored as the text "25000".
     * Arithmetic needs the caller to parse it and to handle null or non-numeric text.
     */
    @SerializedName("food_price")
    @Expose
    public String foodPrice;
    @SerializedName("extra_name")
    @Expose
    public String extraName;
    @SerializedName("original_reflocalitem")
    @Expose
    public String originalReflocalitem;
    /**
     * Boxed Integer, so it is null when the key is absent, and unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("type")
    @Expose
    public Integer type;
    @SerializedName("combo")
    @Expose
    public String combo;
    @SerializedName("price_extra")
    @Expose
    public String priceExtra;
    @SerializedName("order_item_version_code")
    @Expose
    public String orderItemVersionCode;
    @SerializedName("food_note")
    @Expose
    public String foodNote;
    @SerializedName("paid_date")
    @Expose
    public String paidDate;
    @SerializedName("order_item_menu_id")
    @Expose
    private String orderItemMenuId;
    @SerializedName("order_item_menu_name")
    @Expose
    private String orderItemMenuName;
    @SerializedName("order_item_local_date")
    @Expose
    public String orderItemLocalDate;
    @SerializedName("order_item_update_local_date")
    @Expose
    private String orderItemUpdateLocalDate;
    @SerializedName("order_item_print_date")
    @Expose
    public String orderItemPrintDate;
    @SerializedName("food_status")
    @Expose
    public String foodStatus;
    @SerializedName("order_item_account_id")
    @Expose
    public String orderItemAccountId;
    @SerializedName("order_item_account_name")
    @Expose
    public String orderItemAccountName;
    /**
     * The key is written in camelCase, unlike the other keys here, so it must match the sender
     * exactly; a key of order_index_food would not fill it.
     */
    @SerializedName("orderIndexFood")
    @Expose
    public String orderIndexFood;
    @SerializedName("food_id")
    @Expose
    public String foodId;
    /**
     * Quantity as text, for example "2", which must be parsed before it can be used as a count.
     */
    @SerializedName("food_quantity")
    @Expose
    public String foodQuantity;
    @SerializedName("food_discount_price")
    @Expose
    public String foodDiscountPrice;
    @SerializedName("food_discount_reason")
    @Expose
    public String foodDiscountReason;
    @SerializedName("food_surcharge_reason")
    @Expose
    private String foodSurchargeReason;
    @SerializedName("food_cancel_reason")
    @Expose
    public String foodCancelReason;
    /**
     * Discount, surcharge and tax percents and amounts are all text, so a value such as "10" or
     * "10.5" reaches callers unparsed.
     */
    @SerializedName("discount_percent")
    @Expose
    private String discountPercent;
    @SerializedName("surcharge_percent")
    @Expose
    private String surchargePercent;
    @SerializedName("food_tax_percent")
    @Expose
    private String foodTaxPercent;
    @SerializedName("food_tax_price")
    @Expose
    private String foodTaxPrice;
    @SerializedName("surcharge_price")
    @Expose
    private String surchargePrice;
    @SerializedName("food_order_status")
    @Expose
    public String foodOrderStatus;
    @SerializedName("food_index")
    @Expose
    public String foodIndex;
    @SerializedName("food_promotiondetail_id")
    @Expose
    private String food_promotiondetail_id;
    @SerializedName("food_price_policy_id")
    @Expose
    private String food_price_policy_id;
    @SerializedName("food_transfer_from")
    @Expose
    public String foodTransferFrom;
    @SerializedName("food_thumbnail")
    @Expose
    public String foodThumbnail;

    /**
     * Returns the list reference itself, so changes made to the returned list show up in this
     * object.
     */
    public List<Object> getFoodExtra() {
        return foodExtra;
    }

    /**
     * Stores the caller's list reference, so later changes made by the caller through that list
     * are visible here.
     */
    public void setFoodExtra(List<Object> foodExtra) {
        this.foodExtra = foodExtra;
    }

    /**
     * Returns the raw text of food_extra_json with no parsing; null when the key was absent.
     */
    public String getFood_extra_json() {
        return food_extra_json;
    }

    public void setFood_extra_json(String food_extra_json) {
        this.food_extra_json = food_extra_json;
    }

    public String getOrderFoodId() {
        return orderFoodId;
    }

    public void setOrderFoodId(String orderFoodId) {
        this.orderFoodId = orderFoodId;
    }

    public String getOrderItemLocalId() {
        return orderItemLocalId;
    }

    public void setOrderItemLocalId(String orderItemLocalId) {
        this.orderItemLocalId = orderItemLocalId;
    }

    public String getOrderLocalId() {
        return orderLocalId;
    }

    public void setOrderLocalId(String orderLocalId) {
        this.orderLocalId = orderLocalId;
    }

    /**
     * Returns the value read from the order_item_parent_id key.
     */
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getItemextraMemo1() {
        return itemextraMemo1;
    }

    public void setItemextraMemo1(String itemextraMemo1) {
        this.itemextraMemo1 = itemextraMemo1;
    }

    public String getItemextraMemo2() {
        return itemextraMemo2;
    }

    public void setItemextraMemo2(String itemextraMemo2) {
        this.itemextraMemo2 = itemextraMemo2;
    }

    public String getOrderFoodExtraStatus() {
        return orderFoodExtraStatus;
    }

    public void setOrderFoodExtraStatus(String orderFoodExtraStatus) {
        this.orderFoodExtraStatus = orderFoodExtraStatus;
    }

    public String getOrderFoodStatus() {
        return orderFoodStatus;
    }

    public void setOrderFoodStatus(String orderFoodStatus) {
        this.orderFoodStatus = orderFoodStatus;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getFoodPrice() {
        return foodPrice;
    }

    public void setFoodPrice(String foodPrice) {
        this.foodPrice = foodPrice;
    }

    public String getExtraName() {
        return extraName;
    }

    public void setExtraName(String extraName) {
        this.extraName = extraName;
    }

    public String getOriginalReflocalitem() {
        return originalReflocalitem;
    }

    public void setOriginalReflocalitem(String originalReflocalitem) {
        this.originalReflocalitem = originalReflocalitem;
    }

    /**
     * May return null when type was absent, so callers comparing it to an int must check first.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCombo() {
        return combo;
    }

    public void setCombo(String combo) {
        this.combo = combo;
    }

    public String getPriceExtra() {
        return priceExtra;
    }

    public void setPriceExtra(String priceExtra) {
        this.priceExtra = priceExtra;
    }

    public String getOrderItemVersionCode() {
        return orderItemVersionCode;
    }

    public void setOrderItemVersionCode(String orderItemVersionCode) {
        this.orderItemVersionCode = orderItemVersionCode;
    }

    public String getFoodNote() {
        return foodNote;
    }

    public void setFoodNote(String foodNote) {
        this.foodNote = foodNote;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public String getOrderItemMenuId() {
        return orderItemMenuId;
    }

    public void setOrderItemMenuId(String orderItemMenuId) {
        this.orderItemMenuId = orderItemMenuId;
    }

    public String getOrderItemMenuName() {
        return orderItemMenuName;
    }

    public void setOrderItemMenuName(String orderItemMenuName) {
        this.orderItemMenuName = orderItemMenuName;
    }

    public String getOrderItemLocalDate() {
        return orderItemLocalDate;
    }

    public void setOrderItemLocalDate(String orderItemLocalDate) {
        this.orderItemLocalDate = orderItemLocalDate;
    }

    public String getOrderItemUpdateLocalDate() {
        return orderItemUpdateLocalDate;
    }

    public void setOrderItemUpdateLocalDate(String orderItemUpdateLocalDate) {
        this.orderItemUpdateLocalDate = orderItemUpdateLocalDate;
    }

    public String getOrderItemPrintDate() {
        return orderItemPrintDate;
    }

    public void setOrderItemPrintDate(String orderItemPrintDate) {
        this.orderItemPrintDate = orderItemPrintDate;
    }

    public String getFoodStatus() {
        return foodStatus;
    }

    public void setFoodStatus(String foodStatus) {
        this.foodStatus = foodStatus;
    }

    public String getOrderItemAccountId() {
        return orderItemAccountId;
    }

    public void setOrderItemAccountId(String orderItemAccountId) {
        this.orderItemAccountId = orderItemAccountId;
    }

    public String getOrderItemAccountName() {
        return orderItemAccountName;
    }

    public void setOrderItemAccountName(String orderItemAccountName) {
        this.orderItemAccountName = orderItemAccountName;
    }

    public String getOrderIndexFood() {
        return orderIndexFood;
    }

    public void setOrderIndexFood(String orderIndexFood) {
        this.orderIndexFood = orderIndexFood;
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    /**
     * Returns the raw quantity text, or null when food_quantity was absent.
     */
    public String getFoodQuantity() {
        return foodQuantity;
    }

    public void setFoodQuantity(String foodQuantity) {
        this.foodQuantity = foodQuantity;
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

    public String getFoodSurchargeReason() {
        return foodSurchargeReason;
    }

    public void setFoodSurchargeReason(String foodSurchargeReason) {
        this.foodSurchargeReason = foodSurchargeReason;
    }

    public String getFoodCancelReason() {
        return foodCancelReason;
    }

    public void setFoodCancelReason(String foodCancelReason) {
        this.foodCancelReason = foodCancelReason;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getSurchargePercent() {
        return surchargePercent;
    }

    public void setSurchargePercent(String surchargePercent) {
        this.surchargePercent = surchargePercent;
    }

    public String getFoodTaxPercent() {
        return foodTaxPercent;
    }

    public void setFoodTaxPercent(String foodTaxPercent) {
        this.foodTaxPercent = foodTaxPercent;
    }

    public String getFoodTaxPrice() {
        return foodTaxPrice;
    }

    public void setFoodTaxPrice(String foodTaxPrice) {
        this.foodTaxPrice = foodTaxPrice;
    }

    public String getSurchargePrice() {
        return surchargePrice;
    }

    public void setSurchargePrice(String surchargePrice) {
        this.surchargePrice = surchargePrice;
    }

    public String getFoodOrderStatus() {
        return foodOrderStatus;
    }

    public void setFoodOrderStatus(String foodOrderStatus) {
        this.foodOrderStatus = foodOrderStatus;
    }

    public String getFoodIndex() {
        return foodIndex;
    }

    public void setFoodIndex(String foodIndex) {
        this.foodIndex = foodIndex;
    }

    public String getFood_promotiondetail_id() {
        return food_promotiondetail_id;
    }

    public void setFood_promotiondetail_id(String food_promotiondetail_id) {
        this.food_promotiondetail_id = food_promotiondetail_id;
    }

    public String getFood_price_policy_id() {
        return food_price_policy_id;
    }

    public void setFood_price_policy_id(String food_price_policy_id) {
        this.food_price_policy_id = food_price_policy_id;
    }

    public String getFoodTransferFrom() {
        return foodTransferFrom;
    }

    public void setFoodTransferFrom(String foodTransferFrom) {
        this.foodTransferFrom = foodTransferFrom;
    }

    public String getFoodThumbnail() {
        return foodThumbnail;
    }

    /**
     * Like every setter here, stores the value without validation; passing null clears the
     * thumbnail text.
     */
    public void setFoodThumbnail(String foodThumbnail) {
        this.foodThumbnail = foodThumbnail;
    }

}
