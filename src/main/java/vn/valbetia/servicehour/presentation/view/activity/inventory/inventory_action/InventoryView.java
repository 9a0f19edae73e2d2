package vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_action;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.CheckingInventoryAdapter;

/**
 * What the stock-check screen shows for InventoryPresenter.
 */
public interface InventoryView {
    void onSuccess(List<InventoryModel> list);

    void onFailure(String message);

    void onNetworkFailed(String message);

    void onBack();

    void onExit();

    void onSave(List<InventoryModel> list);

    void onSaveError(String message);

    void onBackError(String message);

    void onDone(CheckingInventoryAdapter checkingAdapter);
}
