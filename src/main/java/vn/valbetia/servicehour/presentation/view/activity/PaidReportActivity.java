/*
 * Shows a paged, date-grouped list of report orders for one category chosen by the launching
 * intent. It supports pull-to-refresh and loads further pages as the list scrolls. onResume and
 * the swipe gesture both call loadDataToUI, which resets the paging state, builds a fresh adapter
 * over a new list and asks loadDataFromServer for the first page. The adapter's load-more callback
 * then requests each following page. Each reply is checked against the list that was current when
 * its request began, so replies overtaken by a refresh are dropped.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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
import vn.valbetia.servicehour.presentation.view.adapter.report.ListOrderReportAdapter2;
import vn.valbetia.servicehour.presentation.view.list_interface.OnLoadMoreListener;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PaidReportActivity extends BaseActivity  {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rv_paid_report2) RecyclerView rvOrder;
    @BindView(R.id.swipe_activity_list_paid_report2_refresh) SwipeRefreshLayout mSwipe;
    @BindView(R.id.pv_general) ProgressView progressView;
    private String TAG = PaidReportActivity.class.getSimpleName();
    private int KEY = 0;
    /**
     * Request parameters for GetReportData; onCreate replaces this map with the one from the
     * intent, and loadDataFromServer rewrites its "page" entry before each request.
     */
    Map<String, String> params = new HashMap<>();
    private String flagPaidStatus;
    /**
     * True for the cancel categories ("2" and "3"); it is handed to each adapter as it is built.
     */
    private boolean isCancelBill = false;

    /*load more------------------------------*/
    ListOrderReportAdapter2 adapter;
    /**
     * Rows for the adapter: String date headers, ReportOrderModel items, and a trailing null while
     * a further page is loading. Each refresh replaces this with a new list.
     */
    List<Object> datas;
    /**
     * Date of the last header added; it is kept across pages, so a page that continues the same
     * day adds no second header.
     */
    String header;
    /**
     * Number of pages added so far, which is also the zero-based index of the next page to
     * request.
     */
    int pageLoaded;
    /**
     * Set once a page comes back empty; after that onLoadMore requests nothing until a refresh
     * resets it.
     */
    boolean isLastPage;

    /**
     * Fetches the zero-based page and appends its rows; the server is sent page+1, so page 0 goes
     * out as "1".
     */
    private void loadDataFromServer(final int page) {
        params.put("page", page+1+"");
        // Captures the list this request belongs to; if a refresh replaces datas before the reply
        // arrives, the identity checks below drop the reply.
        final List<Object> requestDatas = datas;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                GetReportData getReportData = new GetReportData();
                getReportData.run(params);
                getReportData.getCallbackOrder().enqueue(
                    new Callback<ResultStatusReport>() {
                        @Override
                        public void onFailure(Call<ResultStatusReport> call, Throwable t) {
                            /*handle exception*/
                            t.printStackTrace();
                            PaidReportActivity.this.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Skips failures of a request overtaken by a refresh, so
                                        // the new list's rows are not touched.
                                        if (requestDatas != datas) {
                                            return;
                                        }
                                        // The first page uses the progress view and swipe spinner
                                        // rather than a loader row, so only those are stopped.
                                        // Later pages remove the trailing null added by onLoadMore
                                        // and let the adapter accept another load-more.
                                        if (page ==0) {
                                            if (progressView != null) {
                                                progressView.stop();
                                            }
                                            if (mSwipe != null) {
                                                mSwipe.setRefreshing(false);
                                            }
                                        } else {
                                            /*remove loader*/
                                            datas.remove(datas.size() -1);
                                            adapter.notifyItemRemoved(datas.size());
                                            adapter.setLoaded();
                                        }
                                    }
                                }
                            );
                        }

                        @Override
                        public void onResponse(Call<ResultStatusReport> call, Response<ResultStatusReport> response) {
                            if (requestDatas != datas) {
                                return;
                            }
                            // Replies outside the 2xx range take the failure path, so the spinner
                            // or loader row is cleared the same way.
                            if (!response.isSuccessful()) {
                                onFailure(call, new Exception("HTTP " + response.code()));
                                return;
                            }
                            ResultStatusReport report = response.body();
                            // A response counts only when its status contains "success"; any other
                            // body adds no rows and ends the load as a failure.
                            if (report.getStatus().contains("success")) {
                                // Only the rows of the first sub-data entry are used.
                                List<ReportOrderModel> dataLoaded = report.getData().getSubData().get(0).getData();
                                /*check for last page*/
                                if (dataLoaded.size() == 0) {
                                    isLastPage = true;
                                }
                                // Page 0 has no loader row; for later pages the trailing null is
                                // removed first, so the new rows follow the existing ones
                                // directly.
                                if (page > 0) {
                                    /*remove loader*/
                                    datas.remove(datas.size() -1);
                                    adapter.notifyItemRemoved(datas.size());
                                }
                                // Inserts a header whenever the formatted order date changes.
                                // Example: header "" and items dated A, A, B give [A, item1,
                                // item2, B, item3]; a next page starting with date B then adds its
                                // item without a new header.
                                for (ReportOrderModel item: dataLoaded) {
                                    if (header.equals(GetDataToCommunicate.formatDateFromAPI(item.getOrderTime()))) {
                                        datas.add(item);
                                    } else {
                                        header = GetDataToCommunicate.formatDateFromAPI(item.getOrderTime());
                                        datas.add(header);
                                        datas.add(item);
                                    }
                                }
                                // Counted only on success, so a failed page is requested again at
                                // the same index on the next load-more.
                                pageLoaded++;
                                PaidReportActivity.this.runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // Both branches hand the list to the adapter and
                                            // re-arm load-more; page 0 also stops the initial
                                            // progress indicators.
                                            if (page == 0) {
                                                if (progressView != null) {
                                                    progressView.stop();
                                                }
                                                if (mSwipe != null) {
                                                    mSwipe.setRefreshing(false);
                                                }
                                                adapter.setData(datas);
                                                adapter.setLoaded();
                                            }  else if (page > 0) {
                                                adapter.setData(datas);
                                                adapter.setLoaded();
                                            }
                                        }
                                    }
                                );
                            } else {
                                onFailure(call, new Exception("status " + report.getStatus()));
                            }
                        }
                    }
                );
                return null;
            }
        }.execute();
    }

    /**
     * Starts over from the first page. It resets the header, page counter and last-page flag and
     * swaps in a new list and adapter, which also makes any reply still in flight for the old list
     * be ignored.
     */
    private void loadDataToUI() {
        /*truyen callback*/
        header = "";
        pageLoaded = 0;
        isLastPage = false;
        datas = new ArrayList<>();
        adapter = new ListOrderReportAdapter2(this, datas, rvOrder, isCancelBill);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Adds the null loader row and asks for the next page only while more pages may
                // exist and no loader row already ends the list. Repeated scroll callbacks during
                // one load therefore start just one request.
                if (isLastPage == false) {
                    if (datas.get(datas.size()-1) != null) {
                        datas.add(null);
                        adapter.notifyItemInserted(datas.size()-1);
                        loadDataFromServer(pageLoaded);
                    }
                }
            }
        });
        rvOrder.setAdapter(adapter);
        // The reply to the first page stops this on both success and failure.
        progressView.start();
        loadDataFromServer(pageLoaded);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid_report_loadmore);
        ButterKnife.bind(this);
        // The intent must carry extras; KEY, the request parameters and the title all come from
        // them.
        KEY = getIntent().getExtras().getInt("vn.valbetia.servicehour.newreport.setting.REPORT_KEY_ORDERS");
        params = (HashMap<String, String>) getIntent().getExtras().getSerializable("params");
        // Paid-status flag from the incoming parameters, overridden to "2" when the title code is
        // "2".
        flagPaidStatus = params.get("paidtotal_flg");
        String title = getIntent().getExtras().getString("title");
        toolbar.setTitle(title);
        if (title.equals("2")) {
            flagPaidStatus = "2";
        }
        String headerArr = "";
        // The "title" extra is a category code: "1" being served, "0" paid, "2" cancel, "3" cancel
        // bill, "4" discount bill, and any other value surcharge bill. This text replaces the raw
        // code set just above.
        headerArr = title.equals("1") ? getResources().getString(R.string.being_served) : title.equals("0") ? getResources().getString(R.string.paid) : title.equals("2") ? getString(R.string.cancel) :title.equals("3") ? getString(R.string.cancel_bill) :title.equals("4")?getString(R.string.discount_bill):getString(R.string.surcharge_bill);
        toolbar.setTitle(headerArr);
        isCancelBill = (title.equals("3") || title.equals("2")) ? true: false;
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /*swipe*/
        mSwipe.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        // Pulling to refresh reloads from page 0.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDataToUI();
            }
        });

        /*config recycler view*/
        rvOrder.setLayoutManager(new LinearLayoutManager(PaidReportActivity.this));
        rvOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Enables the swipe only while the first attached row's top sits at or below the
                // list's top edge, so pulling down while scrolled into the list scrolls it instead
                // of refreshing. An empty list counts as being at the top.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mSwipe.setEnabled((topRowVerticalPosition >= 0));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the whole list on every resume while the network check passes; otherwise it
        // shows a dialog and leaves the current rows as they are.
        if (CheckingInternet.checkingInternet(PaidReportActivity.this)) {
            loadDataToUI();
        } else {
            AttentionDialog.show(getSupportFragmentManager()
                    , getResources().getString(R.string.report), getResources()
                            .getString(R.string.attention_dialog_title_network));
        }
    }
}
