/*
 * Prepares a transaction delete request from the given options and holds its Call; getCallback
 * returns null before run, and after repeated runs it returns the newest Call.
 */
package vn.valbetia.servicehour.presentation.server_interface.transaction;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;

public class DeleteTransaction {
    private Call<ResultNoDataModel> callback;

    public void run(Map<String, String> options){
        callback = ApiUtils.getTransactionService().onDelete(options);
    }

    public Call<ResultNoDataModel> getCallback() {
        return callback;
    }
}
