/*
 * Holds the editable settings of one meal item: identifiers, product and bar codes, a price
 * policy, regular and in prices, sell, member and VIP prices, and several flags. The no-argument
 * constructor sets the codes and price policy to empty strings, both float prices to 0 and
 * flagMore to true. id, name and optional stay null, and the double prices and remaining flags
 * stay at 0 or false. Nothing is derived or checked; each getter returns the stored field as it
 * stands.
 */
package vn.valbetia.servicehour.data.local.model.meal;

public class SetMealModel {
	private int type;
	private String id;
	private String name;
	private String pricePolicy;
	private boolean flagRegularPrice;
	/**
	 * regularPrice and inPrice are boxed Float and can hold null, unlike the double prices below.
	 */
	private Float regularPrice;
	private Float inPrice;
	private boolean flagMore;
	private int foodType;
	private double sellPrice;
	private double memberPrice;
	private double vipPrice;
	private boolean isAutoGenInventory;
	private boolean isCurrentPrice;
	private String optional;
	private boolean flagsOptional;
	private String productCode;
	private String barCode;

	public SetMealModel() {
		this.productCode = "";
		this.barCode = "";
		this.regularPrice = 0.0f;
		this.inPrice = 0.0f;
		this.pricePolicy = "";
		this.flagMore = true;
		this.foodType = 0;
		this.isAutoGenInventory = false;
		this.isCurrentPrice = false;
	}

	public String getBarCode() {
		return this.barCode;
	}

	public int getFoodType() {
		return this.foodType;
	}

	public String getId() {
		return this.id;
	}

	public Float getInPrice() {
		return this.inPrice;
	}

	public double getMemberPrice() {
		return this.memberPrice;
	}

	public String getName() {
		return this.name;
	}

	public String getOptional() {
		return this.optional;
	}

	public String getPricePolicy() {
		return this.pricePolicy;
	}

	public String getProductCode() {
		return this.productCode;
	}

	/**
	 * Unboxes regularPrice to a primitive float, so after setRegularPrice(null) this call throws
	 * NullPointerException; getInPrice returns the Float as is and passes null through.
	 */
	public float getRegularPrice() {
		return this.regularPrice;
	}

	public double getSellPrice() {
		return this.sellPrice;
	}

	public int getType() {
		return this.type;
	}

	public double getVipPrice() {
		return this.vipPrice;
	}

	/**
	 * The field is named isAutoGenInventory but its setter is setAutoGenInventory, and likewise
	 * setCurrentPrice pairs with isCurrentPrice.
	 */
	public boolean isAutoGenInventory() {
		return this.isAutoGenInventory;
	}

	public boolean isCurrentPrice() {
		return this.isCurrentPrice;
	}

	public boolean isFlagMore() {
		return this.flagMore;
	}

	public boolean isFlagRegularPrice() {
		return this.flagRegularPrice;
	}

	public boolean isFlagsOptional() {
		return this.flagsOptional;
	}

	public void setAutoGenInventory(boolean isAutoGenInventory) {
		this.isAutoGenInventory = isAutoGenInventory;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public void setCurrentPrice(boolean isCurrentPrice) {
		this.isCurrentPrice = isCurrentPrice;
	}

	public void setFlagMore(boolean flagMore) {
		this.flagMore = flagMore;
	}

	public void setFlagRegularPrice(boolean flagRegularPrice) {
		this.flagRegularPrice = flagRegularPrice;
	}

	public void setFlagsOptional(boolean flagsOptional) {
		this.flagsOptional = flagsOptional;
	}

	public void setFoodType(int foodType) {
		this.foodType = foodType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInPrice(Float inPrice) {
		this.inPrice = inPrice;
	}

	public void setMemberPrice(double memberPrice) {
		this.memberPrice = memberPrice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOptional(String optional) {
		this.optional = optional;
	}

	public void setPricePolicy(String pricePolicy) {
		this.pricePolicy = pricePolicy;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setRegularPrice(Float regularPrice) {
		this.regularPrice = regularPrice;
	}

	public void setSellPrice(double sellPrice) {
		this.sellPrice = sellPrice;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVipPrice(double vipPrice) {
		this.vipPrice = vipPrice;
	}
}
