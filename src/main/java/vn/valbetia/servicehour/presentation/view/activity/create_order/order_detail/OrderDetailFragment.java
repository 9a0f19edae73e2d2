/*
 * Hosts two tabs in a ViewPager, the Ordering tab (page 0, OrderingDetailFragment) and the Ordered
 * tab (page 1, OrderedDetailFragment), and forwards data and refresh calls from its host to them.
 * onCreateView finds or creates both children and attaches them to a pager adapter on the child
 * fragment manager. It then picks the start page from CreateAndEditOrderActivity. The host must
 * implement OnOrderDetailFragmentListener, or attach fails.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.presentation.customview.ViewPagerBaseAdapter;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordered.OrderedDetailFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordering.OrderingDetailFragment;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

public class OrderDetailFragment extends BaseFragment implements View.OnClickListener {

    public static final int INDEX_PAGE_ORDERING = 0;
    public static final int INDEX_PAGE_ORDERED = 1;

    OrderingDetailFragment orderingDetailFragment;
    OrderedDetailFragment orderedDetailFragment;

    @BindView(R.id.tabs)
    protected TabLayout tabLayout;
    @BindView(R.id.view_pager)
    protected ViewPager viewPager;

    private OnOrderDetailFragmentListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public OrderDetailFragment() {
    }

    /**
     * Returns a fragment with an empty arguments bundle, which the fragment manager keeps when it
     * recreates the fragment.
     */
    public static OrderDetailFragment newInstance(int pageOpen) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Throws a RuntimeException when the host does not implement OnOrderDetailFragmentListener, so
     * mListener is non-null between attach and detach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnOrderDetailFragmentListener)
            mListener = (OnOrderDetailFragmentListener) context;
        else throw new RuntimeException(context.toString()
                + " must implement OnListFragmentInteractionListener");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        ButterKnife.bind(this, view);

        // The children must exist before setupViewPager adds them to the adapter. Children
        // already held by the child fragment manager are reused, others are created.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof OrderingDetailFragment) orderingDetailFragment = (OrderingDetailFragment) child;
            else if (child instanceof OrderedDetailFragment) orderedDetailFragment = (OrderedDetailFragment) child;
        }
        if (orderingDetailFragment == null) orderingDetailFragment = OrderingDetailFragment.newInstance();
        if (orderedDetailFragment == null) orderedDetailFragment = OrderedDetailFragment.newInstance();
        // setupViewPager needs both children set, and onGetPageOpen needs the adapter in place,
        // because setCurrentItem on a ViewPager without an adapter selects nothing.
        setupViewPager(viewPager);
        onGetPageOpen();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Acts only in portrait and only inside CreateAndEditOrderActivity. With 3 ordering items it
     * opens page 0. With 0 items and onGetPageOpen() returning 1, it opens page 1.
     */
    public void onGetPageOpen() {
        if (!isLandscape) {
            if (getActivity() instanceof CreateAndEditOrderActivity) {
                CreateAndEditOrderActivity createAndEditOrderActivity = (CreateAndEditOrderActivity) getActivity();
                if (createAndEditOrderActivity.onGetOrderingItem().size() > 0) {
                    viewPager.setCurrentItem(INDEX_PAGE_ORDERING);
                } else {
                    viewPager.setCurrentItem(createAndEditOrderActivity.onGetPageOpen());
                }
            }
        }
    }

    /**
     * Needs onCreateView to have run here and also in the Ordered child, because that child's
     * refresh uses the adapter it builds in its own onCreateView.
     */
    public void refreshPolicy() {
        orderingDetailFragment.refreshPolicy();
        orderedDetailFragment.refreshPolicy();
    }

    @Override
    public void onClick(View v) {

    }

    public void selectPage(int i) {
        viewPager.setCurrentItem(i);
    }

    /**
     * A null list or a missing child is ignored, so calls made before onCreateView have no effect.
     */
    public void setupOrderedData(List<OrderItemModel> orderedItem) {
        if (orderedDetailFragment != null && orderedItem != null) {
            orderedDetailFragment.setupData(orderedItem);
        }
    }

    /**
     * Has the same null guard as setupOrderedData. The discount map, keyed by Long with Double
     * values, is passed straight to the child.
     */
    public void setupOrderingData(List<OrderItemModel> listItems, HashMap<Long, Double> discountusable) {
        if (orderingDetailFragment != null && listItems != null) {
            orderingDetailFragment.setupData(listItems, discountusable);
        }
    }

    protected void setupViewPager(ViewPager viewPager) {
        // The tab fragments are added through this fragment's child fragment manager.
        ViewPagerBaseAdapter adapter = new ViewPagerBaseAdapter(getChildFragmentManager());
        // The order of these two calls fixes the page indexes: ordering is 0 and ordered is 1,
        // matching INDEX_PAGE_ORDERING and INDEX_PAGE_ORDERED.
        adapter.addFragment(orderingDetailFragment, getResources().getString(R.string.ordering));
        adapter.addFragment(orderedDetailFragment, getResources().getString(R.string.ordered));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Has no methods, but onAttach still requires the host to implement it.
     */
    public interface OnOrderDetailFragmentListener {

    }

}
