/*
 * Shows the list of top-level categories in a RecyclerView and reports the selected category to
 * the hosting activity. Once the activity is created, initialize loads the categories on a
 * background thread. The sort setting decides which query is used, and child categories are
 * removed from the result. The result is then installed as a new adapter on the main thread. Item
 * clicks come back through the adapter callback, update selectedCategory and are forwarded to the
 * host, if the host implements CategoryListListener. Destroying the fragment cancels any pending
 * load.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.view.adapter.ShowOrderCategoryAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.adapter.layout.VerticalLayoutManager;

public class FragmentShowOrderCategory extends BaseFragment implements ShowOrderCategoryAdapter.OnItemClickListener {

    @BindView(R.id.rv_show_order_category)
    protected RecyclerView rvShowOrderCategory;

    /**
     * The most recent load task. It is kept so a new initialize call or onDestroy can cancel it
     * before the task delivers a stale list.
     */
    private AsyncTask<Void, Void, List<CategoryModel>> asyncTask;
    /**
     * Written from the background thread inside doInBackground. It holds the same list instance
     * that is then handed to the adapter.
     */
    private List<CategoryModel> categories;
    private ShowOrderCategoryAdapter categoryAdapter;
    private CategoryListListener categoryListListener;
    /**
     * Starts as null and is filled by the first successful load. After that it changes only when
     * the user clicks an item.
     */
    private CategoryModel selectedCategory;
    private HorizontalLayoutManager horizontalLayoutManager;
    private VerticalLayoutManager verticalLayoutManager;

    /**
     * Does nothing unless onAttach found a host activity that implements CategoryListListener.
     */
    private void onSelectedCategoryChangeListener() {
        if (this.categoryListListener != null) {
            this.categoryListListener.onCategoryClicked(this.selectedCategory);
        }
    }

    public interface CategoryListListener {
        void onCategoryClicked(CategoryModel categoryModel);
    }

    /**
     * May be called again to reload. Any task still running is cancelled first, so two loads never
     * race to set the adapter.
     */
    public void initialize() {
        if (this.asyncTask != null && !this.asyncTask.isCancelled()) {
            this.asyncTask.cancel(true);
        }
        this.asyncTask = new AsyncTask<Void, Void, List<CategoryModel>>() {
            @Override
            protected List<CategoryModel> doInBackground(Void... voidArr) {
                // Reads the menu sort setting, which defaults to 1. For example, a stored 1 (or no
                // value) selects getAllHaveFlagMenus, while a stored 2 selects getAllByFlagMenu.
                boolean z = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_menu", 1).intValue() == 1;
                FragmentShowOrderCategory.this.categories = z ? WorkWithDb.getInstance().getAllHaveFlagMenus() : WorkWithDb.getInstance().getAllByFlagMenu();
                // A default selection is made only when none exists yet and the list is non-empty.
                // It is taken from the full list, before child entries are removed below.
                if (FragmentShowOrderCategory.this.selectedCategory == null && FragmentShowOrderCategory.this.categories.size() > 0) {
                    FragmentShowOrderCategory.this.selectedCategory = FragmentShowOrderCategory.this.categories.get(0);
                }
                // Children are first collected and then removed in one removeAll call. Removing
                // them inside the for-each loop would throw ConcurrentModificationException.
                ArrayList arrayList = new ArrayList();
                for (CategoryModel categoryModel : FragmentShowOrderCategory.this.categories) {
                    if (categoryModel.isChild()) {
                        arrayList.add(categoryModel);
                    }
                }
                FragmentShowOrderCategory.this.categories.removeAll(arrayList);
                return FragmentShowOrderCategory.this.categories;
            }

            @Override
            protected void onPostExecute(List<CategoryModel> list) {
                // A fresh adapter is built for each load, and the fragment registers itself as its
                // click listener.
                FragmentShowOrderCategory.this.categoryAdapter = new ShowOrderCategoryAdapter(FragmentShowOrderCategory.this.getActivity(), list);
                FragmentShowOrderCategory.this.categoryAdapter.setOnItemClickListener(FragmentShowOrderCategory.this);
                FragmentShowOrderCategory.this.rvShowOrderCategory.setAdapter(FragmentShowOrderCategory.this.categoryAdapter);
            }
        };
        // Uses the shared thread pool instead of AsyncTask's default serial executor, so this load
        // is not queued behind other tasks.
        this.asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        initialize();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is optional. Without it, clicks still update selectedCategory but nothing is
        // notified.
        if (context instanceof CategoryListListener) {
            this.categoryListListener = (CategoryListListener) context;
        }
    }

    @Override
    public void onCategoryItemClicked(CategoryModel categoryModel) {
        this.selectedCategory = categoryModel;
        onSelectedCategoryChangeListener();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_show_order_category, viewGroup, false);
        // Fills the @BindView fields from the inflated layout. setupUI depends on
        // rvShowOrderCategory being set by this call.
        ButterKnife.bind(this, inflate);
        // isLandscape is inherited from BaseFragment and is read from a boolean resource, so its
        // value can differ by configuration.
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);
        setupUI();
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) also interrupts the worker thread, and it stops onPostExecute from running
        // against a destroyed fragment.
        if (this.asyncTask != null && !this.asyncTask.isCancelled()) {
            this.asyncTask.cancel(true);
        }
    }

    public void setupUI() {
        // Both branches install a VerticalLayoutManager, so the category list scrolls vertically
        // in either orientation.
        if (isLandscape) {
            verticalLayoutManager = new VerticalLayoutManager(getActivity());
            this.rvShowOrderCategory.setLayoutManager(verticalLayoutManager);
        } else {
            verticalLayoutManager = new VerticalLayoutManager(getActivity());
            this.rvShowOrderCategory.setLayoutManager(verticalLayoutManager);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }
}
