/*
 * Holds one inventory record as Gson maps it from a JSON object. Each @SerializedName key fills
 * the field beside it, and @Expose keeps every field when Gson is built to require that
 * annotation. Every value is kept as a String, price and total_balance included, so callers must
 * parse numbers themselves. The getters and setters only read and write the fields. Nothing is
 * checked, converted or defaulted, so a key missing from the JSON leaves its field null.
 */
package vn.valbetia.servicehour.data.local.model.inventory.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InventoryListModel {
    /**
     * Gson's String reading also accepts a JSON number for any of these fields and keeps its text,
     * so 42 arrives as "42".
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("note")
    @Expose
    private String note;

    /**
     * account_id and account_name arrive as separate keys, and nothing here ties them together, so
     * changing one with its setter leaves the other as it was.
     */
    @SerializedName("account_id")
    @Expose
    private String accountId;

    @SerializedName("account_name")
    @Expose
    private String accountName;

    @SerializedName("code")
    @Expose
    private String code;

    /**
     * lastupdate and printdate are stored unparsed, in whatever text form the JSON gives; no date
     * type or format is applied here.
     */
    @SerializedName("lastupdate")
    @Expose
    private String lastupdate;

    @SerializedName("printdate")
    @Expose
    private String printdate;

    /**
     * minimum_stockalert and total_balance must both be parsed before they are compared, because
     * comparing the strings directly puts "9" after "10".
     */
    @SerializedName("minimum_stockalert")
    @Expose
    private String minimumStockalert;

    @SerializedName("shop_id")
    @Expose
    private String shopId;

    @SerializedName("stock_cateid")
    @Expose
    private String stockCateid;

    @SerializedName("primary_unit")
    @Expose
    private String primaryUnit;

    @SerializedName("display_unit")
    @Expose
    private String displayUnit;

    @SerializedName("display_to_primary_unit")
    @Expose
    private String displayToPrimaryUnit;

    /**
     * Double.parseDouble on this value throws NullPointerException when the key was absent and
     * NumberFormatException when it is empty.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("stock_catename")
    @Expose
    private String stockCatename;

    @SerializedName("supplier_id")
    @Expose
    private String supplierId;

    @SerializedName("supplier_name")
    @Expose
    private String supplierName;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * A JSON true or 1 reaches this String field as "true" or "1", so a check against it must
     * match the exact text the server sends.
     */
    @SerializedName("invalid")
    @Expose
    private String invalid;

    @SerializedName("regdate")
    @Expose
    private String regdate;

    @SerializedName("total_balance")
    @Expose
    private String totalBalance;

    public String getId() {
        return id;
    }

    /**
     * Each setter stores its argument as given, null included, with no trimming or validation.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getPrintdate() {
        return printdate;
    }

    public void setPrintdate(String printdate) {
        this.printdate = printdate;
    }

    public String getMinimumStockalert() {
        return minimumStockalert;
    }

    public void setMinimumStockalert(String minimumStockalert) {
        this.minimumStockalert = minimumStockalert;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getStockCateid() {
        return stockCateid;
    }

    public void setStockCateid(String stockCateid) {
        this.stockCateid = stockCateid;
    }

    public String getPrimaryUnit() {
        return primaryUnit;
    }

    public void setPrimaryUnit(String primaryUnit) {
        this.primaryUnit = primaryUnit;
    }

    public String getDisplayUnit() {
        return displayUnit;
    }

    public void setDisplayUnit(String displayUnit) {
        this.displayUnit = displayUnit;
    }

    public String getDisplayToPrimaryUnit() {
        return displayToPrimaryUnit;
    }

    public void setDisplayToPrimaryUnit(String displayToPrimaryUnit) {
        this.displayToPrimaryUnit = displayToPrimaryUnit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStockCatename() {
        return stockCatename;
    }

    public void setStockCatename(String stockCatename) {
        this.stockCatename = stockCatename;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInvalid() {
        return invalid;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }
}
