/*
 * Shows the host's ordered items in a RecyclerView backed by OderingDetailInteriorShopAdapter. The
 * host must implement OnFragmentOrderingInteriorShopInteraction, and that listener is handed to
 * the adapter when the view is created. onCreateView first installs an empty adapter. Then, when
 * the host is an ActivityForInteriorShop, it copies in the host's ordered list and per-product
 * counts. The host can reach the adapter later through getAdapter.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.presentation.view.activity.ActivityForInteriorShop;
import vn.valbetia.servicehour.presentation.view.adapter.OderingDetailInteriorShopAdapter;

public class OrderingInteriorShopFragment extends BaseFragment {


    @BindView(R.id.rc_ordering_detail_interior_shop)
    RecyclerView recyclerView;

    protected OderingDetailInteriorShopAdapter adapter;

    private OnFragmentOrderingInteriorShopInteraction mListener;

    public OrderingInteriorShopFragment() {

    }

    public static OrderingInteriorShopFragment newInstance() {
        return new OrderingInteriorShopFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host fails fast here, before a view exists, because onAttach runs before
        // onCreateView; the adapter therefore never receives a null listener at creation.
        if (context instanceof OnFragmentOrderingInteriorShopInteraction) {
            mListener = (OnFragmentOrderingInteriorShopInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Only an ActivityForInteriorShop host supplies data, and any other host leaves the list
     * empty.
     */
    private void updateData() {
        if (getActivity() instanceof ActivityForInteriorShop) {
            ActivityForInteriorShop activityForInteriorShop = (ActivityForInteriorShop) getActivity();
            setupData(activityForInteriorShop.getOrderedList(), activityForInteriorShop.getMapSelectItemCount());
        }
    }

    public OderingDetailInteriorShopAdapter getAdapter() {
        return adapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ordering_detail_interior_shop, container, false);
        ButterKnife.bind(this, view);
        // Order matters: setupData does nothing while adapter is null, so the adapter must exist
        // before updateData runs.
        setupViewOrdering();
        updateData();
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Replaces the adapter's rows and its string-keyed map of selected counts, then scrolls to
     * position data.size(), the end of the list. A call made before setupViewOrdering has created
     * the adapter is ignored.
     */
    protected void setupData(List<OrderItemModel> data, HashMap<String, Float> mapSelectItemCount) {
        if (adapter != null) {
            adapter.setData(data);
            adapter.setSelectProductCount(mapSelectItemCount);
            recyclerView.smoothScrollToPosition(data.size());
        }
    }

    protected void setupViewOrdering() {
        adapter = new OderingDetailInteriorShopAdapter(getActivity(), new ArrayList<OrderItemModel>(), mListener, getFragmentManager());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Host callbacks; the implementing activity is passed to the adapter as its listener.
     */
    public interface OnFragmentOrderingInteriorShopInteraction {
        void onTransferDonateManyItem(List<OrderItemModel> orderItemModels);

        void onNotifyOrderingNoteChange();

        void onNotifyOrderingItemChange(String productId, float quantity);
    }
}
