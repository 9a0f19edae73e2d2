/*
 * Prepares the request for transaction categories from the options and keeps its Call; getCallback
 * yields null before run and otherwise the Call from the most recent run.
 */
package vn.valbetia.servicehour.presentation.server_interface.transaction;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.transaction.ResultTransactionCategoryModel;

public class TransactionCategoryInitialize {
    private Call<ResultTransactionCategoryModel> callback;

    public void run(Map<String, String> options){
        callback = ApiUtils.getTransactionService().getCategory(options);
    }

    public Call<ResultTransactionCategoryModel> getCallback() {
        return callback;
    }
}
