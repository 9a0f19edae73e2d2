/*
 * Shows the paid order list of its parent fragment through an OfflineOrderAdapter with the
 * history-order flag turned on; the adapter it installs is its only change to the parent.
 */
package vn.valbetia.servicehour.presentation.view.activity.PaidOrderHistory;

import vn.valbetia.servicehour.presentation.view.adapter.OfflineOrderAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPaidOrder;

public class FragmentPayOrderHistory extends FragmentPaidOrder {

    public static FragmentPayOrderHistory newInstance() {
        FragmentPayOrderHistory fragmentPaidOrder = new FragmentPayOrderHistory();
        return fragmentPaidOrder;
    }

    @Override
    protected void setAdapterInRecyclerView() {
        adapter = new OfflineOrderAdapter(getActivity(), orders);
        adapter.setNoShowCheckOfHistoryOrder(true);
        rvOrder.setAdapter(adapter);
    }


}
