/*
 * Prepares a transaction sync request from the given options and keeps its Call for the caller;
 * getCallback returns null until syncTransaction has run, and the latest Call after several runs.
 */
package vn.valbetia.servicehour.presentation.server_interface.transaction;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionServerSyncModel;

public class SyncTransaction {
    private Call<TransactionServerSyncModel> callback;

    public void syncTransaction(Map<String, String> options){
        callback = ApiUtils.getTransactionService().syncTransaction(options);
    }

    public Call<TransactionServerSyncModel> getCallback() {
        return callback;
    }
}
