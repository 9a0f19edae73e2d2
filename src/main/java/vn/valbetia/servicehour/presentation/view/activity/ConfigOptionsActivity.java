/*
 * Lists the current shop's extra entries, parsed from a JSON string kept on the locally stored
 * shop record, and lets the user add, edit and delete them through the server. initialize() reads
 * the shop through WorkWithDb, turns its extra JSON into a sorted ExtraObject list and hands it to
 * a new adapter; it runs on create, on every resume and after each successful request. Add and
 * edit arrive from DialogShopNote callbacks and delete from the adapter after a confirmation
 * dialog; each starts an AsyncTask that shows the shared progressDialog and passes form parameters
 * to UpdateShop. The Retrofit callback stores the returned data as the shop's new extra string,
 * then posts numeric codes through threadMsg to the handler, which shows toasts or error dialogs,
 * closes the progress dialog and reloads the list.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.presentation.server_interface.UpdateShop;
import vn.valbetia.servicehour.presentation.view.activity.topping.SortToppingActivity;
import vn.valbetia.servicehour.presentation.view.adapter.ListShopExtraAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.DialogShopNote;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Receives add and edit results from DialogShopNote, row taps and remove requests from
 * ListShopExtraAdapter, and the button press on the progress dialog.
 */
public class ConfigOptionsActivity extends BaseActivity implements DialogShopNote.OnDialogExtraClickListener,
                                                                   ListShopExtraAdapter.OnShopExtraClickListener,
                                                                   ProgressDialog.DialogButtonClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.containers_list_event_empty)
    RelativeLayout containers;
    @BindView(R.id.rv_list_event_discount)
    RecyclerView mListExtra;
    @BindView(R.id.tv_notify_empty)
    TextView tvNotify;

    /**
     * Replaced by a fresh adapter each time initialize() parses a non-empty extra string.
     */
    private ListShopExtraAdapter adapter;

    /**
     * Recreated on every showDialogAdd call, so each add or edit gets a new dialog.
     */
    DialogShopNote dialogShopNote;
    /**
     * Shared by the add, update and delete flows; each request's onPreExecute replaces it, and
     * handler code 5 and onButtonClickListener cancel whichever one is current.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_event_discount);

        // Must run before the toolbar and other bound views are touched, since the view binding
        // fills those fields and they are null until then.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The action bar exists here because setSupportActionBar was just called with the bound
        // toolbar.
        getSupportActionBar().setTitle(getResources().getString(R.string.title_notes));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Text shown inside the empty-state container when the shop has no extras.
        tvNotify.setText(getResources().getString(R.string.message_add_note));

        //RecyclerView configuration
        mListExtra.setLayoutManager(new LinearLayoutManager(this));

        //Initialize
        initialize();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_extra, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_new_extra:
                // Mode 0 with blank name and id and a 0.0 price is what this class passes for a
                // new entry; row taps pass mode 1 with the entry's own values.
                showDialogAdd("", 0, "", 0.0);
                return true;
            case R.id.sort_topping:
                // When the user comes back, onResume re-reads the shop, so any change to its
                // stored extras shows up.
                startActivity(new Intent(this, SortToppingActivity.class));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume means the first start parses twice, once from onCreate and
        // once here.
        initialize();
    }

    /**
     * Reads the shop whose id GetDataToCommunicate returns; if no shop is found the views keep
     * whatever they showed before. The extra string is a JSON object keyed by entry id, each value
     * an object whose "text", "food_id", "price" and "sort" keys fill the ExtraObject; other keys
     * are ignored and missing ones leave the ExtraObject's defaults.
     */
    private void initialize(){
        //Database instance
        WorkWithDb workWithDb = WorkWithDb.getInstance();

        //Get Shop
        ShopModel shopModel = workWithDb.getShop(GetDataToCommunicate.returnShopId(ConfigOptionsActivity.this));
        if(shopModel != null) {
            // Null or empty extra switches to the empty state, whose container opens the add
            // dialog when tapped, so an empty shop can still get its first entry.
            if (shopModel.getExtra() == null || shopModel.getExtra().equals("")) {  //None data
                mListExtra.setVisibility(View.GONE);
                containers.setVisibility(View.VISIBLE);
                containers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialogAdd("", 0, "", 0.0);
                    }
                });
            } else {
                containers.setVisibility(View.GONE);
                mListExtra.setVisibility(View.VISIBLE);
                //Extra details
                try {
                    // A JSONException anywhere in the string only prints a stack trace; the list
                    // has already been made visible and keeps its previous adapter.
                    JSONObject jsonObject = new JSONObject(shopModel.getExtra());
                    ArrayList<ExtraObject> extraModelList = new ArrayList<>();

                    for (int i = 0; i < jsonObject.length(); i++) {
                        ExtraObject extraModel = new ExtraObject();
                        // The outer key becomes the entry id, for example "12" in
                        // {"12":{"text":"Less ice","price":"5000","sort":"2"}}.
                        extraModel.setId(jsonObject.names().getString(i).toString());

                        // Each value is re-parsed from its string form, so it must itself be a
                        // JSON object or the whole list is abandoned by the catch below.
                        JSONObject mJsonObject = new JSONObject(jsonObject.get(jsonObject.names().getString(i)).toString());
                        for (int j = 0; j < mJsonObject.names().length(); j++) {
                            if (mJsonObject.names().getString(j).equals("text")) {
                                extraModel.setName(mJsonObject.get(mJsonObject.names().getString(j)).toString());
                            } else if (mJsonObject.names().getString(j).equals("food_id")){
                                extraModel.setFood_id(mJsonObject.get(mJsonObject.names().getString(j)).toString());
                            } else if (mJsonObject.names().getString(j).equals("price")){
                                // An empty-string price becomes 0.0; any other value is parsed
                                // from its string form, so both "5000" and 5000 give 5000.0.
                                extraModel.setPrice(!mJsonObject.get(mJsonObject.names().getString(j).toString()).equals("")
                                        && mJsonObject.get(mJsonObject.names().getString(j).toString()) != null
                                        ? Double.parseDouble(mJsonObject.get(mJsonObject.names().getString(j).toString()).toString())
                                        : 0.0);
                            } else if (mJsonObject.names().getString(j).equals("sort")){
                                // In the example above, "2" goes through
                                // GetDataToCommunicate.parseStringToInt to become the entry's sort
                                // value.
                                extraModel.setSort(GetDataToCommunicate.parseStringToInt(mJsonObject.get(mJsonObject.names().getString(j).toString()).toString()));
                            }
                        }

                        extraModelList.add(extraModel);
                    }

                    // The order comes from ExtraObject's natural ordering, because JSONObject key
                    // order is not a reliable display order.
                    Collections.sort(extraModelList);

                    // The adapter reports row taps and remove requests back to this activity
                    // through the listener set next.
                    adapter = new ListShopExtraAdapter(this, extraModelList);
                    adapter.setOnShopExtraClickListener(this);
                    mListExtra.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Edit flow, called by DialogShopNote with the changed text, price and the entry id. Without a
     * connection only an attention dialog is shown and nothing is sent. The price is sent as its
     * Double string, so 5000 becomes "5000.0".
     */
    @Override
    public void onUpdateDialogExtraClickListener(final String text, final String id, final Double price) {
        if(CheckingInternet.checkingInternet(this)){
            final Map<String, String> params = new HashMap<>();
            params.put("token", GetDataToCommunicate.returnToken(this));
            params.put("extra[text]", text);
            params.put("extra[id]", id);
            params.put("extra[price]", price+"");
            params.put("shop_id", GetDataToCommunicate.returnShopId(this));

            // onPreExecute runs on the UI thread and shows the progress dialog; doInBackground
            // only hands the request to UpdateShop, and all UI work after the reply goes through
            // threadMsg to the handler.
            new AsyncTask<Void, Void, Void>(){
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    //Progress dialog
                    progressDialog = new ProgressDialog(
                            ConfigOptionsActivity.this
                            , getResources().getString(R.string.dialog_process_update_option)
                    );

                    progressDialog.setDialogButtonClickListener(ConfigOptionsActivity.this);
                    progressDialog.showDialogWithButton();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    UpdateShop updateShop = new UpdateShop();
                    updateShop.setCallback(new Callback<ResultNoDataModel>() {
                        @Override
                        public void success(ResultNoDataModel resultNoDataModel, Response response) {
                            Gson gson = new Gson();
                            String json = gson.toJson(resultNoDataModel);
                            if(resultNoDataModel != null){
                                // The cached shop is updated before code 9 is posted, so the
                                // reload in refresh() reads the new extra string; codes 7, 5 and 9
                                // show the success toast, close the progress dialog and reload the
                                // list, in that order.
                                if(resultNoDataModel.getStatus().equals("success")){
                                    //Update db
                                    WorkWithDb workWithDb = WorkWithDb.getInstance();
                                    ShopModel mShopModel = workWithDb.getShop(GetDataToCommunicate.returnShopId(ConfigOptionsActivity.this));
                                    mShopModel.setExtra(resultNoDataModel.getData());
                                    workWithDb.update(mShopModel);

                                    //Thread msg
                                    threadMsg("7");
                                    threadMsg("5");

                                    //Refresh
                                    threadMsg("9");
                                } else {
                                    Log.e("ERROR", "Error: " + resultNoDataModel.getMessage());
                                    // A non-success status posts the error dialog (4) and then
                                    // closes the progress dialog (5), leaving the local data
                                    // unchanged.
                                    threadMsg("4");

                                    //Cancel dialog
                                    threadMsg("5");
                                }
                            } else {
                                // A null response body is treated like a failed status.
                                Log.e("ERROR", "Error null object");
                                threadMsg("4");

                                //Cancel dialog
                                threadMsg("5");
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A transport failure posts code 10, an error dialog with the same
                            // message as code 4, and then code 5 to close the progress dialog.
                            error.printStackTrace();

                            //Thread msg
                            threadMsg("10");

                            //Thread msg
                            threadMsg("5");
                        }
                    });
                    // update() is the edit call; the add flow uses run() and the delete flow
                    // delete(), all reporting to the same kind of callback.
                    updateShop.update(params);

                    return null;
                }
            }.execute();
        } else {
            //Network error
            AttentionDialog.show(getSupportFragmentManager()
                    , getResources().getString(R.string.title_notes)
                    , getString(R.string.attention_dialog_title_network));
        }
    }

    @Override
    public void onDialogExtraClickListener(final String text, final Double price) {
        if(CheckingInternet.checkingInternet(this)){
            final Map<String, String> params = new HashMap<>();
            params.put("token", GetDataToCommunicate.returnToken(this));
            params.put("extra[text]", text);
            params.put("extra[price]", price+"");
            params.put("shop_id", GetDataToCommunicate.returnShopId(this));

            new AsyncTask<Void, Void, Void>(){
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    //Progress dialog
                    progressDialog = new ProgressDialog(
                            ConfigOptionsActivity.this
                            , getResources().getString(R.string.dialog_process_add_option)
                    );

                    progressDialog.setDialogButtonClickListener(ConfigOptionsActivity.this);
                    progressDialog.showDialogWithButton();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    UpdateShop updateShop = new UpdateShop();
                    updateShop.setCallback(new Callback<ResultNoDataModel>() {
                        @Override
                        public void success(ResultNoDataModel resultNoDataModel, Response response) {
                            Gson gson = new Gson();
                            String json = gson.toJson(resultNoDataModel);
                            if(resultNoDataModel != null){
                                if(resultNoDataModel.getStatus().equals("success")){
                                    //Update db
                                    WorkWithDb workWithDb = WorkWithDb.getInstance();
                                    ShopModel mShopModel = workWithDb.getShop(GetDataToCommunicate.returnShopId(ConfigOptionsActivity.this));
                                    mShopModel.setExtra(resultNoDataModel.getData());
                                    workWithDb.update(mShopModel);

                                    //Thread msg
                                    threadMsg("7");
                                    threadMsg("5");

                                    //Refresh
                                    threadMsg("9");
                                } else {
                                    Log.e("ERROR", "Error: " + resultNoDataModel.getMessage());
                                    threadMsg("4");

                                    //Cancel dialog
                                    threadMsg("5");
                                }
                            } else {
                                Log.e("ERROR", "Error null object");
                                threadMsg("4");

                                //Cancel dialog
                                threadMsg("5");
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            error.printStackTrace();

                            //Thread msg
                            threadMsg("10");

                            //Thread msg
                            threadMsg("5");
                        }
                    });
                    // The reply is handled exactly as in the edit flow: store the data, then codes
                    // 7, 5 and 9, or 4 or 10 followed by 5.
                    updateShop.run(params);

                    return null;
                }
            }.execute();
        } else {
            //Network error
            AttentionDialog.show(getSupportFragmentManager()
                    , getResources().getString(R.string.title_notes)
                    , getString(R.string.attention_dialog_title_network));
        }
    }

    //Refresh
    private void refresh() {
        // Reached through handler code 9 after a successful add, edit or delete.
        initialize();
    }

    @Override
    public void onShopExtraClickListener(ExtraObject extraModel) {
        // Mode 1 with the entry's name, id and price opens the dialog for editing that entry,
        // whose result returns through onUpdateDialogExtraClickListener.
        showDialogAdd(extraModel.getName(), 1, extraModel.getId(), extraModel.getPrice());
    }

    /**
     * Delete flow: the connection is checked before asking, and the request is only sent from the
     * confirmation dialog. The light dialog style is used when ThemeManager reports theme 0.
     */
    @Override
    public void onShopExtraRemoveListener(final ExtraObject extraModel) {
        if(CheckingInternet.checkingInternet(this)){
            boolean theme = ThemeManager.getInstance().getCurrentTheme() == 0;
            SimpleDialog.Builder builder = new SimpleDialog.Builder((theme) ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
                @Override
                public void onNegativeActionClicked(final DialogFragment fragment) {
                    final Map<String, String> params = new HashMap<>();
                    params.put("token", GetDataToCommunicate.returnToken(ConfigOptionsActivity.this));
                    // Deletion needs only the entry id plus the token and shop id.
                    params.put("id", extraModel.getId());
                    params.put("shop_id", GetDataToCommunicate.returnShopId(ConfigOptionsActivity.this));

                    //Remove extra
                    new AsyncTask<Void, Void, Void>(){
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            //Progress dialog
                            progressDialog = new ProgressDialog(
                                    ConfigOptionsActivity.this
                                    , getResources().getString(R.string.dialog_process_delete_option)
                            );
                            progressDialog.setDialogButtonClickListener(ConfigOptionsActivity.this);
                            progressDialog.showDialogWithButton();
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            UpdateShop updateShop = new UpdateShop();
                            updateShop.setCallback(new Callback<ResultNoDataModel>() {
                                @Override
                                public void success(ResultNoDataModel resultNoDataModel, Response response) {
                                    Gson gson = new Gson();
                                    String json = gson.toJson(resultNoDataModel);
                                    if(resultNoDataModel != null){
                                        if(resultNoDataModel.getStatus().equals("success")){
                                            //Update db
                                            WorkWithDb workWithDb = WorkWithDb.getInstance();
                                            ShopModel mShopModel = workWithDb.getShop(GetDataToCommunicate.returnShopId(ConfigOptionsActivity.this));
                                            mShopModel.setExtra(resultNoDataModel.getData());
                                            workWithDb.update(mShopModel);

                                            //Thread msg
                                            threadMsg("7");
                                            threadMsg("5");

                                            //Refresh
                                            threadMsg("9");
                                        } else {
                                            Log.e("ERROR", "Error: " + resultNoDataModel.getMessage());
                                            threadMsg("4");

                                            //Cancel dialog
                                            threadMsg("5");
                                        }
                                    } else {
                                        Log.e("ERROR", "Error null object");
                                        threadMsg("4");

                                        //Cancel dialog
                                        threadMsg("5");
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    error.printStackTrace();

                                    //Thread msg
                                    threadMsg("10");

                                    //Thread msg
                                    threadMsg("5");
                                }
                            });
                            // The delete reply is handled like the add and edit replies, so a
                            // success replaces the cached extra string with what the server
                            // returns.
                            updateShop.delete(params);

                            return null;
                        }
                    }.execute();
                    // The request has already been started when the click is passed on to the
                    // builder's default handling.
                    super.onNegativeActionClicked(fragment);
                }

                @Override
                public void onPositiveActionClicked(DialogFragment fragment) {

                    // The positive button is labelled "no", so it only takes the default handling
                    // and sends nothing.
                    super.onPositiveActionClicked(fragment);
                }
            };

            // The buttons are swapped from their usual meaning: positive is "no" and negative is
            // "yes", which is why deletion lives in onNegativeActionClicked.
            builder.message("")
                    .title(getResources().getString(R.string.dialog_delete) + " \"" + extraModel.getName())
                    .positiveAction(getResources().getString(R.string.no))
                    .negativeAction(getResources().getString(R.string.yes));

            DialogFragment fragment = DialogFragment.newInstance(builder);
            fragment.show(getSupportFragmentManager(), null);
        } else {
            //Network error
            AttentionDialog.show(getSupportFragmentManager()
                    , getResources().getString(R.string.title_notes)
                    , getString(R.string.attention_dialog_title_network));
        }
    }

    /**
     * Mode and id are passed straight to DialogShopNote; a NullPointerException while building or
     * showing it is printed instead of ending the activity.
     */
    private void showDialogAdd(String name, int mode, String id, Double price){
        try {
            dialogShopNote = new DialogShopNote(this);
            dialogShopNote.setOnDialogExtraClickListener(this);
            dialogShopNote.show(name, mode, id, price);
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onButtonClickListener() {
        // Only closes the dialog; a request already sent still finishes and posts its codes,
        // including another code 5.
        if(progressDialog != null)
            progressDialog.cancelDialog();
    }

    //Handler
    private final Handler handler = new Handler(){
        // Each message carries a numeric string under the "message" key, posted by threadMsg;
        // codes without a case are ignored. A NullPointerException inside any case, such as code 3
        // with no progress dialog yet, is logged instead of crashing.
        @Override
        public void handleMessage(Message msg) {
            try{
                String s = msg.getData().getString("message");
                if(s != null){
                    switch (Integer.parseInt(s)){
                        case 3:     //WhileShowingDialog
                            progressDialog.showDialog();
                            break;
                        case 4:     //WhileErrorDialog
                            //Show canceled attention dialog
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_notes)
                                    , getResources().getString(R.string.message_error_create_note_to_server));

                            break;
                        // The inner catch lets a cancel arriving with no progress dialog just log.
                        case 5:     //WhileCancelingDialog
                            try {
                                progressDialog.cancelDialog();
                            } catch (NullPointerException e){
                                Log.e("ERROR", "NullPointerException: " + e);
                            }
                            break;
                        case 7:     //WhileSuccessDialog
                            //Show success custom toast dialog
                            CustomToast.customToast(getResources().getString(R.string.message_success), ConfigOptionsActivity.this);
                            break;
                        case 9:     //Refresh view
                            // Re-parses the shop's extra string, which the callback has already
                            // updated.
                            refresh();
                            break;
                        case 10:    //WhileFailureDialog
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_notes)
                                    , getResources().getString(R.string.message_error_create_note_to_server));
                            break;
                        case 11:    //Network is not stable
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_notes)
                                    , getResources().getString(R.string.message_error_disconnect));
                            break;
                    }
                }
            } catch (NullPointerException e){
                Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
            }
        }
    };

    /**
     * Wraps the code in a Bundle under "message" and queues it on the handler, which was created
     * on the UI thread with the activity; messages run in the order sent, so 7, 5, 9 toast, close
     * and reload in sequence. Empty strings are dropped.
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
}
