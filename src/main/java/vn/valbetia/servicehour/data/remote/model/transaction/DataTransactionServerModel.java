/*
 * Holds one transaction record as Gson reads it from JSON keys, and lets that record cross Android
 * components as a Parcelable. Every field is a String kept exactly as received, so amounts, dates
 * and flags need parsing by callers before any arithmetic or comparison. The Parcel constructor
 * and writeToParcel must handle the same 44 fields in the same order, because a Parcel has no
 * field names and is read back by position. Fields left out of that sequence come back null in a
 * copy rebuilt from a Parcel, even when the JSON set them.
 */
package vn.valbetia.servicehour.data.remote.model.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataTransactionServerModel implements Parcelable {

    /**
     * Rebuilds an instance for CREATOR by reading strings in the exact order writeToParcel wrote
     * them. Each readString takes the next value in the stream, so swapping two lines here without
     * swapping their writes would silently exchange values. For example, the second string written
     * is transactionLocalId and the third is versionCode. Reading versionCode second would put the
     * local id into versionCode. A null written with writeString reads back as null.
     */
    protected DataTransactionServerModel(Parcel in) {
        // Position 1 of 44, paired with the first writeString in writeToParcel.
        id = in.readString();
        transactionLocalId = in.readString();
        versionCode = in.readString();
        code = in.readString();
        accountId = in.readString();
        accountName = in.readString();
        accountEmail = in.readString();
        shopId = in.readString();
        shiftId = in.readString();
        autoType = in.readString();
        frequentType = in.readString();
        type = in.readString();
        subType = in.readString();
        assetId = in.readString();
        assetName = in.readString();
        status = in.readString();
        preAmount = in.readString();
        amount = in.readString();
        afterAmount = in.readString();
        discount = in.readString();
        total = in.readString();
        soureType = in.readString();
        soureId = in.readString();
        whowithId = in.readString();
        whowithName = in.readString();
        category = in.readString();
        note = in.readString();
        regdate = in.readString();
        regdateLocal = in.readString();
        update = in.readString();
        updateLocal = in.readString();
        printdate = in.readString();
        printdateLocal = in.readString();
        invalid = in.readString();
        input_amount = in.readString();
        debt_amount = in.readString();
        // Position 37. categoryName travels in the Parcel even though it carries no JSON binding.
        categoryName = in.readString();
        transaction_balance = in.readString();
        transaction_refer_ids = in.readString();
        transactionSurchage = in.readString();
        transactionDiscount = in.readString();
        transactionFeeShip = in.readString();
        // process_flg and transfer_asset_name are the last two positions, matching the final two
        // writes. No other field declared after transactionFeeShip is read.
        process_flg = in.readString();
        transfer_asset_name = in.readString();
    }

    /**
     * Android finds this public static final field by name when it unmarshals the class, so it
     * must keep that name and modifiers.
     */
    public static final Creator<DataTransactionServerModel> CREATOR = new Creator<DataTransactionServerModel>() {
        @Override
        public DataTransactionServerModel createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the 44 strings this object
            // was written with.
            return new DataTransactionServerModel(in);
        }

        @Override
        public DataTransactionServerModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills the
            // slots afterwards.
            return new DataTransactionServerModel[size];
        }
    };

    /**
     * Server-side identifier under key "id", kept separate from transactionLocalId, which binds to
     * a different key.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("transaction_local_id")
    private String transactionLocalId;

    @Expose
    @SerializedName("version_code")
    private String versionCode;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("account_id")
    private String accountId;

    @Expose
    @SerializedName("account_name")
    private String accountName;

    @Expose
    @SerializedName("account_email")
    private String accountEmail;

    @Expose
    @SerializedName("shop_id")
    private String shopId;

    @Expose
    @SerializedName("shift_id")
    private String shiftId;

    @Expose
    @SerializedName("auto_type")
    private String autoType;

    @Expose
    @SerializedName("frequent_type")
    private String frequentType;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("sub_type")
    private String subType;

    @Expose
    @SerializedName("asset_id")
    private String assetId;

    @Expose
    @SerializedName("asset_name")
    private String assetName;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * preAmount, amount and afterAmount are kept as raw strings. A key missing from the JSON
     * leaves the field null, so any parsing must handle null as well as non-numeric text.
     */
    @Expose
    @SerializedName("pre_amount")
    private String preAmount;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("after_amount")
    private String afterAmount;

    @Expose
    @SerializedName("discount")
    private String discount;

    @Expose
    @SerializedName("total")
    private String total;

    /**
     * The JSON key is spelled "soure_type" and must stay exactly so for Gson to bind it. Renaming
     * the Java field is harmless as long as the annotation keeps the key.
     */
    @Expose
    @SerializedName("soure_type")
    private String soureType;

    @Expose
    @SerializedName("soure_id")
    private String soureId;

    @Expose
    @SerializedName("whowith_id")
    private String whowithId;

    @Expose
    @SerializedName("whowith_name")
    private String whowithName;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("note")
    private String note;

    /**
     * Several timestamps come as a pair of keys, one plain and one with a "_local" suffix
     * (regdate, update, printdate). Both halves of each pair are stored as separate strings with
     * no conversion between them.
     */
    @Expose
    @SerializedName("regdate")
    private String regdate;

    @Expose
    @SerializedName("regdate_local")
    private String regdateLocal;

    @Expose
    @SerializedName("update")
    private String update;

    @Expose
    @SerializedName("update_local")
    private String updateLocal;

    @Expose
    @SerializedName("printdate")
    private String printdate;

    @Expose
    @SerializedName("printdate_local")
    private String printdateLocal;

    /**
     * invalid is a String, not a boolean, so callers compare its text rather than test it
     * directly.
     */
    @Expose
    @SerializedName("invalid")
    private String invalid;

    @Expose
    @SerializedName("input_amount")
    private String input_amount;

    @Expose
    @SerializedName("debt_amount")
    private String debt_amount;

    private String categoryName;

    @Expose
    @SerializedName("transaction_balance")
    private String transaction_balance;

    @Expose
    @SerializedName("transaction_refer_ids")
    private String transaction_refer_ids;

    /**
     * The field name and the key differ in spelling ("Surchage" against "transaction_surcharge").
     * JSON binding goes by the key in the annotation only.
     */
    @Expose
    @SerializedName("transaction_surcharge")
    private String transactionSurchage;

    @Expose
    @SerializedName("transaction_discount")
    private String transactionDiscount;

    /**
     * Gson matches keys case-sensitively, so the mixed-case "transaction_feeShip" must arrive with
     * exactly that casing or the field stays null.
     */
    @Expose
    @SerializedName("transaction_feeShip")
    private String transactionFeeShip;

    /**
     * Bound to JSON but outside the Parcel sequence, so a copy rebuilt through CREATOR has it
     * null.
     */
    @Expose
    @SerializedName("shift_local_id")
    private String shift_local_id;

    @Expose
    @SerializedName("revenueship_flg")
    private String revenueship_flg;

    /**
     * Where getters and fields are declared makes no difference to Gson or to parceling. Only the
     * read and write sequences in the constructor and writeToParcel fix the order.
     */
    public String getRevenueship_flg() {
        return revenueship_flg;
    }

    public void setRevenueship_flg(String revenueship_flg) {
        this.revenueship_flg = revenueship_flg;
    }

    public String getShift_local_id() {
        return shift_local_id;
    }

    public void setShift_local_id(String shift_local_id) {
        this.shift_local_id = shift_local_id;
    }

    /**
     * transaction_business_date and transactionBusinessDateGroup bind to separate keys and are set
     * independently. Nothing here derives one from the other.
     */
    @Expose
    @SerializedName("transaction_business_date")
    private String transaction_business_date;

    @Expose
    @SerializedName("transaction_ignore")
    private String transaction_ignore;

    @Expose
    @SerializedName("transaction_business_date_group")
    private String transactionBusinessDateGroup;

    public String getTransactionBusinessDateGroup() {
        return transactionBusinessDateGroup;
    }

    public void setTransactionBusinessDateGroup(String transactionBusinessDateGroup) {
        this.transactionBusinessDateGroup = transactionBusinessDateGroup;
    }

    @Expose
    @SerializedName("customerdebtflg")
    private String customerdebtflg;

    public String getCustomerdebtflg() {
        return customerdebtflg;
    }

    public void setCustomerdebtflg(String customerdebtflg) {
        this.customerdebtflg = customerdebtflg;
    }

    /**
     * Shift-related values (is_open_shift, openCloseShiftType) are also held as strings and are
     * not parceled.
     */
    @Expose
    @SerializedName("is_open_shift")
    private String is_open_shift;

    @Expose
    @SerializedName("open_close_shift_type")
    private String openCloseShiftType;

    @Expose
    @SerializedName("presave_transaction_id")
    private String presave_transaction_id;

    /**
     * pre_asset_total, after_asset_total and total_asset are parsed only from JSON. They come back
     * null after a Parcel round trip.
     */
    @Expose
    @SerializedName("pre_asset_total")
    private String pre_asset_total;

    @Expose
    @SerializedName("after_asset_total")
    private String after_asset_total;

    @Expose
    @SerializedName("total_asset")
    private String total_asset;

    @Expose
    @SerializedName("report_flg")
    private String report_flg;

    /**
     * One of the few fields declared after transactionFeeShip that is included in the Parcel
     * sequence, at position 43.
     */
    @Expose
    @SerializedName("process_flg")
    private String process_flg;

    /**
     * The final field in the Parcel sequence, at position 44.
     */
    @Expose
    @SerializedName("transfer_asset_name")
    private String transfer_asset_name;

    /**
     * The *_tmp values bind to their own keys and are not parceled.
     */
    @Expose
    @SerializedName("pre_asset_total_tmp")
    private String pre_asset_total_tmp;

    @Expose
    @SerializedName("after_asset_total_tmp")
    private String after_asset_total_tmp;

    @Expose
    @SerializedName("is_ran")
    private String is_ran;

    @Expose
    @SerializedName("is_deposit")
    private String is_deposit;

    @Expose
    @SerializedName("tran_category")
    private String tran_category;

    public String getPre_asset_total_tmp() {
        return pre_asset_total_tmp;
    }

    public void setPre_asset_total_tmp(String pre_asset_total_tmp) {
        this.pre_asset_total_tmp = pre_asset_total_tmp;
    }

    public String getAfter_asset_total_tmp() {
        return after_asset_total_tmp;
    }

    public void setAfter_asset_total_tmp(String after_asset_total_tmp) {
        this.after_asset_total_tmp = after_asset_total_tmp;
    }

    public String getIs_ran() {
        return is_ran;
    }

    public void setIs_ran(String is_ran) {
        this.is_ran = is_ran;
    }

    public String getIs_deposit() {
        return is_deposit;
    }

    public void setIs_deposit(String is_deposit) {
        this.is_deposit = is_deposit;
    }

    public String getTran_category() {
        return tran_category;
    }

    public void setTran_category(String tran_category) {
        this.tran_category = tran_category;
    }

    public String getTransfer_asset_name() {
        return transfer_asset_name;
    }

    public void setTransfer_asset_name(String transfer_asset_name) {
        this.transfer_asset_name = transfer_asset_name;
    }

    public String getProcess_flg() {
        return process_flg;
    }

    public void setProcess_flg(String process_flg) {
        this.process_flg = process_flg;
    }

    public String getReport_flg() {
        return report_flg;
    }

    public void setReport_flg(String report_flg) {
        this.report_flg = report_flg;
    }

    public String getTotal_asset() {
        return total_asset;
    }

    public void setTotal_asset(String total_asset) {
        this.total_asset = total_asset;
    }

    public String getAfter_asset_total() {
        return after_asset_total;
    }

    public void setAfter_asset_total(String after_asset_total) {
        this.after_asset_total = after_asset_total;
    }

    public String getPre_asset_total() {
        return pre_asset_total;
    }

    public void setPre_asset_total(String pre_asset_total) {
        this.pre_asset_total = pre_asset_total;
    }

    public String getPresave_transaction_id() {
        return presave_transaction_id;
    }

    public void setPresave_transaction_id(String presave_transaction_id) {
        this.presave_transaction_id = presave_transaction_id;
    }

    public String getIs_open_shift() {
        return is_open_shift;
    }

    public void setIs_open_shift(String is_open_shift) {
        this.is_open_shift = is_open_shift;
    }

    public String getOpenCloseShiftType() {
        return openCloseShiftType;
    }

    public void setOpenCloseShiftType(String openCloseShiftType) {
        this.openCloseShiftType = openCloseShiftType;
    }

    public String getTransaction_ignore() {
        return transaction_ignore;
    }

    public void setTransaction_ignore(String transaction_ignore) {
        this.transaction_ignore = transaction_ignore;
    }

    public String getTransaction_business_date() {
        return transaction_business_date;
    }

    public void setTransaction_business_date(String transaction_business_date) {
        this.transaction_business_date = transaction_business_date;
    }

    public String getTransactionDiscount() {
        return transactionDiscount;
    }

    public void setTransactionDiscount(String transactionDiscount) {
        this.transactionDiscount = transactionDiscount;
    }

    public String getTransactionFeeShip() {
        return transactionFeeShip;
    }

    public void setTransactionFeeShip(String transactionFeeShip) {
        this.transactionFeeShip = transactionFeeShip;
    }

    public String getTransactionLocalId() {
        return transactionLocalId;
    }

    public void setTransactionLocalId(String transactionLocalId) {
        this.transactionLocalId = transactionLocalId;
    }

    public String getTransactionSurchage() {
        return transactionSurchage;
    }

    public void setTransactionSurchage(String transactionSurchage) {
        this.transactionSurchage = transactionSurchage;
    }

    public String getTransaction_refer_ids() {
        return transaction_refer_ids;
    }

    public void setTransaction_refer_ids(String transaction_refer_ids) {
        this.transaction_refer_ids = transaction_refer_ids;
    }

    public String getDebt_amount() {
        return debt_amount;
    }

    public void setDebt_amount(String debt_amount) {
        this.debt_amount = debt_amount;
    }

    public String getInput_amount() {
        return input_amount;
    }

    public void setInput_amount(String input_amount) {
        this.input_amount = input_amount;
    }

    public String getTransaction_balance() {
        return transaction_balance;
    }

    /**
     * The parameter name differs from the field name; the setter still assigns
     * transaction_balance.
     */
    public void setTransaction_balance(String transactionBalance) {
        this.transaction_balance = transactionBalance;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getInvalid() {
        return invalid;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public String getPrintdate() {
        return printdate;
    }

    public void setPrintdate(String printdate) {
        this.printdate = printdate;
    }

    public String getPrintdateLocal() {
        return printdateLocal;
    }

    public void setPrintdateLocal(String printdateLocal) {
        this.printdateLocal = printdateLocal;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getUpdateLocal() {
        return updateLocal;
    }

    public void setUpdateLocal(String updateLocal) {
        this.updateLocal = updateLocal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getAccountEmail() {
        return accountEmail;
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getAutoType() {
        return autoType;
    }

    public void setAutoType(String autoType) {
        this.autoType = autoType;
    }

    public String getFrequentType() {
        return frequentType;
    }

    public void setFrequentType(String frequentType) {
        this.frequentType = frequentType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPreAmount() {
        return preAmount;
    }

    public void setPreAmount(String preAmount) {
        this.preAmount = preAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAfterAmount() {
        return afterAmount;
    }

    public void setAfterAmount(String afterAmount) {
        this.afterAmount = afterAmount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSoureType() {
        return soureType;
    }

    public void setSoureType(String soureType) {
        this.soureType = soureType;
    }

    public String getSoureId() {
        return soureId;
    }

    public void setSoureId(String soureId) {
        this.soureId = soureId;
    }

    public String getWhowithId() {
        return whowithId;
    }

    public void setWhowithId(String whowithId) {
        this.whowithId = whowithId;
    }

    public String getWhowithName() {
        return whowithName;
    }

    public void setWhowithName(String whowithName) {
        this.whowithName = whowithName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getRegdateLocal() {
        return regdateLocal;
    }

    public void setRegdateLocal(String regdateLocal) {
        this.regdateLocal = regdateLocal;
    }

    /**
     * With this no-argument constructor available, Gson can create the object before filling
     * fields. Every field starts null and only keys present in the JSON overwrite it.
     */
    public DataTransactionServerModel() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only case that needs a
        // nonzero flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is the wire format. Adding a field means adding a write here and a read at
        // the same position in the Parcel constructor, or every later read shifts by one.
        parcel.writeString(id);
        parcel.writeString(transactionLocalId);
        parcel.writeString(versionCode);
        parcel.writeString(code);
        parcel.writeString(accountId);
        parcel.writeString(accountName);
        parcel.writeString(accountEmail);
        parcel.writeString(shopId);
        parcel.writeString(shiftId);
        parcel.writeString(autoType);
        parcel.writeString(frequentType);
        parcel.writeString(type);
        parcel.writeString(subType);
        parcel.writeString(assetId);
        parcel.writeString(assetName);
        parcel.writeString(status);
        parcel.writeString(preAmount);
        parcel.writeString(amount);
        parcel.writeString(afterAmount);
        parcel.writeString(discount);
        parcel.writeString(total);
        parcel.writeString(soureType);
        parcel.writeString(soureId);
        parcel.writeString(whowithId);
        parcel.writeString(whowithName);
        parcel.writeString(category);
        parcel.writeString(note);
        parcel.writeString(regdate);
        parcel.writeString(regdateLocal);
        parcel.writeString(update);
        parcel.writeString(updateLocal);
        parcel.writeString(printdate);
        parcel.writeString(printdateLocal);
        parcel.writeString(invalid);
        parcel.writeString(input_amount);
        parcel.writeString(debt_amount);
        // Position 37: categoryName is parceled even though it has no JSON binding.
        parcel.writeString(categoryName);
        parcel.writeString(transaction_balance);
        parcel.writeString(transaction_refer_ids);
        parcel.writeString(transactionSurchage);
        parcel.writeString(transactionDiscount);
        parcel.writeString(transactionFeeShip);
        // Positions 43 and 44 close the sequence and must remain the last two reads in the
        // constructor.
        parcel.writeString(process_flg);
        parcel.writeString(transfer_asset_name);
    }
}
