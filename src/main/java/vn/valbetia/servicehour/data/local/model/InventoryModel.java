/*
 * Holds one stock item as read from or written to JSON by Gson. Each field carries a
 * @SerializedName that ties it to a snake_case key, and @Expose keeps it in play when Gson is
 * built to handle only exposed fields. There is no constructor, so Gson and callers use the
 * implicit no-argument one, and every field stays null until it is set or filled from JSON. All
 * values, including prices, balances and dates, are held as text, so any arithmetic or date
 * handling must parse them first and cope with null or malformed strings.
 */
package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InventoryModel {

    /**
     * Identifier text for the item; nothing here checks that it is present or unique, so a JSON
     * object without "id" yields null.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The display unit, its relation to the primary unit and the primary unit itself come as three
     * separate strings; this class does no unit conversion, so code that needs the ratio must
     * parse displayToPrimaryUnit itself.
     */
    @SerializedName("display_unit")
    @Expose
    private String displayUnit;

    @SerializedName("display_to_primary_unit")
    @Expose
    private String displayToPrimaryUnit;

    @SerializedName("primary_unit")
    @Expose
    private String primaryUnit;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Both price and avgprice stay as strings, and a missing key leaves null, so parse and
     * null-check them before comparing or summing.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("avgprice")
    @Expose
    private String avgprice;

    /**
     * Stock alert threshold as text; any comparison with totalBalance needs both values parsed to
     * numbers first.
     */
    @SerializedName("minimum_stockalert")
    @Expose
    private String minimumStockalert;

    @SerializedName("account_id")
    @Expose
    private String accountId;

    @SerializedName("account_name")
    @Expose
    private String accountName;

    /**
     * regdate, lastupdate and printdate are kept unparsed, in whatever format the JSON supplies.
     */
    @SerializedName("regdate")
    @Expose
    private String regdate;

    @SerializedName("lastupdate")
    @Expose
    private String lastupdate;

    @SerializedName("note")
    @Expose
    private String note;

    @SerializedName("printdate")
    @Expose
    private String printdate;

    @SerializedName("total_balance")
    @Expose
    private String totalBalance;

    /**
     * invalid is a String rather than a boolean, so callers must compare its text instead of
     * testing it as true or false.
     */
    @SerializedName("invalid")
    @Expose
    private String invalid;

    @SerializedName("shop_id")
    @Expose
    private String shopId;

    @SerializedName("stock_cateid")
    @Expose
    private String stockCateid;

    @SerializedName("stock_catename")
    @Expose
    private String stockCatename;


    /**
     * Supplier id and name are stored independently; setting one never updates the other.
     */
    @SerializedName("supplier_id")
    @Expose
    private String supplierId;
    @SerializedName("supplier_name")
    @Expose
    private String supplierName;
    /**
     * The accessors below only read or replace their field, with no validation or conversion, so a
     * null set here is returned unchanged.
     */
    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAvgprice() {
        return avgprice;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayToPrimaryUnit() {
        return displayToPrimaryUnit;
    }

    public String getDisplayUnit() {
        return displayUnit;
    }

    public String getId() {
        return id;
    }

    public String getInvalid() {
        return invalid;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public String getMinimumStockalert() {
        return minimumStockalert;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getPrice() {
        return price;
    }

    public String getPrimaryUnit() {
        return primaryUnit;
    }

    public String getPrintdate() {
        return printdate;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStockCateid() {
        return stockCateid;
    }

    public String getStockCatename() {
        return stockCatename;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public String getType() {
        return type;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAvgprice(String avgprice) {
        this.avgprice = avgprice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisplayToPrimaryUnit(String displayToPrimaryUnit) {
        this.displayToPrimaryUnit = displayToPrimaryUnit;
    }

    public void setDisplayUnit(String displayUnit) {
        this.displayUnit = displayUnit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public void setMinimumStockalert(String minimumStockalert) {
        this.minimumStockalert = minimumStockalert;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrimaryUnit(String primaryUnit) {
        this.primaryUnit = primaryUnit;
    }

    public void setPrintdate(String printdate) {
        this.printdate = printdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStockCateid(String stockCateid) {
        this.stockCateid = stockCateid;
    }

    public void setStockCatename(String stockCatename) {
        this.stockCatename = stockCatename;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setType(String type) {
        this.type = type;
    }
}
