/*
 * Callbacks that the transaction presenter uses to give a list its adapter and to report an item
 * click, loaded masters, a failure message or an empty result.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_action;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionMasterModel;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.ManageMasterAdapter;

public interface ManageInventoryTransactionView {
    void onItemMaster(GetInventoryTransactionMasterModel model);

    void onAdapter(ManageMasterAdapter adapter);

    void onSuccess(List<GetInventoryTransactionMasterModel> models);

    void onFailed(String message);

    void onEmpty();
}
