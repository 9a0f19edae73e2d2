/*
 * Holds one product record that Gson converts to and from JSON, with pass-through getters and
 * setters. Each of its 57 fields is marked @Expose and tied to a fixed key by @SerializedName.
 * Gson reads and writes the fields directly, so the key strings alone decide the wire format. Five
 * fields are boxed Integer; the other 52 are Strings, prices and stock counts included, so values
 * stay as text until a caller converts them.
 */
package vn.valbetia.servicehour.data.remote.model.send_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductServerModel {

    @Expose
    @SerializedName("food_id")
    private String foodId;
    /**
     * Start and end times, here and at food_event_start_time, are plain Strings. Gson does no date
     * parsing, so their format is whatever the JSON carries, and any comparison needs the caller
     * to parse them first.
     */
    @Expose
    @SerializedName("food_event_end_time")
    private String foodEventEndTime;
    /**
     * Counts such as child_count, max_in_stock, min_in_stock and stock_num are also text. A bare
     * JSON number sent for them is kept as its digits, so 5 becomes "5".
     */
    @Expose
    @SerializedName("child_count")
    private String childCount;
    @Expose
    @SerializedName("parent_id")
    private String parentId;
    /**
     * One of several price-like Strings, along with price2 to price4, in_price, price_extra,
     * default_price and food_price. None is parsed here: "12.50" stays text, and Gson writes it
     * back quoted.
     */
    @Expose
    @SerializedName("food_event_cost")
    private String foodEventCost;
    @Expose
    @SerializedName("price4")
    private String price4;
    /**
     * Boxed Integer, like product_type, materials_flg, status and invalid. An absent key leaves
     * null. A quoted value that isn't a whole number makes Gson throw, so the whole object fails
     * to parse.
     */
    @Expose
    @SerializedName("food_extra_flg")
    private Integer foodExtraFlg;
    /**
     * The JSON key is inventory_referid, spelled apart from the field name. Gson matches on the
     * key string, so renaming the field is harmless, but editing the key breaks the mapping.
     */
    @Expose
    @SerializedName("inventory_referid")
    private String inventoryReferId;
    @Expose
    @SerializedName("top_flg")
    private String topFlg;
    @Expose
    @SerializedName("place5")
    private String place5;
    @Expose
    @SerializedName("max_in_stock")
    private String maxInStock;
    @Expose
    @SerializedName("unit_id")
    private String unitId;
    @Expose
    @SerializedName("product_type")
    private Integer productType;
    @Expose
    @SerializedName("materials_flg")
    private Integer materialsFlg;
    @Expose
    @SerializedName("place6")
    private String place6;
    @Expose
    @SerializedName("is_current_price")
    private String isCurrentPrice;
    @Expose
    @SerializedName("food_extra_rate")
    private String foodExtraRate;
    @Expose
    @SerializedName("rate_times")
    private String rateTimes;
    @Expose
    @SerializedName("place2")
    private String place2;
    @Expose
    @SerializedName("eng_name")
    private String engName;
    @Expose
    @SerializedName("price2")
    private String price2;
    /**
     * This key and nameSortFood are camelCase, unlike the snake_case keys around them, and the
     * JSON must match them exactly. The value is a String, so sorting by it as text puts "10"
     * before "9".
     */
    @Expose
    @SerializedName("orderIndexFood")
    private String orderIndexFood;
    @Expose
    @SerializedName("shop_id")
    private String shopId;
    @Expose
    @SerializedName("combo")
    private String combo;
    @Expose
    @SerializedName("food_name")
    private String foodName;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("available")
    private String available;
    @Expose
    @SerializedName("price3")
    private String price3;
    @Expose
    @SerializedName("food_event_thumbnail")
    private String foodEventThumbnail;
    @Expose
    @SerializedName("last_update")
    private String lastUpdate;
    @Expose
    @SerializedName("rate")
    private String rate;
    @Expose
    @SerializedName("in_price")
    private String inPrice;
    @Expose
    @SerializedName("place3")
    private String place3;
    @Expose
    @SerializedName("place4")
    private String place4;
    @Expose
    @SerializedName("price_extra")
    private String priceExtra;
    @Expose
    @SerializedName("extra")
    private String extra;
    @Expose
    @SerializedName("min_in_stock")
    private String minInStock;
    @Expose
    @SerializedName("food_thumbnail")
    private String foodThumbnail;
    @Expose
    @SerializedName("food_code")
    private String foodCode;
    @Expose
    @SerializedName("food_base_id")
    private String foodBaseId;
    @Expose
    @SerializedName("food_event_start_time")
    private String foodEventStartTime;
    @Expose
    @SerializedName("extra_name")
    private String extraName;
    /**
     * Boxed, so a record without status reads null, not 0.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("default_price")
    private String defaultPrice;
    @Expose
    @SerializedName("stock_num")
    private String stockNum;
    @Expose
    @SerializedName("food_price")
    private String foodPrice;
    @Expose
    @SerializedName("food_desc")
    private String foodDesc;
    /**
     * Same null-on-absence rule as status applies to invalid.
     */
    @Expose
    @SerializedName("invalid")
    private Integer invalid;
    @Expose
    @SerializedName("lang")
    private String lang;
    @Expose
    @SerializedName("property")
    private String property;
    @Expose
    @SerializedName("nameSortFood")
    private String nameSortFood;
    @Expose
    @SerializedName("food_menus")
    private String foodMenus;
    @Expose
    @SerializedName("short_name")
    private String shortName;
    @Expose
    @SerializedName("food_type")
    private String foodType;
    @Expose
    @SerializedName("place1")
    private String place1;
    /**
     * The field is named barCode but travels under the key food_barcode. TableServerModel uses
     * bar_code, so the two classes can't share JSON for this value.
     */
    @Expose
    @SerializedName("food_barcode")
    private String barCode;
    @Expose
    @SerializedName("food_small_thumbnail")
    private String foodSmallThumbnail;


    /**
     * Accessors store and return the field as is, with no trimming, copying or defaults. Gson
     * bypasses them, so logic added here won't run during JSON conversion.
     */
    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getFoodEventEndTime() {
        return foodEventEndTime;
    }

    public void setFoodEventEndTime(String foodEventEndTime) {
        this.foodEventEndTime = foodEventEndTime;
    }

    public String getChildCount() {
        return childCount;
    }

    public void setChildCount(String childCount) {
        this.childCount = childCount;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getFoodEventCost() {
        return foodEventCost;
    }

    public void setFoodEventCost(String foodEventCost) {
        this.foodEventCost = foodEventCost;
    }

    public String getPrice4() {
        return price4;
    }

    public void setPrice4(String price4) {
        this.price4 = price4;
    }

    /**
     * Returns null when food_extra_flg was absent. Assigning it straight to an int unboxes it and
     * throws NullPointerException.
     */
    public Integer getFoodExtraFlg() {
        return foodExtraFlg;
    }

    public void setFoodExtraFlg(Integer foodExtraFlg) {
        this.foodExtraFlg = foodExtraFlg;
    }

    public String getInventoryReferId() {
        return inventoryReferId;
    }

    public void setInventoryReferId(String inventoryReferId) {
        this.inventoryReferId = inventoryReferId;
    }

    public String getTopFlg() {
        return topFlg;
    }

    public void setTopFlg(String topFlg) {
        this.topFlg = topFlg;
    }

    public String getPlace5() {
        return place5;
    }

    public void setPlace5(String place5) {
        this.place5 = place5;
    }

    public String getMaxInStock() {
        return maxInStock;
    }

    public void setMaxInStock(String maxInStock) {
        this.maxInStock = maxInStock;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Same null rule as getFoodExtraFlg; check before comparing with == against an int.
     */
    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public Integer getMaterialsFlg() {
        return materialsFlg;
    }

    public void setMaterialsFlg(Integer materialsFlg) {
        this.materialsFlg = materialsFlg;
    }

    public String getPlace6() {
        return place6;
    }

    public void setPlace6(String place6) {
        this.place6 = place6;
    }

    public String getIsCurrentPrice() {
        return isCurrentPrice;
    }

    public void setIsCurrentPrice(String isCurrentPrice) {
        this.isCurrentPrice = isCurrentPrice;
    }

    public String getFoodExtraRate() {
        return foodExtraRate;
    }

    public void setFoodExtraRate(String foodExtraRate) {
        this.foodExtraRate = foodExtraRate;
    }

    public String getRateTimes() {
        return rateTimes;
    }

    public void setRateTimes(String rateTimes) {
        this.rateTimes = rateTimes;
    }

    public String getPlace2() {
        return place2;
    }

    public void setPlace2(String place2) {
        this.place2 = place2;
    }

    public String getEngName() {
        return engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    /**
     * Text, so numeric ordering needs Integer.parseInt or similar, which throws on null or on
     * non-digit input such as "".
     */
    public String getOrderIndexFood() {
        return orderIndexFood;
    }

    public void setOrderIndexFood(String orderIndexFood) {
        this.orderIndexFood = orderIndexFood;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCombo() {
        return combo;
    }

    public void setCombo(String combo) {
        this.combo = combo;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getPrice3() {
        return price3;
    }

    public void setPrice3(String price3) {
        this.price3 = price3;
    }

    public String getFoodEventThumbnail() {
        return foodEventThumbnail;
    }

    public void setFoodEventThumbnail(String foodEventThumbnail) {
        this.foodEventThumbnail = foodEventThumbnail;
    }

    /**
     * The timestamp is returned as the raw string Gson read, with no parsing or time-zone
     * handling.
     */
    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getInPrice() {
        return inPrice;
    }

    public void setInPrice(String inPrice) {
        this.inPrice = inPrice;
    }

    public String getPlace3() {
        return place3;
    }

    public void setPlace3(String place3) {
        this.place3 = place3;
    }

    public String getPlace4() {
        return place4;
    }

    public void setPlace4(String place4) {
        this.place4 = place4;
    }

    public String getPriceExtra() {
        return priceExtra;
    }

    public void setPriceExtra(String priceExtra) {
        this.priceExtra = priceExtra;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getMinInStock() {
        return minInStock;
    }

    public void setMinInStock(String minInStock) {
        this.minInStock = minInStock;
    }

    public String getFoodThumbnail() {
        return foodThumbnail;
    }

    public void setFoodThumbnail(String foodThumbnail) {
        this.foodThumbnail = foodThumbnail;
    }

    public String getFoodCode() {
        return foodCode;
    }

    public void setFoodCode(String foodCode) {
        this.foodCode = foodCode;
    }

    public String getFoodBaseId() {
        return foodBaseId;
    }

    public void setFoodBaseId(String foodBaseId) {
        this.foodBaseId = foodBaseId;
    }

    public String getFoodEventStartTime() {
        return foodEventStartTime;
    }

    public void setFoodEventStartTime(String foodEventStartTime) {
        this.foodEventStartTime = foodEventStartTime;
    }

    public String getExtraName() {
        return extraName;
    }

    public void setExtraName(String extraName) {
        this.extraName = extraName;
    }

    /**
     * May be null; compare with equals or unbox only after a null check.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(String defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getFoodPrice() {
        return foodPrice;
    }

    public void setFoodPrice(String foodPrice) {
        this.foodPrice = foodPrice;
    }

    public String getFoodDesc() {
        return foodDesc;
    }

    public void setFoodDesc(String foodDesc) {
        this.foodDesc = foodDesc;
    }

    /**
     * May be null, like getStatus.
     */
    public Integer getInvalid() {
        return invalid;
    }

    public void setInvalid(Integer invalid) {
        this.invalid = invalid;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getNameSortFood() {
        return nameSortFood;
    }

    public void setNameSortFood(String nameSortFood) {
        this.nameSortFood = nameSortFood;
    }


    public String getFoodMenus() {
        return foodMenus;
    }

    public void setFoodMenus(String foodMenus) {
        this.foodMenus = foodMenus;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public String getPlace1() {
        return place1;
    }

    public void setPlace1(String place1) {
        this.place1 = place1;
    }

    /**
     * Returns the value read from the food_barcode key.
     */
    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getFoodSmallThumbnail() {
        return foodSmallThumbnail;
    }

    /**
     * Setting null here makes Gson leave food_small_thumbnail out of its output, unless the Gson
     * instance was built with serializeNulls.
     */
    public void setFoodSmallThumbnail(String foodSmallThumbnail) {
        this.foodSmallThumbnail = foodSmallThumbnail;
    }


}
