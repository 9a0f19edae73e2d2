/*
 * Describes one wallet as the server returns it, decoded by Gson from the snake_case key on each
 * field. Money totals, the asset number and the fund are all Strings, so callers must parse them
 * and deal with null or non-numeric text themselves. Only invalid and type are decoded as Integer.
 * Server-side and local registration and update times sit side by side as raw strings. The
 * accessors only read and write fields; nothing here works out a balance from the totals.
 */
package vn.valbetia.servicehour.data.remote.model.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OneWalletServerModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as a String, not a boolean or a number, so a caller must compare it with the exact text
     * the server sends.
     */
    @SerializedName("defaultflg")
    @Expose
    private String defaultflg;
    @SerializedName("note")
    @Expose
    private String note;
    /**
     * Currency and amount arrive as separate strings, and nothing here checks that they agree or
     * that the amount is numeric.
     */
    @SerializedName("asset_currency")
    @Expose
    private String assetCurrency;
    @SerializedName("asset_number")
    @Expose
    private String assetNumber;
    /**
     * Each income, debt and expense total is stored as text. No sum or balance is derived from
     * them in this class, and a missing key leaves that total null.
     */
    @SerializedName("total_orderincome")
    @Expose
    private String totalOrderincome;
    @SerializedName("total_otherincome")
    @Expose
    private String totalOtherincome;
    @SerializedName("total_debt")
    @Expose
    private String totalDebt;
    @SerializedName("total_expense")
    @Expose
    private String totalExpense;
    /**
     * Fund is also text, independent of the totals above.
     */
    @SerializedName("fund")
    @Expose
    private String fund;
    @SerializedName("regdate")
    @Expose
    private String regdate;
    /**
     * The _local timestamps are stored apart from the server's regdate and update, and no
     * conversion between the two happens here.
     */
    @SerializedName("regdate_local")
    @Expose
    private String regdateLocal;
    @SerializedName("update")
    @Expose
    private String update;
    @SerializedName("update_local")
    @Expose
    private String updateLocal;
    /**
     * Boxed, so a missing key gives null rather than 0, and unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("invalid")
    @Expose
    private Integer invalid;
    /**
     * Decoded as Integer here, while WalletsServerModel keeps its type as a String, so comparing
     * the two needs a conversion.
     */
    @SerializedName("type")
    @Expose
    private Integer type;
    /**
     * Held as one opaque string; this class does not parse its contents.
     */
    @SerializedName("e_wallet_info")
    @Expose
    private String eWalletInfo;
    @SerializedName("e_wallet_type")
    @Expose
    private String eWalletType;
    /**
     * The field keeps the JSON key's snake_case name, so its accessors are
     * getCurrency_denomination and setCurrency_denomination.
     */
    @SerializedName("currency_denomination")
    @Expose
    private String currency_denomination;

    public String getAssetCurrency() {
        return assetCurrency;
    }

    public String getAssetNumber() {
        return assetNumber;
    }

    public String getCurrency_denomination() {
        return currency_denomination;
    }

    public String getDefaultflg() {
        return defaultflg;
    }

    public String getFund() {
        return fund;
    }

    public String getId() {
        return id;
    }

    public Integer getInvalid() {
        return invalid;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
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

    public String getTotalDebt() {
        return totalDebt;
    }

    public String getTotalExpense() {
        return totalExpense;
    }

    public String getTotalOrderincome() {
        return totalOrderincome;
    }

    public String getTotalOtherincome() {
        return totalOtherincome;
    }

    public Integer getType() {
        return type;
    }

    public String getUpdate() {
        return update;
    }

    public String getUpdateLocal() {
        return updateLocal;
    }

    /**
     * The accessor names keep the field's lowercase e, giving geteWalletInfo and geteWalletType
     * rather than the usual capitalised form.
     */
    public String geteWalletInfo() {
        return eWalletInfo;
    }

    public String geteWalletType() {
        return eWalletType;
    }

    public void setAssetCurrency(String assetCurrency) {
        this.assetCurrency = assetCurrency;
    }

    public void setAssetNumber(String assetNumber) {
        this.assetNumber = assetNumber;
    }

    public void setCurrency_denomination(String currency_denomination) {
        this.currency_denomination = currency_denomination;
    }

    public void setDefaultflg(String defaultflg) {
        this.defaultflg = defaultflg;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalid(Integer invalid) {
        this.invalid = invalid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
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

    public void setTotalDebt(String totalDebt) {
        this.totalDebt = totalDebt;
    }

    public void setTotalExpense(String totalExpense) {
        this.totalExpense = totalExpense;
    }

    public void setTotalOrderincome(String totalOrderincome) {
        this.totalOrderincome = totalOrderincome;
    }

    public void setTotalOtherincome(String totalOtherincome) {
        this.totalOtherincome = totalOtherincome;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setUpdateLocal(String updateLocal) {
        this.updateLocal = updateLocal;
    }

    public void seteWalletInfo(String eWalletInfo) {
        this.eWalletInfo = eWalletInfo;
    }

    public void seteWalletType(String eWalletType) {
        this.eWalletType = eWalletType;
    }
}
