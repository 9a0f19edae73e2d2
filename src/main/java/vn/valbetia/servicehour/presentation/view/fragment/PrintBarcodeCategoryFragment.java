/*
 * Lists menu categories from the local database for barcode printing and tracks which one is
 * selected. Each selection change is reported to the host through CategoryListListener when the
 * host implements it. onCreateView binds the list and picks a vertical layout in landscape or a
 * horizontal one otherwise. onActivityCreated then calls initialize, which loads categories
 * according to a stored sort preference, selects the first one if nothing is selected yet, and
 * installs the adapter with this fragment as its click handler. refreshAdapter and
 * showSearchResultOrNot are called from outside to reload the list and to switch the highlight.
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

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.view.activity.PrintBarcodeProductActivity;
import vn.valbetia.servicehour.presentation.view.adapter.PrintBarcodeCategoryAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.EditDialog;
import vn.valbetia.servicehour.task.ProgressDialog;

public class PrintBarcodeCategoryFragment extends BaseFragment
        implements PrintBarcodeCategoryAdapter.OnItemClickListener {

    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;

    private PrintBarcodeCategoryAdapter printBarcodeCategoryAdapter;
    private List<CategoryModel> categories;
    private LinearLayoutManager layoutManager;
    private CategoryModel selectedCategory;
    private String svId;
    private CategoryListListener categoryListListener;
    private EditDialog editDialog;
    private ProgressDialog progressDialog;

    private String newName;

    CategoryModel categoryModel = new CategoryModel();

    public PrintBarcodeCategoryFragment() {

    }

    /**
     * Sends the current selectedCategory to the host as it stands, so callers must update the
     * field first.
     */
    private void onSelectedCategoryChangeListener() {
        if (categoryListListener != null) {
            categoryListListener.onCategoryClicked(selectedCategory);
        }
    }

    private void setupUI(View view) {
        // isLandscape must already be set, which onCreateView does just before calling this.
        if (isLandscape) {
            layoutManager = new LinearLayoutManager(getActivity());
        } else {
            layoutManager = new HorizontalLayoutManager(getActivity());
        }
        rvCategories.setLayoutManager(layoutManager);
    }

    private void updateSelectedCategory(boolean removed, CategoryModel chosenCategory) {
        if (removed) {
            if (selectedCategory.getId() == chosenCategory.getId()) {
                if (categories.size() > 0) {
                    selectedCategory = categories.get(0);
                } else {
                    selectedCategory = null;
                }
            }
        } else {
            selectedCategory = categories.get(categories.size() - 1);
        }
        onSelectedCategoryChangeListener();
    }

    public void initialize() {
        // The preference defaults to 1, so when no value is stored getAllHaveFlagMenus is used.
        // Any other stored value, such as 0, switches to getAllByFlagMenu.
        boolean isSortMenu = 1 == SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_menu", 1);
        if (isSortMenu) {
            categories = WorkWithDb.getInstance().getAllHaveFlagMenus();
        } else {
            categories = WorkWithDb.getInstance().getAllByFlagMenu();
        }

        // An existing selection survives re-initialization. Only when there is no selection and
        // the list is non-empty is the first category chosen and announced. With an empty list the
        // selection stays null and the host is not notified.
        if (selectedCategory == null && categories.size() > 0) {
            selectedCategory = categories.get(0);
            onSelectedCategoryChangeListener();
        }
        // A new adapter is built on each call, so the click listener is attached again here.
        printBarcodeCategoryAdapter = new PrintBarcodeCategoryAdapter(getActivity(), categories, isLandscape);
        printBarcodeCategoryAdapter.setOnItemClickListener(this);
        rvCategories.setAdapter(printBarcodeCategoryAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_print_barcode_category, container, false);
        ButterKnife.bind(this, view);
        // Read before setupUI and before initialize passes it to the adapter, so both use the same
        // orientation.
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);
        setupUI(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Categories load here, once the host activity has been created, rather than in
        // onCreateView.
        initialize();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike a required listener, a host without CategoryListListener is accepted and simply
        // gets no selection callbacks.
        if (context instanceof CategoryListListener) {
            categoryListListener = (CategoryListListener) context;
        }
    }


    @Override
    public void onCategoryItemClicked(CategoryModel clickedCategory) {
        // An adapter click replaces the selection outright, even when the same category is clicked
        // again, and notifies the host again.
        selectedCategory = clickedCategory;
        onSelectedCategoryChangeListener();
    }


    public interface CategoryListListener {
        void onCategoryClicked(CategoryModel category);
    }

    /**
     * Reloads with the same query that initialize uses and asks the host, which must be a
     * PrintBarcodeProductActivity, to reload as well.
     */
    public void refreshAdapter() {
        boolean isSortMenu = 1 == SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_menu", 1);
        if (isSortMenu) {
            categories = WorkWithDb.getInstance().getAllHaveFlagMenus();
        } else {
            categories = WorkWithDb.getInstance().getAllByFlagMenu();
        }
        // The existing adapter keeps its click listener and only receives the new list; the
        // selection field is left as it was.
        printBarcodeCategoryAdapter.setCategories(categories);
        ((PrintBarcodeProductActivity) getActivity()).reload();
    }

    /**
     * Highlights the selected category, or clears the highlight while search results are shown.
     *
     * @param flag true while search results are shown
     */
    public void showSearchResultOrNot(boolean flag) {
        // Ignored until initialize has created the adapter.
        if (printBarcodeCategoryAdapter != null) {
            if (!flag) {
                // Matches the selection by id rather than by object, since the list may have been
                // reloaded. For example, if the selection's id equals that of categories[2],
                // highlightCategory(2) is called and the loop stops. With no match, no new
                // highlight is set.
                for (int i = 0; i < categories.size(); i++) {
                    if (selectedCategory.getId() == categories.get(i).getId()) {
                        printBarcodeCategoryAdapter.highlightCategory(i);
                        return;
                    }
                }
            } else {
                printBarcodeCategoryAdapter.highlightCategory(-1);
            }
        }
    }
}
