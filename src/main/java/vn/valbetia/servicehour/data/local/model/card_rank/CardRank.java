/*
 * Maps one row of the CardRank table through ORMLite. A row describes a card rank by its name, a
 * discount type and value, a minimum order value, an order total, expiry settings and a shop id.
 * The class only carries data through getters and setters, and the code that reads these values
 * decides how they are applied.
 */
package vn.valbetia.servicehour.data.local.model.card_rank;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@SuppressWarnings("SpellCheckingInspection")
@DatabaseTable(tableName = "CardRank")
public class CardRank {
    /**
     * The field is marked id rather than generatedId, so ORMLite takes this value as given. The
     * caller must set it with setId before the row is created, and two objects with the same value
     * refer to the same row.
     */
    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private String cardName;

    /**
     * Wrapper types such as Integer and Double let a column hold null, which stays distinct from 0
     * when read back. Unboxing a null getter result into an int or double throws
     * NullPointerException.
     */
    @DatabaseField
    private Integer discountType;

    @DatabaseField
    private Double discountValue;

    @DatabaseField
    private Integer availableFlg;

    @DatabaseField
    private Integer orderMinValue;

    @DatabaseField
    private String memo;

    @DatabaseField
    private Integer orderTotal;

    @DatabaseField
    private String shopId;

    /**
     * The timestamps are plain strings, so no date parsing or formatting happens here. Whatever
     * text is given to the setter is stored unchanged.
     */
    @DatabaseField
    private String createdAt;
    @DatabaseField
    private String updatedAt;
    @DatabaseField
    private Integer expireType;
    @DatabaseField
    private Integer expireValue;
    @DatabaseField
    private Integer invalid;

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

    public long getId() {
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

    public void setId(long id) {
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
