package vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_action;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionMasterModel;

/**
 * Presenter of the list of stock-check (inventory transaction) records.
 */
public interface ManageInventoryTransactionPresenter {
    void bind(List<GetInventoryTransactionMasterModel> items);

    void refresh();
}
