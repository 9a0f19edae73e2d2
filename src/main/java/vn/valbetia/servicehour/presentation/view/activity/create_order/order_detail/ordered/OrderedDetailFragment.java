/*
 * Shows, in a vertical RecyclerView, the items that CreateAndEditOrderActivity returns from
 * onGetOrdedItem. onCreateView binds the view and builds an OrderedDetailAdapter that starts with
 * an empty list. In portrait it then pulls the items from the activity, and later lists arrive
 * through setupData. The host must implement OnFragmentInteractionListener, which is handed to the
 * adapter.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordered;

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
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

public class OrderedDetailFragment extends BaseFragment {

    @BindView(R.id.rv_items_ordered)
    RecyclerView rvItemsOrdered;

    OrderedDetailAdapter mAdapter;

    private OnFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public OrderedDetailFragment() {
    }

    public static OrderedDetailFragment newInstance() {
        OrderedDetailFragment fragment = new OrderedDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupOrderedView() {
        // The adapter receives the listener captured in onAttach, so the fragment must already be
        // attached. The list stays empty until the first setItems call.
        mAdapter = new OrderedDetailAdapter(getActivity(), new ArrayList<>(),getFragmentManager(), mListener);
        rvItemsOrdered.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvItemsOrdered.setAdapter(mAdapter);
    }

    /**
     * Skipped in landscape or outside CreateAndEditOrderActivity, which leaves the list empty
     * until a caller uses setupData.
     */
    private void updateData() {
        if (!isLandscape) {
            if (getActivity() instanceof CreateAndEditOrderActivity){
                CreateAndEditOrderActivity createAndEditOrderActivity = (CreateAndEditOrderActivity) getActivity();
                List<OrderItemModel> orderedItem = createAndEditOrderActivity.onGetOrdedItem();
                setupData(orderedItem);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host lacks the callbacks, so the adapter always gets a non-null listener
        // while the fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ordered_detail, container, false);
        ButterKnife.bind(this, view);
        // setupOrderedView must run before updateData, since setupData does nothing while mAdapter
        // is null.
        setupOrderedView();
        updateData();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Uses mAdapter directly, so it works only after onCreateView has built the adapter.
     */
    public void refreshPolicy() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A list given before the view exists is dropped, not queued; updateData reloads from the
     * activity when the view is created.
     */
    public void setupData(List<OrderItemModel> list) {
        if (mAdapter != null) {
            mAdapter.setItems(list);
        }
    }

    /**
     * These callbacks come from the host activity. This fragment only passes the listener to
     * OrderedDetailAdapter and calls none of them itself.
     */
    public interface OnFragmentInteractionListener {
        void onOrderTotalHasChange(OrderModel orderModel);

        void onChangePriceAndPrintClickListener(OrderItemModel orderItemModel);

        void printCancelItem(OrderItemModel orderItemModel);

        void onProcessing();

        void onProcessed();
    }


}
