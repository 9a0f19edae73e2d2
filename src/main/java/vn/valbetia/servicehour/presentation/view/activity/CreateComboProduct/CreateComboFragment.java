/*
 * Shows the menu categories in a horizontally laid-out list. It reads the categories from the
 * local database when the view is created. A stored sort setting decides which of two database
 * queries supplies them. When no category has been chosen yet, the first one loaded becomes the
 * selection.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.view.adapter.CreateCategoryAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.ProgressDialog;

public class CreateComboFragment extends BaseFragment {

    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;

    private LinearLayoutManager layoutManager;
    private List<CategoryModel> categories;
    private CreateCategoryAdapter createCategoryAdapter;
    private ProgressDialog progressDialog;
    private CategoryModel selectedCategory;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_foot_combo, container, false);
        ButterKnife.bind(this, view);
        // Runs after binding, because setGroupFood needs rvCategories to be set.
        setGroupFood();
        return view;
    }

    public void setGroupFood() {
        layoutManager = new HorizontalLayoutManager(getActivity());
        rvCategories.setLayoutManager(layoutManager);
        // The default of 1 means an unset preference behaves as sorting turned on.
        boolean sortMenu = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_menu", 1) == 1;
        if (sortMenu)
            categories = WorkWithDb.getInstance().getAllHaveFlagMenus();
        else
            categories = WorkWithDb.getInstance().getAllByFlagMenu();

        // The existing selection is kept on later calls, and an empty result leaves it null
        // instead of failing on get(0).
        if (selectedCategory == null && categories.size() > 0)
            selectedCategory = categories.get(0);

        // isLandscape comes from BaseFragment and lets the adapter adjust to the orientation.
        createCategoryAdapter = new CreateCategoryAdapter(getActivity(), categories, isLandscape);
        rvCategories.setAdapter(createCategoryAdapter);

    }

}
