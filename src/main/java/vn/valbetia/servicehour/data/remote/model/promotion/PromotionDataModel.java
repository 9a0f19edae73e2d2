/*
 * Describes one promotion as sent by the server: its code, name, description, type and subtypes,
 * value, target, conditions, date and time window, weekdays and image, plus a list of
 * PromotionDetailDataModel rows. Every scalar is kept as a String with no parsing, so dates,
 * times, flags and amounts must be converted by callers. Gson builds it through the implicit
 * no-argument constructor, so the detail list starts empty and stays empty when promotion_detail
 * is absent. Scalars whose keys are missing stay null.
 */
package vn.valbetia.servicehour.data.remote.model.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PromotionDataModel {
    /**
     * Condition values are plain strings, and nothing here checks that condition_flag and
     * condition_detail agree.
     */
    @Expose
    @SerializedName("condition_detail")
    private String conditionDetail;
    @Expose
    @SerializedName("condition_flag")
    private String conditionFlag;
    /**
     * Held as text exactly as received; converting it to a date is left to callers.
     */
    @Expose
    @SerializedName("end_date")
    private String endDate;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * is_time and is_weekdays are strings, not booleans, so checks must compare text, and each is
     * null when its key is absent.
     */
    @Expose
    @SerializedName("is_time")
    private String isTime;
    @Expose
    @SerializedName("is_weekdays")
    private String isWeekdays;
    @Expose
    @SerializedName("promotion_code")
    private String promotionCode;
    @Expose
    @SerializedName("promotion_desc")
    private String promotionDesc;
    /**
     * Initialized empty, so iterating works without a null check when the key is missing; an
     * explicit JSON null or setPromotionDetail(null) makes it null.
     */
    @Expose
    @SerializedName("promotion_detail")
    private List<PromotionDetailDataModel> promotionDetail = new ArrayList<>();
    @Expose
    @SerializedName("promotion_extra_condition")
    private String promotionExtraCondition;
    @Expose
    @SerializedName("promotion_image")
    private String promotionImage;
    @Expose
    @SerializedName("promotion_name")
    private String promotionName;
    /**
     * promotion_subtype2 maps to promotionSubType2 with a capital T, while promotion_subtype maps
     * to promotionSubtype; the accessor names follow the same spelling.
     */
    @Expose
    @SerializedName("promotion_subtype2")
    private String promotionSubType2;
    @Expose
    @SerializedName("promotion_subtype2_option")
    private String promotionSubType2Option;
    @Expose
    @SerializedName("promotion_subtype")
    private String promotionSubtype;
    @Expose
    @SerializedName("promotion_type")
    private String promotionType;
    @Expose
    @SerializedName("promotion_value")
    private String promotionValue;
    @Expose
    @SerializedName("shop_id")
    private String shopId;
    @Expose
    @SerializedName("start_date")
    private String startDate;
    /**
     * start_time pairs with the to_time key, not an end_time key; both stay text.
     */
    @Expose
    @SerializedName("start_time")
    private String startTime;
    /**
     * The key target_detailtype maps to targetDetailtype with a lowercase t.
     */
    @Expose
    @SerializedName("target_detailtype")
    private String targetDetailtype;
    @Expose
    @SerializedName("target_type")
    private String targetType;
    @Expose
    @SerializedName("to_time")
    private String toTime;
    /**
     * Stored as a single string; splitting or decoding it is left to callers.
     */
    @Expose
    @SerializedName("weekdays")
    private String weekdays;

    public String getConditionDetail() {
        return conditionDetail;
    }

    public String getConditionFlag() {
        return conditionFlag;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getIsTime() {
        return isTime;
    }

    public String getIsWeekdays() {
        return isWeekdays;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    /**
     * Returns the stored list itself, so adding or removing entries changes this model.
     */
    public List<PromotionDetailDataModel> getPromotionDetail() {
        return promotionDetail;
    }

    public String getPromotionExtraCondition() {
        return promotionExtraCondition;
    }

    public String getPromotionImage() {
        return promotionImage;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionSubType2() {
        return promotionSubType2;
    }

    public String getPromotionSubType2Option() {
        return promotionSubType2Option;
    }

    public String getPromotionSubtype() {
        return promotionSubtype;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getPromotionValue() {
        return promotionValue;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTargetDetailtype() {
        return targetDetailtype;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getToTime() {
        return toTime;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setConditionDetail(String conditionDetail) {
        this.conditionDetail = conditionDetail;
    }

    public void setConditionFlag(String conditionFlag) {
        this.conditionFlag = conditionFlag;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsTime(String isTime) {
        this.isTime = isTime;
    }

    public void setIsWeekdays(String isWeekdays) {
        this.isWeekdays = isWeekdays;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    /**
     * Stores the given list reference without copying it, so later changes to that list show
     * through getPromotionDetail.
     */
    public void setPromotionDetail(List<PromotionDetailDataModel> promotionDetail) {
        this.promotionDetail = promotionDetail;
    }

    public void setPromotionExtraCondition(String promotionExtraCondition) {
        this.promotionExtraCondition = promotionExtraCondition;
    }

    public void setPromotionImage(String promotionImage) {
        this.promotionImage = promotionImage;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionSubType2(String promotionSubType2) {
        this.promotionSubType2 = promotionSubType2;
    }

    public void setPromotionSubType2Option(String promotionSubType2Option) {
        this.promotionSubType2Option = promotionSubType2Option;
    }

    public void setPromotionSubtype(String promotionSubtype) {
        this.promotionSubtype = promotionSubtype;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setPromotionValue(String promotionValue) {
        this.promotionValue = promotionValue;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTargetDetailtype(String targetDetailtype) {
        this.targetDetailtype = targetDetailtype;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }
}
