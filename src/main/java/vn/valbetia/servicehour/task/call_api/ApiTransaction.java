/*
 * Sends one transaction to the server and reports the outcome to a single static listener.
 * callTransaction builds an ordered form map from the transaction, the card, the stored login, the
 * shift, shop and token, then shows a progress dialog and queues the request through
 * TransactionOperationService. The Retrofit callback closes the dialog and calls onSuccess or
 * onFailed on the listener. The listener is shared by every call, so setCallBack must run before
 * callTransaction, and the most recent setter receives every result, including results of requests
 * started earlier.
 */
package vn.valbetia.servicehour.task.call_api;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.transaction.ResultTransactionOperation;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.transaction.TransactionOperationService;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

public class ApiTransaction {
    /**
     * Static and shared by all calls; the callbacks read it at response time, not at request time.
     */
    private static OnListenerCallApiTransaction mListener;

    public interface OnListenerCallApiTransaction {
        void onSuccess();

        void onFailed();
    }

    public static void setCallBack(ApiTransaction.OnListenerCallApiTransaction listener) {
        mListener = listener;
    }


    public static void callTransaction(final TransactionModel transaction, CardModel card, final Context context) {
        // Takes the first entry of the shift data and parses it, falling back to 0 when it cannot
        // be read as a number.
        int shiftId = GetDataToCommunicate.parseStringToIntDefaultZero(GetDataToCommunicate.returnShiftData(context).get(0));

        // A LinkedHashMap keeps the fields in insertion order when the service builds the request.
        Map<String, String> infor = new LinkedHashMap<>();
        infor.put("asset_id", "" + card.getWallet_id());
        infor.put("asset_name", GetDataToCommunicate.convertObjectToString(card.getName()));

        // Cashier id and name come from the stored login preferences, not from the transaction.
        infor.put("cashier_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
        infor.put("cashier_name", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));
        infor.put("shift_id", "" + shiftId);
        infor.put("shop_id", GetDataToCommunicate.returnShopId(context));
        infor.put("token", GetDataToCommunicate.returnToken(context));


        // A customer id of 0 is sent as "0", and a null customer name is sent as an empty string.
        infor.put("customer_id", transaction.getWhowithId() == 0 ? "0" : "" + transaction.getWhowithId());
        infor.put("customer_name", transaction.getWhowithName() == null ? "" : transaction.getWhowithName());

        infor.put("amount", "" + transaction.getAmount());
        infor.put("total", "" + transaction.getTotal());
        infor.put("type", "" + transaction.getType());
        infor.put("sub_type", "" + transaction.getSubType());
        // A fresh local id is generated on each call, so sending the same transaction twice
        // produces two different ids.
        infor.put("transaction_local_id", TaskRandomIdUnique.getStringTransactionLocalId());
        infor.put("category", "" + transaction.getCategory());
        infor.put("version_code", "" + transaction.getVersionCode());    //Version code
        // The server transaction id is sent empty, and the source, code and app version fields
        // below are fixed values.
        infor.put("transaction_id", "");
        infor.put("regdate_local", GetDataToCommunicate.convertObjectToString(transaction.getRegdate()));
        infor.put("update_local", GetDataToCommunicate.convertObjectToString(transaction.getUpdate()));
        infor.put("note", GetDataToCommunicate.convertObjectToString(transaction.getNote()));
        infor.put("source_type", "2");
        infor.put("source_id", "0");
        infor.put("code", "0");
        infor.put("app_version", "13");
        infor.put("shift_local_id", GetDataToCommunicate.convertObjectToString(transaction.getShiftLocalId()));

        // The dialog is attached to the app's current activity and its button is disabled, so the
        // user cannot dismiss it while the request runs.
        final ProgressDialog dialog = new ProgressDialog(MyApp.getActivity(), context.getResources().getString(R.string.dialog_process_updating));
        dialog.disableButton();
        dialog.showDialogWithButton();

        TransactionOperationService service = new TransactionOperationService();
        service.run(infor);
        // The request is sent asynchronously, and the result arrives in one of the two callbacks
        // below.
        Call<ResultTransactionOperation> callback = service.getCallback();
        callback.enqueue(new Callback<ResultTransactionOperation>() {

            @Override
            public void onResponse(@NonNull Call<ResultTransactionOperation> call, @NonNull Response<ResultTransactionOperation> response) {
                // A non-2xx HTTP response goes through the shared failure path, which closes the
                // dialog and then reports the failure.
                if (!response.isSuccessful()) {
                    onFailed();
                    return;
                }

                ResultTransactionOperation data = response.body();
                // Only a status of exactly "success" counts as success; any other status reports
                // failure.
                if (data.getStatus().equals("success")) {
                    mListener.onSuccess();
                } else {
                    mListener.onFailed();
                }
                // On this path the listener is notified first and the dialog is closed afterwards.
                if (dialog != null) {
                    dialog.cancelDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultTransactionOperation> call, @NonNull Throwable t) {
                // Network or conversion errors end up in the same failure path as an unsuccessful
                // HTTP response.
                onFailed();
            }

            private void onFailed() {
                if (dialog != null) {
                    dialog.cancelDialog();
                }
                mListener.onFailed();
            }
        });
    }
}
