/*
 * Shows the orders of one table as a grid of cards. onCreateView inflates the layout, binds the
 * RecyclerView and gives it a grid of three columns in landscape or two in portrait.
 * onActivityCreated then calls initialize. initialize runs the order lookup for the table id and
 * reads the orders from WorkWithDb. It pairs each order with its items and hands both lists to an
 * OrderAdapter. The adapter's click and check callbacks are received here but do nothing.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.list.OrderAdapterModel;
import vn.valbetia.servicehour.presentation.view.activity.ListOrderTableActivity;
import vn.valbetia.servicehour.presentation.view.adapter.OrderAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;

public class FragmentListOrderByTable extends BaseFragment implements OrderAdapter.OnItemClickListener {
    @BindView(R.id.rvOrdersByTableServerId)
    RecyclerView recyclerView;
    private OrderAdapter orderAdapter;
    private CustomGridLayoutManager gridLayoutManager;
    /**
     * Copied from the activity's static field when the fragment object is built, so later changes
     * to that field do not reach an existing fragment.
     */
    private String TABLE_SERVER_ID = ListOrderTableActivity.tableServerId;

    public FragmentListOrderByTable() {
    }


    private void initialize() {

        List<OrderModel> listTableModels = new ArrayList<>();

        // Long.parseLong throws NumberFormatException for a null or non-numeric id, and the
        // SQLException handler below does not catch it.
        try {
            OrderUseCase.getOrderByTableSvId(getDatabaseHelper().getOrderDao(), Long.parseLong(TABLE_SERVER_ID));
            List<OrderAdapterModel> adapterModels = new ArrayList<>();
            List<OrderModel> orderList = WorkWithDb.getInstance().getOrders();
            // adapterModels is built in the same order as orderList, so index i of both lists
            // refers to the same order.
            for (OrderModel order : orderList) {
                OrderAdapterModel model = new OrderAdapterModel();
                model.setOrder(order);
                model.setItems(WorkWithDb.getInstance().getAllOrderItem(order));
                adapterModels.add(model);
            }

            setAdapter(orderList, adapterModels);

        } catch (SQLException e) {
            e.printStackTrace();
            // On a database error the RecyclerView keeps no adapter and stays empty, and only the
            // toast tells the user.
            Toast.makeText(getActivity(), R.string.message_error_load, Toast.LENGTH_LONG).show();
        }
    }

    public static FragmentListOrderByTable newInstance() {
        FragmentListOrderByTable fragment = new FragmentListOrderByTable();
        return fragment;
    }

    /**
     * Registers this fragment as the adapter's listener before attaching the adapter. Any
     * exception from building the adapter is only printed, which leaves the list empty.
     */
    private void setAdapter(List<OrderModel> orderModels, List<OrderAdapterModel> adapterModels) {
        try {
            orderAdapter = new OrderAdapter(getActivity(), orderModels, adapterModels);
            orderAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(orderAdapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupUI() {
        recyclerView.setHasFixedSize(true);
        // isLandscape comes from BaseFragment and must be set before this runs, which onCreateView
        // does.
        if (isLandscape) {
            gridLayoutManager = new CustomGridLayoutManager(3);
        } else {
            gridLayoutManager = new CustomGridLayoutManager(2);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
    }


    /**
     * This runs after onCreateView, so the RecyclerView is already bound and has its layout
     * manager when initialize attaches the adapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_order_table, container, false);
        ButterKnife.bind(this, view);
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);
        setupUI();
        return view;
    }

    /**
     * Item clicks, checks, sound and sync actions are ignored in this screen.
     */
    @Override
    public void onOrderItemClicked(OrderModel order, int position) {

    }

    @Override
    public void onItemChecked(int position, OrderModel order, boolean isChecked) {

    }

    @Override
    public void onSoundClicked(String returnDetailOrder) {

    }

    @Override
    public void onOrderSyncClickListener(OrderModel order, int position) {

    }

}
