/*
 * Hosts the service-product list on a settings screen. After the view exists, it turns on the
 * options menu, creates a progress dialog and a ServiceProductPresenter attached to itself, and
 * places a ServiceProductsFragment that shares that presenter into the serviceProductFragment
 * container. The presenter is started in onStart and drives this view: loading shows the dialog,
 * loaded hides it and may toast, and loadedServiceProducts hands the list to the child fragment.
 * Search text and menu choices are forwarded to the presenter or open other screens. The presenter
 * is detached in onDestroy.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.ProductList.ServiceProductContact;
import vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.ProductList.ServiceProductPresenter;
import vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.ProductList.view.ServiceProductsFragment;
import vn.valbetia.servicehour.presentation.view.activity.product.SortProductActivity;
import vn.valbetia.servicehour.presentation.view.activity.product_default_table.view_list_foods_default.ListFoodsDefaultSelectedActivity;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

public class ServiceProductFragment extends BaseFragment implements ServiceProductContact.View, SearchView.OnQueryTextListener {

    /**
     * Used only to show toasts from loaded; it must be set through setPresenter before the first
     * load finishes.
     */
    private SettingPresenter mSettingPresenter;
    ProgressDialogCustom progressDialog;
    ServiceProductPresenter mPresenter;
    ServiceProductsFragment mServiceProductsFragment;

    /**
     * Attaches an empty Bundle, so getArguments() returns a Bundle and not null.
     */
    public static ServiceProductFragment newInstance() {

        Bundle args = new Bundle();

        ServiceProductFragment fragment = new ServiceProductFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The presenter is created and attached here, before setupFragments, because the child
     * fragment is given this same presenter.
     */
    private void setControls() {
        progressDialog = new ProgressDialogCustom(getContext());
        mPresenter = new ServiceProductPresenter(getContext());
        mPresenter.attachView(this);
    }

    private void setupFragments(Bundle savedInstanceState) {
        mServiceProductsFragment = ServiceProductsFragment.newInstance(mPresenter);

        // replace removes any fragment already in the container before adding the new list
        // fragment.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.serviceProductFragment, mServiceProductsFragment)
                .commit();
    }

    @Override
    public void loaded(String message) {
        // A null or empty message gives no toast; the progress dialog is dismissed in either case.
        if (!TextUtils.isEmpty(message)) {
            mSettingPresenter.showToastAlert(message);
        }
        progressDialog.dismiss();
    }

    @Override
    public void loadedServiceProducts(List<Object> serviceProducts) {
        mServiceProductsFragment.setData(serviceProducts);
    }

    @Override
    public void loadedCategories(List<CategoryModel> categoryModels) {
        //not impl
    }

    @Override
    public void loading() {
        progressDialog.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_service_product, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.food_go_sorting:
                Intent goSorting = new Intent(getContext(), SortProductActivity.class);
                // Sorting opens for the category the presenter currently has chosen.
                goSorting.putExtra("categoryLocalId", mPresenter.getCategoryModelChosen().getId());
                startActivity(goSorting);
                break;
            case R.id.menu_refresh:
                mPresenter.refreshData();
                break;
            case R.id.setup_product_default:
                startActivity(ListFoodsDefaultSelectedActivity.getCallingIntent(getContext()));
                break;
            case R.id.show_hide_photo:
                // Opens the settings screen at page 4 and passes the menu-group title as an extra.
                Intent intent = SettingsActivityNew.getCallingIntentGoToSetting(getContext(), 4);
                intent.putExtra("vn.valbetia.servicehour.title.detail.config.menu", getResources().getString(R.string.title_group_menu));
                startActivity(intent);
                break;
        }
        // Every case falls through to the superclass, and its result is what this method returns.
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_product, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this view so that the presenter stops calling back into a destroyed fragment.
        mPresenter.detachView();
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change to the search text starts a new presenter search; returning false leaves the
        // SearchView's default handling in place.
        mPresenter.searchServices(newText);
        return false;
    }

    @Override
    public void setHighLightCategories(CategoryModel categoryModel) {
        //not impl
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart comes after onViewCreated, so the presenter and the child fragment exist when
        // loading begins.
        mPresenter.start();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: the presenter from setControls must exist before setupFragments
        // passes it to the child.
        setHasOptionsMenu(true);
        setControls();
        setupFragments(savedInstanceState);
    }

    public ServiceProductFragment setPresenter(SettingPresenter presenter) {
        mSettingPresenter = presenter;
        return this;
    }
}
