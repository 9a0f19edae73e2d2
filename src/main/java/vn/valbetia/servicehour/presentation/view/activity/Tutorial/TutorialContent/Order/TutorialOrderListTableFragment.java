/*
 * Table list fragment for the order tutorial. Both adapter setups install
 * TutorialCreateTableAdapter, an intro dialog is shown once during the POPULAR_ITEM step, and
 * opening a table's order starts TutorialCreateAndEditOrder. The newInstance factories write the
 * shared static FragmentOrderListTable.isCallShop. setAdapterForTableWhenNotActive later reads
 * that flag to choose between the call-shop listeners and the plain table listener.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialOrder;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialSimpleDialog;
import vn.valbetia.servicehour.presentation.view.adapter.CreateTableAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentOrderListTable;

public class TutorialOrderListTableFragment extends FragmentOrderListTable {
    /**
     * Static, so it is shared by every instance. onStart sets it when the dialog is shown and
     * onDestroy clears it, so the dialog appears once per fragment lifetime rather than on every
     * onStart.
     */
    private static boolean isAlreadyOpen = false;

    public static TutorialOrderListTableFragment newInstance() {
        FragmentOrderListTable fragment = new TutorialOrderListTableFragment();
        // isCallShop is static on the parent, so this clears call-shop mode for every instance,
        // not just the new one.
        FragmentOrderListTable.isCallShop = false;
        return (TutorialOrderListTableFragment) fragment;
    }

    public static FragmentOrderListTable newInstance(boolean isCallShop) {
        TutorialOrderListTableFragment fragment = new TutorialOrderListTableFragment();
        FragmentOrderListTable.isCallShop = isCallShop;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        isAlreadyOpen = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        TutorialOrder.STEP_TUTORIAL step = TutorialOrder.getCurrentStep();
        // The dialog needs both the POPULAR_ITEM step and the flag still false; any other step
        // shows nothing.
        if (step == TutorialOrder.STEP_TUTORIAL.POPULAR_ITEM && !isAlreadyOpen) {
            isAlreadyOpen = true;
            new TutorialSimpleDialog().showDialog(getContext(), getResources().getString(R.string.tutorial_table_order));
        }
    }

    @Override
    protected void setAdapterForTableWhenActive() {
        try {
            // Exceptions while building the adapter are only logged. rvTable.setAdapter still runs
            // afterwards, with whatever tableAdapter then holds.
            tableAdapter = new TutorialCreateTableAdapter(getActivity(), tables);
            tableAdapter.setOnStatusClickListener(this);
            tableAdapter.setListener(this);
        } catch (NullPointerException e) {
            Log.e("ERROR", "Fragment Order list table initialize is NullPointerException: " + e);
        } catch (RuntimeException e) {
            Log.e("ERROR", "Fragment Order list table initialize is RuntimeException: " + e);
        }
        rvTable.setAdapter(tableAdapter);
    }

    @Override
    protected void setAdapterForTableWhenNotActive() {
        tableAdapter = new TutorialCreateTableAdapter(getActivity(), tables);
        tableAdapter.setOnStatusClickListener(this);
        // In call-shop mode, rows get the two call-shop listeners instead of the plain listener. A
        // calculate click calls onTableClick with 2 and a new click calls it with 1.
        if (isCallShop) {
            tableAdapter.setCallShopCalculateListener(new CreateTableAdapter.OnCallShopCalculateClickListener() {
                @Override
                public void onTableItemClicked(TableModel table, int numOfOrders, View view) {
                    onTableClick(table, 2);
                }
            });
            tableAdapter.setCallShopNewListener(new CreateTableAdapter.OnCallShopNewClickListener() {
                @Override
                public void onTableItemClicked(TableModel table, int numOfOrders, View view) {
                    onTableClick(table, 1);
                }
            });
        } else {
            tableAdapter.setListener(this);
        }
        rvTable.setAdapter(tableAdapter);
    }

    /**
     * Starts the tutorial order screen for the given order.
     */
    @Override
    protected void startCreateAndEditOrderActivity(OrderModel orderModel, boolean orderNew) {
        Intent intent = null;
        TutorialOrder.STEP_TUTORIAL step = TutorialOrder.getCurrentStep();
        // During POPULAR_ITEM the order opens with orderNew true; in every other step the
        // two-argument overload passes false.
        if (step == TutorialOrder.STEP_TUTORIAL.POPULAR_ITEM) {
            intent = TutorialCreateAndEditOrder.getCallingIntent(getActivity(), orderModel, true);
        } else {
            intent = TutorialCreateAndEditOrder.getCallingIntent(getActivity(), orderModel);
        }
        getActivity().startActivity(intent);
    }
}
