/*
 * Shows the debt screen for one customer or supplier. Three radio tabs (detail, cash flow,
 * returns) swap fragments in a single container. The intent supplies the customer id, an optional
 * title flag and an optional shop id; when the shop id is absent, a stored one is used. Tab
 * changes and pull-to-refresh set KEY and REFRESH, then either run refresh() or take the detail
 * path, and each path replaces the container's fragment. The returns tab first shows a blank
 * placeholder and then makes a Retrofit call whose callbacks put in the result or an error text
 * and, through uiHandler, stop the spinner.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.owe.CustomerReturnModel;
import vn.valbetia.servicehour.data.remote.model.owe.CustomerReturnServerModel;
import vn.valbetia.servicehour.data.remote.model.owe.ResultOrderReturnModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.owe.GetListOrderByCustomerId;
import vn.valbetia.servicehour.presentation.view.fragment.CustomerCashFlowFragment;
import vn.valbetia.servicehour.presentation.view.fragment.CustomerInfoFragment;
import vn.valbetia.servicehour.presentation.view.fragment.CustomerReturnFragment;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentBlank;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.owe.LoadCustomerDebt;

public class CustomerOweActivity extends BaseActivity {


    private CustomerInfoFragment fragmentCustomerInfo;
    private FragmentBlank fragmentBlank;
    private CustomerCashFlowFragment fragmentCustomerCashFlow;
    private CustomerReturnFragment fragmentCustomerReturns;
    @BindView(R.id.iv_toolbar_customer_owe_back)
    ImageView toolbar;
    @BindView(R.id.swp_refresh_customer_owe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.group_customer_owe)
    RadioGroup group;
    @BindView(R.id.rbtn_owe_detail)
    RadioButton rBtnDetail;
    @BindView(R.id.rbtn_owe_cash_flow)
    RadioButton rBtnCashFlow;
    @BindView(R.id.rbtn_owe_returns)
    RadioButton rBtnReturn;

    @BindView(R.id.tv_toolbar_customer_owe)
    TextView tv_toolbar_customer_owe;

    /**
     * KEY selects the tab that refresh() and loadFragment work on, using the values listed below.
     * REFRESH at 1 makes the returns tab fetch from the server, and at 0 makes it read the local
     * database.
     */
    private int KEY;
    private int REFRESH;
    private String TAG = CustomerOweActivity.class.getSimpleName();
    private String customerId = "";
    /**
     * 0 titles the screen as customer and any other value as supplier; it is also passed to the
     * cash flow fragment. It stays 0 when the extra is absent.
     */
    private int flag;
    private List<TransactionModel> transactions;
    private String shopId = "";

    /*
     * KEY:
     * 0 - select detail
     * 1 - select cashflow
     * 2 - select return
     * */

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Updates the detail fragment's debt on each broadcast. It is skipped before that
            // fragment exists, and any exception from setDebt is printed rather than thrown.
            try {
                if (fragmentCustomerInfo != null) {
                    fragmentCustomerInfo.setDebt();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_owe);
        ButterKnife.bind(this);
        // Each creation starts on the detail tab (KEY 0) with REFRESH at 0.
        KEY = 0;
        REFRESH = 0;
        transactions = new ArrayList<>();
        // The flag changes the toolbar text only when the extra is present; otherwise the layout's
        // title stays.
        if (getIntent().getExtras().containsKey("vn.valbetia.servicehour.customer.change.activity.flag")) {
            flag = getIntent().getIntExtra("vn.valbetia.servicehour.customer.change.activity.flag", 0);
            if (flag == 0)
                tv_toolbar_customer_owe.setText(R.string.customer);
            else tv_toolbar_customer_owe.setText(R.string.supplier);
        }
        customerId = getIntent().getExtras().getString("vn.valbetia.servicehour.customer.change.activity.id");
        // The shop id comes from the extra when it is non-empty. A null or empty value, or a read
        // that throws, falls back to the id from GetDataToCommunicate.
        try {
            shopId = getIntent().getExtras().getString("vn.valbetia.servicehour.customer.shop.id");
            if (shopId == null || shopId.equals(""))
                shopId = GetDataToCommunicate.returnShopId(MyApp.getAppContext());
        } catch (Exception e) {
            shopId = GetDataToCommunicate.returnShopId(MyApp.getAppContext());
            e.printStackTrace();
        }
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //init debt
        loadDebt();
        setupFragments(savedInstanceState);
        mSwipe.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // REFRESH 1 makes the returns tab go to the server. The tabs stay disabled until
                // the load's finish path re-enables them.
                REFRESH = 1;
                toggleTopNav(false);
                refresh();
            }
        });
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When offline, only a network dialog is shown; KEY and the current fragment stay
                // as they were.
                if (!CheckingInternet.checkingInternet(MyApp.getAppContext())) {
                    AttentionDialog.show(getSupportFragmentManager(),getResources().getString(R.string.attention),
                            getResources().getString(R.string.attention_dialog_title_network));
                } else {
                    switch (checkedId) {
                        case R.id.rbtn_owe_cash_flow:
                            KEY = 1;
                            REFRESH = 1;
                            refresh();
                            break;
                        // The detail tab does not go through refresh(). It reloads the debt and
                        // puts a fresh info fragment in directly, without disabling the tabs.
                        case R.id.rbtn_owe_detail:
                            KEY = 0;
                            REFRESH = 1;
                            loadDebt();
                            fragmentCustomerInfo = CustomerInfoFragment.newInstance(customerId, mSwipe);
                            replaceFragment(R.id.fragment_customer_owe, fragmentCustomerInfo);
                            break;
                        case R.id.rbtn_owe_returns:
                            KEY = 2;
                            REFRESH = 1;
                            refresh();
                            break;
                    }
                }
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Adds a fixed entry before the framework saves state, so the saved bundle is never empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY","WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume and removed on each stop, so debt broadcasts reach the screen
        // only between onResume and onStop.
        registerReceiver(receiver, new IntentFilter("vn.valbetia.servicehour.bar.kitchen.SIGNAL_FROM_LOAD_DEBT_SERVICE_FOR_CUSTOMER"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; the catch keeps onStop from crashing in that case.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not scanner results, so those are
        // ignored; only RESULT_OK scans are forwarded.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && resultCode == RESULT_OK) {
            String contents = result.getContents();
            // After recreation setupFragments creates no fragment, so this field can be null while
            // the restored info fragment sits in the container. It is recovered from the fragment
            // manager before the scanned text is passed on.
            if (fragmentCustomerInfo == null) {
                Object current = getSupportFragmentManager().findFragmentById(R.id.fragment_customer_owe);
                if (current instanceof CustomerInfoFragment)
                    fragmentCustomerInfo = (CustomerInfoFragment) current;
            }
            if (fragmentCustomerInfo != null)
                fragmentCustomerInfo.setEdtCodeInfo(contents);
        }
    }

    private void setupFragments(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the container's fragment itself, so the info
        // fragment is created only on first launch.
        if (savedInstanceState == null) {
            fragmentCustomerInfo = CustomerInfoFragment.newInstance(customerId, mSwipe);
            replaceFragment(R.id.fragment_customer_owe, fragmentCustomerInfo);
        }
    }

    /**
     * Message 1 ends a returns load: it dismisses the placeholder, stops the spinner, re-enables
     * the tabs and warns if the device is offline. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int i = message.what;
            if (i == 1) {
                if (fragmentBlank != null)
                    fragmentBlank.dismiss();
                if (mSwipe != null) {
                    mSwipe.setRefreshing(false);
                    toggleTopNav(true);
                }
                if (!CheckingInternet.checkingInternet(MyApp.getAppContext()))
                    AttentionDialog.show(getSupportFragmentManager(),
                            getResources().getString(R.string.attention),
                            getResources().getString(R.string.attention_dialog_title_network));
            }
            return false;
        }
    });

    private void refresh() {
        // Token, shop id and customer id for the returns request; only KEY 2 uses them.
        Map<String, String> params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(this));
        params.put("shop_id", shopId);
        params.put("customer_id", customerId);
        switch (KEY) {
            // Detail: the placeholder is shown and the spinner stopped at once, the debt is
            // reloaded, and then the info fragment replaces the placeholder without waiting.
            case 0:
                fragmentBlank = FragmentBlank.newInstance();
                replaceFragment(R.id.fragment_customer_owe, fragmentBlank);
                if (mSwipe != null) {
                    mSwipe.setRefreshing(false);
                    toggleTopNav(true);
                }
                loadDebt();
                fragmentCustomerInfo = CustomerInfoFragment.newInstance(customerId, mSwipe);
                replaceFragment(R.id.fragment_customer_owe, fragmentCustomerInfo);
                break;
            case 1:
                // The cash flow fragment loads its own data. Its finish callback re-enables the
                // tabs and stops the spinner left running by the swipe.
                CustomerCashFlowFragment fragment = CustomerCashFlowFragment.newInstance(customerId, flag, shopId);

                fragment.setOnFinsh(new CustomerCashFlowFragment.OnLoadFinish() {
                    @Override
                    public void onLoadFinish() {
                        toggleTopNav(true);
                        mSwipe.setRefreshing(false);
                    }
                });
                replaceFragment(R.id.fragment_customer_owe, fragment);
                break;
            case 2:
                loadLocalReturn(params);
                break;
        }
    }

    private void done(boolean isNull) {
        if (isNull) {
            error(getResources().getString(R.string.title_no_data));
        }
    }

    /**
     * The placeholder is dismissed and then given the text, where "" + msg turns a null message
     * into "null". When no placeholder exists, only a log entry is written.
     */
    private void error(String msg) {
        if (fragmentBlank != null) {
            Log.wtf(TAG, "fragmentBlank != null");
            fragmentBlank.dismiss();
            fragmentBlank.setText("" + msg);
        } else Log.wtf(TAG, "fragmentBlank == null");
    }

    private void loadDebt() {
        // Each call starts a new LoadCustomerDebt task for the current customer and shop.
        new LoadCustomerDebt(this, customerId, TAG, shopId).execute();
    }

    private void loadLocalReturn(Map<String, String> params) {
        // REFRESH 1 shows an empty placeholder and fetches from the server. REFRESH 0 presets the
        // placeholder with the no-data text and then shows WorkWithDb's local returns whenever the
        // query yields a list.
        if (REFRESH == 1) {
            fragmentBlank = FragmentBlank.newInstance();
            replaceFragment(R.id.fragment_customer_owe, fragmentBlank);
            loadReturn(params);
        } else {
            fragmentBlank = FragmentBlank.newInstance(getResources().getString(R.string.title_no_data));
            replaceFragment(R.id.fragment_customer_owe, fragmentBlank);
            List<CustomerReturnModel> returns = WorkWithDb.getInstance().getOrderByCustomerId(customerId);
            if (returns != null)
                loadFragment(KEY, new ArrayList<TransactionModel>(), returns);
        }
    }

    private void loadReturn(Map<String, String> params) {
        GetListOrderByCustomerId query = new GetListOrderByCustomerId();
        query.run(params);
        Call<ResultOrderReturnModel> callback = query.getCallback();
        // On Android, Retrofit delivers both callbacks on the main thread, so they can touch views
        // directly.
        callback.enqueue(new Callback<ResultOrderReturnModel>() {
            @Override
            public void onResponse(Call<ResultOrderReturnModel> call, Response<ResultOrderReturnModel> response) {
                // body() is null for unsuccessful HTTP responses, which ends in the "Null object"
                // branch.
                ResultOrderReturnModel data = response.body();
                if (data != null) {
                    if (data.getStatus().equals("success")) {
                        if (data.getData().size() > 0) {
                            // Example: with three records, the empty doInBackground finishes at
                            // once. onPostExecute then runs on the main thread, resets REFRESH and
                            // calls loadFragment(2, list), which replaces the placeholder with
                            // CustomerReturnFragment.newInstanceV2, and finally stops the spinner
                            // and re-enables the tabs.
                            new AsyncTask<Void,Void,Void>(){

                                @Override
                                protected Void doInBackground(Void... voids) {
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);
                                    REFRESH = 0;
                                    if (data.getData() != null)
                                        loadFragment(KEY, data.getData());
                                    if (mSwipe != null) {
                                        mSwipe.setRefreshing(false);
                                        toggleTopNav(true);
                                        REFRESH = 0;
                                    }
                                }
                            }.execute();
                        } else {
                            // An empty list, a non-success status and a missing body all end
                            // alike: the placeholder shows a message, REFRESH returns to 0, and
                            // message 1 makes uiHandler stop the spinner.
                            error(getResources().getString(R.string.title_no_data));
                            REFRESH = 0;
                            uiHandler.sendEmptyMessage(1);
                            toggleTopNav(true);
                        }
                    } else {
                        error(data.getMessage());
                        REFRESH = 0;
                        uiHandler.sendEmptyMessage(1);
                        toggleTopNav(true);
                    }
                } else {
                    error("Null object");
                    REFRESH = 0;
                    uiHandler.sendEmptyMessage(1);
                    toggleTopNav(true);
                }

            }


            @Override
            public void onFailure(Call<ResultOrderReturnModel> call, Throwable t) {
                t.printStackTrace();
                // For a network or parsing failure, the placeholder shows the download-error text,
                // a new line, then the error label, a colon and the throwable's message.
                if (fragmentBlank != null) {
                    fragmentBlank.dismiss();
                    fragmentBlank.setText(
                            getResources().getString(R.string.message_error_download_data) + "\n" +
                                    getResources().getString(R.string.dialog_error) + ": " +
                                    t.getMessage());
                }
                if (mSwipe != null) {
                    mSwipe.setRefreshing(false);
                    toggleTopNav(true);
                }
            }
        });
    }

    /**
     * Local-data overload: key 0 rebuilds the info fragment and key 2 shows the database returns.
     * Key 1 and the transaction list go unused.
     */
    private void loadFragment(int key, List<TransactionModel> model, List<CustomerReturnModel> models) {
        switch (key) {
            case 0:
                fragmentCustomerInfo = CustomerInfoFragment.newInstance(customerId, mSwipe);
                replaceFragment(R.id.fragment_customer_owe, fragmentCustomerInfo);
                break;
            case 1:
                break;
            case 2:
                fragmentCustomerReturns = CustomerReturnFragment.newInstance(models);
                replaceFragment(R.id.fragment_customer_owe, fragmentCustomerReturns);
                break;
        }

    }

    /**
     * Server-data overload: only key 2 acts, building the returns fragment through newInstanceV2.
     */
    private void loadFragment(int key, List<CustomerReturnServerModel> models) {
        switch (key) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                fragmentCustomerReturns = CustomerReturnFragment.newInstanceV2(models);
                replaceFragment(R.id.fragment_customer_owe, fragmentCustomerReturns);
                break;
        }

    }

    /**
     * Disables all three tabs during a load so KEY cannot change before the result is placed; the
     * load's finish paths call this with true.
     */
    private void toggleTopNav(boolean isClickable) {
        rBtnDetail.setClickable(isClickable);
        rBtnDetail.setEnabled(isClickable);
        rBtnCashFlow.setClickable(isClickable);
        rBtnCashFlow.setEnabled(isClickable);
        rBtnReturn.setClickable(isClickable);
        rBtnReturn.setEnabled(isClickable);
    }

}
