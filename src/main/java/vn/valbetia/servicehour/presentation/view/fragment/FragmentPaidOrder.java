/*
 * Lists paid orders in a RecyclerView and lets the user change the filter, pull to sync, and send
 * checked orders to a background service. The chosen filter is an int flag in shared preferences.
 * onFilter reads the flag on a background thread, loads orders from the local order DAO and/or
 * WorkWithDb, then swaps in a new adapter on the main thread. Picking an item in the filter popup
 * stores a new flag and reruns onFilter, and a swipe runs OrderSyncManager and reruns onFilter
 * when it completes. count and sync read the checked state held in the adapter's order list, so
 * they depend on onFilter having finished at least once.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.adapter.OfflineOrderAdapter;
import vn.valbetia.servicehour.service.OfflineSendOrderService;
import vn.valbetia.servicehour.service.OrderSyncManager;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;

/**
 * Shows paid orders. Which set is listed depends on an int filter flag kept in shared preferences
 * under "vn.valbetia.servicehour.order.offline.filter.flags".
 */
public class FragmentPaidOrder extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and set back to null by the binding's unbind.
     */
    @BindView(R.id.rv_fragment_paid_order)
    protected RecyclerView rvOrder;

    @BindView(R.id.tv_fragment_paid_order_filter)
    protected TextView tvFilter;

    /**
     * Pull-to-refresh container; each of the three sync callbacks stops its spinner.
     */
    @BindView(R.id.refreshGetAllOrder)
    protected SwipeRefreshLayout refreshGetAllOrder;

    /**
     * The most recently built filter popup; a new one replaces it on every click of the filter
     * row, and the item listener dismisses it.
     */
    protected PopupWindow popupOffOrder;

    @BindView(R.id.rl_fragment_paid_order_filter)
    RelativeLayout rlFilter;
    /**
     * Labels shown in the current popup, in the same order as the positions handled in
     * onItemOffOrderClickListener.
     */
    protected List<String> filterOffOrderList;
    private int type =0;
    /**
     * Result of the latest onFilter load, written on the background thread and read in
     * onPostExecute. When a load throws SQLException, the previous list stays in place.
     */
    protected List<OrderModel> orders = new ArrayList<>();
    private List<OrderModel> orders2 =new ArrayList<>();
    /**
     * Rebuilt on every filter; count and sync read the checked flags from its order list.
     */
    protected OfflineOrderAdapter adapter;
    /**
     * Created in onCreateView before the first onFilter call, which shows it straight away.
     */
    ProgressDialogCustom progressDialogCustom;

    public static FragmentPaidOrder newInstance() {
        FragmentPaidOrder fragmentPaidOrder = new FragmentPaidOrder();
        return fragmentPaidOrder;
    }

    /**
     * Only onComplete reloads the list; onDone and onFailed just stop the spinner, so the orders
     * on screen stay as they were.
     */
    private void setEventRefresh() {
        refreshGetAllOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                OrderSyncManager syncOrder = new OrderSyncManager(getActivity());
                syncOrder.setListener(new OrderSyncManager.OrderSyncListener() {
                    @Override
                    public void onComplete() {
                        refreshGetAllOrder.setRefreshing(false);
                        onFilter();
                    }

                    @Override
                    public void onDone() {
                        refreshGetAllOrder.setRefreshing(false);
                    }

                    @Override
                    public void onFailed() {
                        refreshGetAllOrder.setRefreshing(false);
                    }
                });
                syncOrder.startSync(false);
            }
        });
    }

    /**
     * Each click builds a fresh popup and anchors it directly below the clicked view, with zero
     * offset.
     */
    private View.OnClickListener showPopupOffOrderWindow() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupOffOrderWindowsort().showAsDropDown(v, 0, 0);
            }
        };
    }

    /**
     * Counts the orders whose check flag is set. For example, three orders with two checked give
     * 2, and a null order list gives 0. It reads the adapter, which exists only after onFilter's
     * first onPostExecute.
     */
    public int count() {
        int count = 0;
        if (adapter.getOrders() == null) {
            return 0;
        } else {
            for (OrderModel orderModel : adapter.getOrders()) {
                if (orderModel.isCheckOffOrder()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Views must be bound before anything else here touches them. The progress dialog is created
     * before onFilter because onFilter shows it immediately.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paid_order, container, false);
        ButterKnife.bind(this, view);
        progressDialogCustom = new ProgressDialogCustom(getActivity());
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrder.setItemAnimator(new DefaultItemAnimator());

        onFilter();
        rlFilter.setOnClickListener(showPopupOffOrderWindow());
        setEventRefresh();

        return view;
    }



    /**
     * The flag defaults to 6 when none is stored. A flag of -1 loads the local orders from
     * getSyncOrder with 0, and 6 loads that same local list with WorkWithDb's online paid orders
     * appended. Any other value is passed as a status to getOrderOfflineStatementByStatus; for
     * example, picking position 4 stores 3, which goes through that branch.
     */
    public void onFilter() {

        // Shown before the task starts; it is dismissed in onPostExecute only after the adapter
        // has been set.
        progressDialogCustom.show();

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                int type = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.order.offline.filter.flags", 6);

                try {
                    if (type == -1) {
                        List<OrderModel> lstlocal = OrderUseCase.getSyncOrder(getDatabaseHelper().getOrderDao(), 0);
                        orders = lstlocal;
                    } else if (type == 6) {
                        List<OrderModel> lstOnline = WorkWithDb.getInstance().getPaidOrdersOnline();
                        List<OrderModel> lstLocal = OrderUseCase.getSyncOrder(getDatabaseHelper().getOrderDao(), 0);
                        // Local orders come first and online orders follow, in the list that
                        // getSyncOrder returned, which is changed in place.
                        lstLocal.addAll(lstOnline);
                        orders = lstLocal;
                    } else {
                        List<OrderModel> lstData = WorkWithDb.getInstance().getOrderOfflineStatementByStatus(type);
                        orders = lstData;
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // If building the adapter throws, the exception is printed and the dismiss call is
                // not reached.
                try {
                    setAdapterInRecyclerView();
                    progressDialogCustom.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }

    /**
     * Maps each popup position to a stored flag: 0→6, 1→-1, 2→0, 3→1, 4→3, 5→9, 6→2, 7→4, 8→5,
     * 9→7. Any other position stores nothing, and onFilter reruns with the old flag. The positions
     * follow the order of R.array.lst_order_history_type, so that array and this switch must stay
     * in step.
     */
    protected AdapterView.OnItemClickListener onItemOffOrderClickListener() {

        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {

                // The label update and dismiss happen only while the view is bound; the flag write
                // and the reload run either way.
                if (tvFilter != null) {
                    tvFilter.setText(filterOffOrderList.get(position));
                    popupOffOrder.dismiss();
                }
                switch (position) {
                    case 0:
                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.order.offline.filter.flags", 6);
                        break;
                    case 1:
                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.order.offline.filter.flags", -1);
                        break;
                    case 2:
                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.order.offline.filter.flags", 0);
                        break;
                    case 3:
                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.order.offline.filter.flags", 1);
                        break;
                    case 4:
                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.order.offline.filter.flags", 3);
                        break;

                    case 5:
                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.order.offline.filter.flags", 9);
                        break;
                    case 6:
                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.order.offline.filter.flags", 2);
                        break;
                    case 7:
                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.order.offline.filter.flags", 4);
                        break;
                    case 8:
                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.order.offline.filter.flags", 5);
                        break;
                    case 9:
                        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.order.offline.filter.flags", 7);
                        break;
                }
                onFilter();
            }
        };
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Rebuilds both the label list and the popup on every call, so popupOffOrder and
     * filterOffOrderList always belong to the popup that is showing.
     */
    protected PopupWindow popupOffOrderWindowsort() {


        filterOffOrderList = new ArrayList<>();
        popupOffOrder = new PopupWindow(getActivity());

        filterOffOrderList.addAll(Arrays.asList(getResources().getStringArray(R.array.lst_order_history_type)));
        // getView ignores convertView and returns a new TextView for every row, with white text at
        // size 16 and padding in pixels. Each row is tagged with its position.
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, filterOffOrderList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                String filter = getItem(position);

                TextView txt = new TextView(getActivity());
                txt.setText(filter);

                txt.setTag(position);
                txt.setTextSize(16);
                txt.setPadding(10, 25, 10, 25);

                txt.setTextColor(Color.WHITE);

                return txt;
            }
        };

        ListView listView = new ListView(getActivity());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(onItemOffOrderClickListener());

        // The width is a fixed 400 pixels, and the height wraps the list.
        popupOffOrder.setFocusable(true);
        popupOffOrder.setWidth(400);
        popupOffOrder.setHeight(ListPopupWindow.WRAP_CONTENT);
        popupOffOrder.setContentView(listView);

        return popupOffOrder;
    }

    /**
     * Creates a new adapter instead of updating the old one, so the RecyclerView always shows the
     * list that orders points to at this moment.
     */
    protected void setAdapterInRecyclerView() {
        adapter = new OfflineOrderAdapter(getActivity(), orders);
        rvOrder.setAdapter(adapter);
    }

    /**
     * Requires a connection and at least one checked order, and otherwise shows an attention
     * dialog. Each checked order is saved, and its server id and local id are collected. Both
     * lists then go to OfflineSendOrderService under "listidorder" and "listidorder_local".
     */
    public void sync() {
        if (CheckingInternet.checkingInternet(getActivity())) {
            if (count() > 0) {

                ArrayList<String> order_list_id_string = new ArrayList<>();
                ArrayList<String> order_list_id_local = new ArrayList<>();

                for (OrderModel orderModel : adapter.getOrders()) {
                    if (orderModel.isCheckOffOrder()) {
                        int version_code = orderModel.getVersionCode();
                        // A server flag of 1 keeps the version code unchanged. Any other value
                        // raises it by one; for example, 3 becomes 4.
                        if (orderModel.getServerFlags() == 1) {
                        } else {
                            orderModel.setVersionCode(version_code + 1);
                        }
                        // The updated row is written before the service is started with its id.
                        WorkWithDb.getInstance().update(orderModel);
                        // The two lists grow together, so index i in each refers to the same
                        // order. The server id is added as a decimal string.
                        order_list_id_string.add("" + orderModel.getId());
                        order_list_id_local.add(orderModel.getLocalId());
                    }
                }
                Intent iService = new Intent(getActivity(), OfflineSendOrderService.class);
                iService.putStringArrayListExtra("listidorder", order_list_id_string);
                iService.putStringArrayListExtra("listidorder_local", order_list_id_local);
                getActivity().startService(iService);
                // Reloads right after the service is started, without waiting for it to finish.
                onFilter();
            } else {
                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_sync), getResources().getString(R.string.message_no_select_order));
            }
        } else {
            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_sync), getActivity().getResources().getString(R.string.attention_dialog_title_network));
        }
    }

}
