/*
 * Shows services in a RecyclerView backed by ListExtraObjectAdapter, with a floating add button.
 * onCreateView inflates the layout, binds the views and builds an empty adapter; onViewCreated
 * then wires the add button and hides it while scrolling. Data arrives later through setData. A
 * tapped item opens an OptionServiceDialog, and its actions either open AddTimeServiceActivity or
 * go to the ServiceProductPresenter supplied by newInstance.
 */
package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.ProductList.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.DialogUtils;
import vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.Add.AddTimeServiceActivity;
import vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.ProductList.ServiceProductPresenter;
import vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.ProductList.dialog.OptionServiceDialog;
import vn.valbetia.servicehour.presentation.view.adapter.ListExtraObjectAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.ProductOptionDialog;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

public class ServiceProductsFragment extends BaseFragment implements ListExtraObjectAdapter.OnItemClickServiceListener,
        ProductOptionDialog.OnProductOptionDialogListener {
    public static final String TAG = ServiceProductsFragment.class.getSimpleName();

    @BindView(R.id.rv_services)
    RecyclerView rvListServiceTime;

    @BindView(R.id.fl_fragment_service_product_fragment_add)
    FloatingActionButton flAdd;

    /**
     * Assigned only in newInstance; the favorite and delete actions call into it.
     */
    private ServiceProductPresenter mPresenter;
    private ListExtraObjectAdapter mAdapter;
    public ServiceProductsFragment() {
    }

    /**
     * Passes the presenter through a field rather than the arguments, and attaches an empty
     * Bundle.
     */
    public static ServiceProductsFragment newInstance(ServiceProductPresenter presenter) {
        ServiceProductsFragment fragment = new ServiceProductsFragment();
        fragment.mPresenter = presenter;
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Needs the views bound in onCreateView, which is why it is called from onViewCreated.
     */
    private void setEvent() {
        flAdd.setOnClickListener(view -> {
            // A null product opens the add screen for a new service; editing passes the chosen
            // product instead.
            startActivity(AddTimeServiceActivity.getCallingIntent(getContext(),null));
        });
        rvListServiceTime.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The button comes back only once scrolling stops.
                if(newState==RecyclerView.SCROLL_STATE_IDLE) {
                    flAdd.show();
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button hides on any downward scroll and on an upward scroll while it is
                // shown. For example, dy=12 hides it, dy=-5 hides it if visible, and dy=0 leaves
                // it alone.
                if (dy > 0 || (dy < 0 && flAdd.isShown()))
                    flAdd.hide();
            }
        });


    }

    private void setListServiceView(){
        // Starts with an empty list so the RecyclerView has an adapter before any data is set.
        mAdapter = new ListExtraObjectAdapter(getActivity(), new ArrayList<>());
        mAdapter.setOnClickServiceListener(this);
        rvListServiceTime.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvListServiceTime.setAdapter(mAdapter);
    }

    /**
     * Receives the start and end values but does nothing with them.
     */
    @Override
    public void onClickListener(ProductModel product, String calendarStart, String calendarEnd) {

    }

    @Override
    public void onAddFaviClickerLister(ProductModel product) {
        mPresenter.addFavi(product);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_service_products, container, false);
        ButterKnife.bind(this, rootView);
        setListServiceView();
        return rootView;
    }

    @Override
    public void onDeleteFaviClickerListener(ProductModel product) {
        mPresenter.delFavi(product);
    }

    @Override
    public void onEditFoodItemClickListener(ProductModel productModel) {
        startActivity(AddTimeServiceActivity.getCallingIntent(getActivity(), productModel));
    }

    @Override
    public void onItemAddExtraClickListener(ProductModel productModel) {

    }

    @Override
    public void onItemClick(ProductModel product) {
        // The dialog gets this product as its title and subject, and reports its choices back to
        // this fragment as the listener.
        OptionServiceDialog productOptionDialog = new OptionServiceDialog();
        productOptionDialog.setTitle(product.getName());
        productOptionDialog.setProduct(product);
        productOptionDialog.setOnProductOptionDialogListener(this);
        productOptionDialog.show(getFragmentManager(), TAG);
    }

    @Override
    public void onRemoveService(ProductModel product) {
        // Deletion runs only from the first listener; the second listener does nothing.
        DialogUtils.showDialogConfirm(getActivity(),
                getResources().getString(R.string.message_question_delete_product),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteService(product);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEvent();
    }

    /**
     * Needs mAdapter, which exists only after onCreateView. An SQLException is printed and not
     * passed on, so the caller cannot tell that the update failed.
     */
    public void setData(List<Object> objects) {
        try {
            mAdapter.setData(objects);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
