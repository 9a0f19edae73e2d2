/*
 * Carries one order line in the sync payload, mapped field by field to JSON keys by Gson and
 * nested in the item list of SyncOrderModelServer. Most values, including price and quantity, are
 * kept as strings exactly as the JSON holds them, while tax, surcharge, discount and total amounts
 * are primitive doubles. The class does no arithmetic: it only stores what is deserialized or
 * assigned, so any consistency between the totals and the per-food values is up to the code that
 * fills it.
 */
package vn.valbetia.servicehour.data.remote.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncOrderItemModelServer {
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("order_item_menu_id")
    private String orderItemMenuId;

    @Expose
    @SerializedName("order_item_menu_name")
    private String orderItemMenuName;

    @Expose
    @SerializedName("food_id")
    private String foodId;

    @Expose
    @SerializedName("food_name")
    private String foodName;

    @Expose
    @SerializedName("food_thumbnail")
    private String foodThumbnail;

    /**
     * Kept as a string, exactly as sent, so callers must parse it before any arithmetic, and a
     * missing food_price key leaves null rather than zero.
     */
    @Expose
    @SerializedName("food_price")
    private String foodPrice;

    /**
     * Quantity is also text; a line total computed from it and foodPrice needs both parsed and a
     * null check on each.
     */
    @Expose
    @SerializedName("food_quantity")
    private String foodQuantity;

    @Expose
    @SerializedName("food_transfer_from")
    private String foodTransferFrom;

    /**
     * Item status and, further down, orderFoodStatus and order_food_extra_status are three
     * separate keys, each a free string with no allowed values enforced here.
     */
    @Expose
    @SerializedName("food_status")
    private String foodStatus;

    @Expose
    @SerializedName("food_cancel_reason")
    private String foodCancelReason;

    @Expose
    @SerializedName("food_note")
    private String foodNote;

    /**
     * String amount under food_discount_price; it is a different key from discount_price_val held
     * in the double discountPrice further down, and nothing here keeps the two in step.
     */
    @Expose
    @SerializedName("food_discount_price")
    private String foodDiscountPrice;

    /**
     * From here through orderItemTotalPriceBeforeTax the amounts are primitive doubles, so a
     * missing key leaves 0.0, never null, and an absent value cannot be told apart from a real
     * zero.
     */
    @Expose
    @SerializedName("food_tax_price")
    private double foodTaxPrice;

    @Expose
    @SerializedName("food_tax_percent")
    private double foodTaxPercent;

    /**
     * The field drops the food_ prefix of its key food_surcharge_percent; surchargePrice below
     * does the same with food_surcharge_price.
     */
    @Expose
    @SerializedName("food_surcharge_percent")
    private double surchargePercent;

    @Expose
    @SerializedName("food_surcharge_price")
    private double surchargePrice;

    @Expose
    @SerializedName("food_discount_reason")
    private String foodDiscountReason;

    @Expose
    @SerializedName("food_surcharge_reason")
    private String foodSurchargeReason;

    /**
     * Stored as received; the class never derives it from price, quantity, tax, surcharge or
     * discount, and none of the doubles has a setter here, so their values come from
     * deserialization.
     */
    @Expose
    @SerializedName("order_item_total_price")
    private double orderItemTotalPrice;

    @Expose
    @SerializedName("order_item_total_price_before_tax")
    private double orderItemTotalPriceBeforeTax;

    /**
     * Account id and name are stored independently; nothing checks that the name matches the id.
     */
    @Expose
    @SerializedName("order_item_account_id")
    private String order_item_account_id;

    @Expose
    @SerializedName("order_item_account_name")
    private String order_item_account_name;

    /**
     * The key is order_item_parent_id; renaming the Java field leaves the JSON unchanged, while
     * editing the annotation would change what is read and written.
     */
    @Expose
    @SerializedName("order_item_parent_id")
    private String parentId;

    @Expose
    @SerializedName("order_food_id")
    private String orderFoodId;

    @Expose
    @SerializedName("order_item_version_code")
    private String order_item_version_code;

    /**
     * This date and the update, print and paid dates are plain strings with no format checked or
     * converted here.
     */
    @Expose
    @SerializedName("order_item_local_date")
    private String order_item_local_date;

    @Expose
    @SerializedName("original_reflocalitem")
    private String original_reflocalitem;

    @Expose
    @SerializedName("order_item_update_local_date")
    private String orderItemUpdateLocalDate;

    /**
     * A local id kept beside the ids foodId and orderFoodId, all strings with no link enforced
     * between them.
     */
    @Expose
    @SerializedName("order_item_local_id")
    private String order_item_local_id;

    @Expose
    @SerializedName("order_food_extra_status")
    private String order_food_extra_status;

    @Expose
    @SerializedName("order_item_print_date")
    private String order_item_print_date;

    @Expose
    @SerializedName("food_price_policy_id")
    private String food_price_policy_id;

    @Expose
    @SerializedName("food_promotiondetail_id")
    private String food_promotiondetail_id;

    /**
     * Holds JSON text as one string value: Gson writes it quoted and escaped and does not parse it
     * into nested objects on reading.
     */
    @Expose
    @SerializedName("food_extra_json")
    private String food_extra_json;

    @Expose
    @SerializedName("price_extra")
    private String price_extra;

    @Expose
    @SerializedName("order_food_status")
    private String orderFoodStatus;

    @Expose
    @SerializedName("extra_name")
    private String extra_name;

    @Expose
    @SerializedName("itemextra_memo1")
    private String itemextra_memo1;

    /**
     * A flag kept as text, so callers compare strings rather than test a boolean.
     */
    @Expose
    @SerializedName("inventory_created_flg")
    private String inventoryCreatedFlg;

    @Expose
    @SerializedName("combo")
    private String combo;

    @Expose
    @SerializedName("itemextra_memo2")
    private String itemextra_memo2;

    @Expose
    @SerializedName("paid_date")
    private String paidDate;

    /**
     * An index held as a string, so ordering by it sorts as text, where "10" comes before "9",
     * unless callers parse it first.
     */
    @Expose
    @SerializedName("food_index")
    private String food_index;

    /**
     * Its key is discount_price_val; like the other doubles it defaults to 0.0 when absent, and
     * this field and discountPercent have getters but no setters.
     */
    @Expose
    @SerializedName("discount_price_val")
    private double discountPrice;

    @Expose
    @SerializedName("discount_price_percent")
    private double discountPercent;

    /**
     * Each getter returns the stored value as is; string getters return null for any key the JSON
     * lacked, and none substitutes a default.
     */
    public String getCombo() {
        return combo;
    }

    /**
     * Returns 0.0 when discount_price_percent was absent, the same as a real zero percent.
     */
    public double getDiscountPercent() {
        return discountPercent;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getExtra_name() {
        return extra_name;
    }

    public String getFoodCancelReason() {
        return foodCancelReason;
    }

    public String getFoodDiscountPrice() {
        return foodDiscountPrice;
    }

    public String getFoodDiscountReason() {
        return foodDiscountReason;
    }

    public String getFoodId() {
        return foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getFoodNote() {
        return foodNote;
    }

    /**
     * Returns the raw price text; no parsing or number formatting happens here.
     */
    public String getFoodPrice() {
        return foodPrice;
    }

    public String getFoodQuantity() {
        return foodQuantity;
    }

    public String getFoodStatus() {
        return foodStatus;
    }

    public String getFoodSurchargeReason() {
        return foodSurchargeReason;
    }

    public double getFoodTaxPercent() {
        return foodTaxPercent;
    }

    /**
     * Returns 0.0 when food_tax_price was missing.
     */
    public double getFoodTaxPrice() {
        return foodTaxPrice;
    }

    public String getFoodThumbnail() {
        return foodThumbnail;
    }

    public String getFoodTransferFrom() {
        return foodTransferFrom;
    }

    public String getFood_extra_json() {
        return food_extra_json;
    }

    public String getFood_index() {
        return food_index;
    }

    public String getFood_price_policy_id() {
        return food_price_policy_id;
    }

    public String getFood_promotiondetail_id() {
        return food_promotiondetail_id;
    }

    public String getInventoryCreatedFlg() {
        return inventoryCreatedFlg;
    }

    public String getItemextra_memo1() {
        return itemextra_memo1;
    }

    public String getItemextra_memo2() {
        return itemextra_memo2;
    }

    public String getOrderFoodId() {
        return orderFoodId;
    }

    public String getOrderFoodStatus() {
        return orderFoodStatus;
    }

    public String getOrderItemMenuId() {
        return orderItemMenuId;
    }

    public String getOrderItemMenuName() {
        return orderItemMenuName;
    }

    /**
     * Returns the deserialized total unchanged; nothing recomputes it from the line's fields.
     */
    public double getOrderItemTotalPrice() {
        return orderItemTotalPrice;
    }

    public double getOrderItemTotalPriceBeforeTax() {
        return orderItemTotalPriceBeforeTax;
    }

    public String getOrderItemUpdateLocalDate() {
        return orderItemUpdateLocalDate;
    }

    public String getOrder_food_extra_status() {
        return order_food_extra_status;
    }

    public String getOrder_item_account_id() {
        return order_item_account_id;
    }

    public String getOrder_item_account_name() {
        return order_item_account_name;
    }

    public String getOrder_item_local_date() {
        return order_item_local_date;
    }

    public String getOrder_item_local_id() {
        return order_item_local_id;
    }

    public String getOrder_item_print_date() {
        return order_item_print_date;
    }

    public String getOrder_item_version_code() {
        return order_item_version_code;
    }

    public String getOriginal_reflocalitem() {
        return original_reflocalitem;
    }

    public String getPaidDate() {
        return paidDate;
    }

    /**
     * Returns the value read from order_item_parent_id.
     */
    public String getParentId() {
        return parentId;
    }

    public String getPrice_extra() {
        return price_extra;
    }

    /**
     * Returns the value read from food_surcharge_percent, 0.0 if it was absent.
     */
    public double getSurchargePercent() {
        return surchargePercent;
    }

    public double getSurchargePrice() {
        return surchargePrice;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters store their argument without checks; a default Gson, which does not serialize nulls,
     * leaves out any field set to null when writing JSON.
     */
    public void setCombo(String combo) {
        this.combo = combo;
    }

    public void setExtra_name(String extra_name) {
        this.extra_name = extra_name;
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

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setFoodNote(String foodNote) {
        this.foodNote = foodNote;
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

    public void setFoodThumbnail(String foodThumbnail) {
        this.foodThumbnail = foodThumbnail;
    }

    public void setFoodTransferFrom(String foodTransferFrom) {
        this.foodTransferFrom = foodTransferFrom;
    }

    /**
     * Stores the text unchecked; it need not be valid JSON to be accepted here.
     */
    public void setFood_extra_json(String food_extra_json) {
        this.food_extra_json = food_extra_json;
    }

    public void setFood_index(String food_index) {
        this.food_index = food_index;
    }

    public void setFood_price_policy_id(String food_price_policy_id) {
        this.food_price_policy_id = food_price_policy_id;
    }

    public void setFood_promotiondetail_id(String food_promotiondetail_id) {
        this.food_promotiondetail_id = food_promotiondetail_id;
    }

    public void setInventoryCreatedFlg(String inventoryCreatedFlg) {
        this.inventoryCreatedFlg = inventoryCreatedFlg;
    }

    public void setItemextra_memo1(String itemextra_memo1) {
        this.itemextra_memo1 = itemextra_memo1;
    }

    public void setItemextra_memo2(String itemextra_memo2) {
        this.itemextra_memo2 = itemextra_memo2;
    }

    public void setOrderFoodId(String orderFoodId) {
        this.orderFoodId = orderFoodId;
    }

    public void setOrderFoodStatus(String orderFoodStatus) {
        this.orderFoodStatus = orderFoodStatus;
    }

    public void setOrderItemMenuId(String orderItemMenuId) {
        this.orderItemMenuId = orderItemMenuId;
    }

    public void setOrderItemMenuName(String orderItemMenuName) {
        this.orderItemMenuName = orderItemMenuName;
    }

    public void setOrderItemUpdateLocalDate(String orderItemUpdateLocalDate) {
        this.orderItemUpdateLocalDate = orderItemUpdateLocalDate;
    }

    public void setOrder_food_extra_status(String order_food_extra_status) {
        this.order_food_extra_status = order_food_extra_status;
    }

    public void setOrder_item_account_id(String order_item_account_id) {
        this.order_item_account_id = order_item_account_id;
    }

    public void setOrder_item_account_name(String order_item_account_name) {
        this.order_item_account_name = order_item_account_name;
    }

    public void setOrder_item_local_date(String order_item_local_date) {
        this.order_item_local_date = order_item_local_date;
    }

    public void setOrder_item_local_id(String order_item_local_id) {
        this.order_item_local_id = order_item_local_id;
    }

    public void setOrder_item_print_date(String order_item_print_date) {
        this.order_item_print_date = order_item_print_date;
    }

    public void setOrder_item_version_code(String order_item_version_code) {
        this.order_item_version_code = order_item_version_code;
    }

    public void setOriginal_reflocalitem(String original_reflocalitem) {
        this.original_reflocalitem = original_reflocalitem;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    /**
     * Sets what is written under order_item_parent_id.
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPrice_extra(String price_extra) {
        this.price_extra = price_extra;
    }

    /**
     * Any string is accepted; no list of allowed types is checked here.
     */
    public void setType(String type) {
        this.type = type;
    }
}
