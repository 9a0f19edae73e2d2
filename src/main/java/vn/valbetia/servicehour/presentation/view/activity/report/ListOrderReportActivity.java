/*
 * Shows the orders for one period as a list grouped by day, with the period chosen by an integer
 * extra. onCreate binds the views, reads the period key, sets the title, and builds the request
 * parameters. If the device is online it calls fillData, and a swipe refresh calls fillData again.
 * fillData starts the spinner and enqueues a report request. The response callback groups the
 * returned orders by formatted date into a label list and a map of per-day lists. It then installs
 * a new adapter on the UI thread, and every outcome stops both the spinner and the refresh
 * indicator.
 */
package vn.valbetia.servicehour.presentation.view.activity.report;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.get_report.ReportOrderModel;
import vn.valbetia.servicehour.data.remote.model.get_report.ReportSubModel;
import vn.valbetia.servicehour.data.remote.model.get_report.ResultStatusReport;
import vn.valbetia.servicehour.presentation.server_interface.GetReportData;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.report.ListOrderReportAdapter;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ListOrderReportActivity extends BaseActivity implements ListOrderReportAdapter.OnPaidReportItemClickListener{

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.pv_general) ProgressView progressView;
    @BindView(R.id.rv_orders_report) RecyclerView rvOrder;
    @BindView(R.id.swipe_activity_list_order_report_refresh) SwipeRefreshLayout mSwipe;

    private String TAG = ListOrderReportActivity.class.getSimpleName();

    /**
     * Holds the orders of the latest successful response; each load replaces it rather than
     * appending.
     */
    private List<ReportOrderModel> models;
    private ListOrderReportAdapter adapter;

    /**
     * Period index from the intent, used both for the title and as the "type" request parameter.
     */
    private int KEY = 0;

    // MAP
    private Map<String, List<ReportOrderModel>> maps;
    // LABEL
    private List<String> labels;

    /**
     * Request parameters for the report call; onCreate replaces this map before any request is
     * made.
     */
    private Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_order_report);
        ButterKnife.bind(this);

        // getExtras() must be non-null here; if the key is absent, getInt returns 0, which selects
        // the first title.
        KEY = getIntent().getExtras().getInt("vn.valbetia.servicehour.newreport.setting.REPORT_KEY_ORDERS");

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(setupTitles());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        mSwipe.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // The date range and shift are sent empty, so KEY in "type" is the only period selector in
        // the request; for example, KEY 2 is sent as "2".
        this.params = new HashMap<>();
        this.params.put("token", GetDataToCommunicate.returnToken(this));
        this.params.put("shop_id", GetDataToCommunicate.returnShopId(getApplicationContext()));
        this.params.put("type", "" + KEY);
        params.put("date_from", "");
        params.put("date_to", "");
        params.put("shift_id", "");
        params.put("type_report", "0");
        params.put("paidtotal_flg", "0");
        params.put("order_type", "8");

        // Offline, only a dialog is shown: no request is made and the spinner never starts.
        if(CheckingInternet.checkingInternet(this)) {
            fillData();
        } else {
            AttentionDialog.show(getSupportFragmentManager(),
                    getResources().getString(R.string.title_report),
                    getResources().getString(R.string.attention_dialog_title_network));
        }
    }

    @Override
    public void onPaidReportItemClick(ReportOrderModel model) {

    }

    /**
     * Resets the label, map and model fields, but the response callback builds its own local
     * labels and maps, and those locals are what the adapter receives.
     */
    private void fillData() {
        labels = new ArrayList<>();
        maps = new HashMap<>();
        models = new ArrayList<>();

        // onPreExecute runs on the UI thread and starts the spinner. doInBackground only enqueues
        // the call, so the task finishes at once and the result arrives later through the Retrofit
        // callback.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressView.start();
            }
            @Override
            protected Void doInBackground(Void... params) {
                GetReportData data = new GetReportData();
                data.run(ListOrderReportActivity.this.params);
                data.getCallbackOrder().enqueue(new Callback<ResultStatusReport>() {
                    @Override
                    public void onFailure(Call<ResultStatusReport> call, Throwable t) {
                        t.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(progressView != null) {
                                    progressView.stop();
                                }
                                if(mSwipe != null) {
                                    mSwipe.setRefreshing(false);
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call<ResultStatusReport> call, Response<ResultStatusReport> response) {

                        // For a non-2xx response, only the indicators are stopped; the previous
                        // adapter and its rows stay on screen.
                        if(!response.isSuccessful()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(progressView != null) {
                                        progressView.stop();
                                    }
                                    if(mSwipe != null) {
                                        mSwipe.setRefreshing(false);
                                    }
                                }
                            });
                            return;
                        }

                        // The body is used without a null check, so a successful response is
                        // expected to carry one.
                        ResultStatusReport result = response.body();

                        // The status is matched with contains, so any status text that includes
                        // "success" is accepted.
                        if(result.getStatus().contains("success")) {
                            final List<String> labels = new ArrayList<>();
                            final Map<String, List<ReportOrderModel>> maps = new HashMap<>();

                            // Only the first sub-data group of the response is shown.
                            models = result.getData().getSubData().get(0).getData();
                            Log.i(TAG, "models size : " + models.size());

                            // Group orders by formatted order date
                            for(ReportOrderModel r : models) {
                                // labels keeps each formatted day once, in first-seen order, and
                                // maps collects that day's orders. For example, orders on days A,
                                // B, A give labels [A, B], with A mapped to the first and third
                                // orders and B mapped to the second.
                                if(!labels.contains(GetDataToCommunicate.formatDateFromAPI(r.getOrderTime()))) {
                                    labels.add(GetDataToCommunicate.formatDateFromAPI(r.getOrderTime()));
                                    List<ReportOrderModel> list = new ArrayList<>();
                                    list.add(r);
                                    maps.put(GetDataToCommunicate.formatDateFromAPI(r.getOrderTime()), list);
                                } else {
                                    List<ReportOrderModel> list = maps.get(GetDataToCommunicate.formatDateFromAPI(r.getOrderTime()));
                                    list.add(r);
                                    maps.put(GetDataToCommunicate.formatDateFromAPI(r.getOrderTime()), list);
                                }
                            }

                            if(labels != null) {
                                Log.i(TAG, "Labels size : " + labels.size() + "\nMaps Size  : " + maps.size());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(progressView != null) {
                                            progressView.stop();
                                        }
                                        if(mSwipe != null) {
                                            mSwipe.setRefreshing(false);
                                        }
                                        // A new adapter is built on every load, so a refresh
                                        // replaces the list contents instead of adding to them.
                                        adapter = new ListOrderReportAdapter(ListOrderReportActivity.this, labels, maps);
                                        adapter.setPaidReportItemClickListener(ListOrderReportActivity.this);
                                        rvOrder.setAdapter(adapter);
                                    }
                                });

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(progressView != null) {
                                            progressView.stop();
                                        }
                                        if(mSwipe != null) {
                                            mSwipe.setRefreshing(false);
                                        }
                                    }
                                });
                            }

                        } else {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(progressView != null) {
                                        progressView.stop();
                                    }
                                    if(mSwipe != null) {
                                        mSwipe.setRefreshing(false);
                                    }
                                }
                            });

                            // For a non-success status the user sees only the stopped indicators;
                            // the status and message go to the log.
                            Log.e(TAG, "Status :  " + result.getStatus() + " Message : " + result.getMessage());
                        }
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Maps KEY 0 to 3 to title strings; any other value gives an empty title.
     */
    private String setupTitles() {
        switch(this.KEY) {
            case 0://TODAY
                return getResources().getString(R.string.bill_in_day);

            case 1://YESTERDAY
                return getResources().getString(R.string.bill_in_yesterday);

            case 2://THIS WEEK
                return getResources().getString(R.string.bill_in_week);

            case 3://THIS MONTH
                return getResources().getString(R.string.bill_in_month);
        }
        return "";
    }

    /**
     * Reruns the full load; the refreshing indicator is cleared by whichever callback branch
     * finishes the request.
     */
    private void refresh() {
        fillData();
    }
}
