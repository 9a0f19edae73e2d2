/*
 * Defines what the stock-check screen asks of its presenter: loading a page, binding items,
 * saving, going back, and submitting items with an optional reference code and note.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_action;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;

public interface InventoryPresenter {
    void loadData(int page);
    void save();
    void back();
    void bind(List<InventoryModel> items);
    void execute(List<InventoryModel> items);
    void execute(List<InventoryModel> items, String nameRefCode, String note);
}
