/*
 * Describes one detail row of a promotion: a food id and name, amounts, a discount type and value,
 * a changed price, a used amount, and a second set of food, amount and scope fields marked with 2.
 * All values are Strings with no conversion, and each field stays null when its key is missing.
 * The promotion_id value is stored beside the row's own id.
 */
package vn.valbetia.servicehour.data.remote.model.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionDetailDataModel {
    /**
     * Amounts arrive as text, so arithmetic needs parsing first; Integer.parseInt or
     * Double.parseDouble throws on null or non-numeric text.
     */
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("amount2")
    private String amount2;
    @Expose
    @SerializedName("amount_used")
    private String amountUsed;
    @Expose
    @SerializedName("change_price")
    private String changePrice;
    /**
     * Both discount fields are kept as text, and this class does not check that they agree or that
     * both are present.
     */
    @Expose
    @SerializedName("discount_type")
    private String discountType;
    @Expose
    @SerializedName("discount_value")
    private String discountValue;
    /**
     * The food2 fields mirror food_id and food_name as a second pair; they are stored
     * independently and may be null while the first pair is set.
     */
    @Expose
    @SerializedName("food2_id")
    private String food2Id;
    @Expose
    @SerializedName("food2_name")
    private String food2Name;
    @Expose
    @SerializedName("food_id")
    private String foodId;
    @Expose
    @SerializedName("food_name")
    private String foodName;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * is_all, is_all2, is_category and is_category2 are strings, not booleans, so callers must
     * compare text.
     */
    @Expose
    @SerializedName("is_all")
    private String isAll;
    @Expose
    @SerializedName("is_all2")
    private String isAll2;
    @Expose
    @SerializedName("is_category")
    private String isCategory;
    @Expose
    @SerializedName("is_category2")
    private String isCategory2;
    /**
     * Holds the promotion_id value as given; nothing here checks it against any PromotionDataModel
     * id.
     */
    @Expose
    @SerializedName("promotion_id")
    private String promotionId;

    public String getAmount() {
        return amount;
    }

    public String getAmount2() {
        return amount2;
    }

    public String getAmountUsed() {
        return amountUsed;
    }

    public String getChangePrice() {
        return changePrice;
    }

    public String getDiscountType() {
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

    public String getFoodId() {
        return foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getId() {
        return id;
    }

    public String getIsAll() {
        return isAll;
    }

    public String getIsAll2() {
        return isAll2;
    }

    public String getIsCategory() {
        return isCategory;
    }

    public String getIsCategory2() {
        return isCategory2;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmount2(String amount2) {
        this.amount2 = amount2;
    }

    public void setAmountUsed(String amountUsed) {
        this.amountUsed = amountUsed;
    }

    public void setChangePrice(String changePrice) {
        this.changePrice = changePrice;
    }

    public void setDiscountType(String discountType) {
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

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAll(String isAll) {
        this.isAll = isAll;
    }

    public void setIsAll2(String isAll2) {
        this.isAll2 = isAll2;
    }

    public void setIsCategory(String isCategory) {
        this.isCategory = isCategory;
    }

    public void setIsCategory2(String isCategory2) {
        this.isCategory2 = isCategory2;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }
}
