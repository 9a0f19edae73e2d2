package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.model;

/**
 * Header row of the close-shift hand-over list: one wallet (or the debt line) with its net amount.
 */
public class ShiftHeaderModel {
    String name;
    double amount;

    public ShiftHeaderModel(String name, double amount) {
        this.name = name;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }
}
