/*
 * Prepares transaction fetch requests and stores the resulting Call objects for a caller to
 * execute. run, runV3, runV4, runV6 and getInPriceTransaction all write the same field, so
 * getCallback returns the Call from whichever of them ran last. The shift-limit request has its
 * own field and getter. Each getter returns null until a method that fills its field has run.
 */
package vn.valbetia.servicehour.presentation.server_interface.transaction;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionServerModel;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.model.ShiftTransactionLimitServer;

public class GetTransaction {
    private Call<TransactionServerModel> callback;
    /**
     * Filled only by getTransactionShiftIdLimit, so the other methods never change it.
     */
    private Call<ShiftTransactionLimitServer> callbackLimit;

    public void run(Map<String, String> options){
        callback = ApiUtils.getTransactionService().getTransaction(options);
    }

    public void runV4(Map<String, String> options){
        callback = ApiUtils.getTransactionService().getTransactionV4(options);
    }

    public void getTransactionShiftIdLimit(Map<String, String> options){
        callbackLimit = ApiUtils.getTransactionService().getTransactionShiftLocal(options);
    }

    public void runV6(Map<String, String> options){
        callback = ApiUtils.getTransactionService().getTransactionV6(options);
    }
    public void runV3(Map<String, String> options){
        callback = ApiUtils.getTransactionService().getTransactionV3(options);
    }

    public void getInPriceTransaction(Map<String, String> options){
        callback = ApiUtils.getTransactionService().getInPriceTransaction(options);
    }

    public Call<TransactionServerModel> getCallback() {
        return callback;
    }

    public Call<ShiftTransactionLimitServer> getCallbackLimit() {
        return callbackLimit;
    }
}
