/*
 * Gson model for one card rank entry of a shop, with order thresholds, expiry and discount
 * settings. Numeric fields use boxed Integer and Double, so a key missing from the JSON leaves
 * null rather than zero. Paired getters and setters let code read the parsed values or fill and
 * change an instance by hand.
 */
package vn.valbetia.servicehour.data.remote.model.card_rank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataCardRank {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("card_name")
    @Expose
    private String cardName;
    /**
     * Unboxing a null Integer such as orderTotal into an int throws NullPointerException, so check
     * for null first.
     */
    @SerializedName("order_total")
    @Expose
    private Integer orderTotal;
    @SerializedName("order_min_value")
    @Expose
    private Integer orderMinValue;
    /**
     * invalid and availableFlg are kept as the integers sent, with no conversion to boolean here.
     */
    @SerializedName("invalid")
    @Expose
    private Integer invalid;
    @SerializedName("available_flg")
    @Expose
    private Integer availableFlg;
    @SerializedName("expire_type")
    @Expose
    private Integer expireType;
    @SerializedName("expire_value")
    @Expose
    private Integer expireValue;
    @SerializedName("discount_type")
    @Expose
    private Integer discountType;
    /**
     * discountValue is the only Double field, so it can hold fractional amounts such as 2.5, while
     * the Integer fields cannot.
     */
    @SerializedName("discount_value")
    @Expose
    private Double discountValue;
    @SerializedName("memo")
    @Expose
    private String memo;
    /**
     * Timestamps stay as raw strings; nothing here parses or formats them.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getAvailableFlg() {
        return availableFlg;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getDiscountType() {
        return discountType;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public Integer getExpireType() {
        return expireType;
    }

    public Integer getExpireValue() {
        return expireValue;
    }

    public Integer getId() {
        return id;
    }

    public Integer getInvalid() {
        return invalid;
    }

    public String getMemo() {
        return memo;
    }

    public Integer getOrderMinValue() {
        return orderMinValue;
    }

    public Integer getOrderTotal() {
        return orderTotal;
    }

    public String getShopId() {
        return shopId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Setters store the value as given, with no range or null checks, so a negative or null value
     * is accepted.
     */
    public void setAvailableFlg(Integer availableFlg) {
        this.availableFlg = availableFlg;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDiscountType(Integer discountType) {
        this.discountType = discountType;
    }

    public void setDiscountValue(Double discountValue) {
        this.discountValue = discountValue;
    }

    public void setExpireType(Integer expireType) {
        this.expireType = expireType;
    }

    public void setExpireValue(Integer expireValue) {
        this.expireValue = expireValue;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInvalid(Integer invalid) {
        this.invalid = invalid;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setOrderMinValue(Integer orderMinValue) {
        this.orderMinValue = orderMinValue;
    }

    public void setOrderTotal(Integer orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
