/*
 * Holds one asset's money totals and transaction counts as Gson reads them from JSON, each field
 * bound to a snake_case key by its SerializedName annotation; ShiftLocalDataInfo carries a list of
 * these. Amounts are stored as primitive double and counts as primitive int, while every getter
 * and setter uses the boxed Double or Integer type, so values are boxed on the way out and unboxed
 * on the way in. No method computes anything: each getter returns its field and each setter
 * overwrites it, and the class keeps no rule linking one amount to another.
 */
package vn.valbetia.servicehour.data.remote.model.shift_transfer_local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The annotation only silences unused-member warnings; it changes nothing at run time or in how
 * Gson maps the fields.
 */
@SuppressWarnings("unused")
public class ShiftAssetInfo {

    /**
     * The JSON key comes from SerializedName, not from the Java name, so renaming this field
     * leaves the wire format unchanged, while editing the string breaks the match with incoming
     * JSON. Every field carries Expose, so Gson reads and writes all of them whether or not it is
     * configured to require that annotation.
     */
    @SerializedName("asset_id")
    @Expose
    private String assetId;
    /**
     * Reference fields such as this one stay null when their key is missing from the JSON.
     */
    @SerializedName("asset_name")
    @Expose
    private String assetName;
    /**
     * A missing key leaves a primitive field at its default, 0.0 here, so a caller cannot tell an
     * absent amount from a real zero.
     */
    @SerializedName("debt_amount")
    @Expose
    private double debtAmount;
    @SerializedName("deposit_amount")
    @Expose
    private double depositAmount;
    @SerializedName("discount_amount")
    @Expose
    private double discountAmount;
    @SerializedName("export_transaction_amount")
    @Expose
    private double exportTransactionAmount;
    /**
     * Counts are int, so a missing key reads back as 0 through the Integer getter rather than as
     * null.
     */
    @SerializedName("export_transaction_num")
    @Expose
    private int exportTransactionNum;
    @SerializedName("import_transaction_amount")
    @Expose
    private double importTransactionAmount;
    @SerializedName("import_transaction_num")
    @Expose
    private int importTransactionNum;
    @SerializedName("sale_amount")
    @Expose
    private double saleAmount;
    @SerializedName("sale_amount_before_discount")
    @Expose
    private double saleAmountBeforeDiscount;
    @SerializedName("surcharge_amount")
    @Expose
    private double surchargeAmount;
    @SerializedName("transaction_amount")
    @Expose
    private double transactionAmount;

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
     *     The assetName
     */
    public String getAssetName() {
        return assetName;
    }

    /**
     * 
     * @return
     *     The debtAmount
     */
    public Double getDebtAmount() {
        // Autoboxing wraps the primitive here, so this getter never returns null even though its
        // Double return type allows it; the same holds for every numeric getter in the class.
        return debtAmount;
    }

    /**
     * 
     * @return
     *     The depositAmount
     */
    public Double getDepositAmount() {
        return depositAmount;
    }

    /**
     * 
     * @return
     *     The discountAmount
     */
    public Double getDiscountAmount() {
        return discountAmount;
    }

    /**
     * 
     * @return
     *     The exportTransactionAmount
     */
    public Double getExportTransactionAmount() {
        return exportTransactionAmount;
    }

    /**
     * 
     * @return
     *     The exportTransactionNum
     */
    public Integer getExportTransactionNum() {
        return exportTransactionNum;
    }

    /**
     * 
     * @return
     *     The importTransactionAmount
     */
    public Double getImportTransactionAmount() {
        return importTransactionAmount;
    }

    /**
     * 
     * @return
     *     The importTransactionNum
     */
    public Integer getImportTransactionNum() {
        return importTransactionNum;
    }

    /**
     * 
     * @return
     *     The saleAmount
     */
    public Double getSaleAmount() {
        return saleAmount;
    }

    /**
     * 
     * @return
     *     The saleAmountBeforeDiscount
     */
    public Double getSaleAmountBeforeDiscount() {
        return saleAmountBeforeDiscount;
    }

    /**
     * 
     * @return
     *     The surchargeAmount
     */
    public Double getSurchargeAmount() {
        return surchargeAmount;
    }

    /**
     * 
     * @return
     *     The transactionAmount
     */
    public Double getTransactionAmount() {
        return transactionAmount;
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
     * @param assetName
     *     The asset_name
     */
    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    /**
     * 
     * @param debtAmount
     *     The debt_amount
     */
    public void setDebtAmount(Double debtAmount) {
        // Unboxing happens on assignment, so passing null to this or any other Double setter
        // throws NullPointerException instead of storing null.
        this.debtAmount = debtAmount;
    }

    /**
     * 
     * @param depositAmount
     *     The deposit_amount
     */
    public void setDepositAmount(Double depositAmount) {
        this.depositAmount = depositAmount;
    }

    /**
     * 
     * @param discountAmount
     *     The discount_amount
     */
    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * 
     * @param exportTransactionAmount
     *     The export_transaction_amount
     */
    public void setExportTransactionAmount(Double exportTransactionAmount) {
        this.exportTransactionAmount = exportTransactionAmount;
    }

    /**
     * 
     * @param exportTransactionNum
     *     The export_transaction_num
     */
    public void setExportTransactionNum(Integer exportTransactionNum) {
        // Passing null here throws NullPointerException during unboxing, as with the Double
        // setters.
        this.exportTransactionNum = exportTransactionNum;
    }

    /**
     * 
     * @param importTransactionAmount
     *     The import_transaction_amount
     */
    public void setImportTransactionAmount(Double importTransactionAmount) {
        this.importTransactionAmount = importTransactionAmount;
    }

    /**
     * 
     * @param importTransactionNum
     *     The import_transaction_num
     */
    public void setImportTransactionNum(Integer importTransactionNum) {
        this.importTransactionNum = importTransactionNum;
    }

    /**
     * 
     * @param saleAmount
     *     The sale_amount
     */
    public void setSaleAmount(Double saleAmount) {
        this.saleAmount = saleAmount;
    }

    /**
     * 
     * @param saleAmountBeforeDiscount
     *     The sale_amount_before_discount
     */
    public void setSaleAmountBeforeDiscount(Double saleAmountBeforeDiscount) {
        this.saleAmountBeforeDiscount = saleAmountBeforeDiscount;
    }

    /**
     * 
     * @param surchargeAmount
     *     The surcharge_amount
     */
    public void setSurchargeAmount(Double surchargeAmount) {
        this.surchargeAmount = surchargeAmount;
    }

    /**
     * 
     * @param transactionAmount
     *     The transaction_amount
     */
    public void setTransactionAmount(Double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

}
