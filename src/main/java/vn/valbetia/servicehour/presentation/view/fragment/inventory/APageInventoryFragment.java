/*
 * Base for inventory pages that adds a category filter popup and scroll callbacks on top of
 * BaseFragment. onCreate loads the categories from the local database and prepares a synthetic
 * "All" entry. onStart wires the filter click and the scroll listener and shows the current filter
 * name. Picking from the popup updates the label, the static categoryNameCurrent and the
 * registered category listener. categoryFilter and categoryNameCurrent are static, so every
 * instance of every subclass shares them.
 */
package vn.valbetia.servicehour.presentation.view.fragment.inventory;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

public abstract class APageInventoryFragment extends BaseFragment {
    @BindView(R.id.llFilterByCategory)
    LinearLayout imgFilterByCategory;
    /**
     * Static, so it is set once when the class loads, needs the application context to be ready by
     * then, and is shared by all instances.
     */
    static String categoryNameCurrent = MyApp.getAppContext().getResources().getString(R.string.title_all);
    /**
     * Shared by all pages; an empty server id here means no specific category is chosen.
     */
    protected static CategoryModel categoryFilter = new CategoryModel();
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.rv_fragment_pager_inventory_transaction)
    protected RecyclerView rvInventoryTransaction;
    /**
     * Synthetic entry for popup position 0; loadListCategory gives it the localized "All" name and
     * an empty server id.
     */
    CategoryModel categoryAll = new CategoryModel();
    /**
     * Filled in onCreate; the popup iterates it, so it must be loaded before the filter is tapped.
     */
    List<CategoryModel> categories;
    OnClickCategoriesListener mOnClickCategoriesListenr;
    OnScrolledViewInventoryListener listenerScrollRecyclerView;
    private PopupWindow popupCategory;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Builds a new PopupWindow on each call and stores it in popupCategory so the item click
     * handler can dismiss it. The list holds "All" and then each category name in the order of
     * categories, so list position i maps to categories.get(i - 1). Rows are plain white TextViews
     * tagged with their position.
     */
    private PopupWindow popupOffOrderWindowsort() {
        final List<String> listCategory = new ArrayList<>();
        popupCategory = new PopupWindow(MyApp.getActivity());
        listCategory.add(0, MyApp.getAppContext().getResources().getString(R.string.title_all));
        for (CategoryModel categoryModel : categories) {
            listCategory.add(categoryModel.getName());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                listCategory) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String sort = getItem(position);
                TextView textView = new TextView(getActivity());
                textView.setText(sort);
                textView.setTag(position);
                textView.setTextSize(16);
                textView.setPadding(10, 25, 10, 25);
                textView.setTextColor(Color.WHITE);
                return textView;
            }
        };

        ListView listViewSort = new ListView(getActivity());
        listViewSort.setAdapter(arrayAdapter);
        listViewSort.setOnItemClickListener(onItemOffOrderClickListener());
        popupCategory.setFocusable(true);
        // setWidth takes pixels, so the popup keeps this width on every screen density; its height
        // wraps the list.
        popupCategory.setWidth(400);
        popupCategory.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupCategory.setContentView(listViewSort);
        return popupCategory;
    }

    private AdapterView.OnItemClickListener onItemOffOrderClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                // Stops before dismissing anything once the views have been unbound.
                if (tvFilter == null) return;
                popupCategory.dismiss();
                // Position 0 is the "All" entry; the categories follow it
                if (i == 0) {
                    tvFilter.setText(categoryAll.getName());
                    // Records the chosen label in the static field shared by all instances.
                    categoryNameCurrent = tvFilter.getText().toString();
                    mOnClickCategoriesListenr.onClickItemCategory(categoryAll);
                } else {
                    // For example, tapping position 3 selects categories.get(2);
                    // setOnClickCategoriesListener must have been called first, since the listener
                    // is invoked directly.
                    tvFilter.setText(categories.get(i - 1).getName());
                    categoryNameCurrent = tvFilter.getText().toString();
                    mOnClickCategoriesListenr.onClickItemCategory(categories.get(i - 1));
                }
            }
        };
    }

    private void setEventFilterByCategory() {
        imgFilterByCategory.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh popup is built on each tap, so it reflects the categories loaded
                        // at that moment, and it is anchored below the tapped view.
                        popupOffOrderWindowsort().showAsDropDown(v, 0, 0);
                    }
                }
        );
    }

    protected void loadListCategory() {
        categories = WorkWithDb.getInstance().getAllByFlagManage();
        categoryAll.setName(MyApp.getAppContext().getResources().getString(R.string.title_all));
        categoryAll.setCatagoryServerId("");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the views exist, so categories is ready by the time onStart wires the
        // filter.
        loadListCategory();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start; setOnClickListener replaces the previous listener, so repeated
        // starts do not stack listeners.
        setEventFilterByCategory();
        tvFilter.setSelected(true);
        // An empty server id on the shared categoryFilter shows the "All" label instead.
        CategoryModel categoryToShow = categoryFilter.getCatagoryServerId().equals("") ? categoryAll : categoryFilter;
        tvFilter.setText(categoryToShow.getName());

        // Removes the listener added on an earlier start so a restart does not register a
        // duplicate.
        if (scrollListener != null) rvInventoryTransaction.removeOnScrollListener(scrollListener);
        rvInventoryTransaction.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (listenerScrollRecyclerView == null) return;
                // Scrolling down (dy > 0) hides the host's button; scrolling up or a zero-delta
                // call shows it.
                if (dy > 0) {
                    listenerScrollRecyclerView.onHideButton();
                } else {
                    listenerScrollRecyclerView.onShowButton();
                }
            }
        });
    }

    /**
     * Implemented by the host to react to a pick; it receives categoryAll when "All" is chosen.
     */
    public interface OnClickCategoriesListener {
        void onClickItemCategory(CategoryModel model);

    }

    public void setOnClickCategoriesListener(OnClickCategoriesListener mOnClickCategoriesListenr) {
        this.mOnClickCategoriesListenr = mOnClickCategoriesListenr;
    }

    public void setOnScrolledRecyclerViewTransactionListener(OnScrolledViewInventoryListener listenerScrollRecyclerView) {
        this.listenerScrollRecyclerView = listenerScrollRecyclerView;
    }

    /**
     * Refreshes the label when the page becomes visible, because the static filter is shared by
     * all pages. tvFilter is null before binding and after unbind, hence the check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (tvFilter != null) {
                CategoryModel categoryToShow = categoryFilter.getCatagoryServerId().equals("") ? categoryAll : categoryFilter;
                tvFilter.setText(categoryToShow.getName());
            }
        }
    }
}
