/*
 * Maps one sellable item from the server's food JSON: identity, naming, category, several price
 * columns, tax, stock, place slots, ordering and flag fields. ListFoodServer holds a list of these
 * for each category. Every field is a String except status, so callers parse prices and counts
 * themselves. getStatus is the one accessor with logic: it turns a missing status into 1, while
 * every other getter returns the stored value unchanged, null included.
 */
package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductServer {

	/**
	 * Mapped from food_barcode. The Java name differs from the key, so changing the SerializedName
	 * text, not the field name, is what alters the JSON binding.
	 */
	@SerializedName("food_barcode")
	@Expose
	private String barCode;

	@SerializedName("child_count")
	@Expose
	private String childCount;

	@SerializedName("combo")
	@Expose
	private String combo;

	/**
	 * default_price, food_price, price2 to price4, in_price and price_extra are separate string
	 * columns. This class never chooses among them, so callers decide which one applies and must
	 * parse it, e.g. "25000" to 25000.
	 */
	@SerializedName("default_price")
	@Expose
	private String defaultPrice;
	@SerializedName("extra")
	@Expose
	private String extra;
	@SerializedName("extra_name")
	@Expose
	private String extraName;
	@SerializedName("food_category")
	@Expose
	private String foodCategory;
	@SerializedName("food_code")
	@Expose
	private String foodCode;
	@SerializedName("food_description")
	@Expose
	private String foodDescription;
	@SerializedName("food_id")
	@Expose
	private String foodId;
	@SerializedName("food_name")
	@Expose
	private String foodName;
	@SerializedName("food_price")
	@Expose
	private String foodPrice;
	@SerializedName("food_quantity")
	@Expose
	private String foodQuantity;
	@SerializedName("food_rate")
	@Expose
	private String foodRate;
	@SerializedName("food_rate_times")
	@Expose
	private String foodRateTimes;
	@SerializedName("food_status")
	@Expose
	private String foodStatus;
	/**
	 * food_tax is text like the prices, so parse it before applying it to an amount.
	 */
	@SerializedName("food_tax")
	@Expose
	private String foodTax;
	@SerializedName("food_thumbnail")
	@Expose
	private String foodThumbnail;
	/**
	 * Flag-like values such as food_top_flg and is_current_price are Strings here, so any check
	 * must compare text rather than treat them as booleans.
	 */
	@SerializedName("food_top_flg")
	@Expose
	private String foodTopFlg;
	@SerializedName("food_type")
	@Expose
	private String foodType;
	@SerializedName("in_price")
	@Expose
	private String inPrice;
	@SerializedName("inventory_referid")
	@Expose
	private String inventoryReferid;
	@SerializedName("is_current_price")
	@Expose
	private String isCurrentPrice;
	/**
	 * name_sort_food and order_index_food keep snake_case names that match their keys, and their
	 * accessors keep them too, e.g. getName_sort_food. As a String, order_index_food orders
	 * lexically, so "10" comes before "9" unless it is parsed.
	 */
	@SerializedName("name_sort_food")
	@Expose
	private String name_sort_food;
	@SerializedName("order_index_food")
	@Expose
	private String order_index_food;
	@SerializedName("parent_id")
	@Expose
	private String parentId;
	/**
	 * place1 through place6 are six independent string slots, mapped one-to-one to the keys place1
	 * to place6. Nothing here links them or validates them.
	 */
	@SerializedName("place1")
	@Expose
	private String place1;
	@SerializedName("place2")
	@Expose
	private String place2;
	@SerializedName("place3")
	@Expose
	private String place3;
	@SerializedName("place4")
	@Expose
	private String place4;
	@SerializedName("place5")
	@Expose
	private String place5;
	@SerializedName("place6")
	@Expose
	private String place6;
	@SerializedName("price2")
	@Expose
	private String price2;
	@SerializedName("price3")
	@Expose
	private String price3;
	@SerializedName("price4")
	@Expose
	private String price4;
	@SerializedName("price_extra")
	@Expose
	private String priceExtra;
	@SerializedName("price_policy")
	@Expose
	private String pricePolicy;
	/**
	 * The only non-String field is a boxed Integer that Gson leaves null when the key is absent;
	 * getStatus below hides that null.
	 */
	@SerializedName("status")
	@Expose
	private Integer status;
	/**
	 * stock_num is text, so parse it before comparing quantities: as Strings, "9" sorts after
	 * "10".
	 */
	@SerializedName("stock_num")
	@Expose
	private String stockNum;
	/**
	 * Bound to food_tablegroup_price_id. The Java name drops the food_ prefix, so search by the
	 * key when tracing the JSON.
	 */
	@SerializedName("food_tablegroup_price_id")
	@Expose
	private String tablegroupPriceId;
	@SerializedName("type")
	@Expose
	private String type;
	@SerializedName("unit_id")
	@Expose
	private String unitId;

	/**
	 * Getters return the stored strings unchanged, and null for any key the JSON left out; only
	 * getStatus supplies a default.
	 */
	public String getBarCode() {
		return barCode;
	}

	public String getChildCount() {
		return childCount;
	}

	public String getCombo() {
		return combo;
	}

	public String getDefaultPrice() {
		return defaultPrice;
	}

	public String getExtra() {
		return extra;
	}

	public String getExtraName() {
		return extraName;
	}

	public String getFoodCategory() {
		return foodCategory;
	}

	public String getFoodCode() {
		return foodCode;
	}

	public String getFoodDescription() {
		return foodDescription;
	}

	public String getFoodId() {
		return foodId;
	}

	public String getFoodName() {
		return foodName;
	}

	public String getFoodPrice() {
		return foodPrice;
	}

	public String getFoodQuantity() {
		return foodQuantity;
	}

	public String getFoodRate() {
		return foodRate;
	}

	public String getFoodRateTimes() {
		return foodRateTimes;
	}

	public String getFoodStatus() {
		return foodStatus;
	}

	public String getFoodTax() {
		return foodTax;
	}

	public String getFoodThumbnail() {
		return foodThumbnail;
	}

	public String getFoodTopFlg() {
		return foodTopFlg;
	}

	public String getFoodType() {
		return foodType;
	}

	public String getInPrice() {
		return inPrice;
	}

	public String getInventoryReferid() {
		return inventoryReferid;
	}

	public String getIsCurrentPrice() {
		return isCurrentPrice;
	}

	public String getName_sort_food() {
		return name_sort_food;
	}

	public String getOrder_index_food() {
		return order_index_food;
	}

	public String getParentId() {
		return parentId;
	}

	public String getPlace1() {
		return place1;
	}

	public String getPlace2() {
		return place2;
	}

	public String getPlace3() {
		return place3;
	}

	public String getPlace4() {
		return place4;
	}

	public String getPlace5() {
		return place5;
	}

	public String getPlace6() {
		return place6;
	}

	public String getPrice2() {
		return price2;
	}

	public String getPrice3() {
		return price3;
	}

	public String getPrice4() {
		return price4;
	}

	public String getPriceExtra() {
		return priceExtra;
	}

	public String getPricePolicy() {
		return pricePolicy;
	}

	/**
	 * Returns 1 when status is null, so a JSON object without status reads as 1, while an explicit
	 * 0 or 2 comes back as it is. Gson serialization reads the field, not this getter, so the 1 is
	 * never written out: a missing status stays missing on output, because Gson omits nulls by
	 * default.
	 */
	public Integer getStatus() {
		if (status == null)
			return 1;

		return status;
	}

	public String getStockNum() {
		return stockNum;
	}

	public String getTablegroupPriceId() {
		return tablegroupPriceId;
	}

	public String getType() {
		return type;
	}

	public String getUnitId() {
		return unitId;
	}

	/**
	 * Each setter overwrites one field with no checks, so a caller may store null or non-numeric
	 * text in a price field.
	 */
	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public void setChildCount(String childCount) {
		this.childCount = childCount;
	}

	public void setCombo(String combo) {
		this.combo = combo;
	}

	public void setDefaultPrice(String defaultPrice) {
		this.defaultPrice = defaultPrice;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setExtraName(String extraName) {
		this.extraName = extraName;
	}

	public void setFoodCategory(String foodCategory) {
		this.foodCategory = foodCategory;
	}

	public void setFoodCode(String foodCode) {
		this.foodCode = foodCode;
	}

	public void setFoodDescription(String foodDescription) {
		this.foodDescription = foodDescription;
	}

	public void setFoodId(String foodId) {
		this.foodId = foodId;
	}

	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}

	public void setFoodPrice(String foodPrice) {
		this.foodPrice = foodPrice;
	}

	public void setFoodQuantity(String foodQuantity) {
		this.foodQuantity = foodQuantity;
	}

	public void setFoodRate(String foodRate) {
		this.foodRate = foodRate;
	}

	public void setFoodRateTimes(String foodRateTimes) {
		this.foodRateTimes = foodRateTimes;
	}

	public void setFoodStatus(String foodStatus) {
		this.foodStatus = foodStatus;
	}

	public void setFoodThumbnail(String foodThumbnail) {
		this.foodThumbnail = foodThumbnail;
	}

	public void setFoodTopFlg(String foodTopFlg) {
		this.foodTopFlg = foodTopFlg;
	}

	public void setFoodType(String foodType) {
		this.foodType = foodType;
	}

	public void setInPrice(String inPrice) {
		this.inPrice = inPrice;
	}

	public void setInventoryReferid(String inventoryReferid) {
		this.inventoryReferid = inventoryReferid;
	}

	public void setIsCurrentPrice(String isCurrentPrice) {
		this.isCurrentPrice = isCurrentPrice;
	}

	public void setName_sort_food(String name_sort_food) {
		this.name_sort_food = name_sort_food;
	}

	public void setOrder_index_food(String order_index_food) {
		this.order_index_food = order_index_food;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setPlace1(String place1) {
		this.place1 = place1;
	}

	public void setPlace2(String place2) {
		this.place2 = place2;
	}

	public void setPlace3(String place3) {
		this.place3 = place3;
	}

	public void setPlace4(String place4) {
		this.place4 = place4;
	}

	public void setPlace5(String place5) {
		this.place5 = place5;
	}

	public void setPlace6(String place6) {
		this.place6 = place6;
	}

	public void setPrice2(String price2) {
		this.price2 = price2;
	}

	public void setPrice3(String price3) {
		this.price3 = price3;
	}

	public void setPrice4(String price4) {
		this.price4 = price4;
	}

	public void setPriceExtra(String priceExtra) {
		this.priceExtra = priceExtra;
	}

	public void setPricePolicy(String pricePolicy) {
		this.pricePolicy = pricePolicy;
	}

	/**
	 * Passing null here makes getStatus report 1 again. Storing 1 and storing null read the same
	 * through the getter, but they differ in the field and in serialized output.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setStockNum(String stockNum) {
		this.stockNum = stockNum;
	}

	public void setTablegroupPriceId(String tablegroupPriceId) {
		this.tablegroupPriceId = tablegroupPriceId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}
}
