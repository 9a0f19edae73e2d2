/*
 * Declares two no-argument callbacks, named for an inventory choice and a set-meal choice.
 */
package vn.valbetia.servicehour.task.it;

public interface OnDialogCreateProductSelectionListener {
    void onInventoryClickListener();
    void onSetMealClickListener();
}
