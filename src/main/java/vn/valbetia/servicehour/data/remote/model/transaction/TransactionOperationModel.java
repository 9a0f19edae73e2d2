/*
 * Holds one transaction record as exchanged in JSON through Gson, mapping each snake_case key to a
 * private field with @SerializedName and exposing it through a pass-through getter and setter
 * pair. No logic runs between fields: setters store what they are given, getters return it, and no
 * call order is required. Amount-like values such as total, amount, discount, debt_amount,
 * pre_amount and after_amount are kept as Strings, while status, type, soure_type, auto_type,
 * frequent_type and invalid are ints. An absent key therefore leaves null for the String fields
 * and 0 for the int fields.
 */
package vn.valbetia.servicehour.data.remote.model.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionOperationModel {

    /**
     * id and transaction_local_id are separate fields; nothing in this class keeps them in step or
     * fills one from the other.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("transaction_local_id")
    private String transactionLocalId;
    /**
     * status is an int, so Gson accepts a JSON number or a numeric string here, throws
     * JsonSyntaxException on other text, and leaves 0 when the key is missing or null.
     */
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * total is a String, not a number, so callers must parse it, and an absent key gives null
     * rather than 0.
     */
    @Expose
    @SerializedName("total")
    private String total;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("sub_type")
    private String subType;
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("soure_id")
    private String soureId;
    @Expose
    @SerializedName("shop_id")
    private String shopId;
    /**
     * regdate and regdate_local, printdate and printdate_local, and update and update_local each
     * form a pair of independent Strings; this class neither parses dates nor derives one value
     * from the other.
     */
    @Expose
    @SerializedName("regdate")
    private String regdate;
    @Expose
    @SerializedName("printdate")
    private String printdate;
    @Expose
    @SerializedName("printdate_local")
    private String printdateLocal;
    @Expose
    @SerializedName("account_id")
    private String accountId;
    @Expose
    @SerializedName("asset_id")
    private String assetId;
    /**
     * discount, amount, debt_amount and input_amount are Strings like total, so no arithmetic
     * between them happens here; for example, total is not computed from amount and discount.
     */
    @Expose
    @SerializedName("discount")
    private String discount;
    @Expose
    @SerializedName("amount")
    private String amount;
    /**
     * debt_amount and input_amount keep the JSON names as field names, which is why their
     * accessors are getDebt_amount and getInput_amount.
     */
    @Expose
    @SerializedName("debt_amount")
    private String debt_amount;
    @Expose
    @SerializedName("input_amount")
    private String input_amount;
    @Expose
    @SerializedName("note")
    private String note;
    @Expose
    @SerializedName("account_name")
    private String accountName;
    @Expose
    @SerializedName("asset_name")
    private String assetName;
    @Expose
    @SerializedName("version_code")
    private String versionCode;
    @Expose
    @SerializedName("account_email")
    private String accountEmail;
    @Expose
    @SerializedName("whowith_id")
    private String whowithId;
    @Expose
    @SerializedName("whowith_name")
    private String whowithName;
    @Expose
    @SerializedName("soure_type")
    private int soureType;
    @Expose
    @SerializedName("auto_type")
    private int autoType;
    @Expose
    @SerializedName("regdate_local")
    private String regdateLocal;
    @Expose
    @SerializedName("frequent_type")
    private int frequentType;
    /**
     * invalid is an int here, unlike the String invalid of TransactionCategoryServerModel, so code
     * copying a value between the two must convert it.
     */
    @Expose
    @SerializedName("invalid")
    private int invalid;
    @Expose
    @SerializedName("update")
    private String update;
    /**
     * pre_amount and after_amount are plain Strings set independently; nothing here checks how
     * they relate to amount.
     */
    @Expose
    @SerializedName("pre_amount")
    private String preAmount;
    @Expose
    @SerializedName("after_amount")
    private String afterAmount;
    @Expose
    @SerializedName("update_local")
    private String updateLocal;
    /**
     * shift_local_id has no counterpart in TransactionOperationWalletModel, which otherwise
     * declares the same keys.
     */
    @Expose
    @SerializedName("shift_id")
    private String shiftId;
    @Expose
    @SerializedName("shift_local_id")
    private String shiftLocalId;

    /**
     * With no constructor declared, Java supplies a public no-argument one, which Gson uses before
     * it sets the fields by reflection; code that builds an instance must fill it through the
     * setters.
     */
    public String getAccountEmail() {
        return accountEmail;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAfterAmount() {
        return afterAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getAssetName() {
        return assetName;
    }

    public int getAutoType() {
        return autoType;
    }

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public String getDebt_amount() {
        return debt_amount;
    }

    public String getDiscount() {
        return discount;
    }

    public int getFrequentType() {
        return frequentType;
    }

    public String getId() {
        return id;
    }

    public String getInput_amount() {
        return input_amount;
    }

    public int getInvalid() {
        return invalid;
    }

    public String getNote() {
        return note;
    }

    public String getPreAmount() {
        return preAmount;
    }

    public String getPrintdate() {
        return printdate;
    }

    public String getPrintdateLocal() {
        return printdateLocal;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getRegdateLocal() {
        return regdateLocal;
    }

    public String getShiftId() {
        return shiftId;
    }

    public String getShiftLocalId() {
        return shiftLocalId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSoureId() {
        return soureId;
    }

    public int getSoureType() {
        return soureType;
    }

    /**
     * Returns 0 both when the JSON sent 0 and when status was absent, so this value cannot tell
     * the two cases apart.
     */
    public int getStatus() {
        return status;
    }

    public String getSubType() {
        return subType;
    }

    /**
     * Returns the raw text; a caller that computes with it must parse it and handle null and
     * non-numeric values.
     */
    public String getTotal() {
        return total;
    }

    public String getTransactionLocalId() {
        return transactionLocalId;
    }

    public int getType() {
        return type;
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

    public String getWhowithId() {
        return whowithId;
    }

    public String getWhowithName() {
        return whowithName;
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAfterAmount(String afterAmount) {
        this.afterAmount = afterAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setAutoType(int autoType) {
        this.autoType = autoType;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDebt_amount(String debt_amount) {
        this.debt_amount = debt_amount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFrequentType(int frequentType) {
        this.frequentType = frequentType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInput_amount(String input_amount) {
        this.input_amount = input_amount;
    }

    /**
     * Takes an int, which matches how the JSON field is read; no range is enforced.
     */
    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPreAmount(String preAmount) {
        this.preAmount = preAmount;
    }

    public void setPrintdate(String printdate) {
        this.printdate = printdate;
    }

    public void setPrintdateLocal(String printdateLocal) {
        this.printdateLocal = printdateLocal;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setRegdateLocal(String regdateLocal) {
        this.regdateLocal = regdateLocal;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public void setShiftLocalId(String shiftLocalId) {
        this.shiftLocalId = shiftLocalId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSoureId(String soureId) {
        this.soureId = soureId;
    }

    public void setSoureType(int soureType) {
        this.soureType = soureType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * No validation is done: a null value is stored, and under Gson's default settings the key is
     * then left out when the object is serialized.
     */
    public void setTransactionLocalId(String transactionLocalId) {
        this.transactionLocalId = transactionLocalId;
    }

    public void setType(int type) {
        this.type = type;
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
     * whowith_id and whowith_name are set separately, so changing one does not update the other.
     */
    public void setWhowithId(String whowithId) {
        this.whowithId = whowithId;
    }

    public void setWhowithName(String whowithName) {
        this.whowithName = whowithName;
    }
}
