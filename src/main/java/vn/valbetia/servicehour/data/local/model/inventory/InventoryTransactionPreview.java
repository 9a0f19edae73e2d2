/*
 * Plain in-memory holder with no ORMLite annotations, so it maps to no table. It carries export
 * and import prices, a balance, a previous stocktake figure, a unit label and a total. Numbers
 * start at 0.0 and the unit at null.
 */
package vn.valbetia.servicehour.data.local.model.inventory;

public class InventoryTransactionPreview {
    private double export_price;
    private double import_price;
    private double balance;
    private double pre_stock_take;
    private String unit;
    private double total;

    public double getBalance() {
        return balance;
    }

    public double getExport_price() {
        return export_price;
    }

    public double getImport_price() {
        return import_price;
    }

    public double getPre_stock_take() {
        return pre_stock_take;
    }

    public double getTotal() {
        return total;
    }

    public String getUnit() {
        return unit;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setExport_price(double export_price) {
        this.export_price = export_price;
    }

    public void setImport_price(double import_price) {
        this.import_price = import_price;
    }

    public void setPre_stock_take(double pre_stock_take) {
        this.pre_stock_take = pre_stock_take;
    }

    /**
     * Stores the total as given; nothing here computes it from the prices or balance, so callers
     * keep the values consistent.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
