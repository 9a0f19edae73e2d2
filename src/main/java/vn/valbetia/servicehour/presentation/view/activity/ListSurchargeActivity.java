/*
 * Shows the surcharges stored in the local database as a list, and lets the user open one for
 * editing, add a new one, refresh them all from the server, or delete one. A refresh runs in
 * GetList, whose server callback rewrites the local table and then posts numeric status strings
 * through threadMsg to the handler, which reloads the list, closes the progress dialog and shows a
 * toast or alert. Deletion goes through an AskDialog whose accept callback sends the request and
 * updates the list directly. The surcharges list, surchargeAdapter, progressDialog and the pending
 * surcharge are fields shared by these paths.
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.SurchargeModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.GetSurchargeModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultGetSurchargeModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.presentation.server_interface.DiscountSurcharge;
import vn.valbetia.servicehour.presentation.view.adapter.SurchargeAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.task.AskDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Listens for the adapter's item and remove clicks, the delete confirmation, and the progress
 * dialog's button.
 */
public class ListSurchargeActivity extends BaseActivity implements SurchargeAdapter.OnSurchargeClickListener,
        AskDialog.OnAskDialogListener, ProgressDialog.DialogButtonClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.containers_list_event_empty)
    RelativeLayout containers;
    @BindView(R.id.rv_list_event_discount)
    RecyclerView mListEvent;

    @BindView(R.id.tv_notify_empty)
    TextView tvNotify;

    /**
     * In-memory copy of the database rows; every change reloads it from WorkWithDb rather than
     * editing it in place, and checkUI decides visibility from its size.
     */
    private List<SurchargeModel> surcharges;
    /**
     * Stays null until setupData finds at least one surcharge; onResume, onStart and the handler
     * test it to tell a first build from a refresh.
     */
    private SurchargeAdapter surchargeAdapter;
    private CustomGridLayoutManager customGridLayoutManager;
    /**
     * Shared by the refresh and the delete paths; each creates a new dialog and overwrites this
     * reference, so the handler and callbacks close whichever dialog was shown last.
     */
    private ProgressDialog progressDialog;
    /**
     * Surcharge chosen for removal, held between the remove click and the accept callback that
     * sends its id.
     */
    private SurchargeModel surcharge;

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

        tvNotify.setText(getResources().getString(R.string.message_no_surcharges));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_customer, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets this preference flag to false each time the screen is destroyed, whatever closed
        // it.
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.view.config.discount.flag.refresh", false);
    }

    @Override
    public void onItemSurchargeClickListener(SurchargeModel surchargeModel, int postion) {
        // Editing opens SurchargeActivity with the chosen surcharge's id under the same extra key
        // that the add paths fill with an empty string.
        Intent intent = new Intent(ListSurchargeActivity.this,SurchargeActivity.class);
        intent.putExtra("vn.valbetia.servicehour.view.config.discount.id.pass", surchargeModel.getSurcharge_id());
        startActivity(intent);
    }

    @Override
    public void onItemSurchargeRemoveClickListener(SurchargeModel surchargeModel) {
        // Kept in a field because AskDialog's accept callback takes no arguments;
        // onAcceptClickListener reads it later.
        surcharge = surchargeModel;
        AskDialog dialog = new AskDialog(ListSurchargeActivity.this, getSupportFragmentManager());
        dialog.setOnAskDialogListener(ListSurchargeActivity.this);
        dialog.showAsk(getResources().getString(R.string.message_question_delete_event, surcharge.getName()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.customer_update:
                // The refresh request carries only the shop id, read from the login preferences.
                Map<String, String> mapOrder = new HashMap<>();
                mapOrder.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                // GetList shows the progress dialog in onPreExecute before the request starts.
                new GetList().execute(mapOrder);
                return true;
            case R.id.add_new_customer:
                Intent intent = new Intent(ListSurchargeActivity.this, SurchargeActivity.class);
                // Adding uses the edit screen with an empty id in place of a real one.
                intent.putExtra("vn.valbetia.servicehour.view.config.discount.id.pass", "");
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * onPostExecute adds nothing, so every UI change after a refresh comes from the messages the
     * server callback posts through threadMsg.
     */
    private class GetList extends AsyncTask<Map<String, String>, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ListSurchargeActivity.this, getResources().getString(R.string.dialog_process_update_list));
            progressDialog.setDialogButtonClickListener(ListSurchargeActivity.this);
            progressDialog.showDialogWithButton();
        }

        @Override
        protected Void doInBackground(Map<String, String>... params) {
            // Only the first map passed to execute is used.
            final Map<String, String> hashMap = params[0];

            DiscountSurcharge listDiscount = new DiscountSurcharge();
            listDiscount.setResultGetSurchargeModelCallback(new Callback<ResultGetSurchargeModel>() {
                @Override
                public void success(ResultGetSurchargeModel resultGetSurchargeModel, Response response) {
                    if (resultGetSurchargeModel != null) {
                        // Local surcharges are removed only once the status is "success".
                        if (resultGetSurchargeModel.getStatus().equals("success")) {
                            // Every local row is deleted before the server list is inserted, so
                            // the table ends up holding only what the server returned: with 3
                            // items in the response, 3 rows remain whatever was stored before, and
                            // an empty data list leaves the table empty.
                            List<SurchargeModel> listSurcharge = WorkWithDb.getInstance().getAllSurcharge();
                            WorkWithDb.getInstance().deleteAllSurcharge(listSurcharge);
                            for (int i = 0; i < resultGetSurchargeModel.getData().size(); i++) {
                                GetSurchargeModel data = resultGetSurchargeModel.getData().get(i);
                                SurchargeModel surcharge = new SurchargeModel();
                                surcharge.setName(data.getTitle());
                                surcharge.setSurcharge_id(data.getId());
                                // Price, percent and flag arrive as strings and are parsed here; a
                                // value that is not a number throws NumberFormatException out of
                                // the callback before any status is posted.
                                surcharge.setPrice(Float.parseFloat(data.getPrice()));
                                surcharge.setPercent(Float.parseFloat(data.getPercent()));
                                surcharge.setFlags(Integer.parseInt(data.getFlg()));
                                // A missing order_effect is stored as 0.
                                surcharge.setOrder_effect(data.getOrder_effect() == null ? 0 : Integer.parseInt(data.getOrder_effect()));
                                surcharge.setShop_id(data.getShopId());
                                // The all-zero timestamp is stored as an empty string; any other
                                // date is kept as received.
                                surcharge.setStart_date(data.getStart_date().equals("0000-00-00 00:00:00") ? "" : data.getStart_date());
                                surcharge.setEnd_date(data.getEnd_date().equals("0000-00-00 00:00:00") ? "" : data.getEnd_date());
                                WorkWithDb.getInstance().insert(surcharge);
                            }
                            // Posted in this order: 6 reloads the list from the database, 5 closes
                            // the progress dialog, 1 shows the success toast; the handler takes
                            // them one at a time in the same order.
                            threadMsg("6");
                            threadMsg("5");
                            threadMsg("1");
                        } else {
                            // A non-success status leaves the local table untouched and shows the
                            // update-error toast after the dialog closes.
                            threadMsg("5");
                            threadMsg("0");
                        }
                    } else {
                        // A null body closes the dialog and shows an alert naming a null object.
                        threadMsg("5");
                        threadMsg("2");
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                    Log.e("ERROR", "Error when recieving data from server: " + error.getMessage());
                    // A network failure closes the dialog and shows a disconnect notice.
                    threadMsg("5");
                    threadMsg("11");
                }
            });

            // The callback has to be set before this call, since the request reports its result
            // only through it.
            listDiscount.runGetListSurcharge(hashMap);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // setupData builds the adapter only when the database has rows, so while the list is empty
        // each resume runs setupUI and setupData again, which lets a surcharge added in
        // SurchargeActivity appear on return.
        if (surchargeAdapter == null) {
            setupUI();
            setupData();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs before onResume; on the first start the adapter is still null and onResume
        // builds everything, while on later starts, such as returning from SurchargeActivity, the
        // list is reloaded here.
        if (surchargeAdapter != null){
            surcharges = WorkWithDb.getInstance().getAllSurcharge();
            surchargeAdapter.setDataAdapter(surcharges);
            checkUI();
        }
    }

    // Handles the status codes posted through threadMsg
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the looper of the thread that creates the activity,
            // so these cases run on the main thread even when threadMsg was called elsewhere.
            // Codes: 5 closes the dialog, 6 reloads the list, 1 and 0 show success and failure
            // toasts, 2 and 11 show alerts for a null response and a failed request, 9 finishes
            // the activity; other numbers do nothing.
            String message = msg.getData().getString("message");
            if (message != null) {
                try {
                    switch (Integer.parseInt(message)) {
                        case 5:
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }
                            break;
                        case 9:
                            finish();
                            break;
                        case 6:
                            if (surchargeAdapter != null) {
                                surcharges = WorkWithDb.getInstance().getAllSurcharge();
                                surchargeAdapter.setDataAdapter(surcharges);
                                checkUI();
                            } else {
                                // With no adapter yet, setupData builds one if rows now exist, or
                                // shows the empty panel.
                                setupData();
                            }
                            break;
                        case 11:
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_update),
                                    getResources().getString(R.string.dialog_error_disconnect));
                            break;
                        case 1:
                            CustomToast.customToast(getResources().getString(R.string.message_success_updated), ListSurchargeActivity.this);
                            break;
                        case 0:
                            CustomToast.customToast(getResources().getString(R.string.message_error_update_room_type), ListSurchargeActivity.this);
                            break;
                        case 2:
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_update),
                                    getResources().getString(R.string.message_error_process_update_by_code, "NULL OBJECT"));
                            break;
                    }
                } catch (NullPointerException nPE) {
                    Log.e("ERROR", "NullPointerException in Handler GetOrderService" + nPE);
                }
            }
        }
    };

    private void setupUI() {
        mListEvent.setHasFixedSize(true);
        // Uses the inherited isLandscape: two columns in landscape, one in portrait.
        boolean calculateResize = isLandscape;
        if (calculateResize) {
            customGridLayoutManager = new CustomGridLayoutManager(2);
        } else {
            customGridLayoutManager = new CustomGridLayoutManager(1);
        }

        mListEvent.setLayoutManager(customGridLayoutManager);
    }

    private void setupData() {
        surcharges = WorkWithDb.getInstance().getAllSurcharge();
        // Only a non-empty list gets an adapter; otherwise the empty panel is shown, and tapping
        // it opens SurchargeActivity to add a surcharge.
        if (surcharges.size() > 0) {
            containers.setVisibility(View.GONE);
            mListEvent.setVisibility(View.VISIBLE);
            surchargeAdapter = new SurchargeAdapter(ListSurchargeActivity.this, surcharges);
            surchargeAdapter.setOnSurchargeClickListener(this);
            mListEvent.setAdapter(surchargeAdapter);
        } else {
            mListEvent.setVisibility(View.GONE);
            containers.setVisibility(View.VISIBLE);
            containers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ListSurchargeActivity.this, SurchargeActivity.class);
                    intent.putExtra("vn.valbetia.servicehour.view.config.discount.id.pass", "");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Unlike setupData, this only switches visibility between list and empty panel from the
     * current size of surcharges and never creates the adapter, so callers reload surcharges
     * first.
     */
    private void checkUI() {
        if (surcharges.size() > 0) {
            containers.setVisibility(View.GONE);
            mListEvent.setVisibility(View.VISIBLE);
        } else {
            mListEvent.setVisibility(View.GONE);
            containers.setVisibility(View.VISIBLE);
            containers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ListSurchargeActivity.this, SurchargeActivity.class);
                    intent.putExtra("vn.valbetia.servicehour.view.config.discount.id.pass", "");
                    startActivity(intent);
                }
            });
        }
    }

    private void threadMsg(String message) {
        // Empty codes are dropped; each code travels in its own Message under the key the handler
        // reads, so separate calls arrive as separate handler cases.
        if (!message.equals(null) && !message.equals("")) {
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onAcceptClickListener() {
        // Relies on onItemSurchargeRemoveClickListener having set surcharge. Without a connection
        // only the alert is shown and no request is sent.
        boolean network = CheckingInternet.checkingInternet(this);
        if (network) {
            progressDialog = new ProgressDialog(ListSurchargeActivity.this, getResources().getString(R.string.dialog_process_delete));
            progressDialog.setDialogButtonClickListener(ListSurchargeActivity.this);
            progressDialog.showDialogWithButton();
            Map<String, String> description = new HashMap<String, String>();
            // The delete request carries only the surcharge id.
            description.put("surcharge_id", surcharge.getSurcharge_id());
            DiscountSurcharge surchargeServer = new DiscountSurcharge();
            surchargeServer.setResultNoDataModelCallback(new Callback<ResultNoDataModel>() {
                @Override
                public void success(ResultNoDataModel resultNoDataModel, Response response) {
                    if (resultNoDataModel != null) {
                        if (resultNoDataModel.getStatus().equals("success")) {
                            // The local row is deleted only after the server reports success; the
                            // list is then reloaded, and checkUI switches to the empty panel if
                            // that was the last surcharge.
                            WorkWithDb.getInstance().delete(surcharge);
                            surcharges = WorkWithDb.getInstance().getAllSurcharge();
                            checkUI();
                            // The adapter exists only if setupData once found rows, so it is
                            // checked before receiving the new list.
                            if (surchargeAdapter != null){
                                surchargeAdapter.setDataAdapter(surcharges);
                            }
                            CustomToast.customToast(getResources().getString(R.string.message_success_delete_surcharge), ListSurchargeActivity.this);
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }
                        } else {
                            // A non-success status leaves the local row in place and shows the
                            // server's own message in the alert.
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_delete_surcharge),
                                    getResources().getString(R.string.message_error_process_delete_by_code, resultNoDataModel.getMessage()));
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }
                        }
                    } else {
                        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_delete_surcharge),
                                getResources().getString(R.string.message_error_process_delete_by_code, "Null Object"));
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                    // A request failure shows the error's message and leaves the local data
                    // unchanged.
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_delete_surcharge),
                            getResources().getString(R.string.message_error_process_delete_by_code, error.getMessage()));
                    if (progressDialog != null) {
                        progressDialog.cancelDialog();
                    }
                }
            });
            surchargeServer.runDeleteSurcharge(description);

        } else {
            // Shown when the connectivity check fails; the progress dialog is never opened on this
            // path.
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_delete_surcharge),
                    getString(R.string.attention_dialog_title_network));
        }
    }

    @Override
    public void onButtonClickListener() {
        // Only closes the dialog; nothing here stops a request that was already sent.
        if (progressDialog != null) {
            progressDialog.cancelDialog();
        }
    }
}
