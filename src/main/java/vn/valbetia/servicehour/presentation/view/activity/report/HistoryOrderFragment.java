/*
 * Shows a paged list of past orders for one report filter, grouped under date headings. A factory
 * copies the filter into fields. onCreateView then sets the filter label, maps the type to a
 * ReportType setting and builds the request map params. If CheckingInternet.checkingInternet
 * returns true, it creates the adapter and requests page 0. Each server page is appended to datas,
 * and a date string is inserted whenever an order's date differs from the previous one. Reaching
 * the end of the list adds a null placeholder and requests the next page, while header, pageLoaded
 * and isLastPage carry paging state between calls.
 */
package vn.valbetia.servicehour.presentation.view.activity.report;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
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
import vn.valbetia.servicehour.data.remote.model.get_report.ResultStatusReport;
import vn.valbetia.servicehour.presentation.server_interface.GetReportData;
import vn.valbetia.servicehour.presentation.view.adapter.report.HistoryOrderAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.report.ListOrderReportAdapter2;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.ReportSerializableData;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.presentation.view.list_interface.OnLoadMoreListener;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.convert.ReportType;

public class HistoryOrderFragment extends BaseFragment implements HistoryOrderAdapter.OnHistoryOrderItemClickListener {
    static final String TAG = HistoryOrderFragment.class.getSimpleName();
    /**
     * Request parameters shared by every page request. setupData replaces the whole map and
     * loadDataFromServer overwrites only its "page" entry, so setupData must run before the first
     * load.
     */
    Map<String, String> params = new HashMap<>();
    @BindView(R.id.rv_fragment_history_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_fragment_history_order_filterby)
    TextView tvFilterBy;
    @BindView(R.id.pg_fragment_result_history_order)
    ProgressView progressView;
    ListOrderReportAdapter2 adapter;
    /**
     * Mixed list given to the adapter: String date headings, ReportOrderModel rows and, while a
     * later page loads, one trailing null placeholder.
     */
    List<Object> datas;
    /**
     * Last heading added. It is kept across pages, so a page whose first order falls on the
     * previous page's last date adds no second heading.
     */
    String header;
    /**
     * Number of pages loaded successfully, which is also the zero-based index passed for the next
     * request.
     */
    int pageLoaded;
    /**
     * Set once a page returns no orders; onLoadMore then stops requesting more.
     */
    boolean isLastPage;
    Activity activity;
    ReportSerializableData reportSerializableData;
    boolean isMainShop;
    private int type;
    private String dateFrom = "";
    private String dateTo = "";
    /**
     * newInstance2 never assigns the order code or the ids, so their params entries then hold
     * these empty strings.
     */
    private String orderCode = "";
    private String areaId = "";
    private String tableId = "";
    private String staftId = "";
    private String walletId = "";
    private String staffName = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the request callbacks can post list and spinner updates through runOnUiThread.
        this.activity = activity;
    }

    @Override
    public void onHistoryOrderItemClick(ReportOrderModel model) {
    }

    /**
     * page is zero-based here but sent one-based: page 0 sends "page"=1, and once pageLoaded is 2
     * the request sends "page"=3. The AsyncTask only builds and enqueues the Retrofit call, and
     * the result arrives through the callback rather than from doInBackground.
     */
    private void loadDataFromServer(final int page) {
        params.put("page", "" + (page + 1));
        final AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... voids) {
                GetReportData data = new GetReportData();
                data.run(params);
                Call<ResultStatusReport> call = data.getCallbackOrder();
                call.enqueue(new Callback<ResultStatusReport>() {
                    @Override
                    public void onFailure(Call<ResultStatusReport> call, Throwable t) {
                        t.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed first page only stops the spinner and leaves the list
                                // empty; a failed later page removes its placeholder instead.
                                if (page == 0) {
                                    if (progressView != null) progressView.stop();
                                } else {
                                    // Drops the placeholder so onLoadMore can request this page again.
                                    datas.remove(datas.size() - 1);
                                    adapter.notifyItemRemoved(datas.size());
                                    adapter.setLoaded();
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call<ResultStatusReport> call, Response<ResultStatusReport> response) {
                        // An unsuccessful HTTP response is handled as a failure.
                        if (!response.isSuccessful()) {
                            onFailure(call, new Exception("HTTP " + response.code()));
                            return;
                        }
                        ResultStatusReport result = response.body();
                        // A status without "success" is passed to onFailure, so its placeholder is
                        // removed the same way as after a network error.
                        if (result.getStatus().contains("success")) {
                            // Only the first sub-data entry's list is read, and its elements are
                            // cast to ReportOrderModel in the loop below.
                            List models = result.getData().getSubData().get(0).getData();
                            Log.i(TAG, "GetReportData success\nmodels size : " + models.size());

                            // An empty page ends paging but still runs the code below, which
                            // removes the placeholder and increases pageLoaded.
                            if (models.size() == 0) isLastPage = true;

                            // The placeholder must be removed before new rows are appended;
                            // otherwise it would end up in the middle of the list.
                            if (page > 0) {
                                datas.remove(datas.size() - 1); // remove progress bar when loading
                                adapter.notifyItemRemoved(datas.size());
                            }

                            for (ReportOrderModel report : (List<ReportOrderModel>) models) {
                                // Example: orders dated D1, D1, D2 with header "" produce [D1,
                                // order1, order2, D2, order3]. If the next page starts with D2,
                                // its first order follows directly with no new heading.
                                if (header.equals(GetDataToCommunicate.formatDateFromAPI(report.getOrderTime()))) {
                                    datas.add(report);
                                } else {
                                    header = GetDataToCommunicate.formatDateFromAPI(report.getOrderTime());
                                    datas.add(header);
                                    datas.add(report);
                                }
                            }

                            // Only a successful page advances the counter, so after a failure the
                            // next onLoadMore asks for the same page number again.
                            pageLoaded++;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Both branches hand the whole list to the adapter again; the
                                    // first page also stops the progress spinner.
                                    if (page == 0) {
                                        if (progressView != null) progressView.stop();
                                        adapter.setData(datas);
                                        adapter.setLoaded();

                                    } else if (page > 0) {
                                        adapter.setData(datas);
                                        adapter.setLoaded();
                                    }
                                }
                            });
                        } else {
                            onFailure(call, new Exception(result.getStatus()));
                        }
                    }
                });
                return null;
            }
        };
        asyncTask.execute();
    }

    /**
     * Resets the paging state and builds a new adapter on a fresh list, so a second call restarts
     * from page 0 instead of appending.
     */
    private void loadDataToUI() {
        header = "";
        pageLoaded = 0;
        isLastPage = false;
        datas = new ArrayList<>();
        adapter = new ListOrderReportAdapter2(getContext(), datas, rvOrder);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The null check allows only one placeholder at a time: while a page loads the
                // last item is null, so further scroll events do nothing.
                if (!isLastPage && datas.get(datas.size() - 1) != null) {
                    datas.add(null);
                    adapter.notifyItemInserted(datas.size() - 1);
                    // pageLoaded is the zero-based index of the next page, for example 1 after the
                    // first page, which loadDataFromServer sends as "page"=2.
                    loadDataFromServer(pageLoaded);
                }
            }
        });
        rvOrder.setAdapter(adapter);
        loadDataFromServer(pageLoaded);
    }

    /**
     * Copies the filter without a staff name, so staffName stays "" and setupUI's label ends in a
     * bare "-".
     */
    public static HistoryOrderFragment newInstance(int typeReport, String dateFrom, String dateTo,
                                                   String orderCode, String areaId, String tableId, String staftId, String walletId, boolean isMainShop, ReportSerializableData reportSerializableData) {
        HistoryOrderFragment fragment = new HistoryOrderFragment();
        fragment.type = typeReport;
        fragment.orderCode = orderCode;
        fragment.areaId = areaId;
        fragment.tableId = tableId;
        fragment.staftId = staftId;
        fragment.walletId = walletId;
        fragment.reportSerializableData = reportSerializableData;
        fragment.isMainShop = isMainShop;


        // Only types 4 and 5 keep the passed dates; other types keep "". setupData later replaces both
        // with ReportType's values.
        if (typeReport == 4 || typeReport == 5) {
            fragment.dateFrom = dateFrom;
            fragment.dateTo = dateTo;
        }
        Log.i(TAG, "Type : " + fragment.type + "\ndateFrom : " + fragment.dateFrom + "\ndateTo: " + fragment.dateTo);
        return fragment;
    }

    /**
     * Carries only the type, the dates and the shop data; the order code, the area, table, staff
     * and wallet ids, and staffName all keep their "" defaults.
     */
    public static HistoryOrderFragment newInstance2(int type, String dateFrom, String dateTo, boolean isMainShop, ReportSerializableData reportSerializableData) {
        HistoryOrderFragment fragment = new HistoryOrderFragment();
        fragment.type = type;
        fragment.reportSerializableData = reportSerializableData;
        fragment.isMainShop = isMainShop;
        if (type == 4 || type == 5) {
            fragment.dateFrom = dateFrom;
            fragment.dateTo = dateTo;
        }
        Log.i(TAG, "Type : " + fragment.type + "\ndateFrom : " + fragment.dateFrom + "\ndateTo: " + fragment.dateTo);
        return fragment;
    }


    /**
     * Maps the fragment type to a ReportType setting. Types 1, 2 and 3 become 3, 1 and 2; 0, 4 and
     * 5 pass through unchanged; any other type falls back to 0. The dates are then read back from
     * ReportType, replacing the ones from the factory.
     */
    private void setupData() {
        switch (type) {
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
                ReportType.setTypeReport(2);
                break;
            case 4:
                ReportType.setTypeReport(4);
                break;
            case 5:
                ReportType.setTypeReport(5);
                break;
            default:
                ReportType.setTypeReport(0);
                break;
        }

        dateFrom = ReportType.getDateFrom();
        dateTo = ReportType.getDateTo();
        params = new HashMap<>();
        // Main-shop mode sends the shop-id list from reportSerializableData together with the
        // main-shop token, so reportSerializableData must not be null in that case. Otherwise the
        // current shop's id and token are used.
        if (isMainShop) {
            params.put("shop_id", reportSerializableData.getListShopId());
            params.put("token", GetDataToCommunicate.returnMainShopToken(mActivity));
        } else {
            params.put("shop_id", GetDataToCommunicate.returnShopId(mActivity));
            params.put("token", GetDataToCommunicate.returnToken(mActivity));
        }


        // These keys carry fixed values sent unchanged with every page; the filter fields fill the
        // last five entries.
        params.put("type", "");
        params.put("date_from", dateFrom);
        params.put("date_to", dateTo);
        params.put("shift_id", "");
        params.put("type_report", "0");
        params.put("paidtotal_flg", "0");
        params.put("order_type", "8");
        params.put("order_code", orderCode);
        params.put("area_id", areaId);
        params.put("table_id", tableId);
        params.put("staff_id", staftId);
        // The wallet id is sent under the key asset_id.
        params.put("asset_id", walletId);
    }

    /**
     * Runs before setupData, so the type 5 label shows the dates passed to the factory, not the
     * ones setupData later reads from ReportType. A type outside 0 to 5 leaves the label
     * unchanged.
     */
    private void setupUI() {
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        switch (type) {
            case 0:
                tvFilterBy.setText(getResources().getString(R.string.by_day) + "-" + staffName);
                break;
            case 1:
                tvFilterBy.setText(getResources().getString(R.string.by_week) + "-" + staffName);
                break;
            case 2:
                tvFilterBy.setText(getResources().getString(R.string.title_filter_by_month) + "-" + staffName);
                break;
            case 3:
                tvFilterBy.setText(getResources().getString(R.string.not_filter_by_time) + " -" + staffName);
                break;
            case 4:
                tvFilterBy.setText(getResources().getString(R.string.by_year) + "-" + staffName);
                break;
            case 5:
                tvFilterBy.setText(getResources().getString(R.string.from_day_to_day, StringDateFormat.formatDateBySetting(dateFrom), StringDateFormat.formatDateBySetting(dateTo)) + "-" + staffName);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_history_order, container, false);
        // Binding must come first, because setupUI and loadDataToUI use rvOrder and tvFilterBy.
        ButterKnife.bind(this, view);

        setupUI();

        // setupData must run before loadDataToUI, whose first request uses params.
        setupData();
        // When the check fails, only the dialog is shown and no adapter is set, so the list stays
        // empty and no load-more can start.
        if (!CheckingInternet.checkingInternet(mActivity))
            AttentionDialog.show(getChildFragmentManager(), getResources().getString(R.string.title_report), getResources().getString(R.string.attention_dialog_title_network));
        else
            loadDataToUI();
        return view;
    }

    /**
     * The only factory that sets staffName. Dates are kept for types 4 and 5 only, as in the other
     * overloads.
     */
    public static HistoryOrderFragment newInstance(int type, String dateFrom, String dateTo, String orderCode, String areaId, String tableId, String staftId, String walletId, String staffName, boolean isMainShop, ReportSerializableData reportSerializableData) {
        HistoryOrderFragment fragment = new HistoryOrderFragment();
        fragment.type = type;
        fragment.orderCode = orderCode;
        fragment.areaId = areaId;
        fragment.tableId = tableId;
        fragment.staftId = staftId;
        fragment.walletId = walletId;
        fragment.reportSerializableData = reportSerializableData;
        fragment.isMainShop = isMainShop;
        fragment.staffName = staffName;

        if (type == 4 || type == 5) {
            fragment.dateFrom = dateFrom;
            fragment.dateTo = dateTo;
        }
        Log.i(TAG, "Type : " + fragment.type + "\ndateFrom : " + fragment.dateFrom + "\ndateTo: " + fragment.dateTo);
        return fragment;
    }

}
