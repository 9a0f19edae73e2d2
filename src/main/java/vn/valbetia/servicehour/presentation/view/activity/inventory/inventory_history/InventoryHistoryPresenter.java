/*
 * Operations for loading an inventory history presenter by date range, refreshing it and tearing
 * it down.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_history;

public interface InventoryHistoryPresenter {

    void getData(String dateFrom, String dateTo);

    void refresh(String dateFrom, String dateTo);

    void onDestroy();
}
