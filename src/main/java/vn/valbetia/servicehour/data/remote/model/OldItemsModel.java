/*
 * Holds one order line item as a plain mutable bean: product and server identifiers, unit price,
 * quantity, discount, surcharge and tax figures, extras, memos, shift and account details, and a
 * selection flag. Unlike LoginModel it carries no Gson annotations and no logic; every getter and
 * setter returns or stores its value unchanged. Numbers are primitives, so unset amounts and ids
 * read as 0 and the flag as false, while unset strings read as null. The class never checks that
 * totals, discounts and percentages agree, so code that fills or reads an item must keep them
 * consistent itself.
 */
package vn.valbetia.servicehour.data.remote.model;

/**
 * Only the implicit no-arg constructor exists, so a new instance starts with every field at its
 * Java default and must be filled through the setters.
 */
public class OldItemsModel {
    /**
     * A plain int position with no bounds check; the default 0 cannot be told apart from an
     * explicitly set first position.
     */
    private int index;

    /**
     * Server-side identifiers are strings, whereas productId below is a long; the class does
     * nothing to keep productServerId and productId in step.
     */
    private String orderItemServerId;
    private String orderItemMenuId;
    private String orderItemMenuName;

    private String orderServerId;
    private String productServerId;
    private String parentId;

    private String extra;

    private long productId;
    private String productName;

    /**
     * price, discount and quantity are float while the other amounts are double. Mixing them
     * widens the float to double, e.g. 0.1f becomes 0.10000000149011612, so products such as price
     * times quantity carry float rounding into double results.
     */
    private float price;
    private float discount;
    /**
     * Quantity is fractional, so a value such as 1.5 can be stored; nothing here rejects zero or
     * negative values.
     */
    private float quantity;

    /**
     * type, price_extra and the flags further down are free-form strings; any numeric meaning,
     * such as an extra price, must be parsed by the caller.
     */
    private String type;
    private String extra_name;
    private String price_extra;
    private String note;

    /**
     * A bare int code defaulting to 0; this class gives the codes no meaning and does not validate
     * them.
     */
    private int status;
    private String combo;

    private String discountReason;

    /**
     * The discount amount and percentage are stored independently, and setting one never updates
     * the other. For a 200 price with discountPercent 10, the caller must set discountPrice to 20
     * itself if both are to agree.
     */
    private double discountPrice;
    private double discountPercent;

    /**
     * An int defaulting to 0; nothing here increments it, so it changes only when a caller sets
     * it.
     */
    private int versionCode;

    private String cancelReason;

    private String paidDate;

    private String localId;

    private String workShiftId;

    private String workShiftName;

    private String timePrint;

    private String original_reflocalitem;

    private String inventoryCreatedFlag;

    private String itemextra_memo1;
    private String itemextra_memo2;
    private String memo_1;
    private String memo_2;
    private String memo_3;
    private String memo_4;
    private String memo_5;
    private String memo_6;

    private String order_food_extra_status;

    /**
     * Both totals are stored rather than computed from price, quantity, discount, surcharge or
     * tax. Changing any of those leaves these values stale until the caller sets them again.
     */
    private double orderItemTotalPrice;
    private double orderItemTotalPriceBeforeTax;

    /**
     * These follow the same pattern as the discount pair: the surcharge amount and percentage are
     * set separately and are never derived from each other.
     */
    private double surchargePrice;
    private double surchargePercent;

    private String foodSurchargeReason;
    private double foodTaxPrice;
    private double foodTaxPercent;

    private String order_item_account_id;
    private String order_item_account_name;

    /**
     * promotiondetail_id is a long and price_policy_id an int; both read 0 when unset, so a real
     * id of 0 cannot be told apart from no id.
     */
    private long promotiondetail_id;
    private int price_policy_id;

    /**
     * Because the boolean is named isSelected, its accessors follow the bean convention
     * isSelected() and setSelected(boolean) rather than getIsSelected.
     */
    private boolean isSelected;


    public String getCancelReason() {
        return cancelReason;
    }

    public String getCombo() {
        return combo;
    }

    public float getDiscount() {
        return discount;
    }

    public double getDiscountPercent() {
        return discountPercent;
    }


    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscountReason() {
        return discountReason;
    }

    public String getExtra() {
        return extra;
    }

    public String getExtra_name() {
        return extra_name;
    }

    public String getFoodSurchargeReason() {
        return foodSurchargeReason;
    }

    public double getFoodTaxPercent() {
        return foodTaxPercent;
    }

    public double getFoodTaxPrice() {
        return foodTaxPrice;
    }

    public int getIndex() {
        return index;
    }

    public String getInventoryCreatedFlag() {
        return inventoryCreatedFlag;
    }

    public String getItemextra_memo1() {
        return itemextra_memo1;
    }

    public String getItemextra_memo2() {
        return itemextra_memo2;
    }

    public String getLocalId() {
        return localId;
    }

    public String getMemo_1() {
        return memo_1;
    }

    public String getMemo_2() {
        return memo_2;
    }

    public String getMemo_3() {
        return memo_3;
    }

    public String getMemo_4() {
        return memo_4;
    }

    public String getMemo_5() {
        return memo_5;
    }

    public String getMemo_6() {
        return memo_6;
    }

    public String getNote() {
        return note;
    }

    public String getOrderItemMenuId() {
        return orderItemMenuId;
    }

    public String getOrderItemMenuName() {
        return orderItemMenuName;
    }

    public String getOrderItemServerId() {
        return orderItemServerId;
    }

    public double getOrderItemTotalPrice() {
        return orderItemTotalPrice;
    }

    public double getOrderItemTotalPriceBeforeTax() {
        return orderItemTotalPriceBeforeTax;
    }

    public String getOrderServerId() {
        return orderServerId;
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

    public String getOriginal_reflocalitem() {
        return original_reflocalitem;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * Returns the float as stored; callers working in double get the widened value described at
     * the field.
     */
    public float getPrice() {
        return price;
    }

    public String getPrice_extra() {
        return price_extra;
    }

    public int getPrice_policy_id() {
        return price_policy_id;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductServerId() {
        return productServerId;
    }

    public long getPromotiondetail_id() {
        return promotiondetail_id;
    }

    public float getQuantity() {
        return quantity;
    }

    public int getStatus() {
        return status;
    }

    public double getSurchargePercent() {
        return surchargePercent;
    }

    public double getSurchargePrice() {
        return surchargePrice;
    }

    public String getTimePrint() {
        return timePrint;
    }

    public String getType() {
        return type;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getWorkShiftId() {
        return workShiftId;
    }

    public String getWorkShiftName() {
        return workShiftName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCombo(String combo) {
        this.combo = combo;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setDiscountPercent(double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDiscountReason(String discountReason) {
        this.discountReason = discountReason;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtra_name(String extra_name) {
        this.extra_name = extra_name;
    }

    public void setFoodSurchargeReason(String foodSurchargeReason) {
        this.foodSurchargeReason = foodSurchargeReason;
    }

    public void setFoodTaxPercent(double foodTaxPercent) {
        this.foodTaxPercent = foodTaxPercent;
    }

    public void setFoodTaxPrice(double foodTaxPrice) {
        this.foodTaxPrice = foodTaxPrice;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInventoryCreatedFlag(String inventoryCreatedFlag) {
        this.inventoryCreatedFlag = inventoryCreatedFlag;
    }

    public void setItemextra_memo1(String itemextra_memo1) {
        this.itemextra_memo1 = itemextra_memo1;
    }

    public void setItemextra_memo2(String itemextra_memo2) {
        this.itemextra_memo2 = itemextra_memo2;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setMemo_1(String memo_1) {
        this.memo_1 = memo_1;
    }

    public void setMemo_2(String memo_2) {
        this.memo_2 = memo_2;
    }

    public void setMemo_3(String memo_3) {
        this.memo_3 = memo_3;
    }

    public void setMemo_4(String memo_4) {
        this.memo_4 = memo_4;
    }

    public void setMemo_5(String memo_5) {
        this.memo_5 = memo_5;
    }

    public void setMemo_6(String memo_6) {
        this.memo_6 = memo_6;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderItemMenuId(String orderItemMenuId) {
        this.orderItemMenuId = orderItemMenuId;
    }

    public void setOrderItemMenuName(String orderItemMenuName) {
        this.orderItemMenuName = orderItemMenuName;
    }

    public void setOrderItemServerId(String orderItemServerId) {
        this.orderItemServerId = orderItemServerId;
    }

    /**
     * Overwrites the stored total with the given value and does not recompute it from the item's
     * other prices.
     */
    public void setOrderItemTotalPrice(double orderItemTotalPrice) {
        this.orderItemTotalPrice = orderItemTotalPrice;
    }

    public void setOrderItemTotalPriceBeforeTax(double orderItemTotalPriceBeforeTax) {
        this.orderItemTotalPriceBeforeTax = orderItemTotalPriceBeforeTax;
    }

    public void setOrderServerId(String orderServerId) {
        this.orderServerId = orderServerId;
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

    public void setOriginal_reflocalitem(String original_reflocalitem) {
        this.original_reflocalitem = original_reflocalitem;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPrice_extra(String price_extra) {
        this.price_extra = price_extra;
    }

    public void setPrice_policy_id(int price_policy_id) {
        this.price_policy_id = price_policy_id;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductServerId(String productServerId) {
        this.productServerId = productServerId;
    }

    public void setPromotiondetail_id(long promotiondetail_id) {
        this.promotiondetail_id = promotiondetail_id;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    /**
     * No this prefix is needed because the parameter name selected differs from the field name
     * isSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurchargePercent(double surchargePercent) {
        this.surchargePercent = surchargePercent;
    }

    public void setSurchargePrice(double surchargePrice) {
        this.surchargePrice = surchargePrice;
    }

    public void setTimePrint(String timePrint) {
        this.timePrint = timePrint;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setWorkShiftId(String workShiftId) {
        this.workShiftId = workShiftId;
    }

    public void setWorkShiftName(String workShiftName) {
        this.workShiftName = workShiftName;
    }
}
