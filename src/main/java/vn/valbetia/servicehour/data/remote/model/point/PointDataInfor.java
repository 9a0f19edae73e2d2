/*
 * Holds one record decoded by Gson from JSON, with each private field bound to a snake_case key
 * through @SerializedName. Gson fills the fields directly, so the setters matter only to code that
 * builds or edits a record by hand. Most getters hand back the stored wrapper unchanged, which is
 * null when the key was absent. Four flag getters instead turn their Integer into a boolean. The
 * Object-typed fields keep whatever JSON shape arrives, so readers must check the runtime type.
 */
package vn.valbetia.servicehour.data.remote.model.point;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointDataInfor {

    @SerializedName("allow_conversion_point_flg")
    @Expose
    private Integer allowConversionPointFlg;
    @SerializedName("allow_pay_after_order_num_flg")
    @Expose
    private Integer allowPayAfterOrderNumFlg;
    @SerializedName("allow_point_pay_flg")
    @Expose
    private Integer allowPointPayFlg;
    @SerializedName("allow_voucher_pay_flg")
    @Expose
    private Integer allowVoucherPayFlg;
    /**
     * Declared Double, unlike the Integer fields around it: a fractional JSON number such as 1.5
     * is accepted here, but the same value in any Integer field makes Gson's parse fail.
     */
    @SerializedName("conversion_point_cash")
    @Expose
    private Double conversionPointCash;
    @SerializedName("conversion_point_value")
    @Expose
    private Integer conversionPointValue;
    @SerializedName("conversion_type")
    @Expose
    private Integer conversionType;
    @SerializedName("conversion_value")
    @Expose
    private Integer conversionValue;
    @SerializedName("conversion_value_to_point")
    @Expose
    private Integer conversionValueToPoint;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Typed Object, so Gson uses its generic mapping: a JSON array becomes an ArrayList, a nested
     * object a LinkedTreeMap, and every number a Double, so an id of 5 reads back as 5.0.
     */
    @SerializedName("customer_group_ids")
    @Expose
    private Object customerGroupIds;
    @SerializedName("customer_mode")
    @Expose
    private Integer customerMode;
    @SerializedName("discount_order_plus_flg")
    @Expose
    private Integer discountOrderPlusFlg;
    @SerializedName("discount_product_plus_flg")
    @Expose
    private Integer discountProductPlusFlg;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("invalid")
    @Expose
    private Integer invalid;
    @SerializedName("pay_after_order_num")
    @Expose
    private Integer payAfterOrderNum;
    @SerializedName("product_category_ids")
    @Expose
    private Object productCategoryIds;
    @SerializedName("product_mode")
    @Expose
    private Integer productMode;
    @SerializedName("shop_id")
    @Expose
    private Integer shopId;
    /**
     * Also Object, unlike the String createdAt, so a caller may get a String, a number, a map or
     * null and must check with instanceof before casting.
     */
    @SerializedName("updated_at")
    @Expose
    private Object updatedAt;

    /**
     * Returns the raw Integer rather than a boolean like the four flag getters below, so callers
     * comparing it with 1 need their own null check.
     */
    public Integer getAllowConversionPointFlg() {
        return allowConversionPointFlg;
    }

    public Integer getAllowPayAfterOrderNumFlg() {
        return allowPayAfterOrderNumFlg;
    }

    /**
     * Yields true only when the stored value is 1; null, 0 and 2 all give false. The null test
     * must come first, because comparing a null Integer with == 1 unboxes it and throws
     * NullPointerException.
     */
    public boolean getAllowPointPayFlg() {
        return allowPointPayFlg != null && allowPointPayFlg == 1;
    }

    /**
     * Same rule as getAllowPointPayFlg: only a stored 1 gives true, and null gives false.
     */
    public boolean getAllowVoucherPayFlg() {
        return allowVoucherPayFlg != null && allowVoucherPayFlg == 1;
    }

    public Double getConversionPointCash() {
        return conversionPointCash;
    }

    public Integer getConversionPointValue() {
        return conversionPointValue;
    }

    public Integer getConversionType() {
        return conversionType;
    }

    public Integer getConversionValue() {
        return conversionValue;
    }

    public Integer getConversionValueToPoint() {
        return conversionValueToPoint;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getCustomerGroupIds() {
        return customerGroupIds;
    }

    public Integer getCustomerMode() {
        return customerMode;
    }

    /**
     * Same null-safe rule: true for 1 only.
     */
    public boolean getDiscountOrderPlusFlg() {
        return discountOrderPlusFlg != null && discountOrderPlusFlg == 1;
    }

    /**
     * Same null-safe rule: true for 1 only.
     */
    public boolean getDiscountProductPlusFlg() {
        return discountProductPlusFlg != null && discountProductPlusFlg == 1;
    }

    public Integer getId() {
        return id;
    }

    public Integer getInvalid() {
        return invalid;
    }

    public Integer getPayAfterOrderNum() {
        return payAfterOrderNum;
    }

    public Object getProductCategoryIds() {
        return productCategoryIds;
    }

    public Integer getProductMode() {
        return productMode;
    }

    public Integer getShopId() {
        return shopId;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setAllowConversionPointFlg(Integer allowConversionPointFlg) {
        this.allowConversionPointFlg = allowConversionPointFlg;
    }

    public void setAllowPayAfterOrderNumFlg(Integer allowPayAfterOrderNumFlg) {
        this.allowPayAfterOrderNumFlg = allowPayAfterOrderNumFlg;
    }

    /**
     * Takes the raw Integer while the getter returns boolean: after setAllowPointPayFlg(1) the
     * getter gives true, and after any other value, including null, it gives false.
     */
    public void setAllowPointPayFlg(Integer allowPointPayFlg) {
        this.allowPointPayFlg = allowPointPayFlg;
    }

    public void setAllowVoucherPayFlg(Integer allowVoucherPayFlg) {
        this.allowVoucherPayFlg = allowVoucherPayFlg;
    }

    public void setConversionPointCash(Double conversionPointCash) {
        this.conversionPointCash = conversionPointCash;
    }

    public void setConversionPointValue(Integer conversionPointValue) {
        this.conversionPointValue = conversionPointValue;
    }

    public void setConversionType(Integer conversionType) {
        this.conversionType = conversionType;
    }

    public void setConversionValue(Integer conversionValue) {
        this.conversionValue = conversionValue;
    }

    public void setConversionValueToPoint(Integer conversionValueToPoint) {
        this.conversionValueToPoint = conversionValueToPoint;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomerGroupIds(Object customerGroupIds) {
        this.customerGroupIds = customerGroupIds;
    }

    public void setCustomerMode(Integer customerMode) {
        this.customerMode = customerMode;
    }

    public void setDiscountOrderPlusFlg(Integer discountOrderPlusFlg) {
        this.discountOrderPlusFlg = discountOrderPlusFlg;
    }

    public void setDiscountProductPlusFlg(Integer discountProductPlusFlg) {
        this.discountProductPlusFlg = discountProductPlusFlg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInvalid(Integer invalid) {
        this.invalid = invalid;
    }

    public void setPayAfterOrderNum(Integer payAfterOrderNum) {
        this.payAfterOrderNum = payAfterOrderNum;
    }

    public void setProductCategoryIds(Object productCategoryIds) {
        this.productCategoryIds = productCategoryIds;
    }

    public void setProductMode(Integer productMode) {
        this.productMode = productMode;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }
}
