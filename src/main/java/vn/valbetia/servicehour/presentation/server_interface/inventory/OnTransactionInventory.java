/*
 * Wraps four inventory transaction requests, for insert, list, detail and remove, each built from
 * a form map through the inventory transaction service. Each execute method only creates a
 * Retrofit call and stores it in its own field. The caller must then take the call from the
 * matching getter and send it. The four fields are independent, so running one method never
 * touches another's field.
 */
package vn.valbetia.servicehour.presentation.server_interface.inventory;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.local.model.inventory.server.ResultInventoryDetail;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.ResultGetInventoryTransaction;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.send.ServerResultInventoryTransaction;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;

public class OnTransactionInventory {

    /**
     * Holds the latest insert call, and each executeCommand replaces it. A caller must fetch the
     * call before running the command again.
     */
    private Call<ServerResultInventoryTransaction> callback;
    private Call<ResultInventoryDetail> detailCallback;
    private Call<ResultNoDataModel> removeCallback;
    private Call<ResultGetInventoryTransaction> transactionCallback;

    public void executeCommand(Map<String, String> commands) {
        callback = ApiUtils.getInventoryTransactionService().onInsert(commands);
    }

    public void executeGetCommand(Map<String, String> commands) {
        transactionCallback = ApiUtils.getInventoryTransactionService().onGet(commands);
    }

    public void executeGetDetail(Map<String, String> commands) {
        detailCallback = ApiUtils.getInventoryTransactionService().onGetDetail(commands);
    }

    public void executeRemove(Map<String, String> commands){
        removeCallback = ApiUtils.getInventoryTransactionService().onRemove(commands);
    }

    /**
     * Returns null until executeCommand has run at least once. The same holds for each other
     * getter and its execute method.
     */
    public Call<ServerResultInventoryTransaction> getCallback() {
        return callback;
    }

    public Call<ResultInventoryDetail> getDetailCallback() {
        return detailCallback;
    }

    public Call<ResultNoDataModel> getRemoveCallback() {
        return removeCallback;
    }

    public Call<ResultGetInventoryTransaction> getTransactionCallback() {
        return transactionCallback;
    }
}
