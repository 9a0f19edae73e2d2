/*
 * Holds one voucher record as Gson reads it from JSON or writes it back. Each private field is
 * bound to a snake_case key by its SerializedName, and Expose keeps it included when Gson is built
 * to honour only exposed fields. Gson fills the fields directly by reflection, so the setters are
 * used only by code that builds or changes a record by hand. Every number is a boxed Integer or
 * Double and every date or time is kept as raw text, so a missing or null key leaves null rather
 * than zero. Only the voucher value getter alters what it returns.
 */
package vn.valbetia.servicehour.data.remote.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Instances start with every field null, and nothing here checks that any key arrived, so callers
 * must be ready for null in any member.
 */
public class DataVoucher {

    /**
     * applyBranch is a String even though shopId is an Integer, so a JSON number or string under
     * apply_branch is stored as text without parsing.
     */
    @Expose
    @SerializedName("apply_branch")
    private String applyBranch;

    @Expose
    @SerializedName("code")
    private String code;

    /**
     * createdAt, updatedAt, the expired date range, publishedDate, startTime and toTime are all
     * plain strings. Sorting or comparing them needs parsing first, because string order matches
     * time order only when every value shares one fixed-width format.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("expired_date_from")
    private String expiredDateFrom;

    @Expose
    @SerializedName("expired_date_to")
    private String expiredDateTo;

    /**
     * expiredSubType is a String while expiredType and expiredValue are Integers, so the three are
     * read by different Gson adapters. A quoted number is still accepted for the Integer keys, but
     * non-numeric or decimal text there makes parsing of the whole voucher fail.
     */
    @Expose
    @SerializedName("expired_sub_type")
    private String expiredSubType;

    @Expose
    @SerializedName("expired_type")
    private Integer expiredType;

    @Expose
    @SerializedName("expired_value")
    private Integer expiredValue;

    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * invalid and the is_ flags are Integers, not booleans. Gson accepts JSON numbers such as 0 or
     * 1 for them, while JSON true or false makes parsing fail, and an absent flag stays null,
     * which is neither 0 nor 1.
     */
    @Expose
    @SerializedName("invalid")
    private Integer invalid;

    @Expose
    @SerializedName("is_published")
    private Integer isPublished;

    @Expose
    @SerializedName("is_time")
    private Integer isTime;

    @Expose
    @SerializedName("is_voucher_list")
    private Integer isVoucherList;

    @Expose
    @SerializedName("is_weekdays")
    private Integer isWeekdays;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("note")
    private String note;

    @Expose
    @SerializedName("published_date")
    private String publishedDate;

    @Expose
    @SerializedName("publisher_subtype")
    private Integer publisherSubtype;

    @Expose
    @SerializedName("publisher_type")
    private Integer publisherType;

    @Expose
    @SerializedName("shop_id")
    private Integer shopId;

    @Expose
    @SerializedName("start_time")
    private String startTime;

    @Expose
    @SerializedName("target_detailtype")
    private String targetDetailtype;

    @Expose
    @SerializedName("target_type")
    private Integer targetType;

    @Expose
    @SerializedName("to_time")
    private String toTime;

    /**
     * totalVoucher and totalVoucherUsed are separate nullable counts. Nothing here keeps the used
     * count at or below the total, and both must be checked for null before subtracting them.
     */
    @Expose
    @SerializedName("total_voucher")
    private Integer totalVoucher;

    @Expose
    @SerializedName("total_voucher_used")
    private Integer totalVoucherUsed;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("voucher_condition_detail")
    private String voucherConditionDetail;

    @Expose
    @SerializedName("voucher_condition_flag")
    private Integer voucherConditionFlag;

    @Expose
    @SerializedName("voucher_extra_condition")
    private String voucherExtraCondition;

    @Expose
    @SerializedName("voucher_image")
    private String voucherImage;

    /**
     * voucherLength is an Integer stored apart from the prefix, suffix and sample strings, and
     * none of these values is derived from the others here.
     */
    @Expose
    @SerializedName("voucher_length")
    private Integer voucherLength;

    @Expose
    @SerializedName("voucher_prefix")
    private String voucherPrefix;

    @Expose
    @SerializedName("voucher_sample")
    private String voucherSample;

    @Expose
    @SerializedName("voucher_subtype")
    private Integer voucherSubtype;

    @Expose
    @SerializedName("voucher_subtype2")
    private Integer voucherSubtype2;

    @Expose
    @SerializedName("voucher_subtype2_option")
    private Integer voucherSubtype2Option;

    @Expose
    @SerializedName("voucher_suffix")
    private String voucherSuffix;

    @Expose
    @SerializedName("voucher_type")
    private Integer voucherType;

    /**
     * voucherValue is the only Double, so a decimal amount such as 12.5 keeps its fraction. Its
     * getter below is the one getter that never returns null.
     */
    @Expose
    @SerializedName("voucher_value")
    private Double voucherValue;

    @Expose
    @SerializedName("weekdays")
    private String weekdays;

    /**
     * Getters return the stored reference unchanged, null included. Unboxing an Integer getter
     * into an int, for example int id = getId(), throws NullPointerException when the key was
     * missing.
     */
    public String getApplyBranch() {
        return applyBranch;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExpiredDateFrom() {
        return expiredDateFrom;
    }

    public String getExpiredDateTo() {
        return expiredDateTo;
    }

    public String getExpiredSubType() {
        return expiredSubType;
    }

    public Integer getExpiredType() {
        return expiredType;
    }

    public Integer getExpiredValue() {
        return expiredValue;
    }

    public Integer getId() {
        return id;
    }

    public Integer getInvalid() {
        return invalid;
    }

    public Integer getIsPublished() {
        return isPublished;
    }

    public Integer getIsTime() {
        return isTime;
    }

    public Integer getIsVoucherList() {
        return isVoucherList;
    }

    public Integer getIsWeekdays() {
        return isWeekdays;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public Integer getPublisherSubtype() {
        return publisherSubtype;
    }

    public Integer getPublisherType() {
        return publisherType;
    }

    public Integer getShopId() {
        return shopId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTargetDetailtype() {
        return targetDetailtype;
    }

    public Integer getTargetType() {
        return targetType;
    }

    public String getToTime() {
        return toTime;
    }

    public Integer getTotalVoucher() {
        return totalVoucher;
    }

    public Integer getTotalVoucherUsed() {
        return totalVoucherUsed;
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

    public String getVoucherExtraCondition() {
        return voucherExtraCondition;
    }

    public String getVoucherImage() {
        return voucherImage;
    }

    public Integer getVoucherLength() {
        return voucherLength;
    }

    public String getVoucherPrefix() {
        return voucherPrefix;
    }

    public String getVoucherSample() {
        return voucherSample;
    }

    public Integer getVoucherSubtype() {
        return voucherSubtype;
    }

    public Integer getVoucherSubtype2() {
        return voucherSubtype2;
    }

    public Integer getVoucherSubtype2Option() {
        return voucherSubtype2Option;
    }

    public String getVoucherSuffix() {
        return voucherSuffix;
    }

    public Integer getVoucherType() {
        return voucherType;
    }

    /**
     * Maps a missing value to zero for callers. When the JSON lacks voucher_value or holds null
     * there, the field is null and this returns 0.0; when it holds 12.5, this returns 12.5. Gson's
     * serializer reads the field, not this getter, so writing such an object back emits no
     * voucher_value (or null if nulls are serialized) rather than 0.
     */
    public Double getVoucherValue() {
        return voucherValue == null ? 0D : voucherValue;
    }

    public String getWeekdays() {
        return weekdays;
    }

    /**
     * Setters store the argument as given, null allowed, with no checks. Gson bypasses them when
     * parsing, so any rule placed only in a setter would not apply to parsed records.
     */
    public void setApplyBranch(String applyBranch) {
        this.applyBranch = applyBranch;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpiredDateFrom(String expiredDateFrom) {
        this.expiredDateFrom = expiredDateFrom;
    }

    public void setExpiredDateTo(String expiredDateTo) {
        this.expiredDateTo = expiredDateTo;
    }

    public void setExpiredSubType(String expiredSubType) {
        this.expiredSubType = expiredSubType;
    }

    public void setExpiredType(Integer expiredType) {
        this.expiredType = expiredType;
    }

    public void setExpiredValue(Integer expiredValue) {
        this.expiredValue = expiredValue;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInvalid(Integer invalid) {
        this.invalid = invalid;
    }

    public void setIsPublished(Integer isPublished) {
        this.isPublished = isPublished;
    }

    public void setIsTime(Integer isTime) {
        this.isTime = isTime;
    }

    public void setIsVoucherList(Integer isVoucherList) {
        this.isVoucherList = isVoucherList;
    }

    public void setIsWeekdays(Integer isWeekdays) {
        this.isWeekdays = isWeekdays;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public void setPublisherSubtype(Integer publisherSubtype) {
        this.publisherSubtype = publisherSubtype;
    }

    public void setPublisherType(Integer publisherType) {
        this.publisherType = publisherType;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTargetDetailtype(String targetDetailtype) {
        this.targetDetailtype = targetDetailtype;
    }

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setTotalVoucher(Integer totalVoucher) {
        this.totalVoucher = totalVoucher;
    }

    public void setTotalVoucherUsed(Integer totalVoucherUsed) {
        this.totalVoucherUsed = totalVoucherUsed;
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

    public void setVoucherExtraCondition(String voucherExtraCondition) {
        this.voucherExtraCondition = voucherExtraCondition;
    }

    public void setVoucherImage(String voucherImage) {
        this.voucherImage = voucherImage;
    }

    public void setVoucherLength(Integer voucherLength) {
        this.voucherLength = voucherLength;
    }

    public void setVoucherPrefix(String voucherPrefix) {
        this.voucherPrefix = voucherPrefix;
    }

    public void setVoucherSample(String voucherSample) {
        this.voucherSample = voucherSample;
    }

    public void setVoucherSubtype(Integer voucherSubtype) {
        this.voucherSubtype = voucherSubtype;
    }

    public void setVoucherSubtype2(Integer voucherSubtype2) {
        this.voucherSubtype2 = voucherSubtype2;
    }

    public void setVoucherSubtype2Option(Integer voucherSubtype2Option) {
        this.voucherSubtype2Option = voucherSubtype2Option;
    }

    public void setVoucherSuffix(String voucherSuffix) {
        this.voucherSuffix = voucherSuffix;
    }

    public void setVoucherType(Integer voucherType) {
        this.voucherType = voucherType;
    }

    /**
     * Null is accepted. Afterwards getVoucherValue reports 0.0, while the field and any JSON
     * written from it carry no value.
     */
    public void setVoucherValue(Double voucherValue) {
        this.voucherValue = voucherValue;
    }

    /**
     * weekdays is free text kept beside the Integer isWeekdays flag. Setting one does not touch
     * the other, and nothing here keeps them consistent.
     */
    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

}
