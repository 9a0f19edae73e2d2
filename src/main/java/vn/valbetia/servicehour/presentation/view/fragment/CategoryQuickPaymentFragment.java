/*
 * Lists top-level categories in a vertical RecyclerView and reports the selected one to a
 * listener, which onAttach takes from the host context when it implements the interface. After the
 * view is created, initialize loads categories on a thread pool: a stored preference picks one of
 * two database queries, the first row becomes the default selection, and rows flagged as children
 * are dropped. On the main thread the filtered list feeds a new adapter whose clicks return
 * through onCategoryItemClicked, which updates the selection and notifies the listener. A new load
 * cancels an unfinished earlier one, so only the latest result reaches the adapter.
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
import vn.valbetia.servicehour.presentation.view.adapter.layout.VerticalLayoutManager;

public class CategoryQuickPaymentFragment extends BaseFragment implements ShowOrderCategoryAdapter.OnItemClickListener {
    private CategoryListListener categoryListListener;
    /**
     * The load in progress; it is null again once a load has posted its result.
     */
    private AsyncTask<Void, Void, List<CategoryModel>> asyncTask;
    @BindView(R.id.rv_show_order_category)
    RecyclerView rvShowOrderCategory;
    private ShowOrderCategoryAdapter categoryAdapter;
    /**
     * Starts as null; later holds the first loaded category or the one last clicked.
     */
    private CategoryModel selectedCategory;
    private List<CategoryModel> categories;
    private VerticalLayoutManager verticalLayoutManager;
    public interface CategoryListListener {
        void onCategoryClicked(CategoryModel selectedCategory);
    }

    /**
     * Does nothing when no listener was attached.
     */
    private void onSelectedCategoryChangeListener() {
        if (this.categoryListListener != null) {
            this.categoryListListener.onCategoryClicked(this.selectedCategory);
        }
    }

    public void initialize() {

        // A running task is cancelled, so its onPostExecute never runs and cannot overwrite a
        // newer list.
        if (this.asyncTask != null && !this.asyncTask.isCancelled()) {
            this.asyncTask.cancel(true);
        }
        this.asyncTask = new AsyncTask<Void, Void, List<CategoryModel>>() {
            // Captured before child rows are removed, so the default selection can be a child
            // category.
            private CategoryModel firstCategory;

            @Override
            protected List<CategoryModel> doInBackground(Void... params) {
                // A stored value of 1, which is also the default when nothing is stored, selects
                // getAllHaveFlagMenus; any other value selects getAllByFlagMenu.
                boolean isGetAllFlagMenu = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_menu", 1) != 1 ? false : true;
                List<CategoryModel> loaded = isGetAllFlagMenu ? WorkWithDb.getInstance().getAllHaveFlagMenus()
                        : WorkWithDb.getInstance().getAllByFlagMenu();
                // An empty result leaves firstCategory null, so no default selection is made.
                if(loaded.size() > 0) {
                    firstCategory = loaded.get(0);
                }
                // Children are collected first and removed after the loop, because removing inside
                // a for-each loop would throw ConcurrentModificationException.
                List<CategoryModel> position = new ArrayList<>();
                for (CategoryModel model : loaded) {
                    if(model.isChild()) {
                        position.add(model);
                    }
                }
                loaded.removeAll(position);
                return loaded;
            }

            @Override
            protected void onPostExecute(List<CategoryModel> list) {
                // Stores the filtered list that doInBackground returned in the categories field.
                categories = list;
                // A selection the user already made survives a reload; only a missing selection
                // takes the first loaded category, and the listener is not told about this
                // default.
                if(selectedCategory == null && firstCategory != null) {
                    selectedCategory = firstCategory;
                }
                // Each load builds a new adapter, whose clicks come back to onCategoryItemClicked.
                categoryAdapter = new ShowOrderCategoryAdapter(getActivity(), categories);
                categoryAdapter.setOnItemClickListener(CategoryQuickPaymentFragment.this);
                rvShowOrderCategory.setAdapter(categoryAdapter);
                // Cleared so that the next initialize has nothing to cancel.
                asyncTask = null;
            }
        };
        // The thread pool lets this load run beside other AsyncTasks instead of waiting behind
        // them on the default serial executor.
        this.asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface gets no notifications.
        if (context instanceof CategoryListListener) {
            this.categoryListListener = (CategoryListListener) context;
        }
    }

    @Override
    public void onCategoryItemClicked(CategoryModel categoryModel) {
        selectedCategory = categoryModel;
        onSelectedCategoryChangeListener();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_order_category, container, false);
        ButterKnife.bind(this, view);
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);
        setupUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound rvShowOrderCategory, which onPostExecute needs.
        initialize();
    }
    public void setupUI() {
        // Both orientations get the same vertical layout manager.
        if (isLandscape) {
            verticalLayoutManager = new VerticalLayoutManager(getActivity());
            rvShowOrderCategory.setLayoutManager(verticalLayoutManager);
        } else {
            verticalLayoutManager = new VerticalLayoutManager(getActivity());
            rvShowOrderCategory.setLayoutManager(verticalLayoutManager);
        }
    }
}
