/*
 * Holds an amount with the percentage it came from and an optional reason, as used for surcharge,
 * discount and tax. callByPercent derives the amount from a total, while callByPrice stores a
 * fixed amount and sets the percent to 0.
 */
package vn.valbetia.servicehour.presentation.features.payment.model;

public class PricePercentModel {
    double price;

    double percent;

    String reason;


    public PricePercentModel() {
    }

    public PricePercentModel(double price, double percent) {
        this.price = price;
        this.percent = percent;
    }

    public PricePercentModel(double price, double percent, String reason) {
        this.price = price;
        this.percent = percent;
        this.reason = reason;
    }

    /**
     * The amount is totalPrice divided by 100 and then times percent; for example a percent of 10
     * on a total of 250000 gives 25000. The amount is not updated if the total changes later.
     */
    public void callByPercent(double percent, double totalPrice) {
        this.percent = percent;

        this.price = (totalPrice / 100) * percent;
    }

    /**
     * Sets percent to 0, so getPercent no longer shows any earlier percentage entry.
     */
    public void callByPrice(double price, double totalPrice) {
        this.price = price;
        this.percent = 0;
    }

    public double getPercent() {
        return percent;
    }

    public double getPrice() {
        return price;
    }

    public String getReason() {
        return reason;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
