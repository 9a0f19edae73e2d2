/*
 * Lets staff pick lines and quantities from an open order and move them into a new order, either
 * to take payment for them or to pass them to the table transfer screen. onCreate binds the views
 * and reads the order's id and local id from the intent. It then loads the order's lines twice
 * into separate lists and hands one list to SplitOrderAdapter, whose check and quantity callbacks
 * refresh the static total and quantity labels. Both buttons confirm through a dialog and then
 * call launchSplitNew, which compares the selected quantity with the order's stored quantity
 * inside an ExecuteSyncOrderTask callback. A partial selection reduces the source lines, re-totals
 * the source order and passes it to sendOrderToServer, then inserts the new order and its lines
 * locally and opens the next screen; a full selection opens the next screen for the original
 * order.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;
import com.rey.material.widget.ProgressView;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.navigation.Navigator;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.merge_transfer_table.MergeOrTransferTableActivity;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.adapter.SplitOrderAdapter;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Implements the adapter's listener so each check, uncheck and quantity change recomputes the
 * labels, and ProgressDialog's button listener so the connection dialog can be cancelled.
 */
public class SplitOrderActivity
        extends BaseActivity
        implements ProgressDialog.DialogButtonClickListener,
                   SplitOrderAdapter.OnSplitItemCheckChangeListener {
    /**
     * Static so the static totalPayment method can reach it; setControl looks it up with
     * findViewById instead of binding it, and onDestroy clears it.
     */
    static TextView tvTotalPrice;

    /**
     * Quantity label, held and cleared the same way as tvTotalPrice and written by the static
     * totalQuantity.
     */
    static TextView tvQuantity;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_activity_split_order)
    RecyclerView rvSplit;

    /**
     * After confirmation, starts a split for payment.
     */
    @BindView(R.id.btn_activity_order_allow)
    Button btnAllow;

    /**
     * After confirmation, starts a split for table transfer.
     */
    @BindView(R.id.btnTransferTable)
    Button btnTransferTable;

    /**
     * Progress dialog for the connection check; onButtonClickListener cancels it.
     */
    private ProgressDialog dialog;

    /**
     * Replaced on each loadData call, so any selection made in the previous adapter is dropped.
     */
    private SplitOrderAdapter splitAdapter;

    /**
     * Lines given to the adapter for display and selection.
     */
    private List<OrderItemModel> orderItems;

    private SharedPreferences sharedPreferences;

    /**
     * Editor on the "vn.mobitouch.login.order" preferences opened in setControl; mHandler uses it
     * to commit the finish flag.
     */
    private SharedPreferences.Editor editor;

    /**
     * Built in setControl. The static label methods build their own format from the same pattern
     * and do not read this field.
     */
    private DecimalFormat priceFormat;

    /**
     * Order id from the intent; every order and line lookup receives it together with
     * orderLocalId.
     */
    private long orderId;

    /**
     * Local id of the order, read from the intent extras in setControl.
     */
    private String orderLocalId;

    private int count = 0;
    private int position = 0;
    private float totalPrice = 0.0f;
    private float quantity = 0.0f;

    /**
     * Circular progress view. mHandler stops it, and so does the positive button of the no-items
     * dialog.
     */
    @BindView(R.id.pv_activity_split_progress_pv_circular_inout)
    ProgressView mProgressView;

    /**
     * Progress shown while a split runs. Each return path of execute dismisses it, either directly
     * or, when it returns false, through executeDone.
     */
    ProgressDialogCustom progressDialogCustom;

    /**
     * Second list of the same order's lines, loaded by a separate query. launchSplitNew reads
     * stored quantities from it and writes the reductions back through it, apart from the
     * adapter's list.
     */
    private List<OrderItemModel> items;

    /**
     * Acts only on a message whose data carries a "message" string: it stops the spinner, shows
     * the split success toast, commits the finish flag and closes the screen. Messages without
     * that key are ignored. A NullPointerException during these steps is logged and not rethrown.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String string = msg.getData().getString("message");
            if (string != null) {
                try {
                    mProgressView.stop();
                    CustomToast.customToast(getResources().getString(R.string.message_success_split_bill),
                            SplitOrderActivity.this);
                    editor.putBoolean("vn.mtouch.order.flag.finish", true);
                    editor.commit();
                    finish();
                } catch (NullPointerException ex) {
                    Log.e("ERROR", "NullPointerException in handler custom toast: " + ex);
                }
            }
        }
    };

    /**
     * Runs the split. Payment mode first needs the permission that AskForPermission checks; both
     * modes need a network connection. The order is fetched by id or local id and handed to
     * ExecuteSyncOrderTask. execute does the work, and the boolean it returns decides whether
     * executeDone shows an error toast.
     */
    private void launchSplitNew(final boolean isPayment) {
        if (isPayment) {
            boolean hasPermission = AskForPermission.ask(SplitOrderActivity.this, "4");
            if (!hasPermission) {
                AttentionDialog.show(getSupportFragmentManager(),
                        getResources().getString(R.string.report),
                        getResources().getString(R.string.no_permission));
                return;
            }
        }

        // Checked after the permission, so a user without permission sees the permission notice
        // rather than the network error.
        boolean resultCheckingInternet = CheckingInternet.checkingInternet(SplitOrderActivity.this);
        if (!resultCheckingInternet) {
            CustomToast.showToastError(SplitOrderActivity.this,
                    getResources().getString(R.string.message_upload_need_connect_network),
                    Toast.LENGTH_SHORT);
            return;
        }
        progressDialogCustom.show();
        try {
            // Lay order
            ExecuteSyncOrderTask.executeOrderAnotherThread(
                    WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, orderLocalId),
                    new ExecuteSyncOrderTask.ExecuteFunction() {
                        @Override
                        public boolean execute(OrderModel orderOut) {
                            if (orderOut == null)
                                return false;

                            // Current lines from the adapter. Their selection flags and quantities
                            // decide what moves to the new order.
                            List<OrderItemModel> orderItemListIn = splitAdapter.getOrderItemListNew();
                            Map<String, OrderItemModel> mapOut = new HashMap<>();
                            Map<String, OrderItemModel> mapIn = new HashMap<>();
                            boolean update = true;
                            float totalPrice = 0f;
                            float totalQuantity = 0f;
                            String log = "";
                            int numberStatusFinish = 0;

                            // An empty adapter list means the order has no lines to split. The
                            // notice dialog opens, and the false result also makes executeDone
                            // show the error toast.
                            if (orderItemListIn.size() == 0) {
                                showDialogNotify();
                                return false;
                            }
                            // Collects the selected lines that have a local id into mapOut, keyed
                            // by local id, and sums their quantities. A line without a local id
                            // cannot be matched to its source, so it is left out. Example:
                            // selected quantities 1 and 2 give totalQuantity 3.
                            for (int i = 0; i < orderItemListIn.size(); i++) {
                                OrderItemModel orderItemModelTmp = orderItemListIn.get(i);
                                if (orderItemModelTmp.isSelected() && !TextUtils.isEmpty(orderItemModelTmp.getStrLocalId())) {
                                    totalQuantity = totalQuantity + orderItemModelTmp.getQuantity();
                                    mapOut.put(orderItemModelTmp.getStrLocalId(), orderItemModelTmp);
                                    log += "\nIndex: " + i + orderItemModelTmp.getProductName().toString() + " id: " + orderItemModelTmp.getId() + "\t\tQuantity: " + orderItemModelTmp.getQuantity();
                                }
                            }

                            // Nothing selected: the list is reloaded, which resets the selection.
                            // Returning true keeps executeDone from adding an error toast, so the
                            // progress shown above is dismissed here.
                            if (mapOut.isEmpty()) {
                                if (progressDialogCustom != null)
                                    progressDialogCustom.dismiss();
                                loadData();
                                AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_split_bill), getResources().getString(R.string.message_error_split_bill_when_no_select_food));
                                return true;
                            }

                            float quantityIn = 0;
                            // Sums the stored quantities of all the order's lines that have a
                            // local id and indexes them in mapIn, so the selected total can be
                            // compared with the whole order.
                            for (OrderItemModel orderItemModel : items) {
                                if (TextUtils.isEmpty(orderItemModel.getStrLocalId()))
                                    continue;
                                mapIn.put(orderItemModel.getStrLocalId(), orderItemModel);
                                quantityIn += orderItemModel.getQuantity();
                            }

                            // A selected total below the stored total is a partial split: stored
                            // lines of 3 and 2 give 5, and a selection of 3 takes this branch.
                            // Equal totals mean the whole order is selected and no new order is
                            // made. A selected total above the stored one matches neither branch,
                            // so it reaches the final dismiss and returns true with nothing
                            // changed.
                            if (quantityIn > totalQuantity) {
                                // These two lists stay index-aligned. They hold each source line
                                // written successfully and its {price, quantity, status} from
                                // before the change, for the rollback below.
                                List<OrderItemModel> updatedItems = new ArrayList<>();
                                List<float[]> updatedOriginals = new ArrayList<>();
                                for (Map.Entry<String, OrderItemModel> entry : mapOut.entrySet()) {
                                    OrderItemModel orderItemOut = entry.getValue();
                                    OrderItemModel orderItemIn = mapIn.get(entry.getKey());
                                    // A selected line with no stored counterpart is skipped and
                                    // not counted. numberStatusFinish then falls short of
                                    // mapOut.size(), and the split ends with false.
                                    if (orderItemIn == null || orderItemOut == null)
                                        continue;
                                    float price = orderItemIn.getPrice();
                                    float quantity = orderItemIn.getQuantity();
                                    long status = orderItemIn.getStatus();
                                    // When the whole line is selected, the source row stays but
                                    // gets status 10 and price 0. Otherwise its quantity is
                                    // reduced: 3 stored minus 1 selected leaves 2. The test is
                                    // exact float equality.
                                    if (quantity == orderItemOut.getQuantity()) {
                                        orderItemIn.setStatus(10);
                                        orderItemIn.setPrice(0);
                                    } else {
                                        orderItemIn.setQuantity(quantity - orderItemOut.getQuantity());
                                    }
                                    update = WorkWithDb.getInstance().updateModified(orderItemIn);
                                    // On a failed write the original price, quantity and status
                                    // are restored and written back. The loop stops with update
                                    // false, so no new order is created. Items updated earlier in
                                    // the loop are restored the same way.
                                    if (!update) {
                                        // Update không thành công
                                        orderItemIn.setPrice(price);
                                        orderItemIn.setQuantity(quantity);
                                        orderItemIn.setStatus((int) status);
                                        WorkWithDb.getInstance().updateModified(orderItemIn);
                                        for (int k = 0; k < updatedItems.size(); k++) {
                                            OrderItemModel updatedItem = updatedItems.get(k);
                                            float[] original = updatedOriginals.get(k);
                                            updatedItem.setPrice(original[0]);
                                            updatedItem.setQuantity(original[1]);
                                            updatedItem.setStatus((int) original[2]);
                                            WorkWithDb.getInstance().updateModified(updatedItem);
                                        }
                                        break;
                                    }
                                    updatedItems.add(orderItemIn);
                                    // Status is stored as a float in the array and cast back to
                                    // int when restored.
                                    updatedOriginals.add(new float[]{price, quantity, (float) status});
                                    mapIn.put(orderItemIn.getStrLocalId(), orderItemIn);
                                    // Counts successful source updates. The count must reach
                                    // mapOut.size() before a new order is created.
                                    numberStatusFinish++;
                                }
                                // Continues only if every selected line was written to its source
                                // without a rollback.
                                if (update && numberStatusFinish >= mapOut.size()) {
                                    List<OrderItemModel> orderItems = new ArrayList<OrderItemModel>();
                                    try {
                                        // Reloads the source lines from the database after the
                                        // updates, so the new source total reflects the reduced
                                        // quantities and zeroed prices.
                                        orderItems = OrderUseCase.getOrderItemByOrderIdWithStatus(getDatabaseHelper().getOrderItemDao(), orderId, "", orderLocalId);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                        update = false;
                                    }
                                    if (!update)
                                        return false;

                                    orderOut.setTotal((float) ProcessOrderUtils.getTotalNormalOrder(orderItems));

                                    // In payment mode, a log description from OrderUtils is
                                    // attached to the source order before it is sent.
                                    if (isPayment) {
                                        String do_log = OrderUtils.createLogDescription(orderOut, "", "", 4);
                                        orderOut.setLog_order(do_log);
                                    }

                                    // sendOrderToServer must succeed before the new order is
                                    // created locally. On false, executeDone shows the error toast
                                    // and no new order is inserted.
                                    update = GetDataToCommunicate.sendOrderToServer(orderOut);
                                    if (!update)
                                        return false;

                                    //////////Transfer for new order>>>
                                    OrderModel orderSplitModel = new OrderModel();
                                    // TransferOrder fills the new order from the source order and
                                    // the current staff, and returns its local id. That id is used
                                    // to read the inserted row back.
                                    String localId = TransferOrder.transferOrderSpiltOrder(orderSplitModel, orderOut, GetDataToCommunicate.getStaffId(), GetDataToCommunicate.getStaffName());
                                    update = WorkWithDb.getInstance().insert(orderSplitModel);
                                    if (!update) {
                                        return false;
                                    }

                                    // Reads the inserted order back by its local id, so the copied
                                    // lines are linked to the stored row. If the row is not found,
                                    // the line copying and the total update are skipped.
                                    OrderModel orderArea = WorkWithDb.getInstance().getOrderByLocalId(localId);
                                    if (orderArea != null) {
                                        // A missing cashier is filled with the logged-in user's
                                        // full name from the login preferences. The value is saved
                                        // by the order update below.
                                        if (orderArea.getCashier() == null) {
                                            String fullName =
                                                    SharedPreferenceManage
                                                            .getInstance()
                                                            .getString(
                                                                    "vn.mobitouch.login", "vn.mobitouch.login.fullname");
                                            orderArea.setCashier(fullName);
                                        }
                                        //Tạo mới order item và lưu vào local
                                        for (Map.Entry<String, OrderItemModel> entry : mapOut.entrySet()) {
                                            // Each selected line's calItemTotal is added to
                                            // totalPrice, which becomes the new order's total. The
                                            // line is then copied into a new line linked to
                                            // orderArea, and the first failed insert returns
                                            // false.
                                            totalPrice += ProcessOrderUtils.calItemTotal(entry.getValue());
                                            OrderItemModel orderModelSplit = new OrderItemModel();
                                            TransferOrderItem.transferOrderItemSplitOrder(orderModelSplit, entry.getValue(), orderArea);
                                            update = WorkWithDb.getInstance().insert(orderModelSplit);
                                            if (!update) {
                                                return false;
                                            }
                                        }

                                        if (!update) {
                                            return false;
                                        }

                                        orderArea.setTotal(totalPrice);
                                        update = WorkWithDb.getInstance().update(orderArea);
                                        if (!update) {
                                            return false;
                                        }
                                    }
                                    //////////Transfer for new order<<<
                                    SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.login.order", "vn.mtouch.order.flag.finish", true);

                                    SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.order.flag.reload.order", true);

                                    ///////Open order area
                                    if (isPayment) {
                                        Intent intent = PaymentForSplitOrderActivity.getCallingIntent(getApplicationContext());
                                        intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", orderArea.getLocalId());
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("vn.valbetia.servicehour.view.rotation.code", GetDataToCommunicate.returnRotationCode(SplitOrderActivity.this));
                                        intent.putExtra("vn.valbetia.servicehour.customer.id", orderArea.getCustomer_id());
                                        intent.putExtra("vn.valbetia.servicehour.customer.name", orderArea.getCustomer_name());
                                        intent.putExtra("From_Split_Order", true);
                                        if (progressDialogCustom!=null){
                                            progressDialogCustom.dismiss();
                                        }
                                        startActivity(intent);
                                    } else {
                                        // Transfer mode passes the new order's id and local id to
                                        // the table transfer screen, then closes this one.
                                        Intent intent = new Intent(SplitOrderActivity.this,
                                                MergeOrTransferTableActivity.class);
                                        intent.putExtra("orderId", orderArea.getId());
                                        intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", orderArea.getLocalId());
                                        startActivity(intent);
                                        if (progressDialogCustom!=null){
                                            progressDialogCustom.dismiss();
                                        }
                                        finish();
                                    }

                                    return true;
                                } else {
                                    return false;
                                }
                            } else if (quantityIn == totalQuantity) {
                                // Whole order selected: transfer mode opens the transfer screen
                                // for the original order itself.
                                if (!isPayment) {
                                    Intent intent = new Intent(SplitOrderActivity.this,
                                            MergeOrTransferTableActivity.class);
                                    intent.putExtra("orderId", orderOut.getId());
                                    intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", orderOut.getLocalId());
                                    startActivity(intent);
                                    if (progressDialogCustom!=null){
                                        progressDialogCustom.dismiss();
                                    }
                                    finish();
                                    return true;
                                }
                                // Paying for the whole order goes to the normal payment screen for
                                // the original order. finish() only schedules the close, so the
                                // activity can still serve as the context for the navigation after
                                // it.
                                Navigator navigator = new Navigator();
                                finish();
                                navigator.navigateToPaymentNew(
                                        SplitOrderActivity.this,
                                        orderId, orderLocalId,
                                        orderOut.getCustomer_id(),
                                        orderOut.getCustomer_name(),
                                        GetDataToCommunicate.returnRotationCode(SplitOrderActivity.this),
                                        false,
                                        GetDataToCommunicate.getStaffId(),
                                        GetDataToCommunicate.getStaffName());
                            }
                            // Reached after whole-order payment, and when the selected total
                            // exceeds the stored total.
                            if (progressDialogCustom!=null){
                                progressDialogCustom.dismiss();
                            }
                            return true;
                        }

                        @Override
                        public void executeDone(boolean result) {
                            // A false result from execute, for example from the empty-adapter path
                            // or a failed write, dismisses the progress and shows a generic error
                            // toast through the application context.
                            if (!result) {
                                if (progressDialogCustom!=null){
                                    progressDialogCustom.dismiss();
                                }
                                CustomToast.showToastError(
                                        MyApp.getAppContext(),
                                        MyApp.getAppContext().getString(R.string.occur_error),
                                        Toast.LENGTH_SHORT);
                            }
                        }
                    }, 30000);
        }
        catch (Exception ex){
            // Covers exceptions thrown by the order lookup or while starting the task. The
            // exception message is appended to the error toast.
            if (progressDialogCustom!=null){
                progressDialogCustom.dismiss();
            }
            CustomToast.showToastError(
                    MyApp.getAppContext(),
                    getResources().getString(R.string.occur_error) + " " + ex.getMessage(),
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * Loads the order's lines twice: orderItems for the adapter, and items as the separate source
     * list that launchSplitNew uses. On SQLException both lists keep their previous values, which
     * on the first call are the empty lists from setControl. A new adapter is set each time, so
     * the selection starts over.
     */
    private void loadData() {
        try {
            orderItems = OrderUseCase.getOrderItemByOrderIdWithStatus(getDatabaseHelper().getOrderItemDao(), orderId, "", orderLocalId);
            items = OrderUseCase.getOrderItemByOrderIdWithStatus(getDatabaseHelper().getOrderItemDao(), orderId, "", orderLocalId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        splitAdapter = new SplitOrderAdapter(SplitOrderActivity.this, orderItems);
        splitAdapter.setOnSplitItemCheckChangeListener(this);
        rvSplit.setAdapter(splitAdapter);
    }

    /**
     * Must run after ButterKnife.bind and before loadData. It uses the bound toolbar and rvSplit,
     * reads orderId and orderLocalId from the intent extras (which must be present) and installs
     * the layout manager before any adapter is set.
     */
    private void setControl() {
        progressDialogCustom = new ProgressDialogCustom(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_split_table));

        tvQuantity = (TextView) findViewById(R.id.tv_activity_split_total_quantity);
        tvTotalPrice = (TextView) findViewById(R.id.tv_activity_split_total_price);

        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
        orderId = getIntent().getExtras().getLong("orderId");
        orderLocalId = getIntent().getExtras().getString("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        dialog = new ProgressDialog(this, getResources().getString(R.string.dialog_process_checking_connection));

        sharedPreferences = getSharedPreferences("vn.mobitouch.login.order", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        orderItems = new ArrayList<>();
        items = new ArrayList<>();
        rvSplit.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Both buttons show the same confirmation. The negative button carries the allow text and
     * starts the split; the positive button is labelled cancel and only closes the dialog. The
     * allow button splits for payment, and the transfer button splits for table transfer.
     */
    private void setEvents() {
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        btnAllow
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(SplitOrderActivity.this);
                                builder.setMessage(getString(R.string.text_notify_when_split_bill));
                                builder.setPositiveButton(getString(R.string.button_text_cancel), null);
                                builder
                                        .setNegativeButton(
                                                getString(R.string.button_text_allow),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        launchSplitNew(true);
                                                    }
                                                });
                                builder.show();
                            }
                        });

        btnTransferTable
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(SplitOrderActivity.this);
                                builder.setMessage(getString(R.string.text_notify_when_split_bill));
                                builder.setPositiveButton(getString(R.string.button_text_cancel), null);
                                builder
                                        .setNegativeButton(
                                                getString(R.string.button_text_allow),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        launchSplitNew(false);
                                                    }
                                                });
                                builder.show();
                            }
                        });
    }

    /**
     * Shows the no-items notice. Theme 0 from ThemeManager selects the light dialog style, and the
     * positive action also stops mProgressView before the dialog is dismissed.
     */
    private void showDialogNotify() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(ThemeManager.getInstance().getCurrentTheme() == 0 ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {

                mProgressView.stop();
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }

        };
        builder.message(getResources().getString(R.string.message_error_split_bill_when_no_exists_food)).title(getResources().getString(R.string.title_no_exists_food)).positiveAction(getResources().getString(R.string.ok));

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * @param total
     * @param context Cập nhật lại thành tiền bằng cách lấy tổng tiền
     */
    public static void totalPayment(float total, Context context) {
        // Writes to the static label set in setControl. The total is formatted through
        // GetDataToCommunicate with the "#,###đ" pattern and prefixed with the sum title.
        tvTotalPrice.setText(context.getResources().getString(R.string.title_sum) + " " + GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ").format(total));
    }

    /**
     * @param quantity Cập nhật lại số lượng sản phẩm được chọn tách
     */
    public static void totalQuantity(float quantity, Context context) {
        // Appends the float directly, so a quantity of 3 shows as "3.0" after the title.
        tvQuantity.setText(context.getResources().getString(R.string.title_number) + " " + quantity);
    }

    @Override
    public void onButtonClickListener() {
        try {
            // Cancels the connection progress dialog; a NullPointerException from the call is
            // ignored.
            dialog.cancelDialog();
        } catch (NullPointerException npe) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_table);
        ButterKnife.bind(this);
        // Order matters: views are bound first, setControl then reads the intent and prepares the
        // list, loadData fills it, and setEvents wires the buttons.
        setControl();
        loadData();
        setEvents();
    }

    @Override
    protected void onDestroy() {
        // Clears each static label only if it still points to this instance's view, so a newer
        // instance that has already replaced it keeps its own. Clearing also stops the static
        // fields from holding views of a destroyed activity.
        if (tvTotalPrice == findViewById(R.id.tv_activity_split_total_price)) {
            tvTotalPrice = null;
        }
        if (tvQuantity == findViewById(R.id.tv_activity_split_total_quantity)) {
            tvQuantity = null;
        }
        super.onDestroy();
    }

    /**
     * Recomputes both labels from the list the adapter passes, summing each line's total price and
     * total quantity; lines priced 20000 and 15000 give 35000. The application context is used
     * only to read string resources.
     */
    @Override
    public void onItemCheckListener(List<OrderItemModel> orderItemModelList) {
        float sumPrice = 0;
        float sumQuantity = 0;
        for (OrderItemModel item : orderItemModelList) {
            sumPrice += item.getTotalPrice();
            sumQuantity += item.getTotalQuantity();
        }
        totalPayment(sumPrice, getApplicationContext());
        totalQuantity(sumQuantity, getApplicationContext());
    }

    /**
     * Same recomputation when a line is unchecked.
     */
    @Override
    public void onItemUnCheckListener(List<OrderItemModel> orderItemModelList) {
        float sumPrice = 0;
        float sumQuantity = 0;
        for (OrderItemModel item : orderItemModelList) {
            sumPrice += item.getTotalPrice();
            sumQuantity += item.getTotalQuantity();
        }
        totalPayment(sumPrice, getApplicationContext());
        totalQuantity(sumQuantity, getApplicationContext());
    }

    /**
     * Same recomputation after a quantity increase.
     */
    @Override
    public void onQuantityIncreaseListener(List<OrderItemModel> orderItemModelList) {
        float sumPrice = 0;
        float sumQuantity = 0;
        for (OrderItemModel item : orderItemModelList) {
            sumPrice += item.getTotalPrice();
            sumQuantity += item.getTotalQuantity();
        }
        totalPayment(sumPrice, getApplicationContext());
        totalQuantity(sumQuantity, getApplicationContext());
    }

    /**
     * Same recomputation after a quantity decrease.
     */
    @Override
    public void onQuantityReduceListener(List<OrderItemModel> orderItemModelList) {
        float sumPrice = 0;
        float sumQuantity = 0;
        for (OrderItemModel item : orderItemModelList) {
            sumPrice += item.getTotalPrice();
            sumQuantity += item.getTotalQuantity();
        }
        totalPayment(sumPrice, getApplicationContext());
        totalQuantity(sumQuantity, getApplicationContext());
    }
}
