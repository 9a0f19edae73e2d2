/*
 * Maps a JSON response envelope of message, status and a data array. Each element describes one
 * stock item using the same keys as InventoryModel, bound here to snake_case field names. Gson
 * fills the envelope and its elements, and all item values stay as strings, so callers parse
 * prices, balances and thresholds themselves. Each element also carries a local isChecked flag,
 * read through isChecked and changed through setChecked, alongside the parsed values.
 */
package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListInventoryModel {

    @SerializedName("message")
    @Expose
    String message;

    /**
     * status is text, so checks against it must compare strings, and a missing key leaves null.
     */
    @SerializedName("status")
    @Expose
    String status;

    /**
     * The element type is this file's own inner data class, distinct from
     * ListInventoryBalanceModel.data despite the same simple name.
     */
    @SerializedName("data")
    @Expose
    ArrayList<data> data;

    /**
     * Non-static inner class: outside Gson, an instance needs an enclosing ListInventoryModel, as
     * in outer.new data(). The fields are package-private, so code in this package may bypass the
     * setters.
     */
    public class data{

        /**
         * No annotation or check forces id to be present or unique, so lookups by id must handle
         * null and repeats.
         */
        @Expose
        @SerializedName("id")
        String id;

        @Expose
        @SerializedName("code")
        String code;

        @Expose
        @SerializedName("name")
        String name;

        /**
         * Display unit, display-to-primary relation and primary unit are three independent
         * strings; nothing here converts between units.
         */
        @Expose
        @SerializedName("display_unit")
        String display_unit;

        @Expose
        @SerializedName("display_to_primary_unit")
        String display_to_primary_unit;

        @Expose
        @SerializedName("primary_unit")
        String primary_unit;

        @Expose
        @SerializedName("type")
        String type;

        /**
         * price and avgprice are kept as text; parse and null-check them before summing or
         * comparing.
         */
        @Expose
        @SerializedName("price")
        String price;

        @Expose
        @SerializedName("avgprice")
        String avgprice;

        /**
         * Alert threshold as text; comparing it with total_balance requires parsing both.
         */
        @Expose
        @SerializedName("minimum_stockalert")
        String minimum_stockalert;

        @Expose
        @SerializedName("account_id")
        String account_id;

        @Expose
        @SerializedName("account_name")
        String account_name;

        /**
         * regdate, lastupdate and printdate stay unparsed, in whatever format the JSON gives.
         */
        @Expose
        @SerializedName("regdate")
        String regdate;

        @Expose
        @SerializedName("lastupdate")
        String lastupdate;

        @Expose
        @SerializedName("note")
        String note;

        @Expose
        @SerializedName("printdate")
        String printdate;

        /**
         * total_balance uses the same key as the element in ListInventoryBalanceModel, so entries
         * of the two lists can be matched on their id values.
         */
        @Expose
        @SerializedName("total_balance")
        String total_balance;

        /**
         * invalid is a String, so callers compare its text rather than treat it as a boolean.
         */
        @Expose
        @SerializedName("invalid")
        String invalid;

        @Expose
        @SerializedName("shop_id")
        String shop_id;

        /**
         * Category id and category name are separate fields; changing one leaves the other as it
         * was.
         */
        @Expose
        @SerializedName("stock_cateid")
        String stock_cateid;

        @Expose
        @SerializedName("stock_catename")
        String stock_catename;

        @Expose
        @SerializedName("supplier_id")
        String  supplier_id;
        @Expose
        @SerializedName("supplier_name")
         String supplier_name;

        boolean isChecked;

        public String getAccount_id() {
            return account_id;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getAvgprice() {
            return avgprice;
        }

        public String getCode() {
            return code;
        }

        public String getDisplay_to_primary_unit() {
            return display_to_primary_unit;
        }

        public String getDisplay_unit() {
            return display_unit;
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

        public String getMinimum_stockalert() {
            return minimum_stockalert;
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

        public String getPrimary_unit() {
            return primary_unit;
        }

        public String getPrintdate() {
            return printdate;
        }

        public String getRegdate() {
            return regdate;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getStock_cateid() {
            return stock_cateid;
        }

        public String getStock_catename() {
            return stock_catename;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public String getTotal_balance() {
            return total_balance;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the flag exactly as last set, or false if it was never set.
         */
        public boolean isChecked() {
            return isChecked;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public void setAvgprice(String avgprice) {
            this.avgprice = avgprice;
        }

        /**
         * Only this setter and direct field access within the package change the flag.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDisplay_to_primary_unit(String display_to_primary_unit) {
            this.display_to_primary_unit = display_to_primary_unit;
        }

        public void setDisplay_unit(String display_unit) {
            this.display_unit = display_unit;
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

        public void setMinimum_stockalert(String minimum_stockalert) {
            this.minimum_stockalert = minimum_stockalert;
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

        public void setPrimary_unit(String primary_unit) {
            this.primary_unit = primary_unit;
        }

        public void setPrintdate(String printdate) {
            this.printdate = printdate;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setStock_cateid(String stock_cateid) {
            this.stock_cateid = stock_cateid;
        }

        public void setStock_catename(String stock_catename) {
            this.stock_catename = stock_catename;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public void setTotal_balance(String total_balance) {
            this.total_balance = total_balance;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Returns the list itself, so adding or removing elements through it changes this response.
     */
    public ArrayList<data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores the given list reference as is; later changes to that list show through getData.
     */
    public void setData(ArrayList<data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
