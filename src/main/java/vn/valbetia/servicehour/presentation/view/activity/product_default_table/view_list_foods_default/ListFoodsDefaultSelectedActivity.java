/*
 * Shows rooms and their default products in one list, and lets the user change a room's defaults.
 * onCreate binds the views, creates the presenter, the progress dialog and the adapter. onStart
 * asks the presenter to load the list. Tapping a room opens a dialog seeded with its current
 * selection. The chosen JSON goes to the presenter, which saves it and reloads. The refresh menu
 * item asks the presenter to refetch areas and tables from the server. The presenter drives the
 * progress dialog and error dialog through the View callbacks implemented here.
 */
package vn.valbetia.servicehour.presentation.view.activity.product_default_table.view_list_foods_default;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.product_default_table.ProductDefaultOfTableDialog;
import vn.valbetia.servicehour.task.AttentionDialog;

public class ListFoodsDefaultSelectedActivity extends BaseActivity implements ListFoodsDefaultContract.View,
        ListFoodsSelectedAdapter.OnListFoodsSelectedListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created in onCreate with this activity as both context and view. It is never assigned
     * through setPresenter.
     */
    ListFoodsDefaultPresenter mPresenter;
    @BindView(R.id.rvListFoodsSelected)
    RecyclerView rvListFoodsSelected;
    ListFoodsSelectedAdapter mAdapter;
    ProgressDialogCustom progressDialogCustom;

    @BindView(R.id.tvEmptyData)
    TextView tvEmptyData;

    /**
     * Carries no extras, because the screen loads all of its data itself.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, ListFoodsDefaultSelectedActivity.class);
        return intent;
    }

    private void setupEvent() {
        // Needs mAdapter, which setupUI creates, so setupEvent has to run after setupUI.
        mAdapter.setListener(this);
    }

    private void setupUI() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.list_products_default);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListFoodsDefaultSelectedActivity.this.onBackPressed();
            }
        });
        // Starts empty and is filled when the presenter calls showItems.
        mAdapter = new ListFoodsSelectedAdapter(this, new ArrayList<>());
        rvListFoodsSelected.setLayoutManager(new LinearLayoutManager(this));
        rvListFoodsSelected.setAdapter(mAdapter);
    }

    @Override
    public void onClickTable(RoomModel table) {
        // The dialog receives the room's stored selection JSON. On confirm, the new JSON and the
        // tapped room go to the presenter for saving.
        ProductDefaultOfTableDialog dialog = ProductDefaultOfTableDialog.newInstance(table.getProductsSelected());
        dialog.setListener(new ProductDefaultOfTableDialog.OnProductDefaultSelectedListener() {
            @Override
            public void onSelected(String productsSelected) {
                mPresenter.updateProductSelectedOfTable(productsSelected, table);
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_foods_default_selected);
        // Must run before setupUI, which uses the bound toolbar and RecyclerView.
        ButterKnife.bind(this);
        mPresenter = new ListFoodsDefaultPresenter(this, this);
        progressDialogCustom = new ProgressDialogCustom(this);
        setupUI();
        setupEvent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_refresh, menu);
        return true;
    }

    @Override
    public void onDone() {
        progressDialogCustom.dismiss();
    }

    @Override
    public void onError(String msg) {
        // Only shows the message. The presenter's handleError then calls onDone to dismiss
        // progress.
        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.error), msg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            mPresenter.refresh();
            Toast.makeText(this, R.string.message_success_update_info_shop, Toast.LENGTH_SHORT).show();
        }
        // Returns true for every item, so all menu selections count as handled here.
        return true;
    }

    @Override
    public void onProcessing() {
        progressDialogCustom.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so the list is rebuilt from the local
        // database when the user returns.
        mPresenter.start();
    }

    @Override
    public void setPresenter(ListFoodsDefaultContract.Presenter presenter) {

    }

    @Override
    public void showEmptyView(boolean show) {
        // Exactly one of the empty text and the list is visible at a time.
        if (show) {
            tvEmptyData.setVisibility(View.VISIBLE);
            rvListFoodsSelected.setVisibility(View.GONE);
        } else {
            tvEmptyData.setVisibility(View.GONE);
            rvListFoodsSelected.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showItems(List<Object> items) {
        // A null or empty list shows the empty view. The adapter still receives the items in both
        // branches.
        if (items != null && items.size() > 0) {
            showEmptyView(false);
            mAdapter.setItems(items);
        } else {
            showEmptyView(true);
            mAdapter.setItems(items);
        }
    }
}
