/*
 * Lets the user reorder categories by dragging rows and then save the new order. The SORT_FROM
 * extra (true when absent) is copied to the presenter. When it is false, the Category_Server extra
 * is passed as well. Both are set before loadCategory runs. The callbacks loading,
 * loadCategorySuccess and loadCategoryError each leave exactly one of the list, the progress bar
 * and the error text visible. The OK menu item sends the adapter's current order to the presenter,
 * and startUpdate and updateFinish show and close a progress dialog before the activity finishes.
 */
package vn.valbetia.servicehour.presentation.view.activity.category;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.solovyev.android.views.llm.DividerItemDecoration;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.category.helper.ItemTouchHelperCallback;
import vn.valbetia.servicehour.presentation.view.adapter.category.SortCategoryAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.WrappingLinearLayoutManager;
import vn.valbetia.servicehour.task.CustomToast;

public class SortCategoryActivity extends BaseActivity implements SortCategoryView, SortCategoryAdapter.OnStartDragListener {
    @BindView(R.id.rv_sort_menu)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sort_menu)
    TextView errorView;
    @BindView(R.id.pg_sort_menu)
    ProgressBar loadingView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ProgressDialog dialog;

    private SortCategoryPresenterImpl presenter;
    private SortCategoryAdapter adapter;
    private ItemTouchHelper mItemTouchHelper;
    private boolean sortMenuHome;
    private String categoryServerId = "";

    /**
     * The adapter asks for drags through OnStartDragListener, which is routed to onStartDrag and
     * mItemTouchHelper. The helper is attached here in onCreate, before any rows exist to drag.
     */
    private void setControl() {
        setSupportActionBar(toolbar);
        // setSupportActionBar on the previous line is what makes getSupportActionBar non-null
        // here.
        getSupportActionBar().setTitle(getResources().getString(R.string.title_sort_group_menu));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new SortCategoryAdapter(this, recyclerView);
        adapter.setOnStartDragListener(this);
        recyclerView.setLayoutManager(new WrappingLinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, null);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_menu);
        ButterKnife.bind(this);
        // When the extra is missing the value defaults to true, and no Category_Server id is read.
        sortMenuHome = getIntent().getBooleanExtra("SORT_FROM", true);
        setControl();
        presenter = new SortCategoryPresenterImpl(SortCategoryActivity.this, this);
        // The fields are set directly after construction and before loadCategory, so the load
        // already sees them.
        presenter.sortMenuHome = sortMenuHome;

        if (!sortMenuHome) {
            categoryServerId = getIntent().getStringExtra("Category_Server");
            // A missing Category_Server extra becomes an empty string rather than null.
            presenter.categoryServerId = categoryServerId == null ? "" : categoryServerId;
        }
        presenter.loadCategory();
    }

    @Override public void loadCategoryError(String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override public void loadCategorySuccess(List<CategoryModel> categories) {
        adapter.setData(categories);
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override public void loading() {
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sort_category, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.category_sort_ok:
                // adapter.getData() holds the rows in their order after dragging, and that order
                // is what gets saved.
                presenter.saveCategorySorted(adapter.getData());
                break;
            case android.R.id.home:
                // Home acts as back, and the item is still passed on to
                // super.onOptionsItemSelected afterwards.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onStartDrag(RecyclerView.ViewHolder holder) {
        mItemTouchHelper.startDrag(holder);
    }

    @Override
    public void startUpdate() {
        dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.dialog_process_updating));
        dialog.show();
    }

    @Override
    public void updateFinish(String message) {
        // A guard for updateFinish arriving without a visible dialog. Clearing the field stops a
        // later call from dismissing it again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        CustomToast.customToast(SortCategoryActivity.this, message, 0);
        // The screen closes after any update result, showing the message only as a toast.
        finish();
    }
}
