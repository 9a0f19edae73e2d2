/*
 * Declares one callback that passes an integer sub-type together with a string key.
 */
package vn.valbetia.servicehour.task.it;

public interface InventoryTransactionSubTypeDialogListener {
    void onInventoryTransactionSubTypeListener(int subType, String key);
}
