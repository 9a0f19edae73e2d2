/*
 * Lists locally stored orders with a checkbox on each row and lets the user delete the checked
 * ones or send their ids to a background service. onCreateView binds the views, then calls
 * onFilter with the saved filter flag, which loads the orders and puts a fresh adapter on the
 * list. Both onFilter overloads replace the orders field and the adapter outright, so check marks
 * do not survive a reload. The delete and sync buttons each first ask count() how many rows are
 * checked, and that count reads the adapter's current list. A filter value of -1 loads through
 * OrderUseCase.getSyncOrder, and any other value is passed to WorkWithDb as a status.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.gcm.ConnectionDetector;
import vn.valbetia.servicehour.presentation.view.adapter.OfflineOrderAdapter;
import vn.valbetia.servicehour.service.OfflineSendOrderService;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.work_with_db_advance.DeleteOrderAdvance;

public class FragmentOfflineOrder extends BaseFragment {

    @BindView(R.id.rv_fragment_offline_order)
    RecyclerView rvOrder;
    @BindView(R.id.cb_fragment_offline_all_order)
    CheckBox cbAll;
    @BindView(R.id.btn_offline_order_sys)
    Button btnOffOrderSys;
    @BindView(R.id.btn_offline_order_delete)
    Button btnOffOrderDelete;

    /**
     * Set to the package name in onCreateView and used only as the log message there.
     */
    String TAG;
    /**
     * Starts empty and is swapped for a new list on every load, never edited in place.
     */
    List<OrderModel> orders = new ArrayList<OrderModel>();
    OfflineOrderAdapter adapter;
    SharedPreferences sharedPreferences;
    /**
     * Refreshed on each sync click, just before it is tested.
     */
    private boolean isInternetPresent = false;


    /**
     * Always shows the message with the long toast duration.
     */
    private void customToast(String message) {
        CustomToast.customToast(getActivity(), message, Toast.LENGTH_LONG);
    }
    public static FragmentOfflineOrder newInstance(){
        return new FragmentOfflineOrder();
    }

    /**
     * Counts the rows whose check flag is set in the adapter's list, not in the orders field. For
     * example, five orders with two ticked gives 2, and any result of zero or less makes both
     * buttons show the "no order selected" dialog. It needs onFilter to have set the adapter
     * first.
     */
    public int count() {
        int count = 0;
        List<OrderModel> OrderModels = adapter.getOrders();
        for (OrderModel orderModel : OrderModels) {
            if (orderModel.isCheckOffOrder() == true) {
                count++;
            }
        }
        return count;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        TAG = getActivity().getPackageName();

        View view = inflater.inflate(R.layout.fragment_offline_order, container, false);
        ButterKnife.bind(this, view);

        // If the query throws SQLException, the stack trace is printed and orders keeps its
        // previous value. The onFilter call below loads the list again either way.
        try {
            orders = OrderUseCase.getSyncOrder(getDatabaseHelper().getOrderDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Declared final so the sync button's anonymous listener can use it.
        final ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());

        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrder.setItemAnimator(new DefaultItemAnimator());

        // Mode 0 is the private mode. The filter flag is read from this file, and -1 is the
        // fallback when no flag has been stored yet.
        sharedPreferences = getActivity().getSharedPreferences("vn.valbetia.servicehour.config.app", 0);
        onFilter(sharedPreferences.getInt("vn.valbetia.servicehour.order.offline.filter.flags", -1));

        btnOffOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes only when at least one row is checked.
                if (count()<=0) {
                    AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_empty), getResources().getString(R.string.message_no_select_order));

                } else {
                    if (adapter != null) {
                        List<OrderModel> orderList = adapter.getOrders();

                        // lap mang ket qua lay dc
                        for (OrderModel order : orderList) {
                            if (order.isCheckOffOrder() == true) {
                                // Each checked order is deleted together with its items, one order
                                // at a time, in list order.
                                DeleteOrderAdvance.deleteOrderAndItems(getActivity(), order);
                            }
                        }
                        // Reloads with the same filter so the deleted rows disappear. This also
                        // builds a new adapter, which clears every check mark.
                        onFilter(sharedPreferences.getInt("vn.valbetia.servicehour.order.offline.filter.flags", -1));
                        customToast(getResources().getString(R.string.message_success_delete));
                    }
                }
            }
        });

        btnOffOrderSys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count()<=0) {
                    AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_empty), getResources().getString(R.string.message_no_select_order));

                } else {
                    // check internet
                    isInternetPresent = connectionDetector.isConnectingToInternet();
                    // Connectivity is tested only after a non-empty selection, so the "no order
                    // selected" dialog takes priority.
                    if (!isInternetPresent) {
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_sync), getResources().getString(R.string.dialog_error_disconnect));
                    } else {
                        customToast(getResources().getString(R.string.dialog_process_sync));
                        // The two lists are parallel: the same index holds one order's id (turned
                        // into a string) and its local id.
                        ArrayList<String> idList = new ArrayList<String>();
                        ArrayList<String> idListLocal = new ArrayList<String>();
                        List<OrderModel> orderList = adapter.getOrders();
                        // lap mang ket qua lay dc
                        for (OrderModel oderModel : orderList) {
                            if (oderModel.isCheckOffOrder() == true) {
                                idList.add(oderModel.getId() + "");
                                idListLocal.add(oderModel.getLocalId());
                            }
                        }
                        // The service receives the ids under the keys "listidorder" and
                        // "listidorder_local". The fragment does not reload or clear the selection
                        // after starting it.
                        Intent intent = new Intent(getActivity(), OfflineSendOrderService.class);
                        intent.putStringArrayListExtra("listidorder", idList);
                        intent.putStringArrayListExtra("listidorder_local", idListLocal);
                        getActivity().startService(intent);
                    }
                }
            }
        });

        // Ticks or unticks every row through the adapter. It has no effect while no adapter
        // exists.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (adapter != null) {
                    adapter.setCheckAll(isChecked);
                }
            }
        });

        Log.e("Activity created", TAG);
        return view;
    }

    /**
     * Saves the given flag through SharedPreferenceManage, then loads with it: -1 gives the
     * sync-order query, and any other value is a status filter, for example 2 loads the offline
     * orders with status 2. It needs rvOrder to be bound and the fragment to be attached.
     */
    public void onFilter(int filterValue) {
        SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.order.offline.filter.flags",filterValue);
        if (filterValue == -1){
            try {
                orders = OrderUseCase.getSyncOrder(getDatabaseHelper().getOrderDao());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            orders = WorkWithDb.getInstance().getOrderOfflineStatementByStatus(filterValue);
        }
        adapter = new OfflineOrderAdapter(getActivity(), orders);
        rvOrder.setAdapter(adapter);
    }

    /**
     * Same loading as onFilter(int), but the flag is read from the preferences field and nothing
     * is stored. It works only after onCreateView has set that field.
     */
    public void onFilter(){
        int filterValue = sharedPreferences.getInt("vn.valbetia.servicehour.order.offline.filter.flags", -1);
        if (filterValue == -1){
            try {
                orders = OrderUseCase.getSyncOrder(getDatabaseHelper().getOrderDao());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            orders = WorkWithDb.getInstance().getOrderOfflineStatementByStatus(filterValue);
        }
        adapter = new OfflineOrderAdapter(getActivity(), orders);
        rvOrder.setAdapter(adapter);
    }
}
