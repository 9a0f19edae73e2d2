/*
 * Mutable holder pairing a CustomDate with a boxed Double total; the empty constructor sets
 * nothing, so both fields start null and callers must check before unboxing the total.
 */
package vn.valbetia.servicehour.data.local.model.group.transaction;

import vn.valbetia.servicehour.data.local.model.transaction.CustomDate;

public class GeneralTransactionModel {
    private CustomDate date;

    public GeneralTransactionModel() {
    }
    private Double total;

    public CustomDate getDate() {
        return date;
    }

    public Double getTotal() {
        return total;
    }

    public void setDate(CustomDate date) {
        this.date = date;
    }

    public void setTotal(Double total) {
        this.total = total;
    }
}
