/*
 * Shows a paged list of orders for a date range, with a header row inserted before each new day.
 * onCreate resolves the shop, the staff and the dates from extras, stored values and permission
 * checks, builds the request parameters, and loads the first page if the device is online.
 * loadDataToUI resets the paging state and the adapter. loadDataFromServer fetches one page and
 * appends headers and orders to the shared datas list. When the adapter reports the end of the
 * list, onLoadMore adds a null placeholder and requests the next page, while a swipe refresh
 * restarts from the first page. header, pageLoaded, isLastPage, datas and the "page" entry in
 * params are shared between these steps.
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
import vn.valbetia.servicehour.data.remote.model.get_report.ResultStatusReport;
import vn.valbetia.servicehour.presentation.server_interface.GetReportData;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.report.ListOrderReportAdapter2;
import vn.valbetia.servicehour.presentation.view.list_interface.OnLoadMoreListener;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.convert.ReportType;

public class ListOrderReportActivity2 extends BaseActivity {

    /**
     * The last day label appended, so that a day whose orders span two pages gets only one header.
     */
    String header;
    /**
     * Count of pages appended successfully; the next request asks for 1-based page pageLoaded + 1.
     */
    int pageLoaded;
    /**
     * Set once a page returns no orders; after that, onLoadMore requests nothing more.
     */
    boolean isLastPage;
    /**
     * Mixes String day headers and ReportOrderModel rows, plus a trailing null while a further
     * page is loading.
     */
    List<Object> datas;
    ListOrderReportAdapter2 adapter;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.pv_general) ProgressView progressView;
    @BindView(R.id.rv_orders_report2) RecyclerView rvOrder;
    @BindView(R.id.swipe_activity_list_order_report2_refresh) SwipeRefreshLayout mSwipe;

    String TAG = ListOrderReportActivity2.class.getSimpleName();

    private int KEY = 0;
    Map<String, String> params = new HashMap<>();
    /**
     * Start from the intent extras, but setupDateToDateFrom overwrites both for every KEY except
     * 5.
     */
    private String dateFrom = "";
    private String dateTo = "";
    private String mShopId;
    private String mStaffId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_order_report2);
        ButterKnife.bind(this);

        // getExtras() must be non-null; a missing date key yields null here.
        dateFrom = getIntent().getExtras().getString("date_from");
        dateTo = getIntent().getExtras().getString("date_to");

        if(getIntent().hasExtra("shop_id")){
            mShopId = getIntent().getExtras().getString("shop_id");
        } else {
            mShopId = GetDataToCommunicate.returnShopId(ListOrderReportActivity2.this);
        }

        if(getIntent().getExtras().containsKey("staff_id")){
            mStaffId = getIntent().getExtras().getString("staff_id");
        }

        // When the first AskForPermission check fails and the second passes, the stored staff id
        // replaces any staff_id extra.
        if(!AskForPermission.ask(this, "42")) {
            if(AskForPermission.ask(this, "69")) {
                mStaffId = GetDataToCommunicate.getStaffId();
            }
        }

        // A missing key yields 0, which selects the first title and the first date range.
        KEY = getIntent().getExtras().getInt("vn.valbetia.servicehour.newreport.setting.REPORT_KEY_ORDERS");

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(setupTitles());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mSwipe.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDataToUI();
            }
        });

        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Pull-to-refresh is enabled only while the first attached child's top edge is at
                // or below the list top. An empty list yields 0, which keeps it enabled.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();

                mSwipe.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        // Must run before the parameters are built, so that date_from and date_to carry the
        // computed range.
        setupDateToDateFrom(KEY);

        this.params = new HashMap<>();
        // Only the presence of the extra matters; its value is ignored and "1" is always sent.
        if(getIntent().hasExtra("sum_all_shop")) {
            this.params.put("sum_all_shop", "1");
        }
        this.params.put("shop_id", mShopId);
        this.params.put("token", GetDataToCommunicate.returnToken(this));
        this.params.put("type", "");
        params.put("date_from", dateFrom);
        params.put("date_to", dateTo);
        params.put("shift_id", "");
        params.put("type_report", "0");
        params.put("paidtotal_flg", "0");
        params.put("order_type", "8");
        // staff_id is sent only when it is non-empty, so null and "" both omit it.
        if(mStaffId != null && !mStaffId.equals(""))
            params.put("staff_id", mStaffId);

        if(CheckingInternet.checkingInternet(this)) {
            loadDataToUI();
        } else {
            AttentionDialog.show(getSupportFragmentManager(),
                    getResources().getString(R.string.report),
                    getResources().getString(R.string.attention_dialog_title_network));
        }
    }


    private void loadDataToUI() {

        // Replaces datas with a new list, so callbacks still in flight from an earlier load see a
        // different list and discard their results.
        header = "";
        pageLoaded = 0;
        isLastPage = false;
        datas = new ArrayList<>();
        adapter = new ListOrderReportAdapter2(this, datas, rvOrder);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(!isLastPage){
                    // A null last item means a page is already loading, so repeated triggers add
                    // no second placeholder and make no second request.
                    if(datas.get(datas.size() - 1) != null) {
                        datas.add(null);
                        adapter.notifyItemInserted(datas.size() - 1);
                        loadDataFromServer(pageLoaded);
                    }
                }
            }
        });

        rvOrder.setAdapter(adapter);
        progressView.start();
        // The first page is requested as page 0, which is sent as "1".
        loadDataFromServer(pageLoaded);
    }

    private void loadDataFromServer(final int page) {

        // Writes into the shared params map; for example, page 0 is sent as "1" and page 2 as "3".
        this.params.put("page", "" + (page + 1));
        // Captures the list identity at request time, for the staleness checks in both callbacks.
        final List<Object> requestDatas = datas;

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                GetReportData data = new GetReportData();
                data.run(params);
                data.getCallbackOrder().enqueue(new Callback<ResultStatusReport>() {
                    @Override
                    public void onResponse(Call<ResultStatusReport> call, Response<ResultStatusReport> response) {
                        if(requestDatas != datas) return;
                        if(!response.isSuccessful()) {
                            // HTTP errors are passed to onFailure so that they share its cleanup.
                            onFailure(call, new Exception("Report request failed: " + response.code()));
                            return;
                        }

                        ResultStatusReport result = response.body();

                        if(result.getStatus().contains("success")) {

                            List<ReportOrderModel> models = result.getData().getSubData().get(0).getData();

                            Log.i(TAG, "GetReportData success" + "\nmodels size : " + models.size());

                            // An empty page adds no rows, but its placeholder is still removed
                            // below.
                            if(models.size() == 0) isLastPage = true;

                            // Drop the loading placeholder added by onLoadMore
                            if(page > 0) {
                                // After the removal, datas.size() equals the placeholder's former
                                // index. For example, with 11 items the placeholder sits at 10,
                                // and after removing it the size of 10 is the position notified.
                                datas.remove(datas.size() - 1);
                                adapter.notifyItemRemoved(datas.size());
                            }

                            // Insert a date header before each new day's orders
                            for(ReportOrderModel model : models) {
                                // A page that starts on the same day the previous page ended on
                                // continues under the existing header.
                                if(header.equals(GetDataToCommunicate.formatDateFromAPI(model.getOrderTime()))) {
                                    datas.add(model);
                                } else {
                                    header = GetDataToCommunicate.formatDateFromAPI(model.getOrderTime());
                                    datas.add(header);
                                    datas.add(model);
                                }
                            }
                            // Incremented only after a page is appended, so a failed page is
                            // requested again with the same number.
                            pageLoaded++;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the first page stops the spinner and the refresh
                                    // indicator; both branches then hand the grown list to the
                                    // adapter.
                                    if(page == 0) {
                                        if(progressView != null) {
                                            progressView.stop();
                                        }
                                        if(mSwipe != null) {
                                            mSwipe.setRefreshing(false);
                                        }
                                        adapter.setData(datas);
                                        adapter.setLoaded();
                                    } else if(page > 0) {
                                        adapter.setData(datas);
                                        adapter.setLoaded();
                                    }
                                }
                            });
                        } else {
                            // A non-success status is also passed to onFailure, with the status
                            // text as the message.
                            onFailure(call, new Exception("Report status: " + result.getStatus()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultStatusReport> call, Throwable t) {
                        if(requestDatas != datas) return;
                        t.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed first page leaves the list empty and only stops the
                                // indicators. A failed later page removes its placeholder, and
                                // pageLoaded is unchanged, so the next onLoadMore asks for the
                                // same page.
                                if(page == 0) {
                                    if (progressView != null) {
                                        progressView.stop();
                                    }
                                    if (mSwipe != null) {
                                        mSwipe.setRefreshing(false);
                                    }
                                } else {
                                    datas.remove(datas.size() - 1);
                                    adapter.notifyItemRemoved(datas.size());
                                    adapter.setLoaded();
                                }
                            }
                        });
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Titles exist for KEY 0, 1, 2, 4 and 5; KEY 3 and any other value give an empty title.
     */
    private String setupTitles() {
        switch(this.KEY) {
            case 0://TODAY
                return getResources().getString(R.string.bill_in_day);

            case 1://YESTERDAY
                return getResources().getString(R.string.bill_in_yesterday);

            case 2://THIS WEEK
                return getResources().getString(R.string.bill_in_week);

            case 4://THIS MONTH
                return getResources().getString(R.string.bill_in_month);

            case 5:
                return getResources().getString(R.string.title_history_order_option);
        }
        return "";
    }

    /**
     * Maps the period index to a ReportType code: 0 to 0, 1 to 3, 2 to 1 and 4 to 2. Index 3
     * leaves ReportType as it was.
     */
    private void setupDateToDateFrom(int index) {
        switch (index) {
            case 0:
                ReportType.setTypeReport(0);
                break;
            case 1:
                ReportType.setTypeReport(3);
                break;
            case 2:
                ReportType.setTypeReport(1);
                break;
            case 3:
                //DO NOTHING
                break;
            case 4:
                ReportType.setTypeReport(2);
                break;
        }
        // For every index but 5, the range computed by ReportType replaces the dates from the
        // intent, so the intent's dates are used only for KEY 5.
        if(index != 5) {
            dateFrom = ReportType.getDateFrom();
            dateTo = ReportType.getDateTo();
        }
    }

}
