/*
 * Shows the shop's discount events from the local database in a grid, or an empty placeholder that
 * opens the config screen. The update menu item runs GetList, which asks the server for the shop's
 * discounts and replaces every local row with the response. It then posts numeric string codes to
 * a main-thread Handler, which refreshes the list, closes the progress dialog and shows toasts or
 * attention dialogs. Removing an item first asks for confirmation, then deletes it on the server
 * and, only on success, in the local table. Whether discountAdapter is null decides if the list is
 * built from scratch or just refreshed.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.DiscountModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.GetDiscountModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultGetDiscountModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.presentation.server_interface.DiscountSurcharge;
import vn.valbetia.servicehour.presentation.view.adapter.DiscountAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.task.AskDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ProgressDialog;

public class ListEventDiscountActivity extends BaseActivity implements DiscountAdapter.OnDiscountClickListener, AskDialog.OnAskDialogListener, ProgressDialog.DialogButtonClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.containers_list_event_empty)
    RelativeLayout containers;
    @BindView(R.id.rv_list_event_discount)
    RecyclerView mListEvent;
    /**
     * Rows from the local discount table, replaced by a fresh query on every reload rather than
     * edited in place.
     */
    List<DiscountModel> discounts;
    /**
     * Holds the dialog of the most recent update or delete, since each request replaces the field,
     * so each dismiss targets the latest dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the item chosen for removal between the remove click and the confirmation callback
     * that sends its id.
     */
    private DiscountModel discount;
    /**
     * Stays null until setupData finds at least one row, and onStart, onResume and handler code 6
     * use that null to choose between building and refreshing the list.
     */
    private DiscountAdapter discountAdapter;

    private CustomGridLayoutManager customGridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_event_discount);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_customer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.customer_update:
                Map<String, String> data = new HashMap<>();
                // The shop id, read from the login preferences, is the only request parameter.
                data.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                // Results reach the screen only through the codes the callback posts to handler,
                // not through onPostExecute.
                new GetList().execute(data);
                return true;

            case R.id.add_new_customer:
                Intent it = new Intent(ListEventDiscountActivity.this, ConfigDiscountActivity.class);
                // Sends an empty id, where an item click sends that discount's id.
                it.putExtra("vn.valbetia.servicehour.view.config.discount.id.pass", "");
                startActivity(it);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the progress dialog on the UI thread, then in the background registers the server
     * callback and starts the request; onPostExecute adds nothing.
     */
    private class GetList extends AsyncTask<Map<String, String>, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Init Dialog
            progressDialog = new ProgressDialog(ListEventDiscountActivity.this, getResources().getString(R.string.dialog_process_update_list));
            progressDialog.setDialogButtonClickListener(ListEventDiscountActivity.this);
            progressDialog.showDialogWithButton();
        }

        @Override
        protected Void doInBackground(Map<String, String>... maps) {
            // Only the first map given to execute is used.
            Map<String, String> data = maps[0];
            DiscountSurcharge discountSurcharge = new DiscountSurcharge();
            discountSurcharge.setResultGetDiscountModelCallback(new Callback<ResultGetDiscountModel>() {
                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                    Log.e("ERROR", "Error when recieving data from server: " + error.getMessage());
                    // Send Message
                    threadMsg("5");
                    // Code 5 closes the dialog, then 11 shows the disconnect dialog; the handler
                    // treats them in the order they were sent.
                    threadMsg("11");
                }

                @Override
                public void success(ResultGetDiscountModel resultGetDiscountModel, Response response) {
                    // The local table is cleared and refilled only on a "success" status.
                    if (resultGetDiscountModel != null) {
                        Log.e("main", resultGetDiscountModel.getStatus());
                        if (resultGetDiscountModel.getStatus().equals("success")) {
                            // Get all local DB
                            List<DiscountModel> listLocalDiscounts = WorkWithDb.getInstance().getAllDiscount();
                            // Remove all Local DB
                            WorkWithDb.getInstance().deleteAllDiscount(listLocalDiscounts);
                            for (int i = 0; i < resultGetDiscountModel.getData().size(); i++) {
                                GetDiscountModel discountModel = resultGetDiscountModel.getData().get(i);
                                DiscountModel discount = new DiscountModel();
                                discount.setShop_id(discountModel.getShopId());
                                // The server's all-zero date text is stored as an empty string,
                                // while any other value is kept unchanged.
                                discount.setStart(discountModel.getStartDate().equals("0000-00-00 00:00:00") ? "" : discountModel.getStartDate());
                                discount.setEnd(discountModel.getEndDate().equals("0000-00-00 00:00:00") ? "" : discountModel.getEndDate());
                                discount.setName(discountModel.getTitle());
                                // A missing order_effect is stored as 0, otherwise the text is
                                // parsed as an int, for example "3" becomes 3.
                                discount.setOrder_effect(discountModel.getOrder_effect() == null ? 0 : Integer.parseInt(discountModel.getOrder_effect()));
                                discount.setDiscount_id(discountModel.getId());
                                // The percent text is parsed as a float, for example "12.5"
                                // becomes 12.5f.
                                discount.setPercent(Float.parseFloat(discountModel.getPercent()));
                                // Insert new Local DB
                                WorkWithDb.getInstance().insert(discount);
                            }
                            // Send Message
                            threadMsg("6");
                            // After code 6 reloads the list from the refilled table, 5 closes the
                            // dialog and 1 shows the success toast.
                            threadMsg("5");
                            threadMsg("1");
                        } else {
                            // Send Message
                            threadMsg("5");
                            // A status other than success leaves the local table as it was, and
                            // code 0 shows the update error toast.
                            threadMsg("0");
                        }
                    } else {
                        // Send Message
                        threadMsg("5");
                        // A null response body is reported as code 2, the null-object attention
                        // dialog.
                        threadMsg("2");
                    }
                }
            });
            discountSurcharge.runGetListDiscount(data);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Switches between the list and the placeholder by the size of discounts, but never creates
     * the adapter, so callers must pass it the new data themselves.
     */
    private void checkUI() {
        if (discounts.size() > 0) {
            containers.setVisibility(View.GONE);
            mListEvent.setVisibility(View.VISIBLE);
        } else {
            mListEvent.setVisibility(View.GONE);
            containers.setVisibility(View.VISIBLE);
            containers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(ListEventDiscountActivity.this, ConfigDiscountActivity.class);
                    it.putExtra("vn.valbetia.servicehour.view.config.discount.id.pass", "");
                    startActivity(it);
                }
            });
        }
    }

    /**
     * The no-argument Handler runs on the thread that created the activity, so the server
     * callbacks reach the UI through here. Each message carries a numeric code under the key
     * message, and codes with no case are ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = msg.getData().getString("message");
            if (message != null) {
                try {
                    int flag = Integer.parseInt(message);
                    switch (flag) {
                        case 0:
                            // Update error
                            CustomToast.customToast(getResources().getString(R.string.message_error_update_room_type), ListEventDiscountActivity.this);
                            break;
                        case 1:
                            // Update success
                            CustomToast.customToast(getResources().getString(R.string.message_success_updated), ListEventDiscountActivity.this);
                            break;
                        case 5:
                            // Dismiss progress dialog
                            if (progressDialog != null)
                                progressDialog.cancelDialog();
                            break;
                        case 6:
                            // Update UI
                            if (discountAdapter != null) {
                                discounts = WorkWithDb.getInstance().getAllDiscount();
                                discountAdapter.setDataAdapter(discounts);
                                checkUI();
                            } else {
                                setupData();
                            }
                            break;
                        case 9:
                            // Finish Activity
                            finish();
                            break;
                        case 11:
                            // Internet error
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_update), getResources().getString(R.string.dialog_error_disconnect));
                            break;
                        case 2:
                            // Object error
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_update), getResources().getString(R.string.message_error_process_update_by_code, "NULL OBJECT"));
                            break;
                    }
                } catch (NullPointerException e) {
                    Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
                }
            }
        }
    };

    /**
     * Wraps the code in a Bundle under the key message and posts it to handler, and does not send
     * an empty code.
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

    /**
     * Uses the inherited isLandscape flag to pick two columns in landscape and one in portrait.
     * This runs before setupData, so the list already has a layout manager when the adapter is
     * attached.
     */
    private void setupUI() {
        mListEvent.setHasFixedSize(true);
        if (isLandscape) {
            customGridLayoutManager = new CustomGridLayoutManager(2);
        } else {
            customGridLayoutManager = new CustomGridLayoutManager(1);
        }

        mListEvent.setLayoutManager(customGridLayoutManager);
    }

    /**
     * Reads every stored discount. With at least one row it builds and attaches the adapter;
     * otherwise it shows the placeholder and leaves the adapter null.
     */
    private void setupData() {
        // Get data from local DB
        discounts = new ArrayList<>();
        discounts = WorkWithDb.getInstance().getAllDiscount();
        if (discounts.size() > 0) {
            containers.setVisibility(View.GONE);
            mListEvent.setVisibility(View.VISIBLE);
            discountAdapter = new DiscountAdapter(ListEventDiscountActivity.this, discounts);
            discountAdapter.setOnDiscountClickListener(this);
            mListEvent.setAdapter(discountAdapter);
        } else {
            mListEvent.setVisibility(View.GONE);
            containers.setVisibility(View.VISIBLE);
            containers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(ListEventDiscountActivity.this, ConfigDiscountActivity.class);
                    it.putExtra("vn.valbetia.servicehour.view.config.discount.id.pass", "");
                    startActivity(it);
                }
            });
        }
    }

    /**
     * onStart runs before onResume. On a return from the config screen the adapter exists, so the
     * list reloads to show edits; on the first start onResume does the loading instead.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (discountAdapter != null) {
            discounts = WorkWithDb.getInstance().getAllDiscount();
            discountAdapter.setDataAdapter(discounts);
            checkUI();
        }
    }

    /**
     * Builds the UI only while no adapter exists, so with an empty table this repeats on each
     * resume and picks up the first event once one is created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Get data from Local Db
        if (discountAdapter == null) {
            setupUI();
            setupData();
        }
    }

    @Override
    public void onItemDiscountClickListener(DiscountModel discount, int position) {
        Intent it = new Intent(ListEventDiscountActivity.this, ConfigDiscountActivity.class);
        // The item's id tells the config screen which discount to edit.
        it.putExtra("vn.valbetia.servicehour.view.config.discount.id.pass", discount.getDiscount_id());
        startActivity(it);
    }

    @Override
    public void onItemDiscountRemoveClickListener(DiscountModel discount) {
        // Kept in a field because the confirmation arrives later, in onAcceptClickListener.
        this.discount = discount;
        AskDialog askDialog = new AskDialog(this, getSupportFragmentManager());
        askDialog.setOnAskDialogListener(this);
        askDialog.showAsk(getResources().getString(R.string.message_question_delete_event, discount.getName()));
    }

    /**
     * Without a network connection it shows an attention dialog and sends nothing. Unlike GetList,
     * these callbacks update the UI directly instead of posting codes.
     */
    @Override
    public void onAcceptClickListener() {
        if (CheckingInternet.checkingInternet(this)) {
            progressDialog = new ProgressDialog(this, getResources().getString(R.string.dialog_process_delete));
            progressDialog.setDialogButtonClickListener(this);
            progressDialog.showDialogWithButton();

            Map<String, String> sendData = new HashMap<>();
            // Uses the item saved by the remove click, together with the shop id.
            sendData.put("discount_id", discount.getDiscount_id());
            sendData.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));

            DiscountSurcharge service = new DiscountSurcharge();
            service.setResultNoDataModelCallback(new Callback<ResultNoDataModel>() {
                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_delete_discount_event), getResources().getString(R.string.message_error_process_delete_by_code, error.getMessage()));
                    if (progressDialog != null)
                        progressDialog.cancelDialog();
                }

                @Override
                public void success(ResultNoDataModel resultNoDataModel, Response response) {
                    if (resultNoDataModel != null) {
                        if (resultNoDataModel.getStatus().equals("success")) {
                            // The local row is removed only after the server reports success, then
                            // the list and placeholder are refreshed from the table.
                            WorkWithDb.getInstance().delete(discount);
                            discounts = WorkWithDb.getInstance().getAllDiscount();
                            checkUI();
                            if (discountAdapter != null)
                                discountAdapter.setDataAdapter(discounts);
                            CustomToast.customToast(getResources().getString(R.string.message_success_delete_discount_event), ListEventDiscountActivity.this);
                            // Dismiss progress dialog
                            if (progressDialog != null)
                                progressDialog.cancelDialog();
                        } else {
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_delete_discount_event), getResources().getString(R.string.message_error_process_delete_by_code, resultNoDataModel.getMessage()));
                            // Dismiss progress dialog
                            if (progressDialog != null)
                                progressDialog.cancelDialog();
                        }
                    } else {
                        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_delete_discount_event), getResources().getString(R.string.message_error_process_delete_by_code, "Null Object"));
                        // Dismiss progress dialog
                        if (progressDialog != null)
                            progressDialog.cancelDialog();
                    }
                }
            });
            service.runDeleteDiscount(sendData);
        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_delete_discount_event), getString(R.string.attention_dialog_title_network));
        }
    }

    /**
     * The dialog's button only closes the dialog and does not stop the request, whose callback
     * still updates the list when it arrives.
     */
    @Override
    public void onButtonClickListener() {
        if (progressDialog != null)
            progressDialog.cancelDialog();
    }
}
