/*
 * Screen for returning items from one order. It reads the order's id and local id from the
 * launching intent, builds a presenter with them, and fills the list with the presenter's adapter.
 * A toolbar search view forwards every text change to the presenter. Two buttons start a return,
 * or a return with printing, once a permission check passes for the presenter's order.
 */
package vn.valbetia.servicehour.presentation.view.activity.return_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.AttentionDialog;

public class ReturnOrderActivity extends BaseActivity implements ReturnOrderContact.View {
    @BindView(R.id.toolbar_search)
    Toolbar toolbar;
    @BindView(R.id.rv_order_item)
    RecyclerView rvOrderItem;
    @BindView(R.id.btn_return_order)
    Button returnModel;
    @BindView(R.id.btn_activity_return_order_return_and_print)
    Button btnReturnAndPrint;

    private ReturnOrderPresenter returnOrderPresenter;
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_ORDER_LOCAL_ID = "extra_order_local_id";
    private long orderId = 0;
    private String localId = "";

    /**
     * Carries both ids; onCreate reads them back under the same extra keys.
     */
    public static Intent getCallingIntent(Context context, OrderModel orderModel) {
        Intent intent = new Intent(context, ReturnOrderActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderModel.getId());
        intent.putExtra(EXTRA_ORDER_LOCAL_ID, orderModel.getLocalId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_order);
        // Views must be bound before the toolbar and list are used below, and the presenter must
        // exist before setUI asks it for the adapter.
        ButterKnife.bind(this);
        // A missing id extra yields 0, and a missing local id extra yields null, replacing the
        // empty default.
        orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0);
        localId = getIntent().getStringExtra(EXTRA_ORDER_LOCAL_ID);
        returnOrderPresenter = new ReturnOrderPresenter(this, orderId, localId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.return_order));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setUI();
        setEvents();
    }

    private void setEvents() {
        returnModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter runs only when ask returns true; the listener shows whatever
                // message it receives in an attention dialog. Both buttons pass the same code
                // string and differ only in the presenter action they trigger.
                if(AskForPermission.ask("9", returnOrderPresenter.getOrderModel(), new AskForPermission.AskListener() {
                    @Override
                    public void onDontHavePermission(String s) {
                        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), s);
                    }
                })) {
                    returnOrderPresenter.onReturnOrder();
                }
            }
        });
        btnReturnAndPrint.setOnClickListener(v -> {
            if(AskForPermission.ask("9", returnOrderPresenter.getOrderModel(), new AskForPermission.AskListener() {
                @Override
                public void onDontHavePermission(String s) {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), s);
                }
            })) {
                returnOrderPresenter.onReturnAndPrint();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_no_action, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.order_item_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Searches on every keystroke with the view's current query; returning false
                // leaves default handling to the SearchView.
                returnOrderPresenter.onSearchOrder(searchView.getQuery().toString());
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void setUI() {
        setSupportActionBar(toolbar);
        rvOrderItem.setLayoutManager(new LinearLayoutManager(this));
        rvOrderItem.setAdapter(returnOrderPresenter.getAdapter());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled, acting as back; other items return false without
        // reaching the superclass.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return false;
    }
}
