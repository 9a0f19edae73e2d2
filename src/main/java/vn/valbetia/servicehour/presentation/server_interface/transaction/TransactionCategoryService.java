/*
 * Prepares create and update requests for transaction categories and keeps the Call for a caller
 * to execute. Both methods write the same field, so getCallback returns the Call of whichever ran
 * last, or null if neither has run.
 */
package vn.valbetia.servicehour.presentation.server_interface.transaction;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultTransactionCategoryServer;

public class TransactionCategoryService {
    private Call<ResultTransactionCategoryServer> callback;

    public void runCreate(Map<String, String> options){
        callback = ApiUtils.getTransactionService().onRunCreateTransCate(options);
    }

    public void runUpdate(Map<String, String> options){
        callback = ApiUtils.getTransactionService().onRunUpdateTransCate(options);
    }

    public Call<ResultTransactionCategoryServer> getCallback() {
        return callback;
    }
}
