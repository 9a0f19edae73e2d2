/*
 * Shows the toppings of one category in a list the user can reorder by dragging, and sends the new
 * order when the confirm menu item is chosen. onCreate binds the views and wires the adapter's
 * drag handle, through onStartDrag, to an ItemTouchHelper. It then builds a SortToppingPresenter
 * with the category id from the launching intent, and the presenter registers itself back through
 * setPresenter. Each onResume asks the presenter to load, and the load callbacks switch which one
 * of the error text, the list and the progress bar is visible. Saving shows a progress dialog that
 * onUpdateSuccess or onUpdateFailed dismisses.
 */
package vn.valbetia.servicehour.presentation.view.activity.topping;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.presentation.utils.DividerItemDecoration;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.category.helper.ItemTouchHelperCallback;
import vn.valbetia.servicehour.task.CustomToast;

public class SortToppingActivity extends BaseActivity implements SortToppingContact.View,
        SortToppingAdapter.OnStartDragListener {

    @BindView(R.id.rv_topping)
    RecyclerView rvTopping;
    @BindView(R.id.tv_sort_topping)
    TextView errorView;
    @BindView(R.id.pg_sort_topping)
    ProgressBar loadingView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Built in onCreate over the adapter and attached to rvTopping; onStartDrag hands it the row
     * whose handle was touched.
     */
    ItemTouchHelper mItemTouchHelper;
    SortToppingAdapter mAdapter;
    SortToppingPresenter mPresenter;
    SortToppingContact.Presenter mPresenterForChildView;
    /**
     * Progress dialog for a running update; each update callback dismisses it and sets this back
     * to null.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_topping);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_sort_topping));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mAdapter = new SortToppingAdapter(this);
        mAdapter.setDragListener(this);
        rvTopping.setLayoutManager(new LinearLayoutManager(this));
        rvTopping.addItemDecoration(new DividerItemDecoration(this, null));
        rvTopping.setAdapter(mAdapter);

        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvTopping);

        // The presenter calls setPresenter on this view from its constructor. If the extra is
        // missing, categoryServerId is null and equalsIgnoreCase matches no topping, so the load
        // ends in the no-data failure.
        mPresenter = new SortToppingPresenter(this, this,
                getIntent().getStringExtra("CategoryServerId"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_sort_category, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Hides both the list and the progress bar so that only the message shows.
     */
    @Override
    public void onLoadFailed(String des) {
        errorView.setText(des);
        errorView.setVisibility(View.VISIBLE);
        rvTopping.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadSuccess(List<ExtraObject> listSort) {
        mAdapter.setData(listSort);
        errorView.setVisibility(View.GONE);
        rvTopping.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoading() {
        errorView.setVisibility(View.GONE);
        rvTopping.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

    }

    /**
     * Home goes straight back. The confirm item sends the adapter's own list, already in dragged
     * order, to the presenter. Both cases still reach the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.category_sort_ok:
                mPresenter.updateToppingsSort(mAdapter.getData());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loading runs on every resume, so coming back to this screen rereads the stored toppings and
     * drops any drag order that was not saved.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * A new dialog is made for each update and is dismissed by whichever update callback runs.
     */
    @Override
    public void onStartUpdate() {
        dialog = new ProgressDialog(this);
        dialog.setTitle(getResources().getString(R.string.dialog_process_updating));
        dialog.show();
    }

    /**
     * Called from the presenter's network callbacks, or from its post-execute step when the
     * connectivity check fails. The dialog is dismissed only while it is still showing.
     */
    @Override
    public void onUpdateFailed(String des) {
        if (dialog != null)
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        mPresenter.loadToppings(); // tải lại dữ liệu gốc, phục vụ cho thay đổi chưa lưu được
        CustomToast.customToast(this, des, Toast.LENGTH_LONG);
    }

    /**
     * On success the presenter has already written the new order into the local shop record, so
     * the screen just closes.
     */
    @Override
    public void onUpdateSuccess() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
        super.finish();
    }

    /**
     * Stored when the presenter's constructor registers itself; the rest of this class calls the
     * presenter through mPresenter.
     */
    @Override
    public void setPresenter(SortToppingContact.Presenter presenter) {
        mPresenterForChildView = presenter;
    }
}
