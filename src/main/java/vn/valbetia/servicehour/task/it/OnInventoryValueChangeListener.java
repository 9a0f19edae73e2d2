/*
 * Declares two callbacks that pass a list of InventoryTransactionModel together with a list of
 * Double values; the removal callback also carries a position.
 */
package vn.valbetia.servicehour.task.it;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionModel;

public interface OnInventoryValueChangeListener {
    void onChangeListener(List<InventoryTransactionModel> inventoryImportModels, List<Double> postImportModels);
    void onRemoveListener(int position, List<InventoryTransactionModel> inventoryImportModels, List<Double> postImportModels);
}
