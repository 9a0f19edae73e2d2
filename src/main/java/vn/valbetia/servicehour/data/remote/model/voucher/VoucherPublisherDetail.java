/*
 * Holds one voucher publisher detail row as Gson reads it from JSON, with each field bound to its
 * snake_case key and voucherPublisherId pointing to its parent. Gson sets the fields by reflection
 * and a missing key leaves null, so the plain getters and setters neither convert nor check
 * anything.
 */
package vn.valbetia.servicehour.data.remote.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoucherPublisherDetail {

    @Expose
    @SerializedName("amount")
    private Integer amount;

    /**
     * amount is an Integer while amount2 is a String. A JSON number fits both, but non-numeric or
     * decimal text under amount makes parsing of the row fail, whereas under amount2 it is kept
     * exactly as written.
     */
    @Expose
    @SerializedName("amount2")
    private String amount2;

    @Expose
    @SerializedName("amount_used")
    private Integer amountUsed;

    /**
     * changePrice and discountValue are strings, while discountType beside them is an Integer. Any
     * arithmetic on these strings needs parsing first and must handle null or non-numeric text.
     */
    @Expose
    @SerializedName("change_price")
    private String changePrice;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("discount_type")
    private Integer discountType;

    @Expose
    @SerializedName("discount_value")
    private String discountValue;

    /**
     * food2Id is a String while foodId is an Integer, so comparing the two needs a conversion
     * first. For example, foodId 5 and food2Id "5" match only after Integer.toString or parsing.
     */
    @Expose
    @SerializedName("food2_id")
    private String food2Id;

    @Expose
    @SerializedName("food2_name")
    private String food2Name;

    @Expose
    @SerializedName("food_id")
    private Integer foodId;

    @Expose
    @SerializedName("food_name")
    private String foodName;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("invalid")
    private Integer invalid;

    /**
     * isAll, isAll2, isCategory and isCategory2 are Integer flags that take JSON numbers. JSON
     * true or false under these keys makes parsing fail, and null here is a distinct third state.
     */
    @Expose
    @SerializedName("is_all")
    private Integer isAll;

    @Expose
    @SerializedName("is_all2")
    private Integer isAll2;

    @Expose
    @SerializedName("is_category")
    private Integer isCategory;

    @Expose
    @SerializedName("is_category2")
    private Integer isCategory2;

    @Expose
    @SerializedName("shop_id")
    private Integer shopId;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("voucher_publisher_id")
    private Integer voucherPublisherId;

    /**
     * Returns null when the key was missing, so unboxing, as in int n = getAmount(), throws
     * NullPointerException.
     */
    public Integer getAmount() {
        return amount;
    }

    public String getAmount2() {
        return amount2;
    }

    /**
     * amountUsed and amount are independent nullable values, and nothing here keeps amountUsed
     * within amount.
     */
    public Integer getAmountUsed() {
        return amountUsed;
    }

    public String getChangePrice() {
        return changePrice;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getDiscountType() {
        return discountType;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public String getFood2Id() {
        return food2Id;
    }

    public String getFood2Name() {
        return food2Name;
    }

    public Integer getFoodId() {
        return foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public Integer getId() {
        return id;
    }

    public Integer getInvalid() {
        return invalid;
    }

    public Integer getIsAll() {
        return isAll;
    }

    public Integer getIsAll2() {
        return isAll2;
    }

    public Integer getIsCategory() {
        return isCategory;
    }

    public Integer getIsCategory2() {
        return isCategory2;
    }

    public Integer getShopId() {
        return shopId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getVoucherPublisherId() {
        return voucherPublisherId;
    }

    /**
     * Setters assign without validation, and passing null recreates the missing-key state.
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setAmount2(String amount2) {
        this.amount2 = amount2;
    }

    public void setAmountUsed(Integer amountUsed) {
        this.amountUsed = amountUsed;
    }

    public void setChangePrice(String changePrice) {
        this.changePrice = changePrice;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDiscountType(Integer discountType) {
        this.discountType = discountType;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public void setFood2Id(String food2Id) {
        this.food2Id = food2Id;
    }

    public void setFood2Name(String food2Name) {
        this.food2Name = food2Name;
    }

    public void setFoodId(Integer foodId) {
        this.foodId = foodId;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInvalid(Integer invalid) {
        this.invalid = invalid;
    }

    public void setIsAll(Integer isAll) {
        this.isAll = isAll;
    }

    public void setIsAll2(Integer isAll2) {
        this.isAll2 = isAll2;
    }

    public void setIsCategory(Integer isCategory) {
        this.isCategory = isCategory;
    }

    public void setIsCategory2(Integer isCategory2) {
        this.isCategory2 = isCategory2;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * voucherPublisherId is only stored here; no lookup of or link to a publisher object happens
     * in this class.
     */
    public void setVoucherPublisherId(Integer voucherPublisherId) {
        this.voucherPublisherId = voucherPublisherId;
    }

}
