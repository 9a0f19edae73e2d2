/*
 * Carries the full detail of one food item as the server returns it, with Gson setting each String
 * field from the JSON key in its @SerializedName. Every field, including prices, counts, stock
 * levels, times and flags, is kept as raw text. getProductState is the only member that turns a
 * value into a number: it parses status and falls back to 1. The other getters and setters pass
 * references through without checks, so callers that need numbers or dates parse them themselves.
 */
package vn.valbetia.servicehour.data.remote.model.food;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetailFoodModel {
    /**
     * Ids stay text, so compare them with equals rather than by parsing; a leading zero or a
     * non-digit id is kept as sent.
     */
    @SerializedName("food_id")
    @Expose
    private String foodId;

    @SerializedName("shop_id")
    @Expose
    private String shopId;

    @SerializedName("food_base_id")
    @Expose
    private String foodBaseId;

    @SerializedName("parent_id")
    @Expose
    private String parentId;

    /**
     * child_count arrives as text. Code counting children must parse it and handle null when the
     * key is missing.
     */
    @SerializedName("child_count")
    @Expose
    private String childCount;

    /**
     * default_price, price_extra, food_price, in_price and price2 to price4 all stay text. Any
     * total must parse them, and a null from a missing key reaches the caller unchanged.
     */
    @SerializedName("default_price")
    @Expose
    private String defaultPrice;

    @SerializedName("price_extra")
    @Expose
    private String priceExtra;

    /**
     * The keys orderIndexFood and nameSortFood are camelCase, while most others are snake_case.
     * Each key string must match the server exactly, because Gson matches keys case-sensitively.
     */
    @SerializedName("orderIndexFood")
    @Expose
    private String orderIndexFood;

    @SerializedName("nameSortFood")
    @Expose
    private String nameSortFood;

    /**
     * type, food_type and product_type are three separate keys with separate fields. They are not
     * merged or cross-checked here.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("food_name")
    @Expose
    private String foodName;

    /**
     * The three thumbnail fields hold whatever text the server sends for the normal, small and
     * event images. Nothing here loads or validates them.
     */
    @SerializedName("food_thumbnail")
    @Expose
    private String foodThumbnail;

    @SerializedName("food_small_thumbnail")
    @Expose
    private String foodSmallThumbnail;

    @SerializedName("food_event_thumbnail")
    @Expose
    private String foodEventThumbnail;

    @SerializedName("eng_name")
    @Expose
    private String engName;

    @SerializedName("food_type")
    @Expose
    private String foodType;

    @SerializedName("short_name")
    @Expose
    private String shortName;

    @SerializedName("food_code")
    @Expose
    private String foodCode;

    /**
     * The Java name barCode differs from the key food_barcode. Gson binds by the key, so the field
     * name can change without touching the key, and the reverse.
     */
    @SerializedName("food_barcode")
    @Expose
    private String barCode;

    /**
     * rate, rate_times and food_extra_rate are text; parse them before doing any arithmetic.
     */
    @SerializedName("rate")
    @Expose
    private String rate;

    @SerializedName("unit_id")
    @Expose
    private String unitId;

    @SerializedName("combo")
    @Expose
    private String combo;

    /**
     * combo and extra are plain text fields, and this class does not expand them into item lists.
     */
    @SerializedName("extra")
    @Expose
    private String extra;

    @SerializedName("food_price")
    @Expose
    private String foodPrice;

    @SerializedName("in_price")
    @Expose
    private String inPrice;

    @SerializedName("food_desc")
    @Expose
    private String foodDesc;

    @SerializedName("food_menus")
    @Expose
    private String foodMenus;

    /**
     * Raw status text as received. getProductState gives the parsed int with its fallback, while
     * getStatus returns this string unchanged, null included.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The key is "last_update" with an underscore, unlike the "lastupdate" key used by the
     * extra-property record.
     */
    @SerializedName("last_update")
    @Expose
    private String lastUpdate;

    /**
     * invalid, available and the flag fields are stored as text and are not interpreted by this
     * class.
     */
    @SerializedName("invalid")
    @Expose
    private String invalid;

    @SerializedName("food_extra_flg")
    @Expose
    private String foodExtraFlg;

    @SerializedName("top_flg")
    @Expose
    private String topFlg;

    @SerializedName("available")
    @Expose
    private String available;

    @SerializedName("lang")
    @Expose
    private String lang;

    @SerializedName("property")
    @Expose
    private String property;

    /**
     * min_in_stock, max_in_stock and stock_num are text. Comparing stock against its limits needs
     * all three parsed, and nothing here ensures the minimum is below the maximum.
     */
    @SerializedName("min_in_stock")
    @Expose
    private String minInStock;

    @SerializedName("max_in_stock")
    @Expose
    private String maxInStock;

    @SerializedName("stock_num")
    @Expose
    private String stockNum;

    @SerializedName("rate_times")
    @Expose
    private String rateTimes;

    @SerializedName("food_extra_rate")
    @Expose
    private String foodExtraRate;

    /**
     * The event start time, end time and cost come as text. This class neither parses the times
     * nor checks that the start comes before the end.
     */
    @SerializedName("food_event_start_time")
    @Expose
    private String foodEventStartTime;

    @SerializedName("food_event_end_time")
    @Expose
    private String foodEventEndTime;

    @SerializedName("food_event_cost")
    @Expose
    private String foodEventCost;

    @SerializedName("price2")
    @Expose
    private String price2;

    @SerializedName("price3")
    @Expose
    private String price3;

    @SerializedName("price4")
    @Expose
    private String price4;

    /**
     * place1 to place6 are six fixed slots, each with its own key. There is no list, so a seventh
     * slot needs a new field, key and accessors.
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

    @SerializedName("materials_flg")
    @Expose
    private String materialsFlg;

    /**
     * extra_name uses the same key as the extra-property record's name field, but the two classes
     * are not linked here.
     */
    @SerializedName("extra_name")
    @Expose
    private String extraName;

    @SerializedName("product_type")
    @Expose
    private String productType;

    /**
     * Every getter returns the field as stored, so a key missing from the JSON shows up as null,
     * not as an empty string.
     */
    public String getAvailable() {
        return available;
    }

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

    public String getEngName() {
        return engName;
    }

    public String getExtra() {
        return extra;
    }

    public String getExtraName() {
        return extraName;
    }

    public String getFoodBaseId() {
        return foodBaseId;
    }

    public String getFoodCode() {
        return foodCode;
    }

    public String getFoodDesc() {
        return foodDesc;
    }

    public String getFoodEventCost() {
        return foodEventCost;
    }

    public String getFoodEventEndTime() {
        return foodEventEndTime;
    }

    public String getFoodEventStartTime() {
        return foodEventStartTime;
    }

    public String getFoodEventThumbnail() {
        return foodEventThumbnail;
    }

    public String getFoodExtraFlg() {
        return foodExtraFlg;
    }

    public String getFoodExtraRate() {
        return foodExtraRate;
    }

    public String getFoodId() {
        return foodId;
    }

    public String getFoodMenus() {
        return foodMenus;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getFoodPrice() {
        return foodPrice;
    }

    public String getFoodSmallThumbnail() {
        return foodSmallThumbnail;
    }

    public String getFoodThumbnail() {
        return foodThumbnail;
    }

    public String getFoodType() {
        return foodType;
    }

    public String getInPrice() {
        return inPrice;
    }

    public String getInvalid() {
        return invalid;
    }

    public String getLang() {
        return lang;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getMaterialsFlg() {
        return materialsFlg;
    }

    public String getMaxInStock() {
        return maxInStock;
    }

    public String getMinInStock() {
        return minInStock;
    }

    public String getNameSortFood() {
        return nameSortFood;
    }

    public String getOrderIndexFood() {
        return orderIndexFood;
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

    /**
     * Turns status into an int. A null or empty status gives 1, and so does any text
     * Integer.parseInt rejects. For example, "3" gives 3 and "-2" gives -2, while "abc" gives 1. "
     * 2" with a leading space also gives 1, since parseInt does not trim. "3000000000" gives 1
     * because it overflows int. A real status of 1 and a missing one therefore look the same to
     * callers.
     */
    public int getProductState() {
        if (TextUtils.isEmpty(status))
            return 1;
        try {
            int param = Integer.parseInt(status);
            return param;
        } catch (Exception e) {
            return 1;
        }
    }

    public String getProductType() {
        return productType;
    }

    public String getProperty() {
        return property;
    }

    public String getRate() {
        return rate;
    }

    public String getRateTimes() {
        return rateTimes;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShortName() {
        return shortName;
    }

    /**
     * Returns the raw text; use getProductState when an int with the default of 1 is wanted.
     */
    public String getStatus() {
        return status;
    }

    public String getStockNum() {
        return stockNum;
    }

    public String getTopFlg() {
        return topFlg;
    }

    public String getType() {
        return type;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * The setters replace a field with no checks. They serve code that builds or edits an
     * instance, since Gson assigns fields directly.
     */
    public void setAvailable(String available) {
        this.available = available;
    }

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

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtraName(String extraName) {
        this.extraName = extraName;
    }

    public void setFoodBaseId(String foodBaseId) {
        this.foodBaseId = foodBaseId;
    }

    public void setFoodCode(String foodCode) {
        this.foodCode = foodCode;
    }

    public void setFoodDesc(String foodDesc) {
        this.foodDesc = foodDesc;
    }

    public void setFoodEventCost(String foodEventCost) {
        this.foodEventCost = foodEventCost;
    }

    public void setFoodEventEndTime(String foodEventEndTime) {
        this.foodEventEndTime = foodEventEndTime;
    }

    public void setFoodEventStartTime(String foodEventStartTime) {
        this.foodEventStartTime = foodEventStartTime;
    }

    public void setFoodEventThumbnail(String foodEventThumbnail) {
        this.foodEventThumbnail = foodEventThumbnail;
    }

    public void setFoodExtraFlg(String foodExtraFlg) {
        this.foodExtraFlg = foodExtraFlg;
    }

    public void setFoodExtraRate(String foodExtraRate) {
        this.foodExtraRate = foodExtraRate;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public void setFoodMenus(String foodMenus) {
        this.foodMenus = foodMenus;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setFoodPrice(String foodPrice) {
        this.foodPrice = foodPrice;
    }

    public void setFoodSmallThumbnail(String foodSmallThumbnail) {
        this.foodSmallThumbnail = foodSmallThumbnail;
    }

    public void setFoodThumbnail(String foodThumbnail) {
        this.foodThumbnail = foodThumbnail;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public void setInPrice(String inPrice) {
        this.inPrice = inPrice;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setMaterialsFlg(String materialsFlg) {
        this.materialsFlg = materialsFlg;
    }

    public void setMaxInStock(String maxInStock) {
        this.maxInStock = maxInStock;
    }

    public void setMinInStock(String minInStock) {
        this.minInStock = minInStock;
    }

    public void setNameSortFood(String nameSortFood) {
        this.nameSortFood = nameSortFood;
    }

    public void setOrderIndexFood(String orderIndexFood) {
        this.orderIndexFood = orderIndexFood;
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

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRateTimes(String rateTimes) {
        this.rateTimes = rateTimes;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Setting status also changes what getProductState returns, because that method parses the
     * field on every call rather than caching it.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public void setTopFlg(String topFlg) {
        this.topFlg = topFlg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
