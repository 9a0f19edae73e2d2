/*
 * Refreshes the shop's info from the server and reports the outcome through a progress dialog,
 * toasts and two optional listeners. refresh() runs an AsyncTask: onPreExecute opens the dialog
 * and fills the request parameters, and doInBackground hands them to RepositoryShopInfo. The
 * repository callback sends numeric string codes through threadMsg to the handler, which turns
 * each code into a UI action. The progressDialog field is shared by refresh, the handler and the
 * cancel methods.
 */
package vn.valbetia.servicehour.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultShopInfor;
import vn.valbetia.servicehour.data.repository.shop_info.DataSourceShopInfo;
import vn.valbetia.servicehour.data.repository.shop_info.RepositoryShopInfo;

public class RefreshShopInfo implements ProgressDialog.DialogButtonClickListener{

    /**
     * Used for resources, the dialog and toasts, and kept for this object's whole life.
     */
    private Context context;
    /**
     * A new dialog is created on every refresh(). The field stays null until the first call, which
     * is why cancelClicked checks it.
     */
    private ProgressDialog progressDialog;
    private OnButtonDialogRefreshShopInfoClickListener onButtonDialogRefreshShopInfoClickListener;

    public RefreshShopInfo(Context context) {
        this.context = context;
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * this object. Building the object on the UI thread keeps the dialog and toast work there.
     */
    final private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String string = bundle.getString("message");
            if (string != null) {
                try {
                    // Codes 2 and 3 show the dialog and 5 closes it. Code 6 shows the failure
                    // toast, and 7 shows the success toast and then notifies both listeners. Any
                    // other number does nothing.
                    switch (Integer.parseInt(string)) {
                        case 2: /*show dialog*/
                        case 3:
                            progressDialog.showDialog();
                            break;
                        case 5:
                            try {
                                progressDialog.cancelDialog();
                            } catch (NullPointerException nPe) {
                                Log.e("ERROR", "NullPointerException: " + nPe);
                            }
                            break;
                        case 6:
                            CustomToast.customToast(context.getResources().getString(R.string.message_error_update_info_shop),context);
                            break;
                        case 7:
                            CustomToast.customToast(context.getResources().getString(R.string.message_success_update_info_shop),context);
                            // Both listeners are optional and are called only on success, the
                            // click listener first.
                            if(onButtonDialogRefreshShopInfoClickListener != null){
                                onButtonDialogRefreshShopInfoClickListener.onButtonRefreshShopInfoClickedListener();
                            }
                            if(onMessageResult != null){
                                onMessageResult.onMessageResult("success");
                            }
                            break;
                        default:
                            break;
                    }
                } catch (NullPointerException nPe) {
                    Log.e("ERROR", "NullPointerException in Handler GetOrderService" + nPe);
                }
            }
        }
    };

    /**
     * Wraps the code in a Bundle under "message" and queues it. Messages reach handleMessage in
     * the order they were sent, so onFail's 6 then 5 shows the toast before the dialog closes.
     */
    private void threadMsg(String msg) {
        if (!msg.equals(null) && !msg.equals("")) {
            Message msgObj = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", msg);
            msgObj.setData(b);
            handler.sendMessage(msgObj);
        }
    }
    public interface OnButtonDialogRefreshShopInfoClickListener{
        void onButtonRefreshShopInfoClickedListener();
    }

    /**
     * Closes the current dialog; before the first refresh() there is none, and nothing happens.
     */
    public void cancelClicked() {
        if(progressDialog!=null){
            progressDialog.cancelDialog();
        }
    }
    /**
     * Called by the dialog's own button, so a dialog created by refresh() already exists.
     */
    @Override
    public void onButtonClickListener() {
        progressDialog.cancelDialog();
    }
    public void setOnButtonDialogRefreshShopInfoClickListener(OnButtonDialogRefreshShopInfoClickListener onButtonDialogRefreshShopInfoClickListener){
        this.onButtonDialogRefreshShopInfoClickListener = onButtonDialogRefreshShopInfoClickListener;
    }

    /**
     * shop_id is read here on the calling thread, while the token is read later in onPreExecute.
     */
    public void refresh(){
        Map<String, String> params = new HashMap<>();
        String shop_id = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the UI thread before doInBackground starts, so the dialog
                // is showing and params is complete before the request is made.
                progressDialog = new ProgressDialog(context,context.getResources().getString(R.string.dialog_process_updating));
                progressDialog.setDialogButtonClickListener(RefreshShopInfo.this);
                progressDialog.showDialogWithButton();
                params.put("token", GetDataToCommunicate.returnToken(context));
                params.put("shop_id", shop_id);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // The callback never touches the UI directly; it only posts codes and leaves the
                // work to the handler.
                RepositoryShopInfo.getInstance().getShopInfo2(params, new DataSourceShopInfo.OnGetShopInfo() {
                    @Override
                    public void onFail() {
                        threadMsg("6");
                        threadMsg("5");
                    }

                    @Override
                    public void onSuccess(ResultShopInfor resultShopInfor) {
                        threadMsg("5");
                        threadMsg("7");
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Sends 5 once more when the background step returns, whatever the callback has
                // sent. A repeated close goes through the same case 5.
                threadMsg("5");
            }
        }.execute();
    }

    /**
     * Optional; it receives "success" after the success toast.
     */
    OnMessageResult onMessageResult;

    public interface OnMessageResult{
        void onMessageResult(String message);
    }
    public void setOnMessageResult(OnMessageResult onMessageResult){
        this.onMessageResult = onMessageResult;
    }
}
