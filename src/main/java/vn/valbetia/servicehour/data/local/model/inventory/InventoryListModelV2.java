/*
 * Gson binding for one inventory item as sent by a server: each field carries @Expose and
 * @SerializedName, so it is read and written under the quoted JSON key even where the Java name
 * differs, and it is kept by a Gson built to exclude unexposed fields. Every scalar, prices and
 * stock counts included, is a String, so callers parse numbers themselves and must allow for null
 * or non-numeric text. The item's transaction records arrive nested as a list of
 * GetInventoryTransactionMasterModel objects. Apart from getPrimary_unit, the getters return
 * fields exactly as stored.
 */
package vn.valbetia.servicehour.data.local.model.inventory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionMasterModel;

public class InventoryListModelV2 {
    @Expose
    @SerializedName("avgprice")
    private String avgprice;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("display_to_primary_unit")
    private String display_to_primary_unit;
    @Expose
    @SerializedName("display_unit")
    private String display_unit;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("INV_EXPORT")
    private String INV_EXPORT;
    @Expose
    @SerializedName("INV_IMPORT")
    private String INV_IMPORT;
    @Expose
    @SerializedName("minimum_stockalert")
    private String minimum_stockalert;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("primary_unit")
    private String primary_unit;
    @Expose
    @SerializedName("STOCKATER")
    private String STOCKATER;
    @Expose
    @SerializedName("STOCKTAKE_QUANITY")
    private String STOCKTAKE_QUANITY;
    @Expose
    @SerializedName("shop_id")
    private String shop_id;
    @Expose
    @SerializedName("stock_cateid")
    private String stockCateid;
    @Expose
    @SerializedName("stock_catename")
    private String stockCatename;
    @Expose
    @SerializedName("supplier_id")
    private String supplierId;
    @Expose
    @SerializedName("supplier_name")
    private String supplierName;
    @Expose
    @SerializedName("total_balance")
    private String total_balance;

    /**
     * Starts as an empty list, so an object built with the constructor, or parsed from JSON that
     * lacks this key, gives an empty list rather than null; a JSON null or
     * setData_TransactionMaster(null) still leaves it null.
     */
    @Expose
    @SerializedName("data_TransactionMaster")
    private List<GetInventoryTransactionMasterModel> data_TransactionMaster = new ArrayList<>();

    public InventoryListModelV2() {
    }

    public String getAvgprice() {
        return avgprice;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this model's contents.
     */
    public List<GetInventoryTransactionMasterModel> getData_TransactionMaster() {
        return data_TransactionMaster;
    }

    public String getDisplay_to_primary_unit() {
        return display_to_primary_unit;
    }

    public String getDisplay_unit() {
        return display_unit;
    }

    public String getINV_EXPORT() {
        return INV_EXPORT;
    }

    public String getINV_IMPORT() {
        return INV_IMPORT;
    }

    public String getId() {
        return id;
    }

    public String getMinimum_stockalert() {
        return minimum_stockalert;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPrimary_unit() {
        // The only getter here that maps null to "", so display code can append the unit without a
        // null check; an empty string from the server is returned unchanged.
        return primary_unit == null?"" :primary_unit;
    }

    public String getSTOCKATER() {
        return STOCKATER;
    }

    public String getSTOCKTAKE_QUANITY() {
        return STOCKTAKE_QUANITY;
    }

    public String getShop_id() {
        return shop_id;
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

    public String getTotal_balance() {
        return total_balance;
    }

    public void setAvgprice(String avgprice) {
        this.avgprice = avgprice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show
     * through here; passing null replaces the default empty list.
     */
    public void setData_TransactionMaster(List<GetInventoryTransactionMasterModel> data_TransactionMaster) {
        this.data_TransactionMaster = data_TransactionMaster;
    }

    public void setDisplay_to_primary_unit(String display_to_primary_unit) {
        this.display_to_primary_unit = display_to_primary_unit;
    }

    public void setDisplay_unit(String display_unit) {
        this.display_unit = display_unit;
    }

    public void setINV_EXPORT(String INV_EXPORT) {
        this.INV_EXPORT = INV_EXPORT;
    }

    public void setINV_IMPORT(String INV_IMPORT) {
        this.INV_IMPORT = INV_IMPORT;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMinimum_stockalert(String minimum_stockalert) {
        this.minimum_stockalert = minimum_stockalert;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrimary_unit(String primary_unit) {
        this.primary_unit = primary_unit;
    }

    public void setSTOCKATER(String STOCKATER) {
        this.STOCKATER = STOCKATER;
    }

    public void setSTOCKTAKE_QUANITY(String STOCKTAKE_QUANITY) {
        this.STOCKTAKE_QUANITY = STOCKTAKE_QUANITY;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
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

    public void setTotal_balance(String total_balance) {
        this.total_balance = total_balance;
    }
}
