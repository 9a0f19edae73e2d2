/*
 * Builds the JSON body for one inventory transaction master together with its item lines. A caller
 * fills the header fields and the items list through the setters, then Gson turns the object into
 * JSON by the @SerializedName keys, nesting each ServerInvetoryTransaction under "items". Every
 * header value, including amounts, tax and discount figures, is carried as a String, and no totals
 * are computed or checked here.
 */
package vn.valbetia.servicehour.data.local.model.inventory.server.transaction.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares neither Parcelable nor Serializable, so an instance cannot be put into a Parcel or
 * Bundle as an object; only its fields or its JSON can be passed that way.
 */
public class ServerInventoryTransactionMaster {
    /**
     * This key is camelCase while the others are snake_case; the string is written into the JSON
     * exactly as given, so changing it changes the key produced.
     */
    @SerializedName("paidTotal")
    @Expose
    private String paidTotal;
    @SerializedName("asset_name")
    @Expose
    private String assetName;
    @SerializedName("cancel_reason")
    @Expose
    private String cancelReason;
    @SerializedName("asset_id")
    @Expose
    private String assetId;
    @SerializedName("discount_reason")
    @Expose
    private String discountReason;
    /**
     * Starts as an empty ArrayList, so a master with no lines serializes "items" as [] rather than
     * leaving the key out, and getItems does not return null unless setItems(null) was called.
     */
    @SerializedName("items")
    @Expose
    private List<ServerInvetoryTransaction> items = new ArrayList<>();
    @SerializedName("source_type")
    @Expose
    private String sourceType;
    @SerializedName("source_id")
    @Expose
    private String sourceId;
    @SerializedName("expensesflg")
    @Expose
    private String expensesflg;
    @SerializedName("account_id")
    @Expose
    private String accountId;
    @SerializedName("account_name")
    @Expose
    private String accountName;
    @SerializedName("supplier_id")
    @Expose
    private String supplierId;
    @SerializedName("supplier_name")
    @Expose
    private String supplierName;
    @SerializedName("discount_id")
    @Expose
    private String discountId;
    /**
     * tax, tax_percent and tax_price are three independent Strings, and the discount fields
     * likewise; nothing keeps them consistent, so setting tax_percent to "10" leaves tax_price as
     * it was.
     */
    @SerializedName("tax")
    @Expose
    private String tax;
    @SerializedName("tax_percent")
    @Expose
    private String taxPercent;
    @SerializedName("tax_price")
    @Expose
    private String taxPrice;
    @SerializedName("discount_price")
    @Expose
    private String discountPrice;
    @SerializedName("discount_percent")
    @Expose
    private String discountPercent;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("shipping")
    @Expose
    private String shipping;
    /**
     * total is set directly and not derived from the items, shipping, tax or discount, so it keeps
     * whatever value was last set even after those change.
     */
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("sub_type")
    @Expose
    private String subType;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("version_code")
    @Expose
    private String versionCode;
    @SerializedName("local_id")
    @Expose
    private String localId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * token is serialized inside the same JSON object as the transaction data; under Gson's
     * default a null token is left out of the output entirely.
     */
    @SerializedName("token")
    @Expose
    private String token;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCode() {
        return code;
    }

    public String getDiscountId() {
        return discountId;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscountReason() {
        return discountReason;
    }

    public String getExpensesflg() {
        return expensesflg;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so adding lines to the returned list changes this master
     * directly.
     */
    public List<ServerInvetoryTransaction> getItems() {
        return items;
    }

    public String getLocalId() {
        return localId;
    }

    public String getNote() {
        return note;
    }

    public String getPaidTotal() {
        return paidTotal;
    }

    public String getShipping() {
        return shipping;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSubType() {
        return subType;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTax() {
        return tax;
    }

    public String getTaxPercent() {
        return taxPercent;
    }

    public String getTaxPrice() {
        return taxPrice;
    }

    public String getToken() {
        return token;
    }

    public String getTotal() {
        return total;
    }

    public String getType() {
        return type;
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

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDiscountReason(String discountReason) {
        this.discountReason = discountReason;
    }

    public void setExpensesflg(String expensesflg) {
        this.expensesflg = expensesflg;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the given reference without copying, so later changes to that list show up here;
     * passing null makes Gson leave "items" out instead of writing [].
     */
    public void setItems(List<ServerInvetoryTransaction> items) {
        this.items = items;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPaidTotal(String paidTotal) {
        this.paidTotal = paidTotal;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTaxPercent(String taxPercent) {
        this.taxPercent = taxPercent;
    }

    public void setTaxPrice(String taxPrice) {
        this.taxPrice = taxPrice;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Like every String field here, versionCode is stored as given: an empty string appears in the
     * JSON as "" while null is omitted by Gson's default.
     */
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
