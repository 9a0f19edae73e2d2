/*
 * Maps one row of the ORMLite table "promotion_detail", found through the indexed romotionId
 * column. It holds a first food or category target (foodId, foodName, amount, isCategory, isAll)
 * and a parallel second set whose names end in 2. It also holds discount type and value, a changed
 * price, amountUsed, and promotionName and promotionSubType2 fields also found on PromotionModel.
 * quantity and isChecked have no @DatabaseField, so they live only in memory and start at 0 and
 * false on every load. Equality depends on serverId alone.
 */
package vn.valbetia.servicehour.data.local.model.promotion;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "promotion_detail")
public class PromotionDetailModel {
	@DatabaseField(generatedId = true)
	long id;
	@DatabaseField
	String serverId="";
	/**
	 * ORMLite takes the column name from the field name, so renaming romotionId changes the column
	 * it expects. The index covers queries that filter on this column.
	 */
	@DatabaseField(index = true)
	long romotionId=0;
	@DatabaseField
	long foodId=0;
	@DatabaseField
	String foodName="";
	@DatabaseField
	double amount=0;
	/**
	 * Stored as a double. This class accepts any value and does not check it against
	 * discountValue.
	 */
	@DatabaseField
	double discountType=0;
	@DatabaseField
	double discountValue=0;
	@DatabaseField
	double changePrice=0;
	@DatabaseField
	String regdate="";
	@DatabaseField
	String lastUpdate="";
	
	// value use for save and calculate
	private double quantity=0;
	
	/**
	 * Two details are equal when their serverId strings match, whatever their local ids or other
	 * fields, so list lookups such as contains or indexOf find a detail by serverId. The cast is
	 * unchecked: a non-PromotionDetailModel argument throws ClassCastException, and a null
	 * argument throws NullPointerException. A null serverId on this object, set through
	 * setServerId, also throws.
	 */
	public boolean equals(Object o){
		PromotionDetailModel detail= (PromotionDetailModel) o;
		return (serverId.equals(detail.getServerId()));
	}
	
	@DatabaseField
	private long food2Id=0;
	@DatabaseField
	private String food2Name=""; 
	@DatabaseField
	private double amount2=0;
	/**
	 * Persisted and starts at 0. Only setAmountUsed changes it, so any running total must be kept
	 * by callers.
	 */
	@DatabaseField
	private double amountUsed=0;
	/**
	 * isCategory, isCategory2, isAll and isAll2 are int columns defaulting to 0, not booleans.
	 * Nothing here limits them to 0 or 1.
	 */
	@DatabaseField
	private int isCategory=0;
	@DatabaseField
	private int isCategory2=0;
	@DatabaseField
	private int isAll=0; 
	@DatabaseField
	private int isAll2=0; 
	@DatabaseField
	private int promotionSubType2Option=0;
	@DatabaseField
	String promotionName = ""; // ten chuong trinh khuyen mai
	@DatabaseField
	int promotionSubType2=0;
	
	// use for checkboxes
	private boolean isChecked = false;
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public long getRomotionId() {
		return romotionId;
	}

	public void setRomotionId(long romotionId) {
		this.romotionId = romotionId;
	}

	public long getFoodId() {
		return foodId;
	}

	public void setFoodId(long foodId) {
		this.foodId = foodId;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getDiscountType() {
		return discountType;
	}

	public void setDiscountType(double discountType) {
		this.discountType = discountType;
	}

	public double getDiscountValue() {
		return discountValue;
	}

	public void setDiscountValue(double discountValue) {
		this.discountValue = discountValue;
	}

	public double getChangePrice() {
		return changePrice;
	}

	public void setChangePrice(double changePrice) {
		this.changePrice = changePrice;
	}

	public String getRegdate() {
		return regdate;
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public long getFood2Id() {
		return food2Id;
	}

	public void setFood2Id(long food2Id) {
		this.food2Id = food2Id;
	}

	public String getFood2Name() {
		return food2Name;
	}

	public void setFood2Name(String food2Name) {
		this.food2Name = food2Name;
	}

	public double getAmount2() {
		return amount2;
	}

	public void setAmount2(double amount2) {
		this.amount2 = amount2;
	}

	public int getIsCategory() {
		return isCategory;
	}

	public void setIsCategory(int isCategory) {
		this.isCategory = isCategory;
	}

	public int getIsCategory2() {
		return isCategory2;
	}

	public void setIsCategory2(int isCategory2) {
		this.isCategory2 = isCategory2;
	}

	public int getIsAll() {
		return isAll;
	}

	public void setIsAll(int isAll) {
		this.isAll = isAll;
	}

	public int getIsAll2() {
		return isAll2;
	}

	public void setIsAll2(int isAll2) {
		this.isAll2 = isAll2;
	}

	public double getAmountUsed() {
		return amountUsed;
	}

	public void setAmountUsed(double amountUsed) {
		this.amountUsed = amountUsed;
	}

	public int getPromotionSubType2Option() {
		return promotionSubType2Option;
	}

	public void setPromotionSubType2Option(int promotionSubType2Option) {
		this.promotionSubType2Option = promotionSubType2Option;
	}

	public String getFoodName() {
		return foodName;
	}

	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}

	public String getPromotionName() {
		return promotionName;
	}

	public void setPromotionName(String promotionName) {
		this.promotionName = promotionName;
	}

	public int getPromotionSubType2() {
		return promotionSubType2;
	}

	public void setPromotionSubType2(int promotionSubType2) {
		this.promotionSubType2 = promotionSubType2;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}
}
