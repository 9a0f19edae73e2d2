/*
 * Declares one callback that receives an InventoryTransactionSubTypeModel whenever an item click
 * is reported.
 */
package vn.valbetia.servicehour.task.it;

import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionSubTypeModel;

public interface InTranSubTypeListener {
    void onItemInTranSubTypeClickListener(InventoryTransactionSubTypeModel inTranSubType);
}
