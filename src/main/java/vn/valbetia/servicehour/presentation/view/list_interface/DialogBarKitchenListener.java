/*
 * Callback carrying table, order, group position and print flag for a bar or kitchen task.
 */
package vn.valbetia.servicehour.presentation.view.list_interface;

public interface DialogBarKitchenListener {
    void onApplyTaskBarKitchenListener(int tableOrdinal, int orderId, int groupPosition, boolean isCheckPrint);
}
