/*
 * Maps one food line of an order from JSON into a flat bean through Gson, mixing String fields
 * with double fields for percentages, tax, surcharge and totals, and nesting the line's extras as
 * a list of GetFoodExtraItem. Data only flows in through Gson's reflective fill or the setters and
 * out through the getters. Nothing here computes or checks one field against another, so totals,
 * discounts and tax stay exactly as the JSON sent them. A no-argument constructor is implied,
 * which lets Gson build the object and run the list field's initializer.
 */
package vn.valbetia.servicehour.data.remote.model.get_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetFoodItem {
    @SerializedName("combo")
    @Expose
    private String combo;
    /**
     * The key "discount_price_percent" differs from the field name. As a primitive double, this
     * field stays 0.0 when the key is absent or its value is JSON null, because Gson does not
     * assign null to primitives.
     */
    @SerializedName("discount_price_percent")
    @Expose
    private double discountPercent;
    /**
     * Bound to "discount_price_val", not to a key named after the field. The String field
     * foodDiscountPrice comes from a separate key, and nothing in this class keeps the two in
     * agreement.
     */
    @SerializedName("discount_price_val")
    @Expose
    private double discountPrice;
    @SerializedName("extra_name")
    @Expose
    private String extra_name;
    @SerializedName("food_cancel_reason")
    @Expose
    private String foodCancelReason;
    /**
     * Kept as text, so a numeric JSON value arrives as its literal digits and must be parsed by
     * the caller, unlike the double discountPrice.
     */
    @SerializedName("food_discount_price")
    @Expose
    private String foodDiscountPrice;
    @SerializedName("food_discount_reason")
    @Expose
    private String foodDiscountReason;
    @SerializedName("food_id")
    @Expose
    private String foodId;
    @SerializedName("food_name")
    @Expose
    private String foodName;
    @SerializedName("food_note")
    @Expose
    private String foodNote;
    /**
     * Price and quantity are Strings, so a line total is not derivable here without parsing.
     * orderItemTotalPrice below is read as sent, not recomputed from these.
     */
    @SerializedName("food_price")
    @Expose
    private String foodPrice;
    @SerializedName("food_quantity")
    @Expose
    private String foodQuantity;
    @SerializedName("food_status")
    @Expose
    private String foodStatus;
    @SerializedName("food_surcharge_reason")
    @Expose
    private String foodSurchargeReason;
    /**
     * Tax values are doubles. A quoted number such as "8.5" is still accepted, because Gson's
     * double reading parses quoted numeric strings, while a missing key leaves 0.0.
     */
    @SerializedName("food_tax_percent")
    @Expose
    private double foodTaxPercent;
    @SerializedName("food_tax_price")
    @Expose
    private double foodTaxPrice;
    @SerializedName("food_transfer_from")
    @Expose
    private String foodTransferFrom;
    /**
     * Raw text under "food_extra_json", held apart from the typed foodExtra list. Gson fills both
     * independently, and no code here derives one from the other.
     */
    @SerializedName("food_extra_json")
    @Expose
    private String food_extra_json;
    @SerializedName("food_index")
    @Expose
    private String food_index;
    @SerializedName("food_price_policy_id")
    @Expose
    private String food_price_policy_id;
    @SerializedName("food_promotiondetail_id")
    @Expose
    private String food_promotiondetail_id;
    @SerializedName("inventory_created_flg")
    @Expose
    private String inventoryCreatedFlg;
    @SerializedName("itemextra_memo1")
    @Expose
    private String itemextra_memo1;
    @SerializedName("itemextra_memo2")
    @Expose
    private String itemextra_memo2;
    @SerializedName("order_food_id")
    @Expose
    private String orderFoodId;
    @SerializedName("order_food_status")
    @Expose
    private String orderFoodStatus;
    /**
     * Both totals are taken from the JSON as given. For example, with a before-tax total of 100000
     * and a foodTaxPrice of 10000, this class does not check that the total is 110000.
     */
    @SerializedName("order_item_total_price")
    @Expose
    private double orderItemTotalPrice;
    @SerializedName("order_item_total_price_before_tax")
    @Expose
    private double orderItemTotalPriceBeforeTax;
    /**
     * Bound to "order_item_order_local_id", a different key from "order_item_local_id" at
     * order_item_local_id. The two can therefore hold different values.
     */
    @SerializedName("order_item_order_local_id")
    @Expose
    private String orderLocalId;
    @SerializedName("order_food_extra_status")
    @Expose
    private String order_food_extra_status;
    @SerializedName("order_item_account_id")
    @Expose
    private String order_item_account_id;
    @SerializedName("order_item_account_name")
    @Expose
    private String order_item_account_name;
    @SerializedName("order_item_local_date")
    @Expose
    private String order_item_local_date;
    @SerializedName("order_item_local_id")
    @Expose
    private String order_item_local_id;
    @SerializedName("order_item_menu_id")
    @Expose
    private String order_item_menu_id;
    @SerializedName("order_item_menu_name")
    @Expose
    private String order_item_menu_name;
    @SerializedName("order_item_print_date")
    @Expose
    private String order_item_print_date;
    @SerializedName("order_item_regdate_local_date")
    @Expose
    private String order_item_regdate_local_date;
    @SerializedName("order_item_update_local_date")
    @Expose
    private String order_item_update_local_date;
    @SerializedName("order_item_version_code")
    @Expose
    private String order_item_version_code;
    @SerializedName("original_reflocalitem")
    @Expose
    private String original_reflocalitem;
    @SerializedName("paid_date")
    @Expose
    private String paidDate;
    /**
     * Bound to "order_item_parent_id". It is reached through getParent_id, getParentId and
     * setParentId, and has no setter in the underscore style.
     */
    @SerializedName("order_item_parent_id")
    @Expose
    private String parent_id;
    @SerializedName("price_extra")
    @Expose
    private String price_extra;
    /**
     * The key "food_surcharge_percent" differs from the field name. Like the other doubles, this
     * field defaults to 0.0 when the key is missing.
     */
    @SerializedName("food_surcharge_percent")
    @Expose
    private double surchargePercent;
    @SerializedName("food_surcharge_price")
    @Expose
    private double surchargePrice;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Starts as an empty list because the initializer runs when Gson uses the implied constructor.
     * It stays empty when "food_extra" is absent, but becomes null if the JSON holds "food_extra":
     * null, since Gson assigns null to object fields.
     */
    @SerializedName("food_extra")
    @Expose
    private List<GetFoodExtraItem> foodExtra = new ArrayList<GetFoodExtraItem>();

    public String getCombo() {
        return combo;
    }

    public void setCombo(String combo) {
        this.combo = combo;
    }

    public double getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getExtra_name() {
        return extra_name;
    }

    public void setExtra_name(String extra_name) {
        this.extra_name = extra_name;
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

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getFoodNote() {
        return foodNote;
    }

    public void setFoodNote(String foodNote) {
        this.foodNote = foodNote;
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

    public String getFoodSurchargeReason() {
        return foodSurchargeReason;
    }

    public void setFoodSurchargeReason(String foodSurchargeReason) {
        this.foodSurchargeReason = foodSurchargeReason;
    }

    public double getFoodTaxPercent() {
        return foodTaxPercent;
    }

    public void setFoodTaxPercent(double foodTaxPercent) {
        this.foodTaxPercent = foodTaxPercent;
    }

    public double getFoodTaxPrice() {
        return foodTaxPrice;
    }

    public void setFoodTaxPrice(double foodTaxPrice) {
        this.foodTaxPrice = foodTaxPrice;
    }

    public String getFoodTransferFrom() {
        return foodTransferFrom;
    }

    public void setFoodTransferFrom(String foodTransferFrom) {
        this.foodTransferFrom = foodTransferFrom;
    }

    public String getFood_extra_json() {
        return food_extra_json;
    }

    public void setFood_extra_json(String food_extra_json) {
        this.food_extra_json = food_extra_json;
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

    public String getInventoryCreatedFlg() {
        return inventoryCreatedFlg;
    }

    public void setInventoryCreatedFlg(String inventoryCreatedFlg) {
        this.inventoryCreatedFlg = inventoryCreatedFlg;
    }

    public String getItemextra_memo1() {
        return itemextra_memo1;
    }

    public void setItemextra_memo1(String itemextra_memo1) {
        this.itemextra_memo1 = itemextra_memo1;
    }

    public String getItemextra_memo2() {
        return itemextra_memo2;
    }

    public void setItemextra_memo2(String itemextra_memo2) {
        this.itemextra_memo2 = itemextra_memo2;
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

    public double getOrderItemTotalPrice() {
        return orderItemTotalPrice;
    }

    public void setOrderItemTotalPrice(double orderItemTotalPrice) {
        this.orderItemTotalPrice = orderItemTotalPrice;
    }

    public double getOrderItemTotalPriceBeforeTax() {
        return orderItemTotalPriceBeforeTax;
    }

    public void setOrderItemTotalPriceBeforeTax(double orderItemTotalPriceBeforeTax) {
        this.orderItemTotalPriceBeforeTax = orderItemTotalPriceBeforeTax;
    }

    public String getOrderLocalId() {
        return orderLocalId;
    }

    public void setOrderLocalId(String orderLocalId) {
        this.orderLocalId = orderLocalId;
    }

    public String getOrder_food_extra_status() {
        return order_food_extra_status;
    }

    public void setOrder_food_extra_status(String order_food_extra_status) {
        this.order_food_extra_status = order_food_extra_status;
    }

    public String getOrder_item_account_id() {
        return order_item_account_id;
    }

    public void setOrder_item_account_id(String order_item_account_id) {
        this.order_item_account_id = order_item_account_id;
    }

    public String getOrder_item_account_name() {
        return order_item_account_name;
    }

    public void setOrder_item_account_name(String order_item_account_name) {
        this.order_item_account_name = order_item_account_name;
    }

    public String getOrder_item_local_date() {
        return order_item_local_date;
    }

    public void setOrder_item_local_date(String order_item_local_date) {
        this.order_item_local_date = order_item_local_date;
    }

    public String getOrder_item_local_id() {
        return order_item_local_id;
    }

    public void setOrder_item_local_id(String order_item_local_id) {
        this.order_item_local_id = order_item_local_id;
    }

    public String getOrder_item_menu_id() {
        return order_item_menu_id;
    }

    public void setOrder_item_menu_id(String order_item_menu_id) {
        this.order_item_menu_id = order_item_menu_id;
    }

    public String getOrder_item_menu_name() {
        return order_item_menu_name;
    }

    public void setOrder_item_menu_name(String order_item_menu_name) {
        this.order_item_menu_name = order_item_menu_name;
    }

    public String getOrder_item_print_date() {
        return order_item_print_date;
    }

    public void setOrder_item_print_date(String order_item_print_date) {
        this.order_item_print_date = order_item_print_date;
    }

    public String getOrder_item_regdate_local_date() {
        return order_item_regdate_local_date;
    }

    public void setOrder_item_regdate_local_date(String order_item_regdate_local_date) {
        this.order_item_regdate_local_date = order_item_regdate_local_date;
    }

    public String getOrder_item_update_local_date() {
        return order_item_update_local_date;
    }

    public void setOrder_item_update_local_date(String order_item_update_local_date) {
        this.order_item_update_local_date = order_item_update_local_date;
    }

    public String getOrder_item_version_code() {
        return order_item_version_code;
    }

    public void setOrder_item_version_code(String order_item_version_code) {
        this.order_item_version_code = order_item_version_code;
    }

    public String getOriginal_reflocalitem() {
        return original_reflocalitem;
    }

    public void setOriginal_reflocalitem(String original_reflocalitem) {
        this.original_reflocalitem = original_reflocalitem;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    /**
     * Returns the same field as getParentId, so either name may be used.
     */
    public String getParent_id() {
        return parent_id;
    }

    /**
     * The only setter for parent_id. It follows the camel-case name even though the field and one
     * getter use underscores.
     */
    public void setParentId(String parent_id) {
        this.parent_id = parent_id;
    }
    /**
     * Duplicate accessor of parent_id, paired by name with setParentId.
     */
    public String getParentId() {
        return parent_id;
    }

    public String getPrice_extra() {
        return price_extra;
    }

    public void setPrice_extra(String price_extra) {
        this.price_extra = price_extra;
    }

    public double getSurchargePercent() {
        return surchargePercent;
    }

    public void setSurchargePercent(double surchargePercent) {
        this.surchargePercent = surchargePercent;
    }

    public double getSurchargePrice() {
        return surchargePrice;
    }

    public void setSurchargePrice(double surchargePrice) {
        this.surchargePrice = surchargePrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the list object held by this item, not a copy, so adding to or removing from the
     * result changes this item's extras. It may be null after parsing an explicit null or after
     * setFoodExtra(null).
     */
    public List<GetFoodExtraItem> getFoodExtra() {
        return foodExtra;
    }

    /**
     * Stores the given reference as is, with no copy and no null check, so later changes to the
     * caller's list show through getFoodExtra.
     */
    public void setFoodExtra(List<GetFoodExtraItem> foodExtra) {
        this.foodExtra = foodExtra;
    }

}
