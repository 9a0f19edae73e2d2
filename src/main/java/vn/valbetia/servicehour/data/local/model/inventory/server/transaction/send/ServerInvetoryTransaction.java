/*
 * Describes one item line inside a transaction master's "items" array, using many of the same JSON
 * keys as the read model for transaction rows. Gson maps each field through its @SerializedName
 * key, and the accessors only get and set. Every field is a String except invalid, an Integer,
 * which Gson writes as a JSON number rather than a quoted string.
 */
package vn.valbetia.servicehour.data.local.model.inventory.server.transaction.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Declares neither Parcelable nor Serializable; instances are held in
 * ServerInventoryTransactionMaster's items list and reach JSON through it.
 */
public class ServerInvetoryTransaction {
    /**
     * Integer rather than int, so an unset value stays null and Gson's default leaves it out of
     * the JSON, where an int would always write 0.
     */
    @SerializedName("invalid")
    @Expose
    private Integer invalid;
    /**
     * quantity and the two stocktake fields are separate Strings; nothing here parses them or ties
     * one to another.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("inventory_id")
    @Expose
    private String inventoryId;
    @SerializedName("regdate_local")
    @Expose
    private String regdateLocal;
    @SerializedName("update_local")
    @Expose
    private String updateLocal;
    @SerializedName("stocktake_quanity")
    @Expose
    private String stocktakeQuanity;
    @SerializedName("pre_stocktake")
    @Expose
    private String preStocktake;
    @SerializedName("primary_unit_convert")
    @Expose
    private String primaryUnitConvert;
    @SerializedName("printdate")
    @Expose
    private String printdate;
    @SerializedName("regdate")
    @Expose
    private String regdate;
    @SerializedName("unit_name")
    @Expose
    private String unitName;
    /**
     * Nothing in this class or in ServerInventoryTransactionMaster copies the master's id into
     * this field, so callers set it on each line themselves.
     */
    @SerializedName("transaction_masterid")
    @Expose
    private String transactionMasterid;
    @SerializedName("account_name")
    @Expose
    private String accountName;
    @SerializedName("account_id")
    @Expose
    private String accountId;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("update")
    @Expose
    private String update;
    @SerializedName("version_code")
    @Expose
    private String versionCode;
    @SerializedName("local_id")
    @Expose
    private String localId;
    /**
     * id and local_id are plain Strings with no check; either may be null, and a null one is
     * omitted from the JSON.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("sub_type")
    @Expose
    private String subType;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("status")
    @Expose
    private String status;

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

    /**
     * Returns null when invalid was never set, so unboxing the result into an int throws
     * NullPointerException.
     */
    public Integer getInvalid() {
        return invalid;
    }

    public String getInventoryId() {
        return inventoryId;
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

    /**
     * Accepts null, which under Gson's default removes the "invalid" key from the JSON output.
     */
    public void setInvalid(Integer invalid) {
        this.invalid = invalid;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPreStocktake(String preStocktake) {
        this.preStocktake = preStocktake;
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

    /**
     * Like each setter here, stores the value unchecked, so an empty string is written as "" and
     * null is left out.
     */
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
