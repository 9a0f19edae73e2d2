/*
 * Gson model for one record under the shift_transfer_local key of ShiftTransferDataModel, holding
 * identifiers, account names, paired pre_ and after_ values and sale counts. Every field is a
 * String, so Gson's string adapter turns numeric and boolean JSON values into their text, and any
 * arithmetic or comparison needs the caller to parse them first. Getters return the stored
 * reference and setters overwrite it with whatever they are given, including null, with no checks,
 * defaults or links between fields. A key absent from the JSON leaves its field null.
 */
package vn.valbetia.servicehour.data.remote.model.shift_transfer_local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field carries Expose as well as SerializedName, so Gson reads and writes all of them
 * whether or not it is configured to honour only exposed fields; the suppressed warning has no
 * run-time effect.
 */
@SuppressWarnings("unused")
public class ShiftTransferServer {

    /**
     * The after_ fields mirror the pre_ fields declared further down key for key (amount,
     * inorder_num, paycard_num, transfer_account, transfer_account_name, voucher_num); the class
     * never compares or derives one side from the other, so nothing here keeps the two sides
     * consistent.
     */
    @SerializedName("after_amount")
    @Expose
    private String afterAmount;
    @SerializedName("after_inorder_num")
    @Expose
    private String afterInorderNum;
    @SerializedName("after_paycard_num")
    @Expose
    private String afterPaycardNum;
    @SerializedName("after_transfer_account")
    @Expose
    private String afterTransferAccount;
    @SerializedName("after_transfer_account_name")
    @Expose
    private String afterTransferAccountName;
    @SerializedName("after_voucher_num")
    @Expose
    private String afterVoucherNum;
    @SerializedName("asset_id")
    @Expose
    private String assetId;
    /**
     * The open_ and close_ fields come in matching trios of account id, account name and
     * local_regdate; setting one member of a trio does not touch the other two, so a partial
     * update leaves mixed values.
     */
    @SerializedName("close_account_id")
    @Expose
    private String closeAccountId;
    @SerializedName("close_account_name")
    @Expose
    private String closeAccountName;
    /**
     * Like regdate and lastupdate, this is plain text: the class applies no date parsing or format
     * check, so callers get back exactly the string the JSON held.
     */
    @SerializedName("close_local_regdate")
    @Expose
    private String closeLocalRegdate;
    /**
     * id, asset_id, shift_id, shift_local_id and shop_id are separate keys with no relation
     * enforced between them; none is generated or validated here, so a record built with the
     * no-argument constructor has all of them null until set.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Amount fields such as this are strings: JSON 150000 arrives as "150000" and
     * Double.parseDouble on it gives 150000.0, while a null value makes that call throw
     * NullPointerException and non-numeric text NumberFormatException.
     */
    @SerializedName("infact_amount")
    @Expose
    private String infactAmount;
    /**
     * Kept as a String rather than a boolean, so a JSON true arrives as "true" and a numeric flag
     * as its digits; tests on it must compare text, with a null check first because a missing key
     * leaves it null.
     */
    @SerializedName("invalid")
    @Expose
    private String invalid;
    @SerializedName("lastupdate")
    @Expose
    private String lastupdate;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("open_account_id")
    @Expose
    private String openAccountId;
    @SerializedName("open_account_name")
    @Expose
    private String openAccountName;
    @SerializedName("open_local_regdate")
    @Expose
    private String openLocalRegdate;
    /**
     * The Java name othersWallets and its accessors differ from the JSON key other_wallets; only
     * the SerializedName string decides what Gson reads, so searches for the key must use the
     * annotation text.
     */
    @SerializedName("other_wallets")
    @Expose
    private String othersWallets;
    @SerializedName("pre_amount")
    @Expose
    private String preAmount;
    @SerializedName("pre_inorder_num")
    @Expose
    private String preInorderNum;
    @SerializedName("pre_paycard_num")
    @Expose
    private String prePaycardNum;
    @SerializedName("pre_transfer_account")
    @Expose
    private String preTransferAccount;
    @SerializedName("pre_transfer_account_name")
    @Expose
    private String preTransferAccountName;
    @SerializedName("pre_voucher_num")
    @Expose
    private String preVoucherNum;
    @SerializedName("regdate")
    @Expose
    private String regdate;
    @SerializedName("sale_amount")
    @Expose
    private String saleAmount;
    /**
     * The sale_*_num counts share their keys with the int fields of ShiftLocalDataInfo but are
     * Strings here, so moving a value between the two models needs Integer.parseInt one way and
     * String.valueOf the other; for example "12" parses to 12, while "12.0" makes parseInt throw
     * NumberFormatException.
     */
    @SerializedName("sale_cancel_num")
    @Expose
    private String saleCancelNum;
    @SerializedName("sale_order_num")
    @Expose
    private String saleOrderNum;
    @SerializedName("sale_serve_num")
    @Expose
    private String saleServeNum;
    @SerializedName("sale_served_num")
    @Expose
    private String saleServedNum;
    @SerializedName("shift_id")
    @Expose
    private String shiftId;
    @SerializedName("shift_local_id")
    @Expose
    private String shiftLocalId;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    /**
     * Gson matches this field only through the exact key tranfer_amount; changing the string to
     * any other spelling means that key is no longer read and the field stays null.
     */
    @SerializedName("tranfer_amount")
    @Expose
    private String tranferAmount;

    /**
     * 
     * @return
     *     The afterAmount
     */
    public String getAfterAmount() {
        // Returns the stored reference without converting it, so null comes back whenever the key
        // was absent or set to null; the same holds for every getter below.
        return afterAmount;
    }

    /**
     * 
     * @return
     *     The afterInorderNum
     */
    public String getAfterInorderNum() {
        return afterInorderNum;
    }

    /**
     * 
     * @return
     *     The afterPaycardNum
     */
    public String getAfterPaycardNum() {
        return afterPaycardNum;
    }

    /**
     * 
     * @return
     *     The afterTransferAccount
     */
    public String getAfterTransferAccount() {
        return afterTransferAccount;
    }

    /**
     * 
     * @return
     *     The afterTransferAccountName
     */
    public String getAfterTransferAccountName() {
        return afterTransferAccountName;
    }

    /**
     * 
     * @return
     *     The afterVoucherNum
     */
    public String getAfterVoucherNum() {
        return afterVoucherNum;
    }

    /**
     * 
     * @return
     *     The assetId
     */
    public String getAssetId() {
        return assetId;
    }

    /**
     * 
     * @return
     *     The closeAccountId
     */
    public String getCloseAccountId() {
        return closeAccountId;
    }

    /**
     * 
     * @return
     *     The closeAccountName
     */
    public String getCloseAccountName() {
        return closeAccountName;
    }

    /**
     * 
     * @return
     *     The closeLocalRegdate
     */
    public String getCloseLocalRegdate() {
        return closeLocalRegdate;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        // The class does not override equals or hashCode, so two records with the same id are
        // still distinct objects to collections and comparisons.
        return id;
    }

    /**
     * 
     * @return
     *     The infactAmount
     */
    public String getInfactAmount() {
        return infactAmount;
    }

    /**
     * 
     * @return
     *     The invalid
     */
    public String getInvalid() {
        return invalid;
    }

    /**
     * 
     * @return
     *     The lastupdate
     */
    public String getLastupdate() {
        return lastupdate;
    }

    /**
     * 
     * @return
     *     The note
     */
    public String getNote() {
        return note;
    }

    /**
     * 
     * @return
     *     The openAccountId
     */
    public String getOpenAccountId() {
        return openAccountId;
    }

    /**
     * 
     * @return
     *     The openAccountName
     */
    public String getOpenAccountName() {
        return openAccountName;
    }

    /**
     * 
     * @return
     *     The openLocalRegdate
     */
    public String getOpenLocalRegdate() {
        return openLocalRegdate;
    }

    /**
     * 
     * @return
     *     The othersWallets
     */
    public String getOthersWallets() {
        // Named after the Java field, not the other_wallets key.
        return othersWallets;
    }

    /**
     * 
     * @return
     *     The preAmount
     */
    public String getPreAmount() {
        return preAmount;
    }

    /**
     * 
     * @return
     *     The preInorderNum
     */
    public String getPreInorderNum() {
        return preInorderNum;
    }

    /**
     * 
     * @return
     *     The prePaycardNum
     */
    public String getPrePaycardNum() {
        return prePaycardNum;
    }

    /**
     * 
     * @return
     *     The preTransferAccount
     */
    public String getPreTransferAccount() {
        return preTransferAccount;
    }

    /**
     * 
     * @return
     *     The preTransferAccountName
     */
    public String getPreTransferAccountName() {
        return preTransferAccountName;
    }

    /**
     * 
     * @return
     *     The preVoucherNum
     */
    public String getPreVoucherNum() {
        return preVoucherNum;
    }

    /**
     * 
     * @return
     *     The regdate
     */
    public String getRegdate() {
        return regdate;
    }

    /**
     * 
     * @return
     *     The saleAmount
     */
    public String getSaleAmount() {
        return saleAmount;
    }

    /**
     * 
     * @return
     *     The saleCancelNum
     */
    public String getSaleCancelNum() {
        return saleCancelNum;
    }

    /**
     * 
     * @return
     *     The saleOrderNum
     */
    public String getSaleOrderNum() {
        return saleOrderNum;
    }

    /**
     * 
     * @return
     *     The saleServeNum
     */
    public String getSaleServeNum() {
        return saleServeNum;
    }

    /**
     * 
     * @return
     *     The saleServedNum
     */
    public String getSaleServedNum() {
        return saleServedNum;
    }

    /**
     * 
     * @return
     *     The shiftId
     */
    public String getShiftId() {
        return shiftId;
    }

    /**
     * 
     * @return
     *     The shiftLocalId
     */
    public String getShiftLocalId() {
        return shiftLocalId;
    }

    /**
     * 
     * @return
     *     The shopId
     */
    public String getShopId() {
        return shopId;
    }

    /**
     * 
     * @return
     *     The tranferAmount
     */
    public String getTranferAmount() {
        // Returns the text stored under tranfer_amount, or null if that key never arrived.
        return tranferAmount;
    }

    /**
     * 
     * @param afterAmount
     *     The after_amount
     */
    public void setAfterAmount(String afterAmount) {
        // Setters overwrite unconditionally: null is accepted and clears the value, and no setter
        // parses, trims or checks its argument, so a non-numeric string here is only noticed when
        // some caller later parses it.
        this.afterAmount = afterAmount;
    }

    /**
     * 
     * @param afterInorderNum
     *     The after_inorder_num
     */
    public void setAfterInorderNum(String afterInorderNum) {
        this.afterInorderNum = afterInorderNum;
    }

    /**
     * 
     * @param afterPaycardNum
     *     The after_paycard_num
     */
    public void setAfterPaycardNum(String afterPaycardNum) {
        this.afterPaycardNum = afterPaycardNum;
    }

    /**
     * 
     * @param afterTransferAccount
     *     The after_transfer_account
     */
    public void setAfterTransferAccount(String afterTransferAccount) {
        this.afterTransferAccount = afterTransferAccount;
    }

    /**
     * 
     * @param afterTransferAccountName
     *     The after_transfer_account_name
     */
    public void setAfterTransferAccountName(String afterTransferAccountName) {
        this.afterTransferAccountName = afterTransferAccountName;
    }

    /**
     * 
     * @param afterVoucherNum
     *     The after_voucher_num
     */
    public void setAfterVoucherNum(String afterVoucherNum) {
        this.afterVoucherNum = afterVoucherNum;
    }

    /**
     * 
     * @param assetId
     *     The asset_id
     */
    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    /**
     * 
     * @param closeAccountId
     *     The close_account_id
     */
    public void setCloseAccountId(String closeAccountId) {
        this.closeAccountId = closeAccountId;
    }

    /**
     * 
     * @param closeAccountName
     *     The close_account_name
     */
    public void setCloseAccountName(String closeAccountName) {
        this.closeAccountName = closeAccountName;
    }

    /**
     * 
     * @param closeLocalRegdate
     *     The close_local_regdate
     */
    public void setCloseLocalRegdate(String closeLocalRegdate) {
        this.closeLocalRegdate = closeLocalRegdate;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @param infactAmount
     *     The infact_amount
     */
    public void setInfactAmount(String infactAmount) {
        this.infactAmount = infactAmount;
    }

    /**
     * 
     * @param invalid
     *     The invalid
     */
    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    /**
     * 
     * @param lastupdate
     *     The lastupdate
     */
    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    /**
     * 
     * @param note
     *     The note
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * 
     * @param openAccountId
     *     The open_account_id
     */
    public void setOpenAccountId(String openAccountId) {
        this.openAccountId = openAccountId;
    }

    /**
     * 
     * @param openAccountName
     *     The open_account_name
     */
    public void setOpenAccountName(String openAccountName) {
        this.openAccountName = openAccountName;
    }

    /**
     * 
     * @param openLocalRegdate
     *     The open_local_regdate
     */
    public void setOpenLocalRegdate(String openLocalRegdate) {
        this.openLocalRegdate = openLocalRegdate;
    }

    /**
     * 
     * @param othersWallets
     *     The other_wallets
     */
    public void setOthersWallets(String othersWallets) {
        // Setting this changes what Gson writes under other_wallets when the object is serialized.
        this.othersWallets = othersWallets;
    }

    /**
     * 
     * @param preAmount
     *     The pre_amount
     */
    public void setPreAmount(String preAmount) {
        this.preAmount = preAmount;
    }

    /**
     * 
     * @param preInorderNum
     *     The pre_inorder_num
     */
    public void setPreInorderNum(String preInorderNum) {
        this.preInorderNum = preInorderNum;
    }

    /**
     * 
     * @param prePaycardNum
     *     The pre_paycard_num
     */
    public void setPrePaycardNum(String prePaycardNum) {
        this.prePaycardNum = prePaycardNum;
    }

    /**
     * 
     * @param preTransferAccount
     *     The pre_transfer_account
     */
    public void setPreTransferAccount(String preTransferAccount) {
        // Stored independently of afterTransferAccount; changing one leaves the other as it was.
        this.preTransferAccount = preTransferAccount;
    }

    /**
     * 
     * @param preTransferAccountName
     *     The pre_transfer_account_name
     */
    public void setPreTransferAccountName(String preTransferAccountName) {
        this.preTransferAccountName = preTransferAccountName;
    }

    /**
     * 
     * @param preVoucherNum
     *     The pre_voucher_num
     */
    public void setPreVoucherNum(String preVoucherNum) {
        this.preVoucherNum = preVoucherNum;
    }

    /**
     * 
     * @param regdate
     *     The regdate
     */
    public void setRegdate(String regdate) {
        // Accepts any text; nothing here orders regdate against lastupdate or the open and close
        // local_regdate fields.
        this.regdate = regdate;
    }

    /**
     * 
     * @param saleAmount
     *     The sale_amount
     */
    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    /**
     * 
     * @param saleCancelNum
     *     The sale_cancel_num
     */
    public void setSaleCancelNum(String saleCancelNum) {
        // Takes text, so a count must be converted with String.valueOf before it is stored, for
        // example 5 becomes "5".
        this.saleCancelNum = saleCancelNum;
    }

    /**
     * 
     * @param saleOrderNum
     *     The sale_order_num
     */
    public void setSaleOrderNum(String saleOrderNum) {
        this.saleOrderNum = saleOrderNum;
    }

    /**
     * 
     * @param saleServeNum
     *     The sale_serve_num
     */
    public void setSaleServeNum(String saleServeNum) {
        this.saleServeNum = saleServeNum;
    }

    /**
     * 
     * @param saleServedNum
     *     The sale_served_num
     */
    public void setSaleServedNum(String saleServedNum) {
        this.saleServedNum = saleServedNum;
    }

    /**
     * 
     * @param shiftId
     *     The shift_id
     */
    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    /**
     * 
     * @param shiftLocalId
     *     The shift_local_id
     */
    public void setShiftLocalId(String shiftLocalId) {
        this.shiftLocalId = shiftLocalId;
    }

    /**
     * 
     * @param shopId
     *     The shop_id
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * 
     * @param tranferAmount
     *     The tranfer_amount
     */
    public void setTranferAmount(String tranferAmount) {
        // Stores the value that Gson will write under the tranfer_amount key.
        this.tranferAmount = tranferAmount;
    }

}
