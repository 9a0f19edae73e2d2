/*
 * A database row of the "order_item" table, mapped by ORMLite, that can also be passed between
 * Android components as a Parcelable. Each item points to its OrderModel through the order_id
 * column, carries its price, discount, surcharge and tax figures, and can hold topping items in
 * orderItemChild. Two equality paths exist: equals and hashCode identify an item by its generated
 * id, or by strLocalId while id is still 0. equalsOrderItem, equalsOrderItemForCombo and
 * equalsOrderItemForChildProduct compare content field by field, and in those checks a null on
 * either side counts as a match. Status codes drive isCooking, isCookDone and setStatus.
 */
package vn.valbetia.servicehour.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;

@DatabaseTable(tableName = "order_item")

public class OrderItemModel implements Parcelable, Serializable, Cloneable {

    /**
     * Creator required by the Parcelable contract. It rebuilds an item through the Parcel
     * constructor and is also the creator used when child items are read back through readList.
     */
    public static final Creator<OrderItemModel> CREATOR = new Creator<OrderItemModel>() {
        @Override
        public OrderItemModel createFromParcel(Parcel in) {
            return new OrderItemModel(in);
        }

        @Override
        public OrderItemModel[] newArray(int size) {
            return new OrderItemModel[size];
        }
    };
    @DatabaseField
    private String combo;
    /**
     * Kept in memory only and never parceled, so it is false after a database load or a Parcel
     * round trip.
     */
    boolean isTopping;
    @DatabaseField
    private String memo_1;
    @DatabaseField
    private String memo_2;
    @DatabaseField
    private String memo_3;
    @DatabaseField
    private String memo_4;
    @DatabaseField
    private String memo_5;
    @DatabaseField
    private String memo_6;
    /**
     * foreignAutoRefresh makes ORMLite load the whole OrderModel when an item is read, rather than
     * leaving only its id filled in.
     */
    @DatabaseField(columnName = "order_id", foreign = true, foreignAutoRefresh = true)
    private OrderModel order;
    /**
     * ORMLite fills this collection from rows of OrderItemExtraModel that point back to this item.
     * It is not parceled.
     */
    @ForeignCollectionField
    private ForeignCollection<OrderItemExtraModel> orderItemExtras;
    @DatabaseField
    private int index;
    @DatabaseField
    private int type;
    /**
     * ORMLite assigns this id when the row is created, so it is 0 before the first insert. equals
     * and hashCode rely on that 0 to switch to strLocalId.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(index = true)
    private int versionCode;
    /**
     * Kept in memory only and set solely through setTotalQuantity. It is distinct from the
     * persisted quantity.
     */
    private float totalQuantity;
    @DatabaseField
    private int status;
    @DatabaseField
    private String note = "";
    @DatabaseField
    private long productId;
    @DatabaseField
    private String productName;
    @DatabaseField
    private float price;
    @DatabaseField
    private String price_extra;
    @DatabaseField
    private float price_keep;
    @DatabaseField
    private float discount;
    @DatabaseField(index = true)
    private String productServerId;
    @DatabaseField
    private String workShiftName;
    @DatabaseField
    private String discountReason;
    @DatabaseField
    private String cancelReason;
    /**
     * A separate column from strLocalId. Only setLocalId(long) writes it, and getLocalId returns
     * strLocalId instead.
     */
    @DatabaseField
    private long localId;
    @DatabaseField
    private String strLocalId;    //id string
    /**
     * indicate the order item is selected or not
     */
    private boolean isSelected;
    @DatabaseField(index = true)
    private String timePrint;
    @DatabaseField
    private String workShiftId;
    @DatabaseField
    private String orderServerId;
    @DatabaseField
    private float quantity;
    @DatabaseField
    private String paidDate;
    @DatabaseField
    private String inventoryCreatedFlg;
    @DatabaseField
    private String orderItemServerId;
    /**
     * Kept in memory only. It is separate from the persisted orderItemTotalPrice.
     */
    private float totalPrice;
    @DatabaseField
    private String extra_name;
    @DatabaseField
    private String parentId;
    /**
     * When this is non-empty, getNote and getOrderToppingModel parse it as the JSON of an
     * OrderToppingModel.
     */
    @DatabaseField
    private String extra;
    private ProductModel souvenir;
    private int amountReturn = 0;

    private boolean haveGift = false;
    private boolean haveCategoryGift = false;
    private ArrayList<Integer> listPositionGift;
    private long idPromotionMaster;
    private String noteNormalWeb;

    /**
     * A boxed Boolean initialised to false. It can still be set to null through setStateControl.
     */
    private Boolean stateControl = false;
    /**
     * Written only by setOrderToppingModel. getOrderToppingModel does not read it and parses extra
     * on each call instead.
     */
    private OrderToppingModel orderToppingModel;

    @DatabaseField
    private Date timeCreated;

    @DatabaseField
    private Date timeModified;

    // List Of Topping item
    private List<OrderItemModel> orderItemChild;
    ProductModel productModel;
    @DatabaseField
    private String original_reflocalitem;
    @DatabaseField
    private String itemextra_memo1;
    @DatabaseField
    private String itemextra_memo2;
    @DatabaseField
    private long promotiondetail_id;
    @DatabaseField
    private String accountId;
    @DatabaseField
    private String accountName;
    @DatabaseField
    private int price_policy_id;
    private String tableName;
    @DatabaseField
    private String food_extra_status;
    private String productUnit;
    private long categoryGift;

    @DatabaseField
    private String orderItemMenuId;
    @DatabaseField
    private String orderItemMenuName;
    @DatabaseField(index = true)
    private String orderLocalId;
    /**
     * giảm giá tiền
     */
    @DatabaseField
    private double discountPrice;
    /**
     * giảm giá theo phần trăm
     */
    @DatabaseField
    private double discountPercent;

    /**
     * phụ thu theo phần trăm
     */
    @DatabaseField
    private double surchargePercent;

    /**
     * phụ thu theo tiền
     */
    @DatabaseField
    private double surchargePrice;

    /**
     * Lý do phụ thu
     */
    @DatabaseField
    private String foodSurchargeReason;

    /**
     * Thuế % của từng món
     */
    @DatabaseField
    private double foodTaxPercent;
    /**
     * Thuế tiền của từng  món với giảm giá
     */
    @DatabaseField
    private double foodTaxPrice;

    /**
     * Tổng tiền trước thuế của từng món với giảm giá
     */
    @DatabaseField
    private double orderItemTotalPriceBeforeTax;
    /**
     * tổng tiền của từng  món với giảm giá
     */
    @DatabaseField
    private double orderItemTotalPrice;

    /**
     * OrderItemModel Default Constructor
     */
    public OrderItemModel() {
        // The no-argument constructor is the only one that sets these defaults. The id and Parcel
        // constructors leave timeCreated, food_extra_status, tableName and the other strings null,
        // which changes how the matching and status methods behave on those instances.
        timeCreated = new Date();
        timeModified = new Date();
        original_reflocalitem = "";
        itemextra_memo1 = "";
        itemextra_memo2 = "";
        promotiondetail_id = 0;
        accountId = "";
        accountName = "";
        price_policy_id = 0;
        tableName = "";
        food_extra_status = "";
        productUnit = "";
        // Every constructor creates this list, so addOrderItemChild and equalsOrderItem can rely
        // on it being non-null unless setOrderItemChild is given null.
        orderItemChild = new ArrayList<>();
        parentId = "";
        listPositionGift = new ArrayList<>();
    }

    /**
     * Builds a bare item that has only an id and an empty child list. Every other field keeps its
     * Java default or declared initializer.
     */
    public OrderItemModel(long id) {
        this.id = id;
        orderItemChild = new ArrayList<>();
    }

    /**
     * Copies nothing from the given model; only the child list is created.
     *
     * @param orderItemModel
     */
    public OrderItemModel(OrderItemModel orderItemModel) {
        orderItemChild = new ArrayList<>();
    }

    /**
     * Reads in exactly the order writeToParcel writes, and a change to one must be made at the
     * same position in the other. Fields not read here keep their declared initializers or Java
     * defaults, so after a round trip extra, combo, timeCreated and food_extra_status are null.
     */
    protected OrderItemModel(Parcel in) {
        id = in.readLong();
        quantity = in.readFloat();
        productId = in.readLong();
        price = in.readFloat();
        price_keep = in.readFloat();
        discount = in.readFloat();
        discountReason = in.readString();
        cancelReason = in.readString();
        status = in.readInt();
        productName = in.readString();
        productServerId = in.readString();
        paidDate = in.readString();
        orderItemServerId = in.readString();
        note = in.readString();
        workShiftId = in.readString();
        workShiftName = in.readString();
        orderServerId = in.readString();
        // A boolean travels as a single byte, with 1 meaning selected and 0 meaning not selected.
        isSelected = in.readByte() != 0;
        accountId = in.readString();
        accountName = in.readString();
        parentId = in.readString();
        orderItemMenuId = in.readString();
        orderItemMenuName = in.readString();
        orderLocalId = in.readString();
        // A fresh list is made before readList because readList appends into the list it is given.
        // The class loader is required so that nested OrderItemModel children can be rebuilt
        // through CREATOR.
        orderItemChild = new ArrayList<>();
        in.readList(orderItemChild, OrderItemModel.class.getClassLoader());
        discountPrice = in.readDouble();
        discountPercent = in.readDouble();
        surchargePercent = in.readDouble();
        surchargePrice = in.readDouble();
        foodSurchargeReason = in.readString();
        foodTaxPercent = in.readDouble();
        foodTaxPrice = in.readDouble();
        orderItemTotalPriceBeforeTax = in.readDouble();
        orderItemTotalPrice = in.readDouble();
    }

    /**
     * Returns the same shared Creator instance as the static field.
     */
    public static Creator<OrderItemModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Merges two brace-wrapped lists into one string. For example, a combo of "{a,b}" and a
     * comboNew of "{c}" give "{a,b" plus ",c}", which is "{a,b,c}". The result is only returned;
     * this.combo is left unchanged, so the caller must pass it to setCombo.
     */
    public String addCombo(String comboNew) {
        // A null or empty comboNew returns the current combo as it is, which may be null.
        if (comboNew == null || comboNew.equals("")) return this.combo;

        if (this.combo != null && !this.combo.equals("")) {
            StringBuilder builder = new StringBuilder(this.combo);
            StringBuilder comboNewBuilder = new StringBuilder(comboNew);
            // The first and last characters of comboNew are removed on the assumption that they
            // are braces. A comboNew one character long makes the second deleteCharAt throw
            // StringIndexOutOfBoundsException.
            comboNewBuilder.deleteCharAt(comboNewBuilder.length() - 1);
            comboNewBuilder.deleteCharAt(0);
            // Removes the closing character of the existing combo so that the new entries can be
            // appended before a single closing brace.
            builder.deleteCharAt(builder.length() - 1);
            builder.append("," + comboNewBuilder.toString() + "}");
            return builder.toString();
        } else return comboNew;
    }

    public void addOrderItemChild(OrderItemModel orderChild) {
        orderItemChild.add(orderChild);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parceled fields hold no file descriptors.
        return 0;
    }

    /**
     * So sánh OrderItem Model với nhau
     * <p>
     * compares id, or StrLocalId when id is 0
     *
     * @param obj Object
     * @return boolean
     */
    @Override
    public boolean equals(final Object obj) {
        boolean result = false;
        // A null argument or a non-OrderItemModel argument is never equal.
        if (obj == null || !(obj instanceof OrderItemModel)) return result;
        final OrderItemModel orderItem = (OrderItemModel) obj;
        // An item not yet saved has id 0, so it is compared by strLocalId instead. Each side goes
        // through convertObjectToString before the String.equals comparison. Which branch runs
        // depends only on this.id, so an unsaved item compared with a saved one still compares
        // local ids.
        if (this.id == 0) {
            return (GetDataToCommunicate.convertObjectToString(this.strLocalId).equals(GetDataToCommunicate.convertObjectToString(orderItem.getLocalId())));
        }
        // A saved item matches any other item that has the same database id, whatever its content.
        return (this.id == orderItem.id);
    }

    /**
     * Built from the same fields as equals: strLocalId for unsaved items (id 0), else id.
     */
    @Override
    public int hashCode() {
        // Follows the same switch on id as equals, so two items that equals treats as the same
        // also land in the same hash bucket.
        if (this.id == 0) {
            return GetDataToCommunicate.convertObjectToString(this.strLocalId).hashCode();
        }
        return Long.hashCode(this.id);
    }

    /**
     * So sánh OrderItem Model với nhau
     *
     * @param orderItem Object
     * @return boolean
     */
    public boolean equalsOrderItem(OrderItemModel orderItem) {
        // Content match, as opposed to identity match. Each string check fails only when both
        // sides are non-null and differ, so a null field on either side never blocks a match.
        if (orderItem == null) return false;
        // A candidate that holds any child items never matches, whatever its other fields.
        if (orderItem.getOrderItemChild().size() > 0) return false;

        // Orders are compared by their local ids, ignoring case. The check is skipped when either
        // item has no order attached.
        if (this.getOrder() != null && orderItem.getOrder() != null &&
                !this.getOrder().getLocalId().equalsIgnoreCase(orderItem.getOrder().getLocalId())) {
            return false;
        }
        if (this.orderServerId != null && orderItem.getOrderServerId() != null &&
                !this.orderServerId.equalsIgnoreCase(orderItem.getOrderServerId())) {
            return false;
        }
        if (this.productServerId != null && orderItem.getProductServerId() != null && !this.productServerId.equalsIgnoreCase(orderItem.getProductServerId())) {
            return false;
        }
        // Product name, note and extra are trimmed before the case-insensitive comparison, so "Tea
        // " and "tea" match. The other string fields are not trimmed.
        if (this.productName != null && orderItem.getProductName() != null &&
                !this.productName.trim().equalsIgnoreCase(orderItem.getProductName().trim())) {
            return false;
        }
        // Prices must be exactly equal as floats. Status is compared exactly as well.
        if (this.price != orderItem.getPrice()) return false;
        if (this.price_extra != null && orderItem.getPrice_extra() != null && !this.price_extra.equalsIgnoreCase(orderItem.getPrice_extra())) {
            return false;
        }

        if (this.status != orderItem.getStatus()) return false;

        if (this.food_extra_status != null && orderItem.getFood_extra_status() != null && !this.food_extra_status.equalsIgnoreCase(orderItem.getFood_extra_status())) {
            return false;
        }
        // The other item goes through getNote, which returns the topping text when its extra is
        // set, while this item uses the raw note field.
        if (this.note != null && orderItem.getNote() != null && !this.note.trim().equalsIgnoreCase(orderItem.getNote().trim())) {
            return false;
        }
        if (this.extra != null && orderItem.getExtra() != null && !this.extra.trim().equalsIgnoreCase(orderItem.getExtra().trim())) {
            return false;
        }
        if (this.tableName != null && orderItem.getTableName() != null && !this.tableName.equalsIgnoreCase(orderItem.getTableName())) {
            return false;
        }
        // Reaching this point means no populated field differed.
        return true;
    }

    /**
     * So sánh  sản phẩm combo  đối với sản phẩm  đơn lẻ:
     * - Chỉ so sánh những sản phẩm có cùng thời điểm Insert
     *
     * @param child_count:  Số lượng sản phẩm con của combo( sản phẩm đơn lẻ ko có )
     * @param parent_id:    Id sản phẩm cha
     * @param extra_name
     * @param timeCreatedStr
     */
    public boolean equalsOrderItemForChildProduct(int child_count, long parent_id, String extra_name, String timeCreatedStr) {
        ProductModel product = this.getProductModel();
        // An item with no ProductModel attached never matches.
        if (product == null) return false;

        if (product.getChild_count() != child_count) return false;

        if (product.getParent_id() != parent_id) return false;

        // Extra names are compared only when both are non-empty, so an empty name on either side
        // is treated as a match.
        if (!TextUtils.isEmpty(product.getExtra_name()) && !TextUtils.isEmpty(extra_name)) {
            if (product.getExtra_name().compareToIgnoreCase(extra_name) != 0) return false;
        }
        // Compares Date.toString() text, which has second precision. For example, an item created
        // at 10:15:30.200 matches a timeCreatedStr taken at 10:15:30.900. A null on either side
        // counts as a match.
        return this.getTimeCreated() == null || timeCreatedStr == null || this.getTimeCreated().toString(). compareToIgnoreCase(timeCreatedStr) == 0;
    }

    /**
     * Applies the same field checks as equalsOrderItem but does not reject candidates that have
     * children. It adds a creation-time check at the end.
     */
    public boolean equalsOrderItemForCombo(OrderItemModel orderItem) {
        if (orderItem == null) return false;

        if (this.getOrder() != null && orderItem.getOrder() != null &&
                !this.getOrder().getLocalId().equalsIgnoreCase(orderItem.getOrder().getLocalId())) {
            return false;
        }
        if (this.orderServerId != null && orderItem.getOrderServerId() != null &&
                !this.orderServerId.equalsIgnoreCase(orderItem.getOrderServerId())) {
            return false;
        }
        if (this.productServerId != null && orderItem.getProductServerId() != null &&
                !this.productServerId.equalsIgnoreCase(orderItem.getProductServerId())) {
            return false;
        }
        if (this.productName != null && orderItem.getProductName() != null &&
                !this.productName.trim().equalsIgnoreCase(orderItem.getProductName().trim())) {
            return false;
        }
        if (this.price != orderItem.getPrice()) return false;
        if (this.price_extra != null && orderItem.getPrice_extra() != null &&
                !this.price_extra.equalsIgnoreCase(orderItem.getPrice_extra())) {
            return false;
        }

        if (this.status != orderItem.getStatus()) return false;

        if (this.food_extra_status != null && orderItem.getFood_extra_status() != null &&
                !this.food_extra_status.equalsIgnoreCase(orderItem.getFood_extra_status())) {
            return false;
        }
        if (this.note != null && orderItem.getNote() != null &&
                !this.note.trim().equalsIgnoreCase(orderItem.getNote().trim())) {
            return false;
        }
        if (this.extra != null && orderItem.getExtra() != null &&
                !this.extra.trim().equalsIgnoreCase(orderItem.getExtra().trim())) {
            return false;
        }
        if (this.tableName != null && orderItem.getTableName() != null &&
                !this.tableName.equalsIgnoreCase(orderItem.getTableName())) {
            return false;
        }

        // Creation times are compared through Date.toString(), so items created within the same
        // second match. Items built by the id or Parcel constructors have a null timeCreated and
        // skip this check.
        return this.getTimeCreated() == null || orderItem.getTimeCreated() == null ||
                this.getTimeCreated().toString().compareToIgnoreCase(orderItem.getTimeCreated().toString()) == 0;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getAmountReturn() {
        return amountReturn;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    /**
     * categoryGift if set, otherwise categoryServerId of the product
     */
    public long getCategoryGift() {
        // A categoryGift of 0 means none is set, and the category then comes from the attached
        // product. The method returns 0 when neither is available.
        if (categoryGift != 0) return categoryGift;
        return getProductModel() != null ? getProductModel().getCategoryServerId() : 0;
    }

    public String getCombo() {
        return combo;
    }

    public float getDiscount() {
        return discount;
    }

    public double getDiscountPercent() {
        return discountPercent;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscountReason() {
        return discountReason;
    }

    public String getExtra() {
        return extra;
    }

    public String getExtra_name() {
        return extra_name;
    }

    public String getFoodSurchargeReason() {
        return foodSurchargeReason;
    }

    public double getFoodTaxPercent() {
        return foodTaxPercent;
    }

    public double getFoodTaxPrice() {
        return foodTaxPrice;
    }

    public String getFood_extra_status() {
        return food_extra_status;
    }

    public long getId() {
        return id;
    }

    public long getIdPromotionMaster() {
        return idPromotionMaster;
    }

    public int getIndex() {
        return index;
    }

    public String getInventoryCreatedFlg() {
        return inventoryCreatedFlg;
    }

    public String getItemextra_memo1() {
        return itemextra_memo1;
    }

    public String getItemextra_memo2() {
        return itemextra_memo2;
    }

    public ArrayList<Integer> getListPositionGift() {
        return listPositionGift;
    }

    public String getLocalId() {
        return strLocalId;
    }

    public String getMemo_1() {
        return memo_1;
    }

    public String getMemo_2() {
        return memo_2;
    }

    public String getMemo_3() {
        return memo_3;
    }

    public String getMemo_4() {
        return memo_4;
    }

    public String getMemo_5() {
        return memo_5;
    }

    public String getMemo_6() {
        return memo_6;
    }

    public String getNoteNormalWeb() {
        return noteNormalWeb;
    }

    /**
     * if extra is set
     * => topping text parsed from extra
     */
    public String getNote() {
        // When extra holds topping JSON, the note shown is the topping text built from it and not
        // the stored note. With extra empty, the stored note is returned as it is, and it may be
        // null.
        if (!TextUtils.isEmpty(getExtra())) {
            try {
                // JSON parse failures are already absorbed inside getOrderToppingModel, which
                // falls back to an empty model. This catch covers only a JsonSyntaxException
                // thrown from getOrderToppingText.
                return getOrderToppingModel().getOrderToppingText();
            } catch (JsonSyntaxException exception) {
                return this.note;
            }
        } else return this.note;
    }

    public String getNoteOrginal() {
        // Unlike getNote, this ignores extra and turns a null note into "".
        if (!TextUtils.isEmpty(this.note)) return this.note;
        else return "";
    }

    public OrderModel getOrder() {
        return order;
    }

    public List<OrderItemModel> getOrderItemChild() {
        return orderItemChild;
    }

    public ForeignCollection<OrderItemExtraModel> getOrderItemExtras() {
        return orderItemExtras;
    }

    public String getOrderItemMenuId() {
        return orderItemMenuId;
    }

    public String getOrderItemMenuName() {
        return orderItemMenuName;
    }

    public String getOrderItemServerId() {
        return orderItemServerId;
    }

    public double getOrderItemTotalPrice() {
        return orderItemTotalPrice;
    }

    public double getOrderItemTotalPriceBeforeTax() {
        return orderItemTotalPriceBeforeTax;
    }

    public String getOrderLocalId() {
        return orderLocalId;
    }

    public String getOrderServerId() {
        return orderServerId;
    }

    /**
     * Parses extra with Gson on every call, so each call returns a new object. Changes made to the
     * returned model are lost unless they are written back into extra through setExtra.
     */
    public OrderToppingModel getOrderToppingModel() {
        if (!TextUtils.isEmpty(getExtra())) {
            try {
                return GsonUtils.getParser().fromJson(getExtra(), OrderToppingModel.class);
            } catch (JsonSyntaxException exception) {
                // Malformed JSON gives an empty model and not an exception.
                return new OrderToppingModel();
            }
        } else return new OrderToppingModel();
    }

    public String getOriginal_reflocalitem() {
        return original_reflocalitem;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public String getParentId() {
        return parentId;
    }

    public float getPrice() {
        return price;
    }

    public String getPrice_extra() {
        return price_extra;
    }

    public float getPrice_keep() {
        return price_keep;
    }

    public int getPrice_policy_id() {
        return price_policy_id;
    }

    public long getProductId() {
        return productId;
    }

    public ProductModel getProductModel() {
        return productModel;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductServerId() {
        return productServerId;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public long getPromotiondetail_id() {
        return promotiondetail_id;
    }

    public float getQuantity() {
        return quantity;
    }

    public ProductModel getSouvenir() {
        return souvenir;
    }

    public Boolean getStateControl() {
        return stateControl;
    }

    public int getStatus() {
        return status;
    }

    public String getStrLocalId() {
        return strLocalId;
    }

    public double getSurchargePercent() {
        return surchargePercent;
    }

    public double getSurchargePrice() {
        return surchargePrice;
    }

    /**
     * Another name for itemextra_memo1, so this getter and getItemextra_memo1 read the same
     * column.
     */
    public String getTableGroupPriceObject() {
        return itemextra_memo1;
    }

    public String getTableName() {
        return tableName;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public Date getTimeModified() {
        return timeModified;
    }

    public String getTimePrint() {
        // Both null and the literal text "null" are returned as "", so callers never receive
        // either.
        if (this.timePrint == null || this.timePrint.equals("null")) {
            return "";
        }
        return this.timePrint;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public float getTotalQuantity() {
        return totalQuantity;
    }

    public int getType() {
        return type;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getWorkShiftId() {
        return workShiftId;
    }

    public String getWorkShiftName() {
        return workShiftName;
    }

    /**
     * @param isChecKExtraStatus true: also check food_extra_status; false: check status only
     * @return true: ready | false: not ready
     */
    public boolean isCookDone(boolean isChecKExtraStatus) {
        if (isChecKExtraStatus) {
            // With the flag set, food_extra_status must be non-null, or equalsIgnoreCase throws.
            // The default constructor sets it to "", but the id and Parcel constructors leave it
            // null. Either an extra status of "9" or a status of 9 counts as done.
            return getFood_extra_status().equalsIgnoreCase("9") || getStatus() == 9;
        } else return getStatus() == 9;
    }

    /**
     * @param isChecKExtraStatus true: also check food_extra_status; false: check status only
     * @return true: cooking | false: not cook
     */
    public boolean isCooking(boolean isChecKExtraStatus) {
        // Codes 3 and 9 both count, so any item that isCookDone reports as done also reports as
        // cooking. The same non-null rule for food_extra_status applies when the flag is true.
        if (isChecKExtraStatus)
            return getFood_extra_status().equalsIgnoreCase("3") || getFood_extra_status().equalsIgnoreCase("9") ||
                    getStatus() == 3 || getStatus() == 9;
        else return getStatus() == 3 || getStatus() == 9;
    }

    public boolean isHaveCategoryGift() {
        return haveCategoryGift;
    }

    public boolean isHaveGift() {
        return haveGift;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isTopping() {
        return isTopping;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAmountReturn(int amountReturn) {
        this.amountReturn = amountReturn;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCategoryGift(long categoryGift) {
        this.categoryGift = categoryGift;
    }

    public void setCombo(String combo) {
        this.combo = combo;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setDiscountPercent(double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDiscountReason(String discountReason) {
        this.discountReason = discountReason;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtra_name(String extra_name) {
        this.extra_name = extra_name;
    }

    public void setFoodSurchargeReason(String foodSurchargeReason) {
        this.foodSurchargeReason = foodSurchargeReason;
    }

    public void setFoodTaxPercent(double foodTaxPercent) {
        this.foodTaxPercent = foodTaxPercent;
    }

    public void setFoodTaxPrice(double foodTaxPrice) {
        this.foodTaxPrice = foodTaxPrice;
    }

    public void setFood_extra_status(String food_extra_status) {
        this.food_extra_status = food_extra_status;
    }

    public void setHaveCategoryGift(boolean haveCategoryGift) {
        this.haveCategoryGift = haveCategoryGift;
    }

    public void setHaveGift(boolean haveGift) {
        this.haveGift = haveGift;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdPromotionMaster(long idPromotionMaster) {
        this.idPromotionMaster = idPromotionMaster;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInventoryCreatedFlg(String inventoryCreatedFlg) {
        this.inventoryCreatedFlg = inventoryCreatedFlg;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setItemextra_memo1(String itemextra_memo1) {
        this.itemextra_memo1 = itemextra_memo1;
    }

    public void setItemextra_memo2(String itemextra_memo2) {
        this.itemextra_memo2 = itemextra_memo2;
    }

    public void setListPositionGift(ArrayList<Integer> listPositionGift) {
        this.listPositionGift = listPositionGift;
    }

    /**
     * Writes the same field as setStrLocalId. That field, not localId, is the one equals and
     * hashCode use.
     */
    public void setLocalId(String strLocalId) {
        this.strLocalId = strLocalId;
    }

    /**
     * Writes only the persisted localId column. getLocalId still returns strLocalId.
     */
    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setMemo_1(String memo_1) {
        this.memo_1 = memo_1;
    }

    public void setMemo_2(String memo_2) {
        this.memo_2 = memo_2;
    }

    public void setMemo_3(String memo_3) {
        this.memo_3 = memo_3;
    }

    public void setMemo_4(String memo_4) {
        this.memo_4 = memo_4;
    }

    public void setMemo_5(String memo_5) {
        this.memo_5 = memo_5;
    }

    public void setMemo_6(String memo_6) {
        this.memo_6 = memo_6;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNoteNormalWeb(String noteNormalWeb) {
        this.noteNormalWeb = noteNormalWeb;
    }

    public void setOrder(OrderModel order) {
        this.order = order;
    }

    public void setOrderItemChild(List<OrderItemModel> orderItemChild) {
        this.orderItemChild = orderItemChild;
    }

    public void setOrderItemExtras(ForeignCollection<OrderItemExtraModel> orderItemExtras) {
        this.orderItemExtras = orderItemExtras;
    }

    public void setOrderItemMenuId(String orderItemMenuId) {
        this.orderItemMenuId = orderItemMenuId;
    }

    public void setOrderItemMenuName(String orderItemMenuName) {
        this.orderItemMenuName = orderItemMenuName;
    }

    public void setOrderItemServerId(String orderItemServerId) {
        this.orderItemServerId = orderItemServerId;
    }

    public void setOrderItemTotalPrice(double orderItemTotalPrice) {
        this.orderItemTotalPrice = orderItemTotalPrice;
    }

    public void setOrderItemTotalPriceBeforeTax(double orderItemTotalPriceBeforeTax) {
        this.orderItemTotalPriceBeforeTax = orderItemTotalPriceBeforeTax;
    }

    public void setOrderLocalId(String orderLocalId) {
        this.orderLocalId = orderLocalId;
    }

    public void setOrderServerId(String orderServerId) {
        this.orderServerId = orderServerId;
    }

    /**
     * The stored model is not read back by getOrderToppingModel, which always parses extra.
     */
    public void setOrderToppingModel(OrderToppingModel orderToppingModel) {
        this.orderToppingModel = orderToppingModel;
    }

    public void setOriginal_reflocalitem(String original_reflocalitem) {
        this.original_reflocalitem = original_reflocalitem;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPrice_extra(String price_extra) {
        this.price_extra = price_extra;
    }

    public void setPrice_keep(float price_keep) {
        this.price_keep = price_keep;
    }

    public void setPrice_policy_id(int price_policy_id) {
        this.price_policy_id = price_policy_id;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductServerId(String productServerId) {
        this.productServerId = productServerId;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public void setPromotiondetail_id(long promotiondetail_id) {
        this.promotiondetail_id = promotiondetail_id;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSouvenir(ProductModel souvenir) {
        this.souvenir = souvenir;
    }

    public void setStateControl(Boolean stateControl) {
        this.stateControl = stateControl;
    }

    /**
     * Codes 4, 5 and 7 also trigger TimeServiceUtils.setStatusService with 1 after the field is
     * written. ORMLite fills status by field access when loading rows, without calling this
     * setter, so loaded items do not trigger that call.
     */
    public void setStatus(int newStatus) {
        this.status = newStatus;
        if (newStatus == 4 || newStatus == 7 || newStatus == 5) {
            TimeServiceUtils.setStatusService(this, 1);
        }
    }

    public void setStrLocalId(String strLocalId) {
        this.strLocalId = strLocalId;
    }

    public void setSurchargePercent(double surchargePercent) {
        this.surchargePercent = surchargePercent;
    }

    public void setSurchargePrice(double surchargePrice) {
        this.surchargePrice = surchargePrice;
    }

    /**
     * Writes itemextra_memo1, the same column as setItemextra_memo1.
     */
    public void setTableGroupPriceObject(String itemextra_memo1) {
        this.itemextra_memo1 = itemextra_memo1;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTimeModified(Date timeModified) {
        this.timeModified = timeModified;
    }

    public void setTimePrint(String timePrint) {
        this.timePrint = timePrint;
    }

    public void setTopping(boolean topping) {
        isTopping = topping;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalQuantity(float totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setWorkShiftId(String workShiftId) {
        this.workShiftId = workShiftId;
    }

    public void setWorkShiftName(String workShiftName) {
        this.workShiftName = workShiftName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeFloat(quantity);
        dest.writeLong(productId);
        dest.writeFloat(price);
        dest.writeFloat(price_keep);
        dest.writeFloat(discount);
        dest.writeString(discountReason);
        dest.writeString(cancelReason);
        dest.writeInt(status);
        dest.writeString(productName);
        dest.writeString(productServerId);
        dest.writeString(paidDate);
        dest.writeString(orderItemServerId);
        dest.writeString(note);
        dest.writeString(workShiftId);
        dest.writeString(workShiftName);
        dest.writeString(orderServerId);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(accountId);
        dest.writeString(accountName);
        dest.writeString(parentId);
        dest.writeString(orderItemMenuId);
        dest.writeString(orderItemMenuName);
        dest.writeString(orderLocalId);
        // writeList writes each child as a Parcelable value, so every child is parceled through
        // this same method, including its own children.
        dest.writeList(orderItemChild);

        dest.writeDouble(discountPrice);
        dest.writeDouble(discountPercent);
        dest.writeDouble(surchargePercent);
        dest.writeDouble(surchargePrice);
        dest.writeString(foodSurchargeReason);

        dest.writeDouble(foodTaxPercent);
        dest.writeDouble(foodTaxPrice);

        dest.writeDouble(orderItemTotalPriceBeforeTax);
        dest.writeDouble(orderItemTotalPrice);
    }

    @Override
    public OrderItemModel clone() throws CloneNotSupportedException {
        try {
            return (OrderItemModel) super.clone();
        } catch (CloneNotSupportedException cloneEx) {
            // The class implements Cloneable, so super.clone is not expected to throw. The checked
            // exception is turned into an AssertionError instead of being passed to callers.
            throw new AssertionError(cloneEx);
        }
    }
}
