/*
 * Prepares two kinds of transaction requests and keeps their Call objects apart: run stores a
 * write-transaction Call and runWallet a transfer-amount Call, each with its own getter. The two
 * fields are independent, so running one never clears the other. A getter returns null until its
 * own method has run.
 */
package vn.valbetia.servicehour.presentation.server_interface.transaction;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.transaction.ResultTransactionOperation;
import vn.valbetia.servicehour.data.remote.model.transaction.ResultTransactionOperationWallet;

public class TransactionOperationService {

    private Call<ResultTransactionOperation> callback;
    private Call<ResultTransactionOperationWallet> callbackWallet;

    public void run(Map<String, String> options){
        callback = ApiUtils.getTransactionService().writeTransaction(options);
    }

    public void runWallet(Map<String, String> options){
        callbackWallet = ApiUtils.getTransactionService().transferAmount(options);
    }

    public Call<ResultTransactionOperation> getCallback() {
        return callback;
    }

    public Call<ResultTransactionOperationWallet> getCallbackWallet() {
        return callbackWallet;
    }
}
