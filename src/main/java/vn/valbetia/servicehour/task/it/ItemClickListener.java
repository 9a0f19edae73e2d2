/*
 * Declares two item callbacks: one receives a GetInventoryTransactionMasterModel alone, the other
 * a GetInventoryTransactionModel paired with a string key, so implementers can tell the two item
 * kinds apart.
 */
package vn.valbetia.servicehour.task.it;

import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionMasterModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionModel;

public interface ItemClickListener {
    void onItemMasterClickListener(GetInventoryTransactionMasterModel model);
    void onItemClickListener(String key, GetInventoryTransactionModel model);
}
