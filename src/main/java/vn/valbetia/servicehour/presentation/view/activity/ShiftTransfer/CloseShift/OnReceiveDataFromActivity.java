/*
 * Callbacks a hosting activity implements to feed close-shift fragments and open order details.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift;

public interface OnReceiveDataFromActivity {
    /**
     * Callers pass 0 for the transaction fragment and 1 for the handover fragment.
     */
    void onCallReceiveData(int pos);
    void onClickDetailViewOrderServing();
    void onClickDetailViewOrderInSale();
}
