/*
 * Loads inventory transaction masters for the current shop and date range from the server, gives
 * each a short title listing its inventory names, and reports the outcome to a
 * ManageInventoryTransactionView. refresh starts a background task that builds and enqueues the
 * request. The response callback fills mMasters, sets the titles and posts a result code to a
 * Handler, which then calls onSuccess, onFailed or onEmpty on the view. bind gives the view a
 * ManageMasterAdapter, and item clicks in that adapter go back to the view through onItemMaster.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_action;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionMasterModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.ResultGetInventoryTransaction;
import vn.valbetia.servicehour.presentation.server_interface.inventory.OnTransactionInventory;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.ManageMasterAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.convert.ReportType;

public class ManageInventoryTransactionPresenterImpl implements ManageInventoryTransactionPresenter {

    private final String TAG = ManageInventoryTransactionPresenterImpl.class.getSimpleName();
    private Context context;
    private ManageInventoryTransactionView mView;
    private ManageMasterAdapter mAdapter;
    /**
     * Written by the response callback and read by the handler on success. A failure or empty
     * result does not reassign it, so it keeps the last non-empty list.
     */
    private List<GetInventoryTransactionMasterModel> mMasters;

    /**
     * The adapter starts on an empty list, so bind normally reuses it. Item clicks go straight to
     * the view passed in here.
     */
    public ManageInventoryTransactionPresenterImpl(Context context, final ManageInventoryTransactionView view) {
        this.context = context;
        this.mView = view;
        mAdapter = new ManageMasterAdapter(context, new ArrayList<GetInventoryTransactionMasterModel>());
        mAdapter.setListener(new ManageMasterAdapter.OnItemMasterClickListener() {
            @Override
            public void onItemMasterClickListener(GetInventoryTransactionMasterModel model) {
                view.onItemMaster(model);
            }
        });

    }

    /**
     * Bound to the looper of the thread that constructs the presenter, so view callbacks run there
     * whatever thread calls send. Code 1 delivers mMasters, code 2 gives a not-found message, and
     * any other value (the task uses 3) reports empty.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    mView.onSuccess(mMasters);
                    break;
                case 2:
                    mView.onFailed(context.getString(R.string.message_no_find_data));
                    break;
                default:
                    mView.onEmpty();
                    break;

            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * The message carries only the code. Success data travels through mMasters, not the message.
     */
    private void send(int ty) {
        Message message = new Message();
        message.what = ty;
        handler.sendMessage(message);
    }


    @Override
    public void bind(List<GetInventoryTransactionMasterModel> items) {
        // Replaces the items of the existing adapter instead of creating a new one, then hands the
        // adapter to the view through onAdapter.
        if (mAdapter != null) {
            mAdapter.setObjects(items);
        } else {
            mAdapter = new ManageMasterAdapter(context, items);
        }
        mView.onAdapter(mAdapter);
    }

    @Override
    public void refresh() {
        // Each call starts a new task. Results come back later through send, not from this method.
        new GetCheckingMasterTask().execute();
    }

    private class GetCheckingMasterTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // The report type is set on the static ReportType before the date range below is read
            // from it.
            ReportType.setTypeReport(4);
            Map<String, String> map = new HashMap<>();
            map.put("token", GetDataToCommunicate.returnToken(context));
            map.put("shop_id", GetDataToCommunicate.returnShopId(context));
            map.put("type_inv", "6");
            map.put("date_from", ReportType.getDateFrom());
            map.put("date_to", ReportType.getDateTo());
            OnTransactionInventory inventory = new OnTransactionInventory();
            // executeGetCommand takes the parameters before the call object is fetched and
            // enqueued below.
            inventory.executeGetCommand(map);
            // enqueue returns at once, so doInBackground ends before any response arrives.
            // Everything inside this callback runs later.
            inventory.getTransactionCallback().enqueue(new Callback<ResultGetInventoryTransaction>() {
                @Override
                public void onResponse(Call<ResultGetInventoryTransaction> call, Response<ResultGetInventoryTransaction> response) {
                    ResultGetInventoryTransaction result = response.body();
                    // A missing body, as Retrofit gives for a non-2xx response, is reported as
                    // failure with code 2.
                    if (result == null) {
                        send(2);
                        return;
                    }
                    // The status must equal "success" exactly, with matching case. Any other
                    // status gives code 2, and an empty data list gives code 3.
                    if (result.getStatus().equals("success")) {
                        if (result.getData().size() > 0) {
                            mMasters = result.getData();
                            String inventoryName;
                            // Builds each title from at most the first three items. One item gives
                            // "A ", two give "A, B ", and three or more give "A, B, C,...". A
                            // master with no items, or a null item list, gets an empty title.
                            for (int i = 0; i < mMasters.size(); i++) {
                                inventoryName = "";
                                List<GetInventoryTransactionModel> models = mMasters.get(i).getItems();
                                if (models != null && models.size() > 0) {
                                    if (models.size() == 1) {
                                        // one inventory
                                        if (TextUtils.isEmpty(models.get(0).getInventoryName()) || models.get(0).getInventoryName().equalsIgnoreCase("null")) {
                                            // The server name is missing or is the literal text
                                            // "null", so the name comes from the local inventory
                                            // record found by parsed id and shop id. If no record
                                            // exists, that name and its separator are left out.
                                            // Long.parseLong throws on a non-numeric id.
                                            if (WorkWithDb.getInstance().getInventory(Long.parseLong(models.get(0).getInventoryId()), models.get(0).getShopId(), 0) != null) {
                                                inventoryName = WorkWithDb.getInstance().getInventory(Long.parseLong(models.get(0).getInventoryId()), models.get(0).getShopId(), 0).getName() + " ";
                                            }
                                        } else {
                                            inventoryName = models.get(0).getInventoryName() + " ";
                                        }
                                    } else if (models.size() == 2) {
                                        // two inventory
                                        if (TextUtils.isEmpty(models.get(0).getInventoryName()) || models.get(0).getInventoryName().equalsIgnoreCase("null")) {
                                            if (WorkWithDb.getInstance().getInventory(Long.parseLong(models.get(0).getInventoryId()), models.get(0).getShopId(), 0) != null) {
                                                inventoryName = WorkWithDb.getInstance().getInventory(Long.parseLong(models.get(0).getInventoryId()), models.get(0).getShopId(), 0).getName() + ", ";
                                            }
                                        } else {
                                            inventoryName = models.get(0).getInventoryName() + ", ";
                                        }
                                        if (TextUtils.isEmpty(models.get(1).getInventoryName()) || models.get(1).getInventoryName().equalsIgnoreCase("null")) {
                                            if (WorkWithDb.getInstance().getInventory(Long.parseLong(models.get(1).getInventoryId()), models.get(1).getShopId(), 0) != null) {
                                                inventoryName += WorkWithDb.getInstance().getInventory(Long.parseLong(models.get(1).getInventoryId()), models.get(1).getShopId(), 0).getName() + " ";
                                            }
                                        } else {
                                            inventoryName += models.get(1).getInventoryName() + " ";
                                        }
                                    } else {
                                        // multi inventory
                                        if (TextUtils.isEmpty(models.get(0).getInventoryName()) || models.get(0).getInventoryName().equalsIgnoreCase("null")) {
                                            if (WorkWithDb.getInstance().getInventory(Long.parseLong(models.get(0).getInventoryId()), models.get(0).getShopId(), 0) != null) {
                                                inventoryName = WorkWithDb.getInstance().getInventory(Long.parseLong(models.get(0).getInventoryId()), models.get(0).getShopId(), 0).getName() + ", ";
                                            }
                                        } else {
                                            inventoryName = models.get(0).getInventoryName() + ", ";
                                        }

                                        if (TextUtils.isEmpty(models.get(1).getInventoryName()) || models.get(1).getInventoryName().equalsIgnoreCase("null")) {
                                            if (WorkWithDb.getInstance().getInventory(Long.parseLong(models.get(1).getInventoryId()), models.get(1).getShopId(), 0) != null) {
                                                inventoryName += WorkWithDb.getInstance().getInventory(Long.parseLong(models.get(1).getInventoryId()), models.get(1).getShopId(), 0).getName() + ", ";
                                            }
                                        } else {
                                            inventoryName += models.get(1).getInventoryName() + ", ";
                                        }

                                        if (TextUtils.isEmpty(models.get(2).getInventoryName()) || models.get(2).getInventoryName().equalsIgnoreCase("null")) {
                                            if (WorkWithDb.getInstance().getInventory(Long.parseLong(models.get(2).getInventoryId()), models.get(2).getShopId(), 0) != null) {
                                                // Example: names "Main", an empty name with local
                                                // record "Back", "Cold", and a fourth item give
                                                // "Main, Back, Cold,...". If no local record had
                                                // matched the second item, the title would be "Main,
                                                // Cold,...".
                                                inventoryName += WorkWithDb.getInstance().getInventory(Long.parseLong(models.get(2).getInventoryId()), models.get(2).getShopId(), 0).getName() + ",...";
                                            }
                                        } else {
                                            inventoryName += models.get(2).getInventoryName() + ",...";
                                        }

                                    }
                                }
                                // Every master gets a title, even an empty one, and it overwrites
                                // any earlier title.
                                mMasters.get(i).setTitle(inventoryName);
                            }
                            // All titles are set before code 1 is posted, so the view receives
                            // finished titles.
                            send(1);
                        } else {
                            send(3);
                        }
                    } else {
                        send(2);
                    }
                }

                @Override
                public void onFailure(Call<ResultGetInventoryTransaction> call, Throwable t) {
                    // Network errors and other call failures map to the same code 2 as a bad
                    // response.
                    send(2);
                }
            });
            return null;
        }
    }
}
