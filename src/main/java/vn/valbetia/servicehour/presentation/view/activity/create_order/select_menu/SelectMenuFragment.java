/*
 * Shows a category list beside a product list for picking items into an order. newInstance stores
 * the column count in the arguments, which onCreate reads back. onCreateView then binds the views,
 * and setControl builds both adapters. Category clicks and the product adapter's callbacks go to
 * mListener, which comes from the host in onAttach or from setmListener. The product adapter
 * shares the mapSelectProductCount reference it was given, and the host refreshes rows through the
 * notify and set methods, all of which need the adapters from onCreateView.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.customview.BaseDialog;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_category.SelectCategoryAdapter;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.SelectProductAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

public class SelectMenuFragment extends BaseFragment implements BaseDialog.OnFragmentListener {

    @BindView(R.id.list_products)
    RecyclerView rvListProduct;
    @BindView(R.id.list_categories)
    RecyclerView rvListCategories;

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Defaults to 1, a single-column list, when no arguments are supplied.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    SelectProductAdapter mAdapterProduct;
    SelectCategoryAdapter mAdapterCategories;
    /**
     * Handed by reference to the product adapter in setControl, so replacing it later through
     * setMapSelectProductCount does not reach an adapter already built.
     */
    HashMap<Long, Double> mapSelectProductCount = new HashMap<>();

    public SelectMenuFragment() {
    }

    public static SelectMenuFragment newInstance(int columnCount, HashMap<Long, Double> mapSelectProductCount) {
        SelectMenuFragment fragment = new SelectMenuFragment();
        // The map goes on the field, not into the Bundle, so only the column count is kept in the
        // arguments.
        fragment.setMapSelectProductCount(mapSelectProductCount);
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    private void setControl() {
        rvListCategories.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterCategories = new SelectCategoryAdapter(rvListCategories, getActivity(), new ArrayList<>(), new SelectCategoryAdapter.SelectCategoryListener() {
            @Override
            public void onCategoryClick(CategoryModel item) {
                // Category clicks are forwarded as they are; this fragment keeps no selection
                // state of its own.
                mListener.onClickCategory(item);
            }
        });
        rvListCategories.setAdapter(mAdapterCategories);

        // Stops the product list from taking part in nested scrolling with a scrolling parent.
        rvListProduct.setNestedScrollingEnabled(false);
        // Counts of 0 or 1 give a vertical list; e.g. 3 gives a grid with three items per row.
        if (mColumnCount <= 1) {
            rvListProduct.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            rvListProduct.setLayoutManager(new GridLayoutManager(getActivity(), mColumnCount));
        }
        mAdapterProduct = new SelectProductAdapter(new ArrayList<>(),
                mListener, mapSelectProductCount, getActivity().getSupportFragmentManager());
        rvListProduct.setAdapter(mAdapterProduct);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that implements the interface takes precedence over a listener set through
        // setmListener.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else if (mListener != null) {
            // listener already set through setmListener
        } else {
            // Reached when the host has no callbacks and setmListener was not called before
            // attach; onDetach clears mListener, so a later reattach needs it set again.
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selectmenu_list, container, false);
        ButterKnife.bind(this, view);
        setControl();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void onNotifyOrderingItemChange() {
        mAdapterProduct.notifyDataSetChanged();
    }

    public void onNotifyOrderingItemChangeToProductList(long productId) {
        // Rebinds only the rows for this product instead of the whole list.
        mAdapterProduct.notifyItemChangeByProductId(productId);
    }

    public void refreshProductLayout() {
        mAdapterProduct.notifyDataSetChanged();
    }

    @Override
    public boolean onPositiveSelect() {
        // Always accepts the dialog's positive action.
        return true;
    }

    public void setCategoriesView(List<CategoryModel> displayCategory) {
        // Like the other update methods, this requires onCreateView to have run, since the
        // adapters are created in setControl.
        mAdapterCategories.setValues(displayCategory);
    }

    public void setMapSelectProductCount(HashMap<Long, Double> mapSelectProductCount) {
        this.mapSelectProductCount = mapSelectProductCount;
    }

    public void setProductsView(List<Object> displayProducts) {
        mAdapterProduct.setValues(displayProducts);
    }

    public interface OnListFragmentInteractionListener {
        void onNotifyProductChange();

        void onMinusProductOrdering(ProductModel product);

        void onRefreshPrice();

        void onSetPricePolicyClick(Object item);

        void onSetPromotionSurchargeClick(Object item);

        void onClickCategory(CategoryModel item);

        void onTransferManyItem(List<OrderItemModel> selectedItems);

        void onTransferOneItem(OrderItemModel item);
    }

    public void setmListener(OnListFragmentInteractionListener mListener) {
        // Call before the fragment is attached to a host that does not implement the interface, or
        // onAttach throws.
        this.mListener = mListener;
    }
}
