/*
 * Shows a table picker for an existing order and writes the chosen table onto that order. onCreate
 * reads the order id, local id and orientation code from the intent, fixes the orientation, and
 * adds FragmentChooseTable, which calls back onChoosingListener with the picked TableModel. The
 * choice is applied to the order fetched by id through ExecuteSyncOrderTask while a progress
 * dialog shows, and then the create-order screen opens. Leaving by back or by the toolbar arrow
 * runs checkItemExist, which deletes the order when it has no items.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.sql.SQLException;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentChooseTable;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;

public class ChooseTableActivity extends BaseActivity implements FragmentChooseTable.ChooseTableItemClickListener {

    /**
     * Database id of the order, read from the orderID extra and used both to load the order's
     * items and to delete the order.
     */
    private long orderID ;
    private String orderLocalId;
    private int rotationCode;
    private ProgressDialogCustom progressDialogCustom;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_table);
        ButterKnife.bind(this);

        progressDialogCustom = new ProgressDialogCustom(this);

        // get intent data
        orderID = getIntent().getExtras().getLong("orderID");
        // getExtras must not be null; a missing orderID or rotationCode reads as 0.
        orderLocalId = getIntent().getExtras().getString("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID");
        rotationCode = getIntent().getExtras().getInt("rotationCode");
        // Code 1 locks the screen to portrait; any other value, including a missing extra read as
        // 0, locks it to landscape.
        if(rotationCode == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        toolbar.setTitle(getResources().getString(R.string.select_table));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkItemExist(orderID);
                finish();
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        setupFragments(savedInstanceState);
    }

    private void setupFragments(Bundle savedInstanceState) {

        // Adding the fragment only on a fresh start keeps a recreated activity from stacking a
        // second fragment over the one the fragment manager restores.
        if (savedInstanceState == null) {
            // add initial fragment
            replaceFragment(R.id.fragment_choose_table_new_order, FragmentChooseTable.newInstance(orderID));
        }
    }

    /**
     * Function check isOrder is created order, if no save = order was cancelled
     * @param id
     */
    private void checkItemExist(long id) {
        // Items are counted by both the id and the local id; an order left with no items is
        // removed.
        int size = WorkWithDb.getInstance().getOrderItems(orderID,orderLocalId).size();
        // if now order items in this order was delete all
        if (size == 0) {
            // Deletion uses the id parameter, while the count above uses the orderID field; both
            // callers pass orderID, so they match.
            try {
                // delete this order in db
                OrderUseCase.deleteAll(getDatabaseHelper().getOrderDao(), id);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        checkItemExist(orderID);
    }

    @Override
    public void onChoosingListener(final TableModel table) {

        progressDialogCustom.show();

        ExecuteSyncOrderTask.executeOrderAnotherThread(WorkWithDb.getInstance().getOrder(orderID), new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel order) {
                if(order != null) {
                    order.setTableName(table.getName());

                    // The table's server id string is parsed to a long, so a non-numeric value
                    // throws NumberFormatException.
                    order.setTableId(Long.parseLong(table.getTableServerId()));
                    order.setTable(table);
                    WorkWithDb.getInstance().update(order);

                    // navigate change table
                    navigator.navigateToCreateOrder(ChooseTableActivity.this, order, false);
                    finish();
                }
                // true is returned whether or not an order was found.
                return true;
            }

            @Override
            public void executeDone(boolean result) {
                // The progress dialog shown before the task is dismissed here whatever execute
                // returned.
                progressDialogCustom.dismiss();
            }
        }, 30000L);
    }
    @Override
    public void onButtonClickListener(String tag) {

    }
}
