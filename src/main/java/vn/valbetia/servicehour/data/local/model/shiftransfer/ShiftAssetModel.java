/*
 * ORMLite entity for the "shiftassetmodel" table, where each row pairs a shift's string identifier
 * with an asset's id and name, plus import and export counts and a set of money amounts. ORMLite
 * reads and writes the annotated package-private fields, and the public getters and setters copy
 * single values in and out. No value is computed or checked here, so totals are stored exactly as
 * callers set them.
 */
package vn.valbetia.servicehour.data.local.model.shiftransfer;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Each DatabaseField below becomes a column named after its field, because none gives an explicit
 * column name.
 */
@DatabaseTable(tableName = "shiftassetmodel")
public class ShiftAssetModel {
    /**
     * The database assigns this id when a row is created, and ORMLite writes it back into the
     * field; until then it keeps the long default of 0.
     */
    @DatabaseField(generatedId = true)
    long id;

    /**
     * Plain string column with no foreign key or index declared, so lookups by shift match on the
     * stored value alone.
     */
    @DatabaseField
    String shiftLocalId;

    @DatabaseField
    String assetId;

    @DatabaseField
    String assetName;

    /**
     * Counts use int while every amount uses double, so counts stay whole numbers.
     */
    @DatabaseField
    int importTransactionNum;

    @DatabaseField
    double importTransactionAmount;

    @DatabaseField
    int exportTransactionNum;

    @DatabaseField
    double exportTransactionAmount;

    @DatabaseField
    double transactionAmount;

    @DatabaseField
    double depositAmount;

    @DatabaseField
    double debtAmount;

    @DatabaseField
    double surchargeAmount;

    @DatabaseField
    double saleAmountBeforeDiscount;

    @DatabaseField
    double discountAmount;

    @DatabaseField
    double saleAmount;


    /**
     * Getters return the field as last set or loaded, with no defaults or conversion applied.
     */
    public String getAssetId() {
        return assetId;
    }

    public String getAssetName() {
        return assetName;
    }

    public double getDebtAmount() {
        return debtAmount;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getExportTransactionAmount() {
        return exportTransactionAmount;
    }

    public int getExportTransactionNum() {
        return exportTransactionNum;
    }

    public long getId() {
        return id;
    }

    public double getImportTransactionAmount() {
        return importTransactionAmount;
    }

    public int getImportTransactionNum() {
        return importTransactionNum;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public double getSaleAmountBeforeDiscount() {
        return saleAmountBeforeDiscount;
    }

    public String getShiftLocalId() {
        return shiftLocalId;
    }

    public double getSurchargeAmount() {
        return surchargeAmount;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * Setters only change this in-memory object; the table row changes only when the object is
     * saved through an ORMLite DAO.
     */
    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setDebtAmount(double debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setExportTransactionAmount(double exportTransactionAmount) {
        this.exportTransactionAmount = exportTransactionAmount;
    }

    public void setExportTransactionNum(int exportTransactionNum) {
        this.exportTransactionNum = exportTransactionNum;
    }

    /**
     * ORMLite updates and deletes find the row by this id, so changing it redirects those calls to
     * another row.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setImportTransactionAmount(double importTransactionAmount) {
        this.importTransactionAmount = importTransactionAmount;
    }

    public void setImportTransactionNum(int importTransactionNum) {
        this.importTransactionNum = importTransactionNum;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }

    public void setSaleAmountBeforeDiscount(double saleAmountBeforeDiscount) {
        this.saleAmountBeforeDiscount = saleAmountBeforeDiscount;
    }

    public void setShiftLocalId(String shiftLocalId) {
        this.shiftLocalId = shiftLocalId;
    }

    public void setSurchargeAmount(double surchargeAmount) {
        this.surchargeAmount = surchargeAmount;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
