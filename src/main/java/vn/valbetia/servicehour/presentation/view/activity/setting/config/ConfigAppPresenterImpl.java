/*
 * Asks the server to delete every order for the current shop and, only when it answers with status
 * "success", wipes local orders, order items, inventory transaction masters, inventory
 * transactions and transactions, then zeroes each customer's debt and each inventory balance. The
 * local work runs in an AsyncTask, so the result is not reported straight from there. Instead,
 * integer codes go through sendMsg to a Handler that turns them into success or failure messages
 * on the view. The request, the local wipe and the report happen in that order within one execute
 * call.
 */
package vn.valbetia.servicehour.presentation.view.activity.setting.config;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionMasterModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.presentation.server_interface.order.DeleteServerOrderService;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ConfigAppPresenterImpl implements ConfigAppPresenter {

    /**
     * Kept for logging; not read by the shown code.
     */
    private final String TAG = ConfigAppPresenterImpl.class.getSimpleName();

    private Context context;
    private ConfigAppView configAppView;

    public ConfigAppPresenterImpl(Context context, ConfigAppView configAppView) {
        this.context = context;
        this.configAppView = configAppView;
    }

    /**
     * Builds a fresh Message carrying only a code in what and queues it on the handler. This lets
     * the background thread and the Retrofit callback report without touching the view themselves.
     */
    private void sendMsg(int type){
        Message msg = new Message();
        msg.what = type;
        handler.sendMessage(msg);
    }

    /**
     * Built in a field initializer, so it binds to the looper of the thread that constructs the
     * presenter, and view callbacks run on that thread. Code 1 reports success. Code 2 means the
     * server answered without "success" and code 3 means the request itself failed; both show the
     * same error text. Any other code is ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    configAppView.onSuccess(context.getResources().getString(R.string.message_success_delete_all_order_1));
                    break;
                case 2:
                    configAppView.onFailed(context.getResources().getString(R.string.message_error_delete_all_order));
                    break;
                case 3:
                    configAppView.onFailed(context.getResources().getString(R.string.message_error_delete_all_order));
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    public void execute() {

        Map<String, String> params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(context));
        params.put("shop_id", GetDataToCommunicate.returnShopId(context));

        // Dividing milliseconds by 1000 gives seconds since the epoch despite the variable name.
        long nowMillisecondUtil = Calendar.getInstance().getTimeInMillis() / 1000;
        // The expire value is the seconds times 3 plus 99. For example, 1000 seconds gives "3099".
        params.put("expire", String.valueOf(nowMillisecondUtil*3 + 99));

        DeleteServerOrderService deleteAllOrder = new DeleteServerOrderService();
        deleteAllOrder.setCallback(new Callback<ResultNoDataModel>() {
            @Override
            public void success(ResultNoDataModel orderSync, Response response) {
                // Only an exact "success" status starts the local wipe; any other status sends
                // code 2 and leaves local data untouched.
                if(orderSync.getStatus().equals("success")){
                    new AsyncTask<Void, Void, Void>(){
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }
                        @Override
                        protected Void doInBackground(Void... voids) {

                            // Every table is read before any deletion. Each delete or update below
                            // then works on these snapshot lists.
                            List<OrderModel> orderModels = WorkWithDb.getInstance().getAllOrder();
                            List<OrderItemModel> orderItemModels = WorkWithDb.getInstance().getAllOrderItem();
                            List<InventoryTransactionModel> inventoryTransactionModels = WorkWithDb.getInstance().getAllInventoryTransaction();
                            List<InventoryTransactionMasterModel> inventoryTransactionMasterModels = WorkWithDb.getInstance().getAllMaster();
                            List<InventoryModel> inventoryModels = WorkWithDb.getInstance().getAllInventory();
                            List<TransactionModel> transactionModels = WorkWithDb.getInstance().getTransactions();
                            List<CustomerModel> customerModels = WorkWithDb.getInstance().getAllCustomer();

                            // Each delete runs only for a non-null, non-empty list, so an empty
                            // table skips its call entirely.
                            if(orderModels!=null && orderModels.size()>0){
                                WorkWithDb.getInstance().delete(orderModels);
                            }
                            if(orderItemModels!=null && orderItemModels.size()>0){
                                WorkWithDb.getInstance().deleteAllOrderItem(orderItemModels);
                            }
                            if(inventoryTransactionMasterModels!=null && inventoryTransactionMasterModels.size()>0){
                                WorkWithDb.getInstance().deleteAllMaster(inventoryTransactionMasterModels);
                            }
                            if(inventoryTransactionModels!=null && inventoryTransactionModels.size()>0){
                                WorkWithDb.getInstance().deleteInventoryTransaction(inventoryTransactionModels);
                            }
                            if(transactionModels!=null && transactionModels.size()>0){
                                WorkWithDb.getInstance().deleteTransactions(transactionModels);
                            }
                            // Customers and inventory items are kept rather than deleted; only
                            // their debt and total balance are reset to 0, one update per row.
                            if(customerModels!=null && customerModels.size()>0){
                                for(CustomerModel customerModel: customerModels){
                                    customerModel.setDebt(0);
                                    WorkWithDb.getInstance().update(customerModel);
                                }
                            }
                            if(inventoryModels!=null && inventoryModels.size()>0){
                                for(InventoryModel inventoryModel: inventoryModels){
                                    inventoryModel.setTotal_balance(0);
                                    WorkWithDb.getInstance().update(inventoryModel);
                                }
                            }

                            // Reached only after all deletes and updates return, so success is
                            // reported after the local wipe has finished.
                            sendMsg(1);
                            return null;
                        }
                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                        }
                    }.execute();
                } else {
                    sendMsg(2);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A transport or HTTP failure reports code 3 before the stack trace is printed; no
                // local data is changed.
                sendMsg(3);
                error.printStackTrace();
            }
        });
        // Sends the delete request with the token, shop id and expire parameters. The callback set
        // above must be attached before this call.
        deleteAllOrder.runDeleteAllOrder(params);
    }
}
