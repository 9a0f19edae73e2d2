/*
 * Carries one inventory transaction header with its line items, filled by Gson from JSON and
 * passed between Android components as a Parcel. Gson sets fields by their @SerializedName keys,
 * and the "inventoryTransaction" array becomes items. The Parcel constructor and writeToParcel
 * form a pair: writeToParcel writes thirty-three strings and then the item list, and the
 * constructor reads them back in that same order, so the two must always change together.
 * itm_regdate and title are not in the Parcel form, so they come back null after a Parcel round
 * trip. Java serialization does include them, since no field is transient.
 */
package vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing both Parcelable and Serializable lets instances travel in a Bundle either way, but
 * the two forms carry different fields, as itm_regdate and title show.
 */
public class GetInventoryTransactionMasterModel implements Parcelable, Serializable {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("local_id")
    @Expose
    private String localId;

    @SerializedName("version_code")
    @Expose
    private String versionCode;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("shop_id")
    @Expose
    private String shopId;

    @SerializedName("source_type")
    @Expose
    private String sourceType;

    @SerializedName("source_id")
    @Expose
    private String sourceId;

    @SerializedName("expensesflg")
    @Expose
    private String expensesflg;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("sub_type")
    @Expose
    private String subType;

    @SerializedName("asset_id")
    @Expose
    private String assetId;

    @SerializedName("asset_name")
    @Expose
    private String assetName;

    @SerializedName("supplier_id")
    @Expose
    private String supplierId;

    @SerializedName("supplier_name")
    @Expose
    private String supplierName;

    @SerializedName("account_id")
    @Expose
    private String accountId;

    @SerializedName("account_name")
    @Expose
    private String accountName;

    @SerializedName("discount_id")
    @Expose
    private String discountId;

    @SerializedName("discount_reason")
    @Expose
    private String discountReason;

    @SerializedName("discount_price")
    @Expose
    private String discountPrice;

    @SerializedName("discount_percent")
    @Expose
    private String discountPercent;

    @SerializedName("cancel_reason")
    @Expose
    private String cancelReason;

    @SerializedName("total")
    @Expose
    private String total;

    @SerializedName("tax_price")
    @Expose
    private String taxPrice;

    @SerializedName("tax_percent")
    @Expose
    private String taxPercent;

    @SerializedName("tax")
    @Expose
    private String tax;

    @SerializedName("shipping")
    @Expose
    private String shipping;

    /**
     * The key is camelCase "paidTotal", unlike the snake_case keys around it, so the annotation
     * value must stay exactly as the server spells it even if the field is renamed.
     */
    @SerializedName("paidTotal")
    @Expose
    private String paidTotal;

    @SerializedName("note")
    @Expose
    private String note;

    @SerializedName("invalid")
    @Expose
    private String invalid;

    /**
     * "dateCreated" is also camelCase; it must match the JSON key literally, or the field stays
     * null.
     */
    @SerializedName("dateCreated")
    @Expose
    private String dateCreated;

    @SerializedName("last_update")
    @Expose
    private String last_update;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * This is the last string in the Parcel order, written and read just before items.
     */
    @SerializedName("master_local_regdate")
    @Expose
    private String master_local_regdate;

    /**
     * Filled from the JSON key "inventoryTransaction", not "items". Gson uses the public no-arg
     * constructor, so this initializer runs, and a missing key leaves an empty list.
     */
    @SerializedName("inventoryTransaction")
    @Expose
    private List<GetInventoryTransactionModel> items = new ArrayList<>();

    /**
     * Neither writeToParcel nor the Parcel constructor touches this field, so a copy rebuilt from
     * a Parcel has it null.
     */
    @SerializedName("itm_regdate")
    @Expose
    private String itm_regdate;

    private String title;

    /**
     * Used by Gson; every string starts null and items starts as an empty list.
     */
    public GetInventoryTransactionMasterModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. If one string were added to the
     * writer but not here, every later value would shift by one slot: localId would receive the
     * new value, and the item list would be read from a string slot.
     */
    private GetInventoryTransactionMasterModel(Parcel in) {
        id = in.readString();
        localId = in.readString();
        versionCode = in.readString();
        code = in.readString();
        shopId = in.readString();
        sourceType = in.readString();
        sourceId = in.readString();
        expensesflg = in.readString();
        type = in.readString();
        subType = in.readString();
        assetId = in.readString();
        assetName = in.readString();
        supplierId = in.readString();
        supplierName = in.readString();
        accountId = in.readString();
        accountName = in.readString();
        discountId = in.readString();
        discountReason = in.readString();
        discountPrice = in.readString();
        discountPercent = in.readString();
        cancelReason = in.readString();
        total = in.readString();
        taxPrice = in.readString();
        taxPercent = in.readString();
        tax = in.readString();
        shipping = in.readString();
        paidTotal = in.readString();
        note = in.readString();
        invalid = in.readString();
        dateCreated = in.readString();
        last_update = in.readString();
        status = in.readString();
        master_local_regdate = in.readString();
        // Returns a new list built with GetInventoryTransactionModel.CREATOR, or null if the
        // writer was given a null list.
        items = in.createTypedArrayList(GetInventoryTransactionModel.CREATOR);
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel, for single objects and for typed lists or arrays of this class.
     */
    public static final Creator<GetInventoryTransactionMasterModel> CREATOR = new Creator<GetInventoryTransactionMasterModel>() {
        @Override
        public GetInventoryTransactionMasterModel createFromParcel(Parcel in) {
            return new GetInventoryTransactionMasterModel(in);
        }

        @Override
        public GetInventoryTransactionMasterModel[] newArray(int size) {
            return new GetInventoryTransactionMasterModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getLocalId() {
        return localId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getInvalid() {
        return invalid;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getCode() {
        return code;
    }

    public String getShopId() {
        return shopId;
    }

    public String getExpensesflg() {
        return expensesflg;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getDiscountId() {
        return discountId;
    }

    public String getDiscountReason() {
        return discountReason;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getTotal() {
        return total;
    }

    public String getTaxPrice() {
        return taxPrice;
    }

    public String getTaxPercent() {
        return taxPercent;
    }

    public String getTax() {
        return tax;
    }

    public String getShipping() {
        return shipping;
    }

    public String getPaidTotal() {
        return paidTotal;
    }

    public String getNote() {
        return note;
    }

    public String getLast_update() {
        return last_update;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * object.
     */
    public List<GetInventoryTransactionModel> getItems() {
        return items;
    }

    public String getItm_regdate() {
        return itm_regdate;
    }

    public void setItm_regdate(String itm_regdate) {
        this.itm_regdate = itm_regdate;
    }

    public String getMaster_local_regdate() {
        return master_local_regdate;
    }

    public void setMaster_local_regdate(String master_local_regdate) {
        this.master_local_regdate = master_local_regdate;
    }

    /**
     * Null until setTitle is called, and null again on any copy rebuilt from a Parcel.
     */
    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setExpensesflg(String expensesflg) {
        this.expensesflg = expensesflg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setDiscountReason(String discountReason) {
        this.discountReason = discountReason;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTaxPrice(String taxPrice) {
        this.taxPrice = taxPrice;
    }

    public void setTaxPercent(String taxPercent) {
        this.taxPercent = taxPercent;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public void setPaidTotal(String paidTotal) {
        this.paidTotal = paidTotal;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A null list is accepted. writeToParcel then writes a null marker, and the rebuilt object
     * gets null instead of an empty list.
     */
    public void setItems(List<GetInventoryTransactionModel> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(localId);
        dest.writeString(versionCode);
        dest.writeString(code);
        dest.writeString(shopId);
        dest.writeString(sourceType);
        dest.writeString(sourceId);
        dest.writeString(expensesflg);
        dest.writeString(type);
        dest.writeString(subType);
        dest.writeString(assetId);
        dest.writeString(assetName);
        dest.writeString(supplierId);
        dest.writeString(supplierName);
        dest.writeString(accountId);
        dest.writeString(accountName);
        dest.writeString(discountId);
        dest.writeString(discountReason);
        dest.writeString(discountPrice);
        dest.writeString(discountPercent);
        dest.writeString(cancelReason);
        dest.writeString(total);
        dest.writeString(taxPrice);
        dest.writeString(taxPercent);
        dest.writeString(tax);
        dest.writeString(shipping);
        dest.writeString(paidTotal);
        dest.writeString(note);
        dest.writeString(invalid);
        dest.writeString(dateCreated);
        dest.writeString(last_update);
        dest.writeString(status);
        dest.writeString(master_local_regdate);
        // Writes the list size and then each element through its own writeToParcel; the
        // constructor reads these back with createTypedArrayList.
        dest.writeTypedList(items);
    }
}
