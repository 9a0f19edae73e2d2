/*
 * Carries one shift-transfer record exchanged with the server as JSON through Gson, every value
 * kept as a String. Fields come in matching pre_ and after_ sets (amount, inordernum, paycardnum,
 * vouchernum, transfer account id and name), with sale, infact and transfer figures plus dates,
 * status and ids. Most fields start as an empty string, so a missing key reads back as "" rather
 * than null. This holds because the class has an implicit no-argument constructor, which Gson can
 * call so the initializers run.
 */
package vn.valbetia.servicehour.data.remote.model.shifttransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShiftTransferDataModel {
    /**
     * Unlike most fields here, close_account_id and close_account_name have no initializer. They
     * are null until set or read from JSON, so guard them before calling String methods.
     */
    @Expose
    @SerializedName("close_account_id")
    String close_account_id;

    @Expose
    @SerializedName("close_account_name")
    String close_account_name;
    /**
     * The Java name svId is bound to the JSON key idServer. Renaming the field leaves the wire
     * format unchanged, but editing the annotation changes it.
     */
    @Expose
    @SerializedName("idServer")
    String svId = "";
    @Expose
    @SerializedName("shop_id")
    String shop_id = "";

    /**
     * Fields have package access, so classes in this package can read or change them directly
     * without going through the getters.
     */
    @Expose
    @SerializedName("pre_transfer_account")
    String pre_transfer_account = "";
    @Expose
    @SerializedName("pre_transfer_account_name")
    String pre_transfer_account_name =  "";

    @Expose
    @SerializedName("assetid")
    String assetid =  "";

    @Expose
    @SerializedName("shiftid")
    String shiftid =  "";

    @Expose
    @SerializedName("pre_amount")
    String pre_amount =  "";
    @Expose
    @SerializedName("pre_inordernum")
    String pre_inordernum =  "";

    @Expose
    @SerializedName("pre_paycardnum")
    String pre_paycardnum =  "";

    @Expose
    @SerializedName("pre_vouchernum")
    String pre_vouchernum =  "";

    /**
     * The Java field is named sale_amout while its JSON key is sale_amount; code and payload each
     * use their own spelling.
     */
    @Expose
    @SerializedName("sale_amount")
    String sale_amout =  "";;
    @Expose
    @SerializedName("after_amount")
    String after_amount =  "";
    /**
     * Amounts are text, so arithmetic needs parsing first, and the default empty string will not
     * parse as a number.
     */
    @Expose
    @SerializedName("infact_amount")
    String infact_amount =  "";

    @Expose
    @SerializedName("tranfer_amount")
    String tranfer_amount =  "";



    @Expose
    @SerializedName("sale_ordernum")
    String sale_ordernum =  "";

    @Expose
    @SerializedName("after_inordernum")
    String after_inordernum =  "";

    @Expose
    @SerializedName("after_paycardnum")
    String after_paycardnum =  "";

    @Expose
    @SerializedName("after_vouchernum")
    String after_vouchernum =  "";

    @Expose
    @SerializedName("after_transfer_account")
    String after_transfer_account =  "";

    @Expose
    @SerializedName("after_transfer_account_name")
    String after_transfer_account_name =  "";

    @Expose
    @SerializedName("note")
    String note =  "";
    /**
     * The four date fields are plain strings with no format checked here; whatever text arrives is
     * stored as is.
     */
    @Expose
    @SerializedName("open_local_regdate")
    String open_local_regdate =  "";
    @Expose
    @SerializedName("close_local_regdate")
    String close_local_regdate =  "";
    @Expose
    @SerializedName("lastupdate")
    String lastupdate =  "";
    @Expose
    @SerializedName("regdate")
    String regdate =  "";

    /**
     * Status is free text here; this class checks no allowed set of values.
     */
    @Expose
    @SerializedName("status_shifttransfer")
    String status_shifttransfer =  "";

    /**
     * This id is separate from svId, and setting one of the two ids never updates the other.
     */
    @Expose
    @SerializedName("shift_transfer_local_id")
    String shift_transfer_local_id =  "";

    public String getAfter_amount() {
        return after_amount;
    }

    public String getAfter_inordernum() {
        return after_inordernum;
    }

    public String getAfter_paycardnum() {
        return after_paycardnum;
    }

    public String getAfter_transfer_account() {
        return after_transfer_account;
    }

    public String getAfter_transfer_account_name() {
        return after_transfer_account_name;
    }

    public String getAfter_vouchernum() {
        return after_vouchernum;
    }

    public String getAssetid() {
        return assetid;
    }

    /**
     * May return null, unlike most getters here, because this field has no default.
     */
    public String getClose_account_id() {
        return close_account_id;
    }

    public String getClose_account_name() {
        return close_account_name;
    }

    public String getClose_local_regdate() {
        return close_local_regdate;
    }

    public String getInfact_amount() {
        return infact_amount;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public String getNote() {
        return note;
    }

    public String getOpen_local_regdate() {
        return open_local_regdate;
    }

    public String getPre_amount() {
        return pre_amount;
    }

    public String getPre_inordernum() {
        return pre_inordernum;
    }

    public String getPre_paycardnum() {
        return pre_paycardnum;
    }

    public String getPre_transfer_account() {
        return pre_transfer_account;
    }

    public String getPre_transfer_account_name() {
        return pre_transfer_account_name;
    }

    public String getPre_vouchernum() {
        return pre_vouchernum;
    }

    public String getRegdate() {
        return regdate;
    }

    /**
     * Returns the value read from the sale_amount key.
     */
    public String getSale_amout() {
        return sale_amout;
    }

    public String getSale_ordernum() {
        return sale_ordernum;
    }

    public String getShift_transfer_local_id() {
        return shift_transfer_local_id;
    }

    public String getShiftid() {
        return shiftid;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getStatus_shifttransfer() {
        return status_shifttransfer;
    }

    /**
     * Returns the value of the idServer key, or "" when the key was absent.
     */
    public String getSvId() {
        return svId;
    }

    public String getTranfer_amount() {
        return tranfer_amount;
    }

    /**
     * Setters store the argument as given, including null. With Gson's default settings a null
     * field is left out of serialized JSON, whereas "" is written as an empty string.
     */
    public void setAfter_amount(String after_amount) {
        this.after_amount = after_amount;
    }

    public void setAfter_inordernum(String after_inordernum) {
        this.after_inordernum = after_inordernum;
    }

    public void setAfter_paycardnum(String after_paycardnum) {
        this.after_paycardnum = after_paycardnum;
    }

    public void setAfter_transfer_account(String after_transfer_account) {
        this.after_transfer_account = after_transfer_account;
    }

    public void setAfter_transfer_account_name(String after_transfer_account_name) {
        this.after_transfer_account_name = after_transfer_account_name;
    }

    public void setAfter_vouchernum(String after_vouchernum) {
        this.after_vouchernum = after_vouchernum;
    }

    public void setAssetid(String assetid) {
        this.assetid = assetid;
    }

    public void setClose_account_id(String close_account_id) {
        this.close_account_id = close_account_id;
    }

    public void setClose_account_name(String close_account_name) {
        this.close_account_name = close_account_name;
    }

    public void setClose_local_regdate(String close_local_regdate) {
        this.close_local_regdate = close_local_regdate;
    }

    public void setInfact_amount(String infact_amount) {
        this.infact_amount = infact_amount;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOpen_local_regdate(String open_local_regdate) {
        this.open_local_regdate = open_local_regdate;
    }

    public void setPre_amount(String pre_amount) {
        this.pre_amount = pre_amount;
    }

    public void setPre_inordernum(String pre_inordernum) {
        this.pre_inordernum = pre_inordernum;
    }

    public void setPre_paycardnum(String pre_paycardnum) {
        this.pre_paycardnum = pre_paycardnum;
    }

    public void setPre_transfer_account(String pre_transfer_account) {
        this.pre_transfer_account = pre_transfer_account;
    }

    public void setPre_transfer_account_name(String pre_transfer_account_name) {
        this.pre_transfer_account_name = pre_transfer_account_name;
    }

    public void setPre_vouchernum(String pre_vouchernum) {
        this.pre_vouchernum = pre_vouchernum;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    /**
     * Sets the value written under the sale_amount key.
     */
    public void setSale_amout(String sale_amout) {
        this.sale_amout = sale_amout;
    }

    public void setSale_ordernum(String sale_ordernum) {
        this.sale_ordernum = sale_ordernum;
    }

    public void setShift_transfer_local_id(String shift_transfer_local_id) {
        this.shift_transfer_local_id = shift_transfer_local_id;
    }

    public void setShiftid(String shiftid) {
        this.shiftid = shiftid;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setStatus_shifttransfer(String status_shifttransfer) {
        this.status_shifttransfer = status_shifttransfer;
    }

    /**
     * Sets the value serialized as idServer.
     */
    public void setSvId(String svId) {
        this.svId = svId;
    }

    /**
     * Sets the value written under the tranfer_amount key, which is the spelling the annotation
     * uses.
     */
    public void setTranfer_amount(String tranfer_amount) {
        this.tranfer_amount = tranfer_amount;
    }

}
