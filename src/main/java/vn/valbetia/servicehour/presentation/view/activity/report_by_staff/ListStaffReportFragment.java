/*
 * Shows a paged list of per-staff report rows for one period and forwards a picked staff row to
 * the host. newInstance stores the period type, dates, merge option, shop id and main-shop flag.
 * onCreateView binds the views, setupUI sets the filter label, and setupData maps the type onto
 * ReportType and builds the shared params map. When a connection is present, loadDataToUI then
 * resets list state, creates the adapter and requests page 0. loadDataFromServer appends rows and
 * date header strings to the shared datas list and hands it to the adapter on the UI thread.
 * Scrolling adds a null placeholder row and requests the next page.
 */
package vn.valbetia.servicehour.presentation.view.activity.report_by_staff;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import vn.valbetia.servicehour.data.remote.model.get_report.ResultStatusReportByStaff;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.GetReportData;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.report.HistoryOrderFragment;
import vn.valbetia.servicehour.presentation.view.adapter.report.HistoryOrderAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.presentation.view.list_interface.OnLoadMoreListener;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.convert.ReportType;

public class ListStaffReportFragment extends BaseFragment implements HistoryOrderAdapter.OnHistoryOrderItemClickListener {

    /**
     * Callback through which a picked staff row leaves the fragment; the host Context must
     * implement it or onAttach throws.
     */
    public interface ListStaffReportListener {
        void onStaffSelected(String staffId, int typeReport, String dateFrom, String dateTo, String staffName);
    }
    
    static final String TAG = HistoryOrderFragment.class.getSimpleName();
    
    @BindView(R.id.tv_fragment_history_order_filterby)
    TextView tvFilterBy;
    @BindView(R.id.pg_fragment_result_history_order)
    ProgressView progressView;
    @BindView(R.id.rv_fragment_history_order)
    RecyclerView rvOrder;

    ListStaffReportListener mListener;
    
    /**
     * Mixed list shared with the adapter: Datum rows, String date headers, and a trailing null
     * placeholder while a later page is loading.
     */
    List<Object> datas;

    ListStaffReportAdapter adapter;
    /**
     * Count of successfully loaded pages, which is also the zero-based index of the next page to
     * request; failures leave it unchanged, so the same page is asked for again.
     */
    int pageLoaded;
    /**
     * Last date header added, kept across pages so a page that continues the same date does not
     * repeat its header; reset to "" for each fresh list.
     */
    String header;
    /**
     * Set when a page comes back empty, after which onLoadMore stops requesting.
     */
    boolean isLastPage;
    /**
     * Request parameters shared by every page request; setupData replaces this map, and
     * loadDataFromServer only overwrites the "page" entry.
     */
    Map<String, String> params = new HashMap<>();
    Activity activity;

    // default day.
    private int type = 0;
    private String shopId;
    private String dateFrom = "";
    private String dateTo = "";
    private boolean isMainShop = false;
    private String typeMergeStaff = "";
    // type report for staff expand
    int typeReportExpand = 1;

    /**
     * Maps the merge option label, compared by equals against the localized resource strings, onto
     * typeReportExpand. Empty, not-merge and by-day keep 1 without touching ReportType. Month sets
     * ReportType 2 and any other label sets ReportType 4, both with a flat list.
     */
    private void handleMothYear() {
        if (TextUtils.isEmpty(typeMergeStaff)) {
            typeReportExpand = 1;
        } else if (typeMergeStaff.equals(getResources().getString(R.string.label_not_merge))) {
            typeReportExpand = 1;
        } else if (typeMergeStaff.equals(getResources().getString(R.string.by_day))) {
            typeReportExpand = 1;
        } else if (typeMergeStaff.equals(getResources().getString(R.string.title_filter_by_month))) {
            ReportType.setTypeReport(2);
            typeReportExpand = 0;
        } else {
            ReportType.setTypeReport(4);
            typeReportExpand = 0;
        }
    }

    /**
     * Takes a zero-based page and sends it as 1-based, so page 0 becomes "1". The AsyncTask only
     * builds and enqueues the Retrofit call; enqueue returns at once, so the result is handled
     * later in the callback.
     */
    private void loadDataFromServer(final int page) {
        params.put("page", (page + 1) + "");

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                final GetReportData data = new GetReportData();
                data.runReportByStaff(params);
                data.getCallbackByStaff().enqueue(new Callback<ResultStatusReportByStaff>() {
                    @Override
                    public void onResponse(Call<ResultStatusReportByStaff> call, final Response<ResultStatusReportByStaff> response) {
                        // HTTP errors and non-success statuses both go through onFailure, so the
                        // UI cleanup for failures lives in one place.
                        if (!response.isSuccessful()){
                            onFailure(call, new Exception("Report request failed: " + response.code()));
                            return;
                        }
                        ResultStatusReportByStaff result = response.body();
                        if (result.getStatus().contains("success")) {

                            List<ResultStatusReportByStaff.Data.Subdatum.Datum> models =
                                    result.getData().getSubdata().get(0).getData();
                            Log.i(TAG, "GetReportData success\n" +
                                    "models size : " + models.size());
                            // An empty page marks the end; onLoadMore checks isLastPage before
                            // asking again.
                            if (models.size() == 0) {
                                isLastPage = true;
                            }
                            // For later pages the last entry is the null placeholder added by
                            // onLoadMore; it is removed before new rows are appended. After
                            // removal datas.size() equals the old last index, which is the one
                            // reported to the adapter.
                            if (page > 0) {
                                datas.remove(datas.size() - 1);
                                adapter.notifyItemRemoved(datas.size());
                            }
                            // When the first permission check fails and the second passes, only
                            // rows whose cashier id equals the current staff id are kept;
                            // otherwise every row is shown.
                            if (!AskForPermission.ask(getContext(), "42") &&
                                    AskForPermission.ask(getContext(), "69")) {
                                for (ResultStatusReportByStaff.Data.Subdatum.Datum model : models) {
                                    if (model.getCashierId().equals(GetDataToCommunicate.getStaffId())) {
                                        // add report by staff to list
                                        datas.add(model);
                                    }
                                }
                            } else {
                                // Grouped mode inserts a header whenever the formatted date
                                // changes. Example: rows dated D1, D1, D2 give [D1, r1, r2, D2,
                                // r3], and a next page starting with D2 adds no new header.
                                if (typeReportExpand == 1) {
                                    for (ResultStatusReportByStaff.Data.Subdatum.Datum model : models) {
                                        if (header.equals(GetDataToCommunicate.formatDateFromAPI(model.getDate()))) {
                                            datas.add(model);
                                        } else {
                                            header = GetDataToCommunicate.formatDateFromAPI(model.getDate());
                                            datas.add(header);
                                            datas.add(model);
                                        }
                                    }
                                } else {
                                    for (ResultStatusReportByStaff.Data.Subdatum.Datum model : models) {
                                        datas.add(model);
                                    }
                                }
                            }
                            pageLoaded++;

                            // The adapter is handed the list and told loading finished on the UI
                            // thread; page 0 also stops the progress spinner, which may be null
                            // once the bindings were cleared.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (page == 0) {
                                        if (progressView != null) {
                                            progressView.stop();
                                        }

                                        adapter.setData(datas);
                                        adapter.setLoaded();
                                    } else if (page > 0) {
                                        adapter.setData(datas);
                                        adapter.setLoaded();
                                    }
                                }
                            });
                        } else {
                            onFailure(call, new Exception("Report status: " + result.getStatus()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultStatusReportByStaff> call, Throwable e) {
                        e.printStackTrace();

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the first page stops the progress view. A later
                                // page drops its placeholder row and keeps pageLoaded.
                                if (page == 0) {
                                    if (progressView != null) {
                                        progressView.stop();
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
     * Starts a fresh list, so it resets header, page count, last-page flag and datas before the
     * adapter that shares datas is created, then requests page 0.
     */
    private void loadDataToUI(final int typeReportStaff, final String dateFromReportStaff, final String dateToReportStaff) {
        header = "";
        pageLoaded = 0;
        isLastPage = false;
        datas = new ArrayList<>();

        // The wrapper replaces the type and dates coming from the adapter with the ones passed
        // here, so the host always receives the fragment's own period.
        adapter = new ListStaffReportAdapter(getContext(), datas, rvOrder, new ListStaffReportListener() {
            @Override
            public void onStaffSelected(String staffId, int typeReport, String dateFrom, String dateTo, String staffName) {
                mListener.onStaffSelected(staffId, typeReportStaff, dateFromReportStaff, dateToReportStaff, staffName);
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips when the end was reached or a placeholder is already last, so only one
                // page request is in flight at a time.
                if (isLastPage || datas.get(datas.size() - 1) == null) return;

                // The null entry stands for the page being fetched; loadDataFromServer removes it
                // when the page arrives or fails.
                datas.add(null);
                adapter.notifyItemInserted(datas.size() - 1);
                loadDataFromServer(pageLoaded);
            }
        });
        rvOrder.setAdapter(adapter);

        loadDataFromServer(pageLoaded);
    }

    /**
     * Dates and the merge option are kept only for the custom-range type; other types leave them
     * "" and setupData fills the dates from ReportType.
     */
    public static ListStaffReportFragment newInstance(int type, String dateFrom, String dateTo,
                                                 String typeMergeStaff, String shopId, boolean isMainShop) {
        ListStaffReportFragment fragment = new ListStaffReportFragment();
        fragment.shopId = shopId;
        fragment.type = type;
        fragment.isMainShop = isMainShop;
        if (type == ReportByStaffType.TYPE_REPORT_BY_STAFF_OPTION) {
            fragment.typeMergeStaff = typeMergeStaff;
            fragment.dateFrom = dateFrom;
            fragment.dateTo = dateTo;
        }
        Log.i(TAG, "Type : " + fragment.type + "\n" +
                "dateFrom : " + fragment.dateFrom + "\n" +
                "dateTo: " + fragment.dateTo + "\n" +
                "TypeMergeStaff: " + fragment.typeMergeStaff);
        return fragment;
    }

    /**
     * Maps the period type onto a ReportType code: day 0, yesterday 3, week 1, month 2, year 4,
     * and custom via handleMothYear. Week, month and year switch to the flat list. It must run
     * before loadDataToUI because it rebuilds params.
     */
    private void setupData() {

        switch (type) {
            case ReportByStaffType.TYPE_REPORT_BY_STAFF_DAY:
                ReportType.setTypeReport(0);
                break;
            case ReportByStaffType.TYPE_REPORT_BY_STAFF_YESTERDAY:
                ReportType.setTypeReport(3);
                break;
            case ReportByStaffType.TYPE_REPORT_BY_STAFF_WEEK:
                ReportType.setTypeReport(1);
                typeReportExpand = 0;
                break;
            case ReportByStaffType.TYPE_REPORT_BY_STAFF_MONTH:
                ReportType.setTypeReport(2);
                typeReportExpand = 0;
                break;
            case ReportByStaffType.TYPE_REPORT_BY_STAFF_YEAR:
                ReportType.setTypeReport(4);
                typeReportExpand = 0;
                break;
            case ReportByStaffType.TYPE_REPORT_BY_STAFF_OPTION:
                handleMothYear();
                break;
            default:
                ReportType.setTypeReport(0);
                break;
        }

        // ReportType's dates are read only after setTypeReport above, so they match the chosen
        // period; the custom range keeps the dates given to newInstance.
        if (type != ReportByStaffType.TYPE_REPORT_BY_STAFF_OPTION){
            dateFrom = ReportType.getDateFrom();
            dateTo = ReportType.getDateTo();
        }

        params = new HashMap<>();
        // The token comes from the main shop when isMainShop is set, otherwise from the current
        // login.
        if (isMainShop) {
            params.put("token", GetDataToCommunicate.returnMainShopToken(MyApp.getAppContext()));
        } else {
            params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        }
        params.put("shop_id", shopId);
        params.put("type", typeReportExpand + "");
        params.put("date_from", dateFrom);
        params.put("date_to", dateTo);
        // Page size is 10 rows per request.
        params.put("limit", "10");
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind; the custom range label shows
     * the formatted from and to dates and the merge option in parentheses on a new line.
     */
    private void setupUI() {
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));

        switch (type) {
            case ReportByStaffType.TYPE_REPORT_BY_STAFF_DAY:
                tvFilterBy.setText(getResources().getString(R.string.by_day));
                break;
            case ReportByStaffType.TYPE_REPORT_BY_STAFF_YESTERDAY:
                tvFilterBy.setText(getResources().getString(R.string.yesterday));
                break;
            case ReportByStaffType.TYPE_REPORT_BY_STAFF_WEEK:
                tvFilterBy.setText(getResources().getString(R.string.by_week));
                break;
            case ReportByStaffType.TYPE_REPORT_BY_STAFF_MONTH:
                tvFilterBy.setText(getResources().getString(R.string.title_filter_by_month));
                break;
            case ReportByStaffType.TYPE_REPORT_BY_STAFF_YEAR:
                tvFilterBy.setText(getResources().getString(R.string.by_year));
                break;
            case ReportByStaffType.TYPE_REPORT_BY_STAFF_OPTION:
                tvFilterBy.setText(getResources().getString(R.string.from_day_to_day,
                        StringDateFormat.formatDateBySetting(dateFrom),
                        StringDateFormat.formatDateBySetting(dateTo)) +
                        "\n( " + typeMergeStaff + " )");
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ListStaffReportListener) {
            mListener = (ListStaffReportListener) context;
        } else {
            throw new RuntimeException("must implement");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_history_order, container, false);
        ButterKnife.bind(this, view);

        setupUI();
        setupData();
        // check connection before loading data
        if (!CheckingInternet.checkingInternet(mActivity)){
            AttentionDialog.show(getChildFragmentManager(),
                    getResources().getString(R.string.title_report),
                    getResources().getString(R.string.attention_dialog_title_network));
        } else {
            loadDataToUI(type, dateFrom, dateTo);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mListener != null) mListener = null;
    }

    /**
     * Keeps the host Activity so the network callbacks can post their results with runOnUiThread.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onHistoryOrderItemClick(ReportOrderModel order) {

    }
}
