/*
 * Maps one row of the ORMLite table "promotion", with a generated local id and an indexed
 * serverId. It stores the type and sub-types, value, code, name, description, image, target
 * fields, date and time window, weekday settings, a condition flag and value, an isApply state and
 * an extra-condition string. Dates, times and weekdays are all strings, and the accessors pass
 * values straight through, so no parsing or range checking happens here. Every column except id
 * has an explicit default: isApply starts at 1 and the rest at 0 or "".
 */
package vn.valbetia.servicehour.data.local.model.promotion;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "promotion")
public class PromotionModel {
	@DatabaseField(generatedId = true)
	private long id;
	/**
	 * The local id and serverId are separate keys. The index covers queries that filter on
	 * serverId.
	 */
	@DatabaseField(index = true)
	String serverId="";
	@DatabaseField
	String shopId="";
	@DatabaseField
	int promotionType=0;
	@DatabaseField
	int promotionSubType=0;
	@DatabaseField
	double promotionValue=0;
	@DatabaseField
	String promotionCode="";
	@DatabaseField
	String promotionName="";
	@DatabaseField
	String promotionDesc="";
	@DatabaseField
	String promotionImage="";
	@DatabaseField
	int targetType=0;
	@DatabaseField
	String targetDetailType="";
	/**
	 * startDate and endDate are plain text columns, so any database ordering or comparison on them
	 * is textual and depends on the format callers store.
	 */
	@DatabaseField
	String startDate="";
	@DatabaseField
	String endDate="";
	/**
	 * isWeekdays and weekdays are stored side by side, as are isTime, startTime and toTime.
	 * Nothing here keeps each flag consistent with its values, so a caller may set one without the
	 * other.
	 */
	@DatabaseField
	int isWeekdays=0;
	@DatabaseField
	String weekdays="";
	@DatabaseField
	int isTime=0;
	@DatabaseField
	String startTime="";
	@DatabaseField
	String toTime="";
	@DatabaseField
	int conditionFlag=0;
	/**
	 * ORMLite takes the column name from the field name, so the spelling conditionDtail is also
	 * the column name, and renaming the field changes the column it expects.
	 */
	@DatabaseField
	double conditionDtail=0;
	@DatabaseField
	String regdate="";
	@DatabaseField
	String lastUpdate="";
	/**
	 * A newly built promotion starts at 1, and it keeps that value until setIsApply is called.
	 */
	@DatabaseField
	int isApply=1; // 0: chua ap dung || 1: da su dung
	@DatabaseField
	String promotionExtraCondition=""; // Điều kiện khác
	@DatabaseField
	int promotionSubType2=0; //Loại áp dụng
	@DatabaseField
	int promotionSubType2Option=0; //Đối tượng áp dụng
	
	/**
	 * These constants are not referenced in this class. Their values overlap across groups:
	 * TYPE_ORDER_DISCOUNT and TYPE_TURN_ON are both 1. So a stored int alone does not say which
	 * group it belongs to; the field it is read from decides that.
	 */
	public static final int TYPE_ORDER_DISCOUNT = 1;
	public static final int TYPE_FOOD_DISCOUNT  = 2;
	public static final int TYPE_ORDER_SURCHARGE = 3;
	public static final int TYPE_FOOD_SURCHARGE = 4;
	public static final int TYPE_ORDER_PROMOTION_BY_CUSTOMER = 5;
	public static final int TYPE_TURN_ON = 1;
	public static final int TYPE_TURN_OFF = 0;
	
	public long getId() {
		return id;
	}
	public String getServerId() {
		return serverId;
	}
	public String getShopId() {
		return shopId;
	}
	public int getPromotionType() {
		return promotionType;
	}
	public int getPromotionSubType() {
		return promotionSubType;
	}
	public double getPromotionValue() {
		return promotionValue;
	}
	public String getPromotionCode() {
		return promotionCode;
	}
	public String getPromotionName() {
		return promotionName;
	}
	public String getPromotionDesc() {
		return promotionDesc;
	}
	public String getPromotionImage() {
		return promotionImage;
	}
	public int getTargetType() {
		return targetType;
	}
	public String getTargetDetailType() {
		return targetDetailType;
	}
	public String getStartDate() {
		return startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public String getWeekdays() {
		return weekdays;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getToTime() {
		return toTime;
	}
	public int getConditionFlag() {
		return conditionFlag;
	}
	public double getConditionDtail() {
		return conditionDtail;
	}
	public String getRegdate() {
		return regdate;
	}
	public String getLastUpdate() {
		return lastUpdate;
	}
	public int getIsWeekdays() {
		return isWeekdays;
	}
	public int getIsTime() {
		return isTime;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public void setPromotionType(int promotionType) {
		this.promotionType = promotionType;
	}
	public void setPromotionSubType(int promotionSubType) {
		this.promotionSubType = promotionSubType;
	}
	public void setPromotionValue(double promotionValue) {
		this.promotionValue = promotionValue;
	}
	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}
	public void setPromotionName(String promotionName) {
		this.promotionName = promotionName;
	}
	public void setPromotionDesc(String promotionDesc) {
		this.promotionDesc = promotionDesc;
	}
	public void setPromotionImage(String promotionImage) {
		this.promotionImage = promotionImage;
	}
	public void setTargetType(int targetType) {
		this.targetType = targetType;
	}
	public void setTargetDetailType(String targetDetailType) {
		this.targetDetailType = targetDetailType;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setWeekdays(String weekdays) {
		this.weekdays = weekdays;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setToTime(String toTime) {
		this.toTime = toTime;
	}
	public void setConditionFlag(int conditionFlag) {
		this.conditionFlag = conditionFlag;
	}
	public void setConditionDtail(double conditionDtail) {
		this.conditionDtail = conditionDtail;
	}
	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}
	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
	public void setIsWeekdays(int isWeekdays) {
		this.isWeekdays = isWeekdays;
	}
	public void setIsTime(int isTime) {
		this.isTime = isTime;
	}
	public int getIsApply() {
		return isApply;
	}
	public void setIsApply(int isApply) {
		this.isApply = isApply;
	}
	public String getPromotionExtraCondition() {
		return promotionExtraCondition;
	}
	public void setPromotionExtraCondition(String promotionExtraCondition) {
		this.promotionExtraCondition = promotionExtraCondition;
	}
	public int getPromotionSubType2() {
		return promotionSubType2;
	}
	public void setPromotionSubType2(int promotionSubType2) {
		this.promotionSubType2 = promotionSubType2;
	}
	public int getPromotionSubType2Option() {
		return promotionSubType2Option;
	}
	public void setPromotionSubType2Option(int promotionSubType2Option) {
		this.promotionSubType2Option = promotionSubType2Option;
	}
	
}
