/*
 * Coordinates a full reload of order data after an order fails to validate or save, and keeps the
 * UI informed while it runs. handlerRefreshOrder posts the failure details to a main-looper
 * handler. Depending on the failure type, that handler shows a snackbar for the table and either
 * redraws the visible screen or starts a refresh. refresh and refreshAndNotShowProgress register
 * three broadcast receivers, set a static busy flag and start RefreshDataService. The service's
 * progress, network-error and finish broadcasts then retitle the progress dialog, show an
 * attention dialog, or call cancelDialogProgress. That call clears the flag, unregisters the
 * receivers and leaves order-editing screens. All of this state is static and shared across
 * screens.
 */
package vn.valbetia.servicehour.task.refresh_order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.Date;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;
import vn.valbetia.servicehour.presentation.view.activity.BarKitchenActivity;
import vn.valbetia.servicehour.presentation.view.activity.ChangeTableActivity;
import vn.valbetia.servicehour.presentation.view.activity.CreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.MergeTableActivity;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.PaymentActivity;
import vn.valbetia.servicehour.presentation.view.activity.PrintOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.SplitOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.dialog.dialog_event.DialogRefreshWhenFailed;
import vn.valbetia.servicehour.service.RefreshDataService;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.ServiceRunning;

public class RefreshAllOrder {

    /**
     * Actions the three receivers below are registered for: progress updates, completion and
     * network failure.
     */
    public static final String RECEIVE_UPDATE_REFRESH = "vn.mtouch.RECEIVE_UPDATE_REFRESH";
    public static final String RECEIVE_UPDATE_FINISH = "vn.mtouch.RECEIVE_FINISH_REFRESH";
    public static final String RECEIVE_UPDATE_FAILED_NETWORK = "vn.mtouch.RECEIVE_NETWORK_FAILED_REFRESH";

    /**
     * This handler is bound to the main looper, whichever thread first initializes this class.
     */
    private static final Handler mHandlerInvalidAndOldVersionOrder = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages without the failure-type key are ignored. The type follows TypeOrderFailed.
            // INVALID (0) shows the stale-data snackbar and redraws whichever of the order or
            // bar/kitchen screens is in front. OLDVERSION (1) does nothing. SAVE_LOCAL_FAILED (2)
            // refreshes with a snackbar on those two screens, or asks through a dialog elsewhere.
            if (msg.getData().containsKey(MESSAGE_INVALID_OR_OLDVS)) {
                int invalidIndex = msg.getData().getInt(MESSAGE_INVALID_OR_OLDVS);
                Long orderId = msg.getData().getLong(EXTRA_ORDER_ID);
                String tableName = msg.getData().getString(EXTRA_TABLE_NAME);
                String orderServerId = msg.getData().getString(EXTRA_ORDERSERVER_ID);
                // Remembered so closeSnackbarWhenUpdated can dismiss the snackbar once this table
                // has been updated.
                tableNameCurrent = tableName;
                switch (invalidIndex) {
                    case 0: {
                        setUpAndShowSnackbar(tableName);
                        updateUiOrderActivity();
                        updateUiBarKitchenActivity();
                        AppLog.error(RefreshAllOrder.class.getSimpleName(), "updateUiBarKitchenActivity");
                        break;
                    }
                    case 1: {

                        break;
                    }
                    case 2: {
                        if (MyApp.getActivity().getClass().getSimpleName().equals(OrderActivity.class.getSimpleName())
                                || MyApp.getActivity().getClass().getSimpleName().equals(BarKitchenActivity.class.getSimpleName())) {
                            annoucedSnackbarAndRefresh(tableName);
                        } else annoucedMessageAndRefresh(tableName, orderId);
                        break;
                    }
                }
            }
            // Returning false makes the Handler also call its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    /**
     * Only one snackbar is kept; setUpAndShowSnackbar dismisses the previous one before creating a
     * new one.
     */
    private static Snackbar snackbar;

    private static ProgressDialog progressDialog;

    /**
     * Busy flag, set when a refresh service is started and cleared by cancelDialogProgress or an
     * offline attempt. Both refresh entry points return at once while it is set, so a second
     * request during a refresh is ignored.
     */
    public static boolean IS_REFRESH_ALL_ORDER_WHEN_FAILED = false;
    private static String tableNameCurrent;
    public static final String EXTRA_ORDERSERVER_ID = "orderServerId";
    public static final String EXTRA_TABLE_NAME = "table_name";
    public static final String EXTRA_ORDER_ID = "orderID";
    public static final String MESSAGE_INVALID_OR_OLDVS = "message_invalid_oldversion";

    /**
     * Values carried under MESSAGE_INVALID_OR_OLDVS and matched by the handler's switch.
     */
    public class TypeOrderFailed {
        public static final int INVALID = 0;
        public static final int OLDVERSION = 1;
        public static final int SAVE_LOCAL_FAILED = 2;
    }


    /**
     * Tapping refresh in the dialog runs refresh on the foreground activity, which must be a
     * FragmentActivity or the cast throws ClassCastException.
     */
    public static void annoucedMessageAndRefresh(String tableName, Long orderId) {
        new DialogRefreshWhenFailed(MyApp.getActivity(), new DialogRefreshWhenFailed.OnDialogClick() {
            @Override
            public void onRefreshClick() {
                RefreshAllOrder.refresh(((FragmentActivity) MyApp.getActivity()), MyApp.getAppContext());
            }
        }).show(tableName);
    }

    /**
     * Overwrites the remembered table so the later closeSnackbarWhenUpdated check matches this
     * one.
     */
    public static void annoucedSnackbarAndRefresh(String tableNameCurrent) {
        RefreshAllOrder.tableNameCurrent = tableNameCurrent;
        setUpAndShowSnackbar(tableNameCurrent);
        RefreshAllOrder.refresh(((FragmentActivity) MyApp.getActivity()), MyApp.getAppContext());
    }

    /**
     * Passes three extras to RefreshDataService. The first is the day limit from preferences,
     * defaulting to the limit_date_order_constants resource. The second is a type of 0. The third
     * is the stored last-update time string.
     */
    private static void callServiceRefresh(Context context) {
        Intent intent = new Intent(context, RefreshDataService.class);
        intent.putExtra("vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_DAYS_GET", SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.limit.date", context.getResources().getInteger(R.integer.limit_date_order_constants)));
        intent.putExtra("vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_TYPE", 0);
        intent.putExtra("vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_FROM_TIME_GET", SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.task.get.time.update"));
        ServiceRunning.startServiceMainOrBackgroundThread(context, intent);
    }

    /**
     * Clears the busy flag first, so a new refresh can start even if a later step throws.
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * this must follow a refresh that registered all three.
     */
    public static void cancelDialogProgress() {

        IS_REFRESH_ALL_ORDER_WHEN_FAILED = false;

        if (null != progressDialog) {
            try {
                progressDialog.cancelDialog();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Activity activity = MyApp.getActivity();

        activity.getApplicationContext().unregisterReceiver(receiverDialog);
        activity.getApplicationContext().unregisterReceiver(receiverDialogNetworkError);
        activity.getApplicationContext().unregisterReceiver(receiverFromGetOrderService);
        // Afterwards the order screen stays as it is, and a create or edit order screen is
        // finished. Any other selling screen is replaced by OrderActivity as the root of a new
        // task, clearing the back stack. Bar/kitchen and other screens are left alone.
        if (activity.getClass().getSimpleName().equals(OrderActivity.class.getSimpleName())) {
            // Already on the order screen, nothing to navigate
        } else if (activity.getClass().getSimpleName().equals(CreateOrderActivity.class.getSimpleName()) ||
                activity.getClass().getSimpleName().equals(CreateAndEditOrderActivity.class.getSimpleName())) {
            activity.finish();
        } else if (isInSell(activity.getClass().getSimpleName())) {
            Intent intent = new Intent(activity, OrderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

    public static void closeSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * Case-insensitive table match; nothing happens before any snackbar table has been recorded.
     */
    public static void closeSnackbarWhenUpdated(String tableName) {
        if (null != tableNameCurrent && tableNameCurrent.equalsIgnoreCase(tableName)) {
            closeSnackbar();
        }
    }

    /**
     * A missing, empty or non-numeric stored value yields 0, the epoch; otherwise the stored
     * milliseconds come back unchanged.
     */
    public static long getTimeBeginRefreshAllOrder() {
        Calendar calendar = Calendar.getInstance();
        String time = SharedPreferenceManage.getInstance().getString("vn.mobitouch.posapp.TIME_BEGIN_REFRESH_ALL_ORDER");
        try {
            calendar.setTime(new Date(Long.parseLong(time == null || time.equals("") ? "0" : time)));
        } catch (Exception e) {
            calendar.setTime(new Date(0));
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Forwards only when a selling or bar/kitchen screen is in front; the failure type is logged
     * either way. Posting to the main-looper handler lets callers on any thread trigger this UI
     * work. putLong unboxes orderId, so a null orderId throws NullPointerException.
     */
    public static void handlerRefreshOrder(int typeFailed, Long orderId, String tableName, String orderServerId) {
        if (isInSellOrBarkitchen(MyApp.getActivity())) {
            Message message = mHandlerInvalidAndOldVersionOrder.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putInt(MESSAGE_INVALID_OR_OLDVS, typeFailed);
            bundle.putLong(EXTRA_ORDER_ID, orderId);
            bundle.putString(EXTRA_TABLE_NAME, tableName);
            bundle.putString(EXTRA_ORDERSERVER_ID, orderServerId);
            message.setData(bundle);
            mHandlerInvalidAndOldVersionOrder.sendMessage(message);
        }
        AppLog.error("RefreshAllOrder ERROR", typeFailed + "");
    }

    private static boolean isInBarkitchen(String className) {
        if (className.equals(BarKitchenActivity.class.getSimpleName())) return true;
        else return false;
    }

    /**
     * Screens of the selling flow, matched by simple class name.
     */
    private static boolean isInSell(String className) {
        if (className.equals(CreateOrderActivity.class.getSimpleName())
                || className.equals(CreateAndEditOrderActivity.class.getSimpleName())
                || className.equals(OrderActivity.class.getSimpleName())
                || className.equals(ChangeTableActivity.class.getSimpleName())
                || className.equals(MergeTableActivity.class.getSimpleName())
                || className.equals(SplitOrderActivity.class.getSimpleName())
                || className.equals(PaymentActivity.class.getSimpleName())
                || className.equals(PaymentNewActivity.class.getSimpleName())
                || className.equals(PrintOrderActivity.class.getSimpleName())
                ) return true;
        else return false;
    }

    /**
     * Any exception, such as a null activity, counts as not being on these screens.
     */
    private static boolean isInSellOrBarkitchen(Activity activity) {
        try {
            String className = activity.getClass().getSimpleName();
            if (isInSell(className) || isInBarkitchen(className)) return true;
            else return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static void init() {
    }


    /**
     * Dismisses any existing progress dialog first, so only the new one is visible.
     */
    public static void refresh(FragmentActivity fragmentActivity, Context context) {
        if (IS_REFRESH_ALL_ORDER_WHEN_FAILED) return;

        if (null != progressDialog) {
            progressDialog.cancelDialog();
            progressDialog = null;
        }
        // Offline, no receivers are registered and no service starts; only the network attention
        // dialog is shown.
        if (CheckingInternet.checkingInternet(context)) {
            //Refresh
            SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.logout.REFRESH_FLAG", false);
            context.registerReceiver(receiverDialog, new IntentFilter(RECEIVE_UPDATE_REFRESH));
            context.registerReceiver(receiverDialogNetworkError, new IntentFilter(RECEIVE_UPDATE_FAILED_NETWORK));
            context.registerReceiver(receiverFromGetOrderService, new IntentFilter(RECEIVE_UPDATE_FINISH));

            CustomToast.customToast(context.getResources().getString(R.string.message_update_data), context);
            progressDialog = new ProgressDialog(MyApp.getActivity(), context.getResources().getString(R.string.dialog_process_updating));
            // The button only closes the dialog; the refresh goes on, with receivers registered
            // and the flag set until the finish broadcast.
            progressDialog.setDialogButtonClickListener(new ProgressDialog.DialogButtonClickListener() {
                @Override
                public void onButtonClickListener() {
                    if (null != progressDialog) {
                        progressDialog.cancelDialog();
                    }
                }
            });
            progressDialog.showDialogWithButton();
            // Set before the service starts, so a request arriving in the meantime is turned away
            // by the guard at the top.
            IS_REFRESH_ALL_ORDER_WHEN_FAILED = true;
            callServiceRefresh(context);
        } else {
            IS_REFRESH_ALL_ORDER_WHEN_FAILED = false;
            AttentionDialog.show(fragmentActivity.getSupportFragmentManager(), context.getResources().getString(R.string.attention), context.getResources().getString(R.string.attention_dialog_title_network));
        }
    }

    /**
     * Shows the network warning over the foreground activity, which must be a FragmentActivity.
     * The busy flag and progress dialog are left as they are.
     */
    static BroadcastReceiver receiverDialogNetworkError = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AttentionDialog.show(((FragmentActivity) MyApp.getActivity()).getSupportFragmentManager(), context.getResources().getString(R.string.attention), context.getResources().getString(R.string.attention_dialog_title_network));
        }
    };

    /**
     * Same steps as refresh without the progress dialog, and offline it stays silent instead of
     * showing the attention dialog.
     */
    public static void refreshAndNotShowProgress(FragmentActivity fragmentActivity, Context context) {
        if (IS_REFRESH_ALL_ORDER_WHEN_FAILED) return;
        if (CheckingInternet.checkingInternet(context)) {
            //Refresh All Order
            SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.logout.REFRESH_FLAG", false);
            context.registerReceiver(receiverDialog, new IntentFilter(RECEIVE_UPDATE_REFRESH));
            context.registerReceiver(receiverDialogNetworkError, new IntentFilter(RECEIVE_UPDATE_FAILED_NETWORK));
            context.registerReceiver(receiverFromGetOrderService, new IntentFilter(RECEIVE_UPDATE_FINISH));

            CustomToast.customToast(context.getResources().getString(R.string.message_update_data), context);
            IS_REFRESH_ALL_ORDER_WHEN_FAILED = true;
            callServiceRefresh(context);
        } else {
            IS_REFRESH_ALL_ORDER_WHEN_FAILED = false;
        }
    }

    /**
     * Takes the activity and context from MyApp, so it can be called without either at hand.
     */
    public static void refreshInBackground(String tableName) {
        refreshAndNotShowProgress(
                ((FragmentActivity) MyApp.getActivity()),
                MyApp.getAppContext());
    }

    /**
     * Stores the current time in milliseconds as a decimal string, the format
     * getTimeBeginRefreshAllOrder parses back.
     */
    public static void setTimeBeginRefreshAllOrderAndDeleteListPush() {
        SharedPreferenceManage.getInstance().putString("vn.mobitouch.posapp.TIME_BEGIN_REFRESH_ALL_ORDER", String.valueOf(Calendar.getInstance().getTimeInMillis()));
    }

    public static void setTimeCurrentRefreshBarkitchenDone() {
        SharedPreferenceManage.getInstance().putString("vn.mobitouch.posapp.barkitchen_TIME_REFRESH_BARKITCHEN", String.valueOf(Calendar.getInstance().getTimeInMillis()));
    }

    /**
     * Text is the old-data title, the table name (empty when null) and a cross mark. The snackbar
     * is indefinite and attached to the foreground window's root view. It stays until tapped,
     * closed by closeSnackbar, or replaced by a newer one.
     */
    private static void setUpAndShowSnackbar(String tableName) {
        closeSnackbar();
        StringBuilder builder = new StringBuilder();
        builder.append(MyApp.getAppContext().getResources().getString(R.string.title_status_old_data)).append(" ").append(tableName == null ? "" : tableName).append("   " + "\u2716");
        snackbar = Snackbar.make(MyApp.getActivity().getWindow().getDecorView().getRootView(), builder.toString(), BaseTransientBottomBar.LENGTH_INDEFINITE);
        View view = snackbar.getView();
        view.setOnClickListener(listener);
        view.setPadding(5, 0, 5, 0);
        view.setBackgroundColor(Color.parseColor("#9e9e9e"));
        // snackbar_text is the Material library's id for the message view inside the snackbar.
        TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
        tv.setBackgroundColor(Color.parseColor("#9e9e9e"));
        tv.setTextColor(Color.parseColor("#fafafa"));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextSize(16);
        snackbar.show();
    }

    /**
     * Appends the service's progress value to the dialog title; the value is dropped when no
     * dialog exists, as after refreshAndNotShowProgress.
     */
    static BroadcastReceiver receiverDialog = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();

            String value = bundle.getString("vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_UPDATE_DIALOG_VALUE");
            if (null != progressDialog) {
                progressDialog.setTitle(context.getResources().getString(R.string.dialog_process_updating) + ": " + value);
            }
        }
    };

    static BroadcastReceiver receiverFromGetOrderService = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshAllOrder.cancelDialogProgress();
        }
    };

    /**
     * Tapping anywhere on the snackbar dismisses it.
     */
    static View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeSnackbar();
        }
    };

    /**
     * Returns true whenever the bar/kitchen screen is in front. BarKitchenActivity.KEY picks what
     * reloads: 0 reloads the by-order fragment and 1 the by-item fragment. Any other value reloads
     * nothing but still returns true.
     */
    public static boolean updateUiBarKitchenActivity() {
        boolean result = false;
        Activity activity = MyApp.getActivity();
        if (activity.getClass().getSimpleName().equals(BarKitchenActivity.class.getSimpleName())) {
            result = true;
            BarKitchenActivity barKitchenActivity = ((BarKitchenActivity) (activity));
            switch (BarKitchenActivity.KEY) {
                case 0: {
                    barKitchenActivity.getFragmentBarKitchenByOrder().setDataWithSamePager();
                    break;
                }
                case 1: {
                    barKitchenActivity.getFragmentBarKitchenByItem().setDataWithSamePager();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * On the order screen, sends the table-refresh broadcast and also reloads table data directly.
     * Returns whether that screen was in front.
     */
    public static boolean updateUiOrderActivity() {
        boolean result = false;
        Activity activity = MyApp.getActivity();
        if (activity.getClass().getSimpleName().equals(OrderActivity.class.getSimpleName())) {
            Intent intent = new Intent();
            intent.setAction("vn.valbetia.servicehour.SIGNAL_SERVICE_DATAREFRESH_TABLE");
            activity.sendBroadcast(intent);
            ((OrderActivity) activity).refreshTableData(false);
            result = true;
        }
        return result;
    }
}
