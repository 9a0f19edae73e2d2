/*
 * Shows the items of the order being built in a vertical RecyclerView and keeps them in step with
 * the host activity. onAttach requires the host to implement OnFragmentInteractionListener.
 * onCreateView then binds the view and builds the adapter with that listener. Unless the inherited
 * isLandscape flag is set, it also pulls the ordering items and the product-to-count map straight
 * from a CreateAndEditOrderActivity host. After that, the host pushes new data through setupData
 * and forces a full rebind through refreshPolicy.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordering;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

public class OrderingDetailFragment extends BaseFragment {

    @BindView(R.id.rv_items_ordering)
    RecyclerView rvItemsOrdering;

    private OnFragmentInteractionListener mListener;
    /**
     * Created only in setupViewOrdering, so it is null until onCreateView has run.
     */
    protected OrderingDetailAdapter mAdapter;

    public OrderingDetailFragment() {

    }

    public static OrderingDetailFragment newInstance() {
        OrderingDetailFragment fragment = new OrderingDetailFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ordering_detail, container, false);
        ButterKnife.bind(this, view);
        // The adapter must exist before updateData, because setupData does nothing while mAdapter
        // is null.
        setupViewOrdering();
        updateData();
        return view;
    }

    private void updateData() {
        // In landscape, or under a host of another type, no data is loaded here and the list stays
        // empty until setupData is called from outside.
        if (!isLandscape && getActivity() instanceof CreateAndEditOrderActivity) {
            CreateAndEditOrderActivity activity = (CreateAndEditOrderActivity) getActivity();
            setupData(activity.onGetOrderingItem(), activity.getMapSelectedCount());
        }
    }

    private void updatePriceTotal() {
        if (getActivity() instanceof CreateAndEditOrderActivity) {
            ((CreateAndEditOrderActivity) getActivity()).onOrderTotalHasChange(null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast on a host without the callbacks, since the adapter built in onCreateView
        // receives this listener; onAttach runs before onCreateView, so the listener is set by
        // then.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void refreshPolicy() {
        // Call only after onCreateView, because mAdapter is null before that.
        mAdapter.notifyDataSetChanged();
    }

    public void setupData(List<OrderItemModel> items, HashMap<Long, Double> mapSelectProductCount) {
        // Before the view exists the call is dropped, not queued.
        if (mAdapter != null) {
            mAdapter.setMapSelectProductCount(mapSelectProductCount);
            mAdapter.setItems(items);
            // Scrolls toward the end of the list; the target is the item count, e.g. 4 for four
            // items.
            rvItemsOrdering.smoothScrollToPosition(items.size());
        }
    }

    protected void setupViewOrdering() {
        // The adapter starts with an empty list and gets the host's fragment manager and the
        // listener set in onAttach.
        mAdapter = new OrderingDetailAdapter(getActivity(), new ArrayList<>(), getActivity().getSupportFragmentManager(),mListener);
        rvItemsOrdering.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvItemsOrdering.setAdapter(mAdapter);
    }

    public interface OnFragmentInteractionListener {
        void onNotifyOrderingItemChange(long productId);

        void onNotifyOrderingNoteChange(int adapterPosition);

        void onNotifyComboProductItemChange(long orderingItemId, String text);

        void onNotifyChildProductItemChange(long orderingItemId, int adapterPos, long groupId, String text, String optionSelected);

        void onTransferDonateManyItem(List<OrderItemModel> itemsArray);
    }
}
