/*
 * Lists the orders of one shift transfer, grouped under date headers, in a pull-to-refresh list.
 * The shift arrives as a JSON string in the fragment arguments, together with a type. Type 1
 * selects the serving-order queries, and any other value selects the in-sale ones, which are the
 * paid and owed orders when offline. Online, the shift transfer repository supplies the orders.
 * Offline, a warning dialog is shown and orders are read from the local database and converted to
 * the report model. Both paths end in showDataToUI, which rebuilds the header-and-order list
 * handed to the adapter.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.ReportShiftTransfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.remote.model.get_report.ReportOrderModel2;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.DataSourceShiftTransferLocal;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.RepositoryShiftTransferLocal;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.ReportShiftTransfer.adapter.ListOrderServingAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ListOrderServingFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreate; their string values matter only in that
     * both sides use the same ones.
     */
    private static final String ARG_PARAM_TYPE = "param2";
    private static final String ARG_PARAM_OBJECT = "param1";
    private String mStrObject;
    ShiftTransferModel modelParams;
    /**
     * Stays 1 when the fragment has no arguments; otherwise onCreate overwrites it from the
     * arguments.
     */
    private int type = TYPE_ORDER_SERVING;
    private String header = "";
    public static final int TYPE_ORDER_SERVING = 1;
    public final static int TYPE_ORDER_IN_SALE = 2;

    @BindView(R.id.rv_orders_report2)
    RecyclerView rvOrder;
    @BindView(R.id.swipe_activity_list_order_report2_refresh)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.pv_general)
    ProgressView progressView;

    /**
     * Mixed list in display order: String entries are date headers and ReportOrderModel2 entries
     * are orders.
     */
    private List<Object> datas;
    private ListOrderServingAdapter adapter;

    /**
     * Starts the progress view and picks the source; a failed online request stops the indicators
     * but keeps the rows already shown.
     */
    private void loadData() {
        progressView.start();
        if (!CheckingInternet.checkingInternet(getActivity())) {
            AttentionDialog.show(getActivity().getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.attention_dialog_title_network));

            List<ReportOrderModel2> orders = new ArrayList<>();
            List<OrderModel> orderModels = new ArrayList<>();

            if (type == TYPE_ORDER_SERVING)
                orderModels = WorkWithDb.getInstance().getServingOrders();
            else
                orderModels = WorkWithDb.getInstance().getOrderPaidAndOweByShiftLocalId(modelParams.getShiftTransferLocalId());

            for (OrderModel orderModel : orderModels) {
                ReportOrderModel2 model = ShiftUtils.convertTransfer(orderModel);
                // Every converted order takes the shift's open time as its start date.
                model.setDate_from(modelParams.getOpen_local_regdate());

                orders.add(model);
            }

            showDataToUI(orders);

        } else if (type == TYPE_ORDER_SERVING) {
            RepositoryShiftTransferLocal.getInstance().getOrdersServing(modelParams, new DataSourceShiftTransferLocal.OnGetOrderListener() {
                @Override
                public void onGetSuccess(List<ReportOrderModel2> orders) {
                    showDataToUI(orders);
                }

                @Override
                public void onFailed(String message) {
                    progressView.stop();
                    mSwipe.setRefreshing(false);
                }
            });
        } else {
            RepositoryShiftTransferLocal.getInstance().getOrdersInSale(modelParams, new DataSourceShiftTransferLocal.OnGetOrderListener() {
                @Override
                public void onGetSuccess(List<ReportOrderModel2> orders) {
                    showDataToUI(orders);
                }

                @Override
                public void onFailed(String message) {
                    progressView.stop();
                    mSwipe.setRefreshing(false);
                }
            });
        }
    }

    /**
     * The caller passes the shift already as JSON, and onCreate parses it with Gson; the type is
     * stored alongside it.
     */
    public static ListOrderServingFragment newInstance(String object, int type) {
        ListOrderServingFragment fragment = new ListOrderServingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_OBJECT, object);
        args.putInt(ARG_PARAM_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Appends to datas and starts a new header whenever an order's formatted date differs from the
     * last header. For example, orders dated A, A, B give [A, order1, order2, B, order3], while
     * dates A, B, A give a second A header, so one header per day needs date-sorted input. The
     * header must be reset before each call.
     */
    private void setupDataReportOrder(List<ReportOrderModel2> reportOrders) {
        for (ReportOrderModel2 orderModel : reportOrders) {
            if (header.equals(GetDataToCommunicate.formatDateFromAPI(orderModel.getOrderTime()))) {
                datas.add(orderModel);
            } else {
                header = GetDataToCommunicate.formatDateFromAPI(orderModel.getOrderTime());
                datas.add(header);
                datas.add(orderModel);
            }
        }
    }

    private void setupUI() {

        mSwipe.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));

        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // The adapter keeps this first list until setData hands it the one built by showDataToUI.
        datas = new ArrayList<>();
        adapter = new ListOrderServingAdapter(getActivity(), datas, rvOrder);
        adapter.setShiftLocalid(modelParams);
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrder.setAdapter(adapter);
    }

    /**
     * Builds a fresh list and resets the header, so a refresh neither appends to nor continues the
     * grouping of the previous load.
     */
    private void showDataToUI(List<ReportOrderModel2> orders) {
        datas = new ArrayList<>();
        header = "";
        setupDataReportOrder(orders);
        adapter.setData(datas);
        adapter.setLoaded();
        progressView.stop();
        mSwipe.setRefreshing(false);
    }

    public ListOrderServingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStrObject = getArguments().getString(ARG_PARAM_OBJECT);
            // Gson turns the JSON passed to newInstance back into the shift model used by the
            // adapter and every load.
            modelParams = new Gson().fromJson(mStrObject, ShiftTransferModel.class);
            type = getArguments().getInt(ARG_PARAM_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_order_serving, container, false);
        ButterKnife.bind(this, view);
        setupUI();
        // Loading starts here, right after binding and adapter setup, rather than in
        // onViewCreated.
        loadData();
        return view;
    }
}
