/*
 * Actions that the host activity of the payment screen handles; PaymentFragment requires its
 * activity to implement them and forwards row taps and print to it.
 */
package vn.valbetia.servicehour.presentation.features.payment.view;

public interface PaymentComponentCallback {
    void onCustomerClick();

    void onAddMethodPayment();

    void onEditDiscount();

    void onEditTax();

    void onEditShippingFee();
    void onEditPriceRoom();

    void onEditSurcharge();

    void onEditNote();

    void onEditPromotion();

    void onDebtClick();

    void onPointClick();

    void onPrintTempBill();
}
