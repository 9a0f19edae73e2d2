/*
 * Callbacks the presenter uses to drive the history screen: it hands over the adapter once,
 * reports loading, success, failure, last page and connection errors, and forwards master-row
 * clicks.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_history;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionMasterModel;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.InventoryHistoryAdapter;

public interface InventoryHistoryView {

    void onLastPage();

    /**
     * Used when the first page comes back empty. onRefreshFailed covers network and server errors.
     */
    void onLoadFailed(String message);

    void onLoadMore(List<Object> objects);

    void onRefreshSuccess();

    void onRefreshFailed(String message);

    void onConnectionError(String message);

    void onSetAdapter(InventoryHistoryAdapter adapter);

    void onItemClick(GetInventoryTransactionMasterModel item);

    void onLoading();
}
