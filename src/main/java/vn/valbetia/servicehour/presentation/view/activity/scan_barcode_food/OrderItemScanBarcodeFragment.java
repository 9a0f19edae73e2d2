/*
 * Ordering-list fragment whose adapter is backed by a list owned here, so scanned lines can be
 * appended from outside the fragment.
 */
package vn.valbetia.servicehour.presentation.view.activity.scan_barcode_food;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordering.OrderingDetailFragment;

public class OrderItemScanBarcodeFragment extends OrderingDetailFragment {

    /**
     * Given to the adapter in setupViewOrdering; addMoreData appends to it.
     */
    List<OrderItemModel> orderingItems = new ArrayList<>();

    public static OrderItemScanBarcodeFragment newInstance() {
        OrderItemScanBarcodeFragment fragment = new OrderItemScanBarcodeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void addMoreData(List<OrderItemModel> lstOrderItem) {
        // Appends without merging, so the same product added twice appears as two lines;
        // notifyDataSetChanged then redraws the whole list.
        orderingItems.addAll(lstOrderItem);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setupViewOrdering() {
        super.setupViewOrdering();
        mAdapter.setItems(orderingItems);
    }

    public List<OrderItemModel> getItemsOrdering() {
        return mAdapter.getItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
