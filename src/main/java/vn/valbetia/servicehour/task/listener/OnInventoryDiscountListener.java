/*
 * Receives parsed discount price or percent values with a source flag, and parsed payment amounts.
 */
package vn.valbetia.servicehour.task.listener;

public interface OnInventoryDiscountListener {
    void onInventoryDiscountPriceListener(float price,int flag);
    void onInventoryDiscountPercentListener(float price,int flag);
    void onInventoryPaymentListener (float payment);
}
