/*
 * Holds three double amounts for a product's price (stock price, surcharge and discount) as plain
 * mutable fields, with no code that combines them.
 */
package vn.valbetia.servicehour.presentation.model;

public class ProductPricePack {

    /**
     * These fields have package access and stay at 0.0 until set; the setters accept any value,
     * including negative ones.
     */
    double stockPrice;
    double surcharge;
    double discount;

    public double getDiscount() {
        return discount;
    }

    public double getStockPrice() {
        return stockPrice;
    }

    public double getSurcharge() {
        return surcharge;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setStockPrice(double stockPrice) {
        this.stockPrice = stockPrice;
    }

    public void setSurcharge(double surcharge) {
        this.surcharge = surcharge;
    }
}
