/*
 * Defines the ORMLite-mapped product row, including its prices, stock, codes, kitchen flags, memo
 * columns and a link to its category. It also carries in-memory order state that is never stored:
 * quantity, selection, discount, souvenir and child products. ORMLite fills the persisted columns
 * through the no-argument constructor, which first sets non-null defaults. The price methods near
 * the end hand the object to PriceCalculateUtils, ChoosePriceUtils and PromotionPriceUtils, so
 * those results depend on what those helpers read from these fields.
 */
package vn.valbetia.servicehour.data.local.model;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.PriceCalculateUtils;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.promotion.PromotionPriceUtils;

/**
 * Only fields marked with DatabaseField or ForeignCollectionField are mapped to the "product"
 * table. Every other field exists only in memory and is lost when a product is re-read from the
 * DAO.
 */
@DatabaseTable(tableName = "product")
public class ProductModel implements Comparable<ProductModel> {

    /**
     * These are plain constant values to compare with the persisted foodType column. Nothing in
     * this class sets or checks them itself.
     */
    public final static int FOOD_TYPE_SERVICE = 4;
    public final static int FOOD_TYPE_COMBO = 5;

    /**
     * ORMLite assigns this id on insert, so it stays 0 on a new object until the row is created.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String name;

    @DatabaseField
    private float defaultPrice;

    @DatabaseField
    private float regularPrice;

    @DatabaseField
    private float salePrice;

    @DatabaseField
    private int stock;

    @DatabaseField
    private String timeModified;

    @DatabaseField
    private String productServerId;

    @DatabaseField
    private String extra;

    @DatabaseField
    private long categoryServerId;

    /**
     * The category is stored as its id in the category_id column. foreignAutoRefresh makes ORMLite
     * load the full CategoryModel whenever a product is read, which costs one extra query per
     * product.
     */
    @DatabaseField(foreign = true, columnName = "category_id", foreignAutoRefresh = true)
    private CategoryModel category;

    /**
     * ORMLite fills this collection when the product is loaded through a DAO. The constructors
     * never create it, so it is null on a product built in code.
     */
    @ForeignCollectionField()
    private ForeignCollection<ExtraModel> extras;

    @DatabaseField
    private int flagFavorite;

    /**
     * A newly created product starts with state 1 unless a loaded row or setProductState overrides
     * it.
     */
    @DatabaseField
    private int productState = 1;

    @DatabaseField
    private Date timeCreated;

    /**
     * This order quantity is not persisted. inscreeQuantityPlus1 and setQuantity change only this
     * in-memory value.
     */
    private double quantity;

    @DatabaseField
    private long inventoryReferId;

    @DatabaseField
    private int child_count;

    @DatabaseField
    private String pricePolicy;

    @DatabaseField
    private String price_extra;

    @DatabaseField
    private String productCode;

    @DatabaseField
    private String barCode;

    @DatabaseField
    private String nameSortFood;


    @DatabaseField
    private int orderIndexFood;

    @DatabaseField
    private int isCurrentPrice;

    /**
     * The promotion ids on this line and on promotiondetail_id are not persisted, so they must be
     * set again after each load.
     */
    private long idPromotionMaster;

    private long promotiondetail_id;


    @DatabaseField
    private double foodTax;

    @DatabaseField
    private int foodType;

    @DatabaseField
    private String combo;

    @DatabaseField
    private int realChange;


    @DatabaseField
    private long parent_id;

    @DatabaseField
    private float inPrice;

    @DatabaseField
    private float takeoutPrice;


    /**
     * The long member, VIP and sell price columns have no accessors here. getMemberPrice,
     * getVipPrice and getSellPrice read and write the double columns that end in F instead.
     */
    @DatabaseField
    private long memberPrice;

    @DatabaseField
    private long vipPrice;

    @DatabaseField
    private double memberPriceF;

    @DatabaseField
    private double vipPriceF;


    @DatabaseField
    private double sellPriceF;

    @DatabaseField
    private long sellPrice;

    @DatabaseField
    private int quantityStorage;


    @DatabaseField
    private String unitId;

    @DatabaseField
    private String image;

    @DatabaseField
    private int kitchen_1;

    @DatabaseField
    private int kitchen_2;

    @DatabaseField
    private int kitchen_3;

    @DatabaseField
    private int kitchen_4;

    @DatabaseField
    private int kitchen_5;

    @DatabaseField
    private int kitchen_6;


    @DatabaseField
    private String memo_1;

    @DatabaseField
    private String memo_2;

    // holds the group price id
    @DatabaseField
    private String memo_3;

    @DatabaseField
    private String memo_4;

    @DatabaseField
    private String memo_5;


    /**
     * The souvenir product and its quantity are kept only in memory and are not stored with the
     * row.
     */
    private ProductModel souvenir;

    private double souvenirQuantity;

    /**
     * The constructors always initialise this list, so addChildProduct and removeChildProduct work
     * without a null check. setProductChild can still replace it with null.
     */
    private List<ProductModel> productChild;


    private double productQuantity;

    private double discountPercent;

    private boolean isSelected;

    private String priceGroupName;


    /**
     * This float is written by setFinalPrice and read only by getPOSShopProductPrice.
     * getFinalPrice never reads it.
     */
    private float finalPrice;

    @DatabaseField
    private String extra_name;

    /**
     * ORMLite builds loaded rows through this constructor and then overwrites the defaults with
     * the stored column values. For a product made in code, the defaults keep name, codes and
     * pricePolicy non-null and stamp timeCreated with the current time.
     */
    public ProductModel() {
        timeCreated = new Date();
        pricePolicy = "";
        productCode = "";
        barCode = "";
        name = "";
        discountPercent = 0.0;
        productChild = new ArrayList<>();
    }

    public int getOrderIndexFood() {
        return orderIndexFood;
    }

    public void setOrderIndexFood(int orderIndexFood) {
        this.orderIndexFood = orderIndexFood;
    }

    public double getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(double discountPercent) {
        this.discountPercent = discountPercent;
    }

    /**
     * This method returns the stored int as it is and does not convert it to a boolean.
     */
    public int isCurrentPrice() {
        return isCurrentPrice;
    }

    public void setCurrentPrice(int currentPrice) {
        isCurrentPrice = currentPrice;
    }

    public long getIdPromotionMaster() {
        return idPromotionMaster;
    }

    public void setIdPromotionMaster(long idPromotionMaster) {
        this.idPromotionMaster = idPromotionMaster;
    }

    public String getExtra_name() {
        return extra_name;
    }

    public void setExtra_name(String extra_name) {
        this.extra_name = extra_name;
    }

    public long getPromotiondetail_id() {
        return promotiondetail_id;
    }

    public void setPromotiondetail_id(long promotiondetail_id) {
        this.promotiondetail_id = promotiondetail_id;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCombo() {
        return combo;
    }

    public void setCombo(String combo) {
        this.combo = combo;
    }

    public double getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(double productQuantity) {
        this.productQuantity = productQuantity;
    }

    public int getProductState() {
        return productState;
    }

    public void setProductState(int productState) {
        this.productState = productState;
    }

    public double getSouvenirQuantity() {
        return souvenirQuantity;
    }

    public void setSouvenirQuantity(double souvenirQuantity) {
        this.souvenirQuantity = souvenirQuantity;
    }

    public ProductModel getSouvenir() {
        return souvenir;
    }

    public void setSouvenir(ProductModel souvenir) {
        this.souvenir = souvenir;
    }

    /**
     * The method returns the live list rather than a copy, so callers that change it change this
     * product's children.
     */
    public List<ProductModel> getProductChild() {
        return productChild;
    }

    public void setProductChild(List<ProductModel> productChild) {
        this.productChild = productChild;
    }

    public void addChildProduct(ProductModel productModel) {
        productChild.add(productModel);
    }

    /**
     * List.remove uses equals, and this class does not override it, so only the same instance is
     * removed.
     */
    public void removeChildProduct(ProductModel productModel) {
        productChild.remove(productModel);
    }

    public String getNameSortFood() {
        return nameSortFood;
    }

    public void setNameSortFood(String nameSortFood) {
        this.nameSortFood = nameSortFood;
    }

    public double getFoodTax() {
        return foodTax;
    }

    public void setFoodTax(double foodTax) {
        this.foodTax = foodTax;
    }

    public int getRealChange() {
        return realChange;
    }

    public void setRealChange(int realChange) {
        this.realChange = realChange;
    }

    public String getPrice_extra() {
        return price_extra;
    }

    public void setPrice_extra(String price_extra) {
        this.price_extra = price_extra;
    }

    public String getPricePolicy() {
        return pricePolicy;
    }

    public void setPricePolicy(String pricePolicy) {
        this.pricePolicy = pricePolicy;
    }

    public int getChild_count() {
        return child_count;
    }

    public void setChild_count(int child_count) {
        this.child_count = child_count;
    }

    public long getInventoryReferId() {
        return inventoryReferId;
    }

    public void setInventoryReferId(long inventoryReferId) {
        this.inventoryReferId = inventoryReferId;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public ForeignCollection<ExtraModel> getExtras() {
        return extras;
    }

    public void setExtras(ForeignCollection<ExtraModel> extras) {
        this.extras = extras;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public CategoryModel getCategory() {
        return category;
    }

    public void setCategory(CategoryModel category) {
        this.category = category;
    }

    public int getFlagFavorite() {
        return flagFavorite;
    }

    public void setFlagFavorite(int flagFavorite) {
        this.flagFavorite = flagFavorite;
    }

    public long getCategoryServerId() {
        return categoryServerId;
    }

    public void setCategoryServerId(long categoryServerId) {
        this.categoryServerId = categoryServerId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(float defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public float getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(float regularPrice) {
        this.regularPrice = regularPrice;
    }

    public float getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public String getTimeModified() {
        return timeModified;
    }

    public void setTimeModified(String timeModified) {
        this.timeModified = timeModified;
    }

    public String getProductServerId() {
        return productServerId;
    }

    public void setProductServerId(String productServerId) {
        this.productServerId = productServerId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getFoodType() {
        return foodType;
    }

    public void setFoodType(int foodType) {
        this.foodType = foodType;
    }

    /**
     * This raises only the in-memory quantity, for example from 2.0 to 3.0, and does not write
     * anything to the database.
     */
    public void inscreeQuantityPlus1() {
        quantity++;
    }

    public float getInPrice() {
        return inPrice;
    }

    public void setInPrice(float inPrice) {
        this.inPrice = inPrice;
    }

    public float getTakeoutPrice() {
        return takeoutPrice;
    }

    public void setTakeoutPrice(float takeoutPrice) {
        this.takeoutPrice = takeoutPrice;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * The getter and setter use the double memberPriceF column, not the long memberPrice column.
     */
    public double getMemberPrice() {
        return memberPriceF;
    }

    public void setMemberPrice(double memberPriceF) {
        this.memberPriceF = memberPriceF;
    }

    public double getVipPrice() {
        return vipPriceF;
    }

    public void setVipPrice(double vipPriceF) {
        this.vipPriceF = vipPriceF;
    }

    public double getSellPrice() {
        return sellPriceF;
    }

    public void setSellPrice(double sellPriceF) {
        this.sellPriceF = sellPriceF;
    }

    public int getQuantityStorage() {
        return quantityStorage;
    }

    public void setQuantityStorage(int quantityStorage) {
        this.quantityStorage = quantityStorage;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getKitchen_1() {
        return kitchen_1;
    }

    public void setKitchen_1(int kitchen_1) {
        this.kitchen_1 = kitchen_1;
    }

    public int getKitchen_2() {
        return kitchen_2;
    }

    public void setKitchen_2(int kitchen_2) {
        this.kitchen_2 = kitchen_2;
    }

    public int getKitchen_3() {
        return kitchen_3;
    }

    public void setKitchen_3(int kitchen_3) {
        this.kitchen_3 = kitchen_3;
    }

    public int getKitchen_4() {
        return kitchen_4;
    }

    public void setKitchen_4(int kitchen_4) {
        this.kitchen_4 = kitchen_4;
    }


    public int getKitchen_5() {
        return kitchen_5;
    }

    public void setKitchen_5(int kitchen_5) {
        this.kitchen_5 = kitchen_5;
    }

    public int getKitchen_6() {
        return kitchen_6;
    }

    public void setKitchen_6(int kitchen_6) {
        this.kitchen_6 = kitchen_6;
    }

    public String getMemo_1() {
        return memo_1;
    }

    public void setMemo_1(String memo_1) {
        this.memo_1 = memo_1;
    }

    public String getMemo_2() {
        return memo_2;
    }

    public void setMemo_2(String memo_2) {
        this.memo_2 = memo_2;
    }


    public String getPriceGroupName() {
        return priceGroupName;
    }

    public void setPriceGroupName(String priceGroupName) {
        this.priceGroupName = priceGroupName;
    }

    public String getMemo_4() {
        return memo_4;
    }

    public void setMemo_4(String memo_4) {
        this.memo_4 = memo_4;
    }

    public String getMemo_5() {
        return memo_5;
    }

    public void setMemo_5(String memo_5) {
        this.memo_5 = memo_5;
    }

    /**
     * Each call recomputes the price through PriceCalculateUtils with the application context. It
     * ignores the finalPrice field, so the result can differ from getPOSShopProductPrice.
     */
    public double getFinalPrice() {
        return PriceCalculateUtils.getFinalPrice(MyApp.getAppContext(), this);
    }

    /**
     * This returns whatever was last passed to setFinalPrice, or 0 if it was never set.
     */
    public float getPOSShopProductPrice() {
        return finalPrice;
    }

    public void setFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
    }

    /**
     * The price is delegated entirely to ChoosePriceUtils.getPrice, which receives this product.
     */
    public double getPriceSelected() {

        return ChoosePriceUtils.getPrice(this);
    }

    /**
     * This delegates to PromotionPriceUtils with the application context. Judging by the helper's
     * name, promotions that only donate an item are not counted.
     */
    public boolean hasPromotion() {
        return PromotionPriceUtils.hasPromotionByProductNotIncludeDonate(MyApp.getAppContext(), this);
    }

    /**
     * memo_3 is read and written only through this pair of accessors, since there is no getMemo_3
     * or setMemo_3.
     */
    public String getGroupPriceId() {
        return memo_3;
    }

    public void setGroupPriceId(String memo_3) {
        this.memo_3 = memo_3;
    }

    /**
     * Products are ordered by ascending orderIndexFood. For example, index 3 against 5 returns -1,
     * and equal indexes return 0 whatever the other fields hold, so sorting by this order is not
     * an identity check.
     */
    @Override
    public int compareTo(@NonNull ProductModel another) {
        if (orderIndexFood > another.getOrderIndexFood()) {
            return 1;
        } else if (orderIndexFood == another.getOrderIndexFood()) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * The values are read in a fixed order: id, name, two prices, stock, then the strings and ids.
     * The Parcel must have been written with exactly this sequence and these types. Fields not
     * read here keep their declared defaults, and productChild is recreated so the child methods
     * work.
     */
    protected ProductModel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        regularPrice = in.readFloat();
        salePrice = in.readFloat();
        stock = in.readInt();
        timeModified = in.readString();
        productServerId = in.readString();
        extra = in.readString();
        categoryServerId = in.readLong();
        flagFavorite = in.readInt();
        pricePolicy = in.readString();
        productCode = in.readString();
        barCode = in.readString();
        productChild = new ArrayList<>();
    }

}
