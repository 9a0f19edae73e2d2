/*
 * Maps one row of the ORMLite table "Voucher" onto a Serializable object with a getter and setter
 * for each column. Each annotated field is a column named after the field by ORMLite's default, so
 * renaming a field changes the column it maps to. Three fields carry no annotation and live only
 * in memory: a list of remote Voucher objects, an expand flag and a selection count, which start
 * at their initial values whenever ORMLite builds an object from a row. Most numeric columns are
 * boxed Integers, so an empty column reads back as null rather than 0; only getVoucherSubtype
 * substitutes a default.
 */
package vn.valbetia.servicehour.data.local.model.voucher;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.remote.model.voucher_detail.Voucher;

@DatabaseTable(tableName = "Voucher")
public class VoucherDB implements Serializable {
    /**
     * id = true makes this caller-supplied value the primary key instead of a generated one, so
     * two objects with the same id refer to the same row.
     */
    @DatabaseField(id = true)
    private Integer id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String note;

    @DatabaseField
    private Integer shopId;

    /**
     * Kept as a nullable Integer like most numeric columns here; unboxing it into an int when the
     * column was empty throws NullPointerException.
     */
    @DatabaseField
    private Integer voucherType;
    /**
     * Stored as-is and may be null; the getter, not the field, supplies the fallback value 1.
     */
    @DatabaseField
    private Integer voucherSubtype;
    @DatabaseField
    private Integer voucherSubtype2;
    // Giá trị ưu đãi
    @DatabaseField
    private double voucherValue;
    @DatabaseField
    private Integer voucherSubtype2Option;
    // Ưu đãi áp dụng tại cơ sở
    @DatabaseField
    private String applyBranch;
    @DatabaseField
    private Integer voucherConditionFlag;
    // Tiền tố cho mã voucher
    @DatabaseField
    private String voucherPrefix;
    // Mẫu mã cho mã voucher
    @DatabaseField
    private String voucherSample;
    // Hậu tố cho mã voucher
    @DatabaseField
    private String voucherSuffix;
    // Độ dài cho mã voucher
    @DatabaseField
    private Integer voucherLength;
    // Số lượng voucher
    @DatabaseField
    private Integer totalVoucher;
    @DatabaseField
    private Integer totalVoucherUsed;
    // Ảnh voucher
    @DatabaseField
    private String voucherImage;
    @DatabaseField
    private String voucherConditionDetail;
    @DatabaseField
    private String code;
    // Ưu đãi đối tượng
    @DatabaseField
    private Integer targetType;

    /**
     * A flag stored as Integer rather than boolean, so null, 0 and any other number are distinct
     * states for readers to handle.
     */
    @DatabaseField
    private Integer invalid;

    @DatabaseField
    private String targetDetailtype;

    @DatabaseField
    private  Integer expiredType;
    @DatabaseField
    private  String expiredSubType;
    @DatabaseField
    private Integer isPublished;
    @DatabaseField
    private Integer publisherType;
    @DatabaseField
    private Integer publisherSubtype;
    /**
     * Dates and times in this class are plain strings with no parsing or validation here, so their
     * format is whatever the writer stored and any comparison on them is textual.
     */
    @DatabaseField
    private String expiredDateFrom;
    @DatabaseField
    private String expiredDateTo;
    @DatabaseField
    private String publishedDate;
    @DatabaseField
    private String createdAt;
    @DatabaseField
    private Integer  expiredValue;
    @DatabaseField
    private String voucherExtraCondition;
    @DatabaseField
    private String updatedAt;
    @DatabaseField
    private Integer isVoucherList;
    /**
     * The time-window flag and the start, end and weekday strings beside it are independent
     * columns; nothing in this class keeps the flags consistent with those values.
     */
    @DatabaseField
    private Integer isTime;
    @DatabaseField
    private String startTime;
    @DatabaseField
    private String toTime;
    @DatabaseField
    private String weekdays;
    @DatabaseField
    private Integer isWeekdays;


    //Danh sách
    private List<Voucher> listVoucherData = new ArrayList<>();

    /**
     * Not annotated, so not a column: this flag, amountSelect and listVoucherData hold view state
     * only and are reset to false, 0 and an empty list for every object ORMLite builds from a row.
     */
    private Boolean isExpand = false;

    private int amountSelect = 0;


    public int getAmountSelect() {
        return amountSelect;
    }

    public String getApplyBranch() {
        return applyBranch;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the boxed Boolean; it is false by default but becomes null after setExpand(null), so
     * callers that unbox it must allow for that.
     */
    public Boolean getExpand() {
        return isExpand;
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

    /**
     * Returns the live list itself, so callers that add or remove entries change this object's
     * state directly.
     */
    public List<Voucher> getListVoucherData() {
        return listVoucherData;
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

    /**
     * Falls back to 1 when the column is null: a row saved without a subtype reads back as 1 while
     * the field stays null, and saving the object again still writes null, because ORMLite
     * persists the field and not this getter.
     */
    public Integer getVoucherSubtype() {
        return voucherSubtype != null ? voucherSubtype: 1;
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
     * Primitive double, so an unset column reads back as 0.0 and a zero value cannot be told apart
     * from a missing one.
     */
    public double getVoucherValue() {
        return voucherValue;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setAmountSelect(int amountSelect) {
        this.amountSelect = amountSelect;
    }

    public void setApplyBranch(String applyBranch) {
        this.applyBranch = applyBranch;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpand(Boolean expand) {
        isExpand = expand;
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

    /**
     * Stores the given reference as is; passing null replaces the empty default, after which
     * getListVoucherData returns null.
     */
    public void setListVoucherData(List<Voucher> listVoucherData) {
        this.listVoucherData = listVoucherData;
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

    public void setVoucherValue(double voucherValue) {
        this.voucherValue = voucherValue;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }
}
