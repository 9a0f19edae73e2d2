/*
 * Holds one inventory transaction row as read from JSON, with every value kept as a String, and
 * lets it move between Android components through a Parcel or through Java serialization. Gson
 * fills the fields by the keys in each @SerializedName, and the getters and setters only read and
 * overwrite those fields. The Parcel constructor and writeToParcel mirror each other field for
 * field. No field is checked, parsed or defaulted here, so a key missing from the JSON leaves its
 * field null.
 */
package vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable is declared alongside Parcelable, so the same object can also go through Java
 * serialization, which writes every non-transient field; since all fields are Strings, both paths
 * carry the same data.
 */
public class GetInventoryTransactionModel implements Parcelable, Serializable {
    @SerializedName("inventory_name")
    @Expose
    private String inventoryName;
    @SerializedName("invalid")
    @Expose
    private String invalid;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("printdate")
    @Expose
    private String printdate;
    @SerializedName("update_local")
    @Expose
    private String updateLocal;
    @SerializedName("update")
    @Expose
    private String update;
    @SerializedName("sub_type")
    @Expose
    private String subType;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("regdate_local")
    @Expose
    private String regdateLocal;
    @SerializedName("regdate")
    @Expose
    private String regdate;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    /**
     * Quantity arrives as a String, as price and the stocktake values do, so any arithmetic needs
     * the caller to parse it and to handle null or non-numeric text first.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("stocktake_quanity")
    @Expose
    private String stocktakeQuanity;
    @SerializedName("pre_stocktake")
    @Expose
    private String preStocktake;
    @SerializedName("primary_unit_convert")
    @Expose
    private String primaryUnitConvert;
    @SerializedName("primary_unit")
    @Expose
    private String primaryUnit;
    @SerializedName("unit_name")
    @Expose
    private String unitName;
    @SerializedName("inventory_id")
    @Expose
    private String inventoryId;
    @SerializedName("account_name")
    @Expose
    private String accountName;
    @SerializedName("account_id")
    @Expose
    private String accountId;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("version_code")
    @Expose
    private String versionCode;
    @SerializedName("local_id")
    @Expose
    private String localId;
    @SerializedName("transaction_masterid")
    @Expose
    private String transactionMasterid;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("note")
    @Expose
    private String note;

    /**
     * Reads values in exactly the order writeToParcel writes them, because a Parcel stores no
     * field names. If a read is added, removed or moved in only one of the two methods, every
     * later value shifts: dropping the read of invalid would give status the text written for
     * invalid, each later field would take its predecessor's value, and note's value would go
     * unread. readString returns null wherever null was written.
     */
    protected GetInventoryTransactionModel(Parcel in) {
        inventoryName = in.readString();
        invalid = in.readString();
        status = in.readString();
        printdate = in.readString();
        updateLocal = in.readString();
        update = in.readString();
        subType = in.readString();
        type = in.readString();
        regdateLocal = in.readString();
        regdate = in.readString();
        shopId = in.readString();
        quantity = in.readString();
        stocktakeQuanity = in.readString();
        preStocktake = in.readString();
        primaryUnitConvert = in.readString();
        primaryUnit = in.readString();
        unitName = in.readString();
        inventoryId = in.readString();
        accountName = in.readString();
        accountId = in.readString();
        code = in.readString();
        versionCode = in.readString();
        localId = in.readString();
        transactionMasterid = in.readString();
        id = in.readString();
        price = in.readString();
        note = in.readString();
    }

    /**
     * Android looks this up by the exact name CREATOR, which must be public static final, to
     * rebuild instances when unparceling, for example from an Intent extra or a Bundle.
     */
    public static final Creator<GetInventoryTransactionModel> CREATOR = new Creator<GetInventoryTransactionModel>() {
        @Override
        public GetInventoryTransactionModel createFromParcel(Parcel in) {
            // Delegates to the protected constructor, so the read order lives in one place.
            return new GetInventoryTransactionModel(in);
        }

        @Override
        public GetInventoryTransactionModel[] newArray(int size) {
            // Used when the framework needs a typed array of this class, as for a parcelled array;
            // its elements start as null and are filled afterwards.
            return new GetInventoryTransactionModel[size];
        }
    };

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getInvalid() {
        return invalid;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public String getInventoryName() {
        return inventoryName;
    }

    public String getLocalId() {
        return localId;
    }

    public String getNote() {
        return note;
    }

    public String getPreStocktake() {
        return preStocktake;
    }

    /**
     * Like every field here, price is returned raw, so an empty string and null both pass through
     * unchanged.
     */
    public String getPrice() {
        return price;
    }

    public String getPrimaryUnit() {
        return primaryUnit;
    }

    public String getPrimaryUnitConvert() {
        return primaryUnitConvert;
    }

    public String getPrintdate() {
        return printdate;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getRegdateLocal() {
        return regdateLocal;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStatus() {
        return status;
    }

    public String getStocktakeQuanity() {
        return stocktakeQuanity;
    }

    public String getSubType() {
        return subType;
    }

    public String getTransactionMasterid() {
        return transactionMasterid;
    }

    public String getType() {
        return type;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUpdate() {
        return update;
    }

    public String getUpdateLocal() {
        return updateLocal;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public void setInventoryName(String inventoryName) {
        this.inventoryName = inventoryName;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    /**
     * Setters overwrite their field with no check, so null is accepted here and later goes into
     * the Parcel as null.
     */
    public void setNote(String note) {
        this.note = note;
    }

    public void setPreStocktake(String preStocktake) {
        this.preStocktake = preStocktake;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrimaryUnit(String primaryUnit) {
        this.primaryUnit = primaryUnit;
    }

    public void setPrimaryUnitConvert(String primaryUnitConvert) {
        this.primaryUnitConvert = primaryUnitConvert;
    }

    public void setPrintdate(String printdate) {
        this.printdate = printdate;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setRegdateLocal(String regdateLocal) {
        this.regdateLocal = regdateLocal;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStocktakeQuanity(String stocktakeQuanity) {
        this.stocktakeQuanity = stocktakeQuanity;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTransactionMasterid(String transactionMasterid) {
        this.transactionMasterid = transactionMasterid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setUpdateLocal(String updateLocal) {
        this.updateLocal = updateLocal;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is what this bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used, since only Strings are written. Each writeString must sit at the same
     * position as the matching readString in the constructor, so a new field has to be added at
     * the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inventoryName);
        dest.writeString(invalid);
        dest.writeString(status);
        dest.writeString(printdate);
        dest.writeString(updateLocal);
        dest.writeString(update);
        dest.writeString(subType);
        dest.writeString(type);
        dest.writeString(regdateLocal);
        dest.writeString(regdate);
        dest.writeString(shopId);
        dest.writeString(quantity);
        dest.writeString(stocktakeQuanity);
        dest.writeString(preStocktake);
        dest.writeString(primaryUnitConvert);
        dest.writeString(primaryUnit);
        dest.writeString(unitName);
        dest.writeString(inventoryId);
        dest.writeString(accountName);
        dest.writeString(accountId);
        dest.writeString(code);
        dest.writeString(versionCode);
        dest.writeString(localId);
        dest.writeString(transactionMasterid);
        dest.writeString(id);
        dest.writeString(price);
        // note is written last, so any field appended after it must also be read after note in the
        // constructor.
        dest.writeString(note);
    }
}
