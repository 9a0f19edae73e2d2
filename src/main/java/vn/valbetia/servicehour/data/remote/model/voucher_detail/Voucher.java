/*
 * Holds one voucher record as Gson decodes it from JSON, with each field matched to the snake_case
 * key in its @SerializedName. Gson fills the private fields directly, so the setters are for code
 * that builds or edits a voucher after decoding. Every field is a String or a boxed number, so any
 * key missing from the JSON leaves its field null. getVoucherSubtype is the only getter that
 * replaces a missing value. Dates and timestamps stay as raw text and are never parsed in this
 * class.
 */
package vn.valbetia.servicehour.data.remote.model.voucher_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Voucher {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("target_type")
    private String targetType;
    @Expose
    @SerializedName("target_detailtype")
    private String targetDetailtype;
    /**
     * Left null when the key is missing. The default of 1 is applied only when the getter reads
     * it, so the stored value and the reported value can differ.
     */
    @Expose
    @SerializedName("voucher_subtype")
    private Integer voucherSubtype;
    /**
     * Boxed, so a voucher decoded without a price keeps null here, though setPrice can only store
     * a real number.
     */
    @Expose
    @SerializedName("price")
    private Double price;
    /**
     * The flag and the detail text are stored exactly as sent; nothing here checks that one
     * matches the other.
     */
    @Expose
    @SerializedName("voucher_condition_flag")
    private Integer voucherConditionFlag;
    @Expose
    @SerializedName("voucher_condition_detail")
    private String voucherConditionDetail;
    /**
     * Raw date text. Nothing in this class parses it or checks that the start comes before the
     * end, so any date comparison belongs to the caller.
     */
    @Expose
    @SerializedName("expired_date_from")
    private String expiredDateFrom;
    @Expose
    @SerializedName("expired_date_to")
    private String expiredDateTo;
    /**
     * Integer flags rather than booleans: a missing key gives null, not 0, so callers must handle
     * null as well as the numeric values.
     */
    @Expose
    @SerializedName("is_used")
    private Integer isUsed;
    @Expose
    @SerializedName("voucher_publisher_name")
    private String voucherPublisherName;
    /**
     * Same rule as isUsed: null when absent, so unboxing it into an int throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("invalid")
    private Integer invalid;
    /**
     * Each related party is held as both a numeric id and, further down, a display name, and the
     * two are never cross-checked here.
     */
    @Expose
    @SerializedName("shop_id")
    private Integer shopId;
    @Expose
    @SerializedName("customer_id")
    private Integer customerId;
    @Expose
    @SerializedName("cashier_id")
    private Integer cashierId;
    @Expose
    @SerializedName("voucher_publisher_id")
    private Integer voucherPublisherId;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Name text sent next to cashierId. It is null when the response omits it, even if the id is
     * present.
     */
    @Expose
    @SerializedName("cashier_name")
    private String cashierName;
    @Expose
    @SerializedName("customer_name")
    private String customerName;

    public Integer getCashierId() {
        return cashierId;
    }

    public String getCashierName() {
        return cashierName;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getExpiredDateFrom() {
        return expiredDateFrom;
    }

    public String getExpiredDateTo() {
        return expiredDateTo;
    }

    public Integer getId() {
        return id;
    }

    public Integer getInvalid() {
        return invalid;
    }

    public Integer getIsUsed() {
        return isUsed;
    }

    /**
     * Returns the boxed value, so unboxing it into a double throws NullPointerException when the
     * server sent no price.
     */
    public Double getPrice() {
        return price;
    }

    public Integer getShopId() {
        return shopId;
    }

    public String getStatus() {
        return status;
    }

    public String getTargetDetailtype() {
        return targetDetailtype;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getVoucherConditionDetail() {
        return voucherConditionDetail;
    }

    public Integer getVoucherConditionFlag() {
        return voucherConditionFlag;
    }

    public Integer getVoucherPublisherId() {
        return voucherPublisherId;
    }

    public String getVoucherPublisherName() {
        return voucherPublisherName;
    }

    // Falls back to subtype 1 when the server sends none.
    public Integer getVoucherSubtype() {
        // Example: with no "voucher_subtype" key the field stays null and this returns 1; with a
        // value of 3 it returns 3.
        return voucherSubtype!=null?voucherSubtype:1;
    }

    public void setCashierId(Integer cashierId) {
        this.cashierId = cashierId;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setExpiredDateFrom(String expiredDateFrom) {
        this.expiredDateFrom = expiredDateFrom;
    }

    public void setExpiredDateTo(String expiredDateTo) {
        this.expiredDateTo = expiredDateTo;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInvalid(Integer invalid) {
        this.invalid = invalid;
    }

    public void setIsUsed(Integer isUsed) {
        this.isUsed = isUsed;
    }

    /**
     * Takes a primitive double, which is boxed on store. Null can never be passed in, so this
     * method cannot clear the price back to null.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetDetailtype(String targetDetailtype) {
        this.targetDetailtype = targetDetailtype;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVoucherConditionDetail(String voucherConditionDetail) {
        this.voucherConditionDetail = voucherConditionDetail;
    }

    public void setVoucherConditionFlag(Integer voucherConditionFlag) {
        this.voucherConditionFlag = voucherConditionFlag;
    }

    public void setVoucherPublisherId(Integer voucherPublisherId) {
        this.voucherPublisherId = voucherPublisherId;
    }

    public void setVoucherPublisherName(String voucherPublisherName) {
        this.voucherPublisherName = voucherPublisherName;
    }

    /**
     * Storing null is allowed; after that the getter reports 1 again.
     */
    public void setVoucherSubtype(Integer voucherSubtype) {
        this.voucherSubtype = voucherSubtype;
    }
}
