/*
 * Drives a bar and kitchen screen that shows orders in one of two fragments, by order or by item,
 * which share a single container. The static KEY picks the mode, and each settings, filter,
 * display or status change replaces the current fragment with a new one for that mode. Order data
 * is synced through OrderSyncManager, started from the refresh icon, swipe-to-refresh, a
 * broadcast, the settings result or a 3-second polling check, and the sync callbacks redraw the
 * current fragment in place. Kitchen tickets go either to a print queue for another device or web
 * printer, or through APrintKitchen; the per-order variant works through a list of orders one at a
 * time, removing each one when its print ends. Static helpers merge equal order items by joining
 * their local ids with "-", split them back, and read display preferences, so they can be called
 * without an instance.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.BarKitchenByOrderModel;
import vn.valbetia.servicehour.data.local.model.OptionalModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.APrintKitchen;
import vn.valbetia.servicehour.presentation.view.dialog.BarKitchenOptionalDialog;
import vn.valbetia.servicehour.presentation.view.dialog.DialogViewKitchen;
import vn.valbetia.servicehour.presentation.view.dialog.setting.BarKitchenFilterDialog;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentBarKitchenByItem;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentBarKitchenByOrder;
import vn.valbetia.servicehour.presentation.view.list_interface.DialogBarKitchenListener;
import vn.valbetia.servicehour.service.OrderSyncManager;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.print_another_device.PrintAnotherDeviceTask;
import vn.valbetia.servicehour.task.refresh_order.RefreshAllOrder;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;

public class BarKitchenActivity extends BaseActivity implements DialogBarKitchenListener, BarKitchenOptionalDialog.OnButtonDialogOptionalListener, DialogViewKitchen.OnDialogViewKitchenClickListener, ProgressDialog.DialogButtonClickListener, OrderSyncManager.OrderSyncListener {

    //region PROPERTY
    public FragmentBarKitchenByOrder fragmentBarKitchenByOrder;
    /**
     * This field and the one above hold the last fragment this activity created for each mode. The
     * getFragmentBarKitchenBy getters look up the container instead, so code that must act on what
     * is on screen uses the getters.
     */
    public FragmentBarKitchenByItem fragmentBarKitchenByItem;
    @BindView(R.id.swipe_bar_kitchen_refresh)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.tv_number_pagination)
    TextView tvPagination;
    @BindView(R.id.iv_bar_kitchen_pager_back)
    ImageView toolbar;
    @BindView(R.id.iv_bar_kitchen_refresh)
    ImageView ivRefresh;
    @BindView(R.id.iv_bar_kitchen_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_bar_kitchen_pager_more)
    ImageView ivMore;
    @BindView(R.id.toggle)
    RadioGroup group;
    @BindView(R.id.pv_bar_kitchen_activity)
    ProgressView pvLoading;
    /**
     * Static list of the status codes picked in the status dialog, shared by all instances and
     * readable from the static helpers. onCreate resets it to empty and
     * onButtonAllowDialogOptionalListener rebuilds it; isShowCookDoneItem looks for 9 in it.
     */
    public static ArrayList<Integer> listStatus = new ArrayList<>();
    @BindView(R.id.iv_bar_kitchen_filter)
    ImageView ivFilter;
    @BindView(R.id.iv_bar_kitchen_left)
    ImageView ivLeft;
    @BindView(R.id.iv_bar_kitchen_right)
    ImageView ivRight;
    @BindView(R.id.ln_print_container)
    RelativeLayout lnContainer;

    /**
     * Entries for the status dialog, built in onCreate with statuses 1, 3 and 9 and handed to the
     * dialog each time it opens. Their initial checked flags do not reach listStatus, which stays
     * empty until the dialog's allow button reports back.
     */
    private ArrayList<OptionalModel> options = new ArrayList<>();

    private Timer timer = new Timer();
    public int pagerOrder, pagerItem;
    private PopupWindow popupWindow;
    /**
     * Static display mode: 0 shows the by-order fragment and 1 the by-item fragment. Because it is
     * static, the mode outlives this activity and decides which fragment setupFragments builds
     * next time. Fragment swaps, the arrows, updateUI and the getters' callers branch on it, so it
     * must match the fragment in the container, since the getters cast that fragment to the mode's
     * type.
     */
    public static int KEY = 0;
    /**
     * Static marker of which path started the last sync: refreshData sets 1 and onRefresh sets 0.
     * onButtonClickListener reads it to decide whether to write an empty value under the
     * update-time key.
     */
    public static int REFRESH = 0;
    /**
     * Set by onRefresh and refreshData and cleared by the sync callbacks, or by a second onRefresh call.
     */
    private boolean isRunningRefresh = false;
    /**
     * Three-second timer that restarts itself from onFinish, which turns it into a polling loop.
     * onResume starts it and onPause cancels it, so polling runs only while the activity is in
     * front.
     */
    private CountDownTimer countDownTimer;

    /**
     * When the bar-kitchen signal broadcast arrives, this redraws the current fragment and keeps
     * its page. It does not start a sync.
     */
    private BroadcastReceiver receiverRefresh = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI();
        }
    };

    /**
     * Starts a refresh through onRefresh when the auto-sync broadcast arrives, so the same offline
     * and already-running rules apply as for the refresh icon.
     */
    private BroadcastReceiver receiverRefreshSerice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    };
    private ProgressDialog dlgRefresh;
    /**
     * Appends the broadcast's message extra to the updating title of dlgRefresh. Nothing happens
     * before dlgRefresh exists, and an error while setting the title is caught and logged.
     */
    BroadcastReceiver receiverDialog = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            String message = extras
                    .getString("vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_UPDATE_DIALOG_VALUE");
            if (dlgRefresh != null) {
                try {
                    dlgRefresh
                            .setTitle(getResources().getString(
                                    R.string.title_updating)
                                    + message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Static print progress dialog, created by setupDialogProgressPrint in onCreate. Both
     * printKitchen overloads call show on it, so they rely on onCreate having run, and each new
     * activity instance replaces it.
     */
    private static android.app.ProgressDialog dialogLoading;

    private static boolean isJustPrint = true;
    public static final int COLUMN_1 = 1;
    public static final int COLUMN_2 = 2;
    public static final int COLUMN_3 = 3;
    public static final int COLUMN_4 = 4;

    //endregion

    public static int getNumberColumnLandscapeBarKitchen(Activity activity) {
        // Returns 3 columns only for screen size 9. Sizes 6 and 7, and any other value, give 2;
        // for example, size 8 also gets 2.
        int screenSize = GetDataToCommunicate.getScreenSize(activity);
        if (6 == screenSize || 7 == screenSize) {
            return COLUMN_2;
        } else if (9 == screenSize) {
            return COLUMN_3;
        }
        return COLUMN_2;
    }

    /**
     * just hide popup
     */
    private void dismissPopup() {
        // Does nothing before the menu has been opened. popupWindowsort replaces the field each
        // time the menu opens, so only the latest popup is dismissed.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * minimum quantity from which an order item is highlighted
     *
     * @param context must not be null
     * @return quantity, or -1 when highlighting is off
     */
    public static int getMinQuantityOrderItemHighLight(Context context) {
        // The context is only tested for null; both values come from the shared preference
        // singleton. With highlighting on and no stored minimum, the result is 1.
        if (context == null) return -1;
        boolean isHighLight = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.order.BAR_KITCHEN_HIGH_LIGHT_ORDER_ITEM_QUANTITY", false);
        if (isHighLight) {
            return SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.order.BAR_KITCHEN_HIGH_LIGHT_ORDER_ITEM_QUANTITY_MIN", 1);
        } else {
            return -1;
        }
    }

    /**
     * check if order item quantity is displayed on the right side
     *
     * @param context must not be null
     * @return if true, show quantity on the right - false left
     */
    public static boolean showOrderItemQuantityOnTheRight(Context context) {
        // As in the method above, the context is only tested for null. A null context gives false,
        // the same as the stored default.
        if (context == null) return false;
        return SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.order.BAR_KITCHEN_SHOW_ORDER_QUANTITY_ON_THE_RIGHT", false);
    }

    /**
     * Merges equal items in place. For each position i, each later item j that equalsOrderItem
     * reports equal is folded into i: its quantity is added and its local id is appended after a
     * "-", and then j is removed. For example, [A qty 2 id a1, B qty 1 id b1, A qty 3 id a2]
     * becomes [A qty 5 id a1-a2, B qty 1 id b1]. The caller's list and the kept item objects are
     * changed; a null list or a list of one item is left alone.
     */
    public static void groupSameOrderItemInList(List<OrderItemModel> orderItemList) {
        if (orderItemList == null) return;
        if (orderItemList.size() <= 1) return;

        for (int i = 0; i < orderItemList.size(); i++) {
            int j = i + 1;
            while (j < orderItemList.size()) {
                if (orderItemList.get(i).equalsOrderItem(orderItemList.get(j))) {
                    float quantity_i = orderItemList.get(i).getQuantity();
                    float quantity_j = orderItemList.get(j).getQuantity();

                    String localId_i = orderItemList.get(i).getLocalId();
                    String localId_j = orderItemList.get(j).getLocalId();

                    orderItemList.get(i).setQuantity(quantity_i + quantity_j);
                    orderItemList.get(i).setLocalId(localId_i + "-" + localId_j);

                    // j now points at the next item
                    orderItemList.remove(j);
                    // Once a single item is left, nothing can still match, so the scan for this i
                    // stops. The outer loop then ends because i + 1 is past the end.
                    if (orderItemList.size() <= 1) break;
                } else {
                    j++; // move next item for compare
                }
            }
        }
    }

    /**
     * Performs the same in-place merge as groupSameOrderItemInList, then returns the list it was
     * given. A null or single-item input comes back unchanged; any other input comes back as the
     * caller's own list after merging.
     */
    public static List<OrderItemModel> groupSameOrderItemReturnList(List<OrderItemModel> orderItemList) {
        if (orderItemList == null) return orderItemList;
        if (orderItemList.size() <= 1) return orderItemList;

        for (int i = 0; i < orderItemList.size(); i++) {
            int j = i + 1;
            while (j < orderItemList.size()) {
                if (orderItemList.get(i).equalsOrderItem(orderItemList.get(j))) {
                    float quantity_i = orderItemList.get(i).getQuantity();
                    float quantity_j = orderItemList.get(j).getQuantity();

                    String localId_i = orderItemList.get(i).getLocalId();
                    String localId_j = orderItemList.get(j).getLocalId();

                    orderItemList.get(i).setQuantity(quantity_i + quantity_j);
                    orderItemList.get(i).setLocalId(localId_i + "-" + localId_j);

                    // j now points at the next item
                    orderItemList.remove(j);
                    if (orderItemList.size() <= 1) break;
                } else {
                    j++; // move next item for compare
                }
            }
        }

        return orderItemList;
    }

    /**
     * check if every order item is cooking or cook done
     *
     * @param orderItemModelList list order
     * @param isShowPaidItem     check show item paid or not paid
     * @return true or false
     */
    public static boolean isListItemCookingAll(List<OrderItemModel> orderItemModelList, boolean isShowPaidItem) {
        // Returns true when each item is either cooking or cook done, both checked with the given
        // paid flag. An empty list gives true, and the list must not be null.
        for (OrderItemModel item : orderItemModelList) {
            if (!item.isCooking(isShowPaidItem) && !item.isCookDone(isShowPaidItem)) {
                return false;
            }
        }
        return true;
    }

    /**
     * check if every order item is cook done
     *
     * @param orderItemModelList list order
     * @param isShowPaidItem     check show item paid or not paid
     * @return true or false
     */
    public static boolean isListItemCookDoneAll(List<OrderItemModel> orderItemModelList, boolean isShowPaidItem) {
        // Stricter than isListItemCookingAll, because an item that is only cooking makes this
        // false. An empty list gives true, and the list must not be null.
        for (OrderItemModel item : orderItemModelList) {
            if (!item.isCookDone(isShowPaidItem)) {
                return false;
            }
        }
        return true;
    }

    /**
     * expand a grouped order item (local ids joined by "-") back into the stored items
     */
    public static List<OrderItemModel> splitOrderItemByLocalId(Context context, OrderItemModel orderItemModel) {
        // Reverses the grouping. A merged local id such as a1-a2 is split on "-" and each part is
        // looked up in the database, so the result holds the stored items with their own
        // quantities. Ids with no stored item are skipped, so the result can be shorter than the
        // number of parts, or empty.
        List<OrderItemModel> itemModelList = new ArrayList<>();
        String[] localIds = orderItemModel.getLocalId().split("-");
        for (int i = 0; i < localIds.length; i++) {
            OrderItemModel itemByItemLocalId = WorkWithDb.getInstance().getItemByItemLocalId(localIds[i]);
            if (itemByItemLocalId != null) {
                itemModelList.add(itemByItemLocalId);
            }
        }
        return itemModelList;
    }

    /**
     * Sends one order to the other-device or web printer through PrintRoundQueue. It returns true
     * when the caller must stop, either because the order or list is null or empty or because the
     * job was queued. It returns false only when neither printer is configured, so the caller
     * prints locally. When both printers exist, the other-device printer wins, and its type string
     * is parsed with 0 as the default.
     */
    private boolean isPrintKitchenAnotherDevice(final BaseActivity context, OrderModel orderModel, List<OrderItemModel> orderItemModelList, final int kindPrint, final boolean isPaidList, boolean isFullList) {
        if (orderModel == null) return true;

        /* *********************************
         * CHECK SHOW LIST IS PAID OR NOT *
         * ***********************************/
        if (orderItemModelList == null) return true;
        if (orderItemModelList.size() <= 0) return true;

        if (kindPrint == 9) {
            orderModel.setActionPrintKitchen(8);
        }

        // PRINT SOME PRODUCT
        List<OrderItemModel> tmpOrderItemModelList = new ArrayList<>();

        // Applies the same filter as printKitchen: with isFullList an item is kept unless it is
        // cooking; otherwise it is kept unless it is cook done.
        for (OrderItemModel item : orderItemModelList) {
            if (isFullList) {
                if (!item.isCooking(isPaidList)) {
                    tmpOrderItemModelList.add(item);
                }
            } else {
                if (!item.isCookDone(isPaidList)) {
                    tmpOrderItemModelList.add(item);
                }
            }
        }

        PrinterModel printerAnother = PrintAnotherDeviceTask.getPrintAnotherDeviceKitchen(context);

        // web printer
        PrinterModel webPrinter = PrintAnotherDeviceTask.getPrintAnotherWeb(context);

        // This check comes after the filter, so when neither printer exists the filtered list is
        // dropped and printKitchen goes on with its own list.
        if (printerAnother == null && webPrinter == null) return false;

        PrintTaskModel printTaskModel = new PrintTaskModel();
        int printerType;

        if (printerAnother != null) {
            printerType = GetDataToCommunicate.parseStringToIntDefaultZero(printerAnother.getType());
        } else {
            printerType = GetDataToCommunicate.parseStringToIntDefaultZero(webPrinter.getType());
        }

        printTaskModel.setTypePrintTask(2);
        printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
        printTaskModel.setOrderItemList(tmpOrderItemModelList);
        printTaskModel.setOrderModel(orderModel);

        printTaskModel.setPrintKitchenAll(false);
        printTaskModel.setTypePrinter(printerType);
        printTaskModel.setTimesPrint(1);
        printTaskModel.setKindOfBillPrint(kindPrint);

        // The callbacks only show a toast. The boolean this method returns does not reflect the
        // print result.
        PrintRoundQueue.printImmediate(null, context, printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
            @Override
            public void printSuccess() {
                CustomToast.customToast(BarKitchenActivity.this, getResources().getString(R.string.message_print_kitchen_success), Toast.LENGTH_LONG);
            }

            @Override
            public void printFailed() {
                CustomToast.customToast(BarKitchenActivity.this, getResources().getString(R.string.message_print_kitchen_failed), Toast.LENGTH_LONG);
            }
        });
        return true;
    }

    /**
     * Prints one order's items. An empty list shows an attention dialog, a null order returns
     * silently, and the list must not be null. Kept items are paired with a product at the same
     * index, and both lists go to the APrintKitchen chosen by the settings. onSuccess and onFailed
     * dismiss the progress dialog and hide the print container.
     */
    public void printKitchen(final BaseActivity context, final List<OrderItemModel> orderItemModelList, final int kindPrint, final OrderModel orderModel, final boolean isShowPaidItem, final boolean isFullList) {
        if (orderItemModelList.size() <= 0) {
            AttentionDialog.show(context.getSupportFragmentManager(), context.getResources().getString(R.string.dialog_print_kitchen), context.getResources().getString(R.string.order_empty));
            return;
        }

        if (orderModel == null) return;
        /* *********************************
         * CHECK SHOW LIST IS PAID OR NOT *
         * ***********************************/
        final List<OrderItemModel> tmpOrderItemModelList = new ArrayList<>();

        // With isFullList true, an item is printed unless it is already cooking; with false, it is
        // printed unless it is cook done.
        for (OrderItemModel item : orderItemModelList) {
            if (isFullList) {
                if (!item.isCooking(isShowPaidItem)) {
                    tmpOrderItemModelList.add(item);
                }
            } else {
                if (!item.isCookDone(isShowPaidItem)) {
                    tmpOrderItemModelList.add(item);
                }
            }
        }

        // check if print kitchen another device
        if (kindPrint == 4) {
            // When this returns false because no other-device or web printer exists, the code
            // falls through to local printing with the same filtered list.
            if (isPrintKitchenAnotherDevice(context, orderModel, tmpOrderItemModelList, kindPrint, isShowPaidItem, isFullList)) {
                return;
            }
        }
        // Shown before the product lookup. Only the listener's onSuccess and onFailed, or the
        // dialog's close button, dismiss it.
        dialogLoading.show();

        List<ProductModel> productModelList = new ArrayList<>();
        for (OrderItemModel item : tmpOrderItemModelList) {
            ProductModel productModel = null;
            // A product server id of "0" gets a new product with the kitchen printer setting and
            // skips the database lookup. Any other id is looked up as text.
            if (!TextUtils.isEmpty(item.getProductServerId()) && item.getProductServerId().equals("0")) {
                productModel = new ProductModel();
                GetDataToCommunicate.settingKitchenPrinter(productModel);
            } else {
                String productServerId = String.valueOf(item.getProductServerId());
                productModel = WorkWithDb.getInstance().getProduct(productServerId);
                // A product that cannot be found gets the same new product, so the item list and
                // the product list given to print keep the same length.
                if (productModel == null) {
                    productModel = new ProductModel();
                    GetDataToCommunicate.settingKitchenPrinter(productModel);
                }
            }
            if (productModel != null) {
                productModelList.add(productModel);
                GetDataToCommunicate.transferKitchenProductModel_2_ItemModel(item, productModel);
            }
        }

        // Both values are computed once from the product list. They are reused by the first print
        // and by each continue callback, which is why the lists and these values are final.
        final boolean isLanPrinter = GetDataToCommunicate.isProductLanPrinter(context, productModelList);
        final boolean[] arrayChange = GetDataToCommunicate.changeOffPrinterToDefault(context, productModelList);

        //********************************************************************************************************* Print Kitchen
        final APrintKitchen printKitchens = APrintKitchen.getInstancePrintBySetting();
        printKitchens.setFragmentActivity(context);

        // onContinue resets the next-print type to 0 again before it reprints, while
        // onContinuePrintkitchen reprints without resetting it.
        printKitchens.setTypePrintNext(0);

        // The print fragment is placed in fragment_print_create_order. The success and failure
        // callbacks and the dialog's close button set lnContainer back to GONE.
        printKitchens.setFragmentPrintKitchenId(R.id.fragment_print_create_order);
        printKitchens.setContainerViewIdVisible(R.id.fragment_print_create_order, R.id.ln_print_container);

        // The number of copies per ticket comes from preferences and is 1 when unset.
        printKitchens.setNumberOfPaperPrint(SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN", 1));

        printKitchens.setListener(new APrintKitchen.OnPrinterResult() {
            @Override
            public void onSuccess() {
                dialogLoading.dismiss();
                CustomToast.customToast(BarKitchenActivity.this, getResources().getString(R.string.message_print_kitchen_success), Toast.LENGTH_LONG);
                if (lnContainer != null) {
                    lnContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed() {
                dialogLoading.dismiss();
                if (lnContainer != null) {
                    lnContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDoneDoNothing() {

            }

            @Override
            public void onContinue() {
                printKitchens.setTypePrintNext(0);
                printKitchens.print(tmpOrderItemModelList, productModelList, isLanPrinter, arrayChange, kindPrint);
            }

            @Override
            public void onContinuePrintkitchen() {
                printKitchens.print(tmpOrderItemModelList, productModelList, isLanPrinter, arrayChange, kindPrint);
            }
        });
        printKitchens.print(tmpOrderItemModelList, productModelList, isLanPrinter, arrayChange, kindPrint);
    }

    /**
     * Queue variant of the other-device path. It prints the items of the head order; each
     * callback, on success or failure, removes that head and calls this method again with the
     * rest, until the list is empty and the call returns at the top. The caller's list is
     * consumed, and grouped items are split back into their stored items first. It returns false
     * only when neither printer is configured, before anything is queued.
     */
    private boolean isPrintKitchenAnotherDevice(final BaseActivity context, final List<BarKitchenByOrderModel> tmpListBarKitchenByOrder, final int kindPrint, final boolean isShowPaidItem, final boolean isFullList) {
        if (tmpListBarKitchenByOrder == null) return true;
        if (tmpListBarKitchenByOrder.size() <= 0) return true;

        PrinterModel printerAnother = PrintAnotherDeviceTask.getPrintAnotherDeviceKitchen(context);

        // web printer
        PrinterModel webPrinter = PrintAnotherDeviceTask.getPrintAnotherWeb(context);

        // get list have to print
        List<OrderItemModel> tmpListOrderItem = new ArrayList<>();
        // Only the head order is read in each call; later orders are handled by the calls made
        // from the print callbacks.
        List<OrderItemModel> orderItemModelList = tmpListBarKitchenByOrder.get(0).getOrderItemModelList();
        for (OrderItemModel item : orderItemModelList) {
            if (isFullList) {
                if (!item.isCooking(isShowPaidItem)) {
                    List<OrderItemModel> itemModelList = splitOrderItemByLocalId(this, item);
                    if (itemModelList.size() > 0) {
                        for (OrderItemModel model : itemModelList) {
                            tmpListOrderItem.add(model);
                        }
                    }
                }
            } else {
                if (!item.isCookDone(isShowPaidItem)) {
                    List<OrderItemModel> itemModelList = splitOrderItemByLocalId(this, item);
                    if (itemModelList.size() > 0) {
                        for (OrderItemModel model : itemModelList) {
                            tmpListOrderItem.add(model);
                        }
                    }
                }
            }
        }

        // When this returns false, nothing has been removed, so printKitchen still finds every
        // order in the list and prints the head locally.
        if (printerAnother == null && webPrinter == null) return false;

        PrintTaskModel printTaskModel = new PrintTaskModel();
        int printerType;
        if (printerAnother != null) {
            printerType = GetDataToCommunicate.parseStringToIntDefaultZero(printerAnother.getType());
        } else {
            printerType = GetDataToCommunicate.parseStringToIntDefaultZero(webPrinter.getType());
        }

        printTaskModel.setTypePrintTask(2);
        printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
        printTaskModel.setOrderItemList(tmpListOrderItem);
        printTaskModel.setOrderModel(tmpListBarKitchenByOrder.get(0).getOrderModel());

        printTaskModel.setPrintKitchenAll(false);
        printTaskModel.setTypePrinter(printerType);
        printTaskModel.setTimesPrint(1);
        printTaskModel.setKindOfBillPrint(kindPrint);

        PrintRoundQueue.printImmediate(null, context, printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
            @Override
            public void printSuccess() {
                // On both outcomes the head is dropped and the next order is sent, so one failed
                // order does not stop the rest.
                if (tmpListBarKitchenByOrder.size() > 0) {
                    tmpListBarKitchenByOrder.remove(0);
                    isPrintKitchenAnotherDevice(context, tmpListBarKitchenByOrder, kindPrint, isShowPaidItem, isFullList);
                } else {
                    CustomToast.customToast(BarKitchenActivity.this, getResources().getString(R.string.message_print_kitchen_success), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void printFailed() {
                if (tmpListBarKitchenByOrder.size() > 0) {
                    tmpListBarKitchenByOrder.remove(0);
                    isPrintKitchenAnotherDevice(context, tmpListBarKitchenByOrder, kindPrint, isShowPaidItem, isFullList);
                } else {
                    CustomToast.customToast(BarKitchenActivity.this, getResources().getString(R.string.message_print_kitchen_failed), Toast.LENGTH_LONG);
                }
            }
        });
        return true;
    }

    /**
     * Prints a list of orders one after another. The head order is filtered, its grouped items are
     * split back into stored items, and they are printed through APrintKitchen. onSuccess and
     * onFailed both drop the head and call this method again until the list is empty; only then do
     * they hide the print container, dismiss the progress dialog and show a toast. For example,
     * with [o1, o2], o1 prints and is removed, then o2 prints and is removed, and the toast
     * reflects only o2's result. The caller's list is consumed.
     */
    public void printKitchen(final BaseActivity context, final List<BarKitchenByOrderModel> tmpListBarKitchenByOrder, final int kindPrint, final boolean isShowPaidItem, final boolean isFullList) {
        if (tmpListBarKitchenByOrder == null) return;
        if (tmpListBarKitchenByOrder.size() <= 0) return;

        OrderModel orderModel = tmpListBarKitchenByOrder.get(0).getOrderModel();
        if (orderModel == null) return;
        // The head's item list must not be null, because it is iterated directly.
        List<OrderItemModel> orderItemModelList = tmpListBarKitchenByOrder.get(0).getOrderItemModelList();
        /* *********************************
         * CHECK SHOW LIST IS PAID OR NOT *
         * ***********************************/
        final List<OrderItemModel> tmpOrderItemModelList = new ArrayList<>();

        for (OrderItemModel item : orderItemModelList) {
            if (isFullList) {
                if (!item.isCooking(isShowPaidItem)) {
                    // Each kept row may stand for several stored items joined by "-" in its local
                    // id, so it is expanded before printing. A row whose ids match no stored item
                    // adds nothing.
                    List<OrderItemModel> itemModelList = splitOrderItemByLocalId(this, item);
                    if (itemModelList.size() > 0) {
                        for (OrderItemModel model : itemModelList) {
                            tmpOrderItemModelList.add(model);
                        }
                    }
                }
            } else {
                if (!item.isCookDone(isShowPaidItem)) {
                    List<OrderItemModel> itemModelList = splitOrderItemByLocalId(this, item);
                    if (itemModelList.size() > 0) {
                        for (OrderItemModel model : itemModelList) {
                            tmpOrderItemModelList.add(model);
                        }
                    }
                }
            }
        }

        // check if print kitchen another device
        if (kindPrint == 4) {
            // For kind 4, the whole remaining list goes to the other-device path, which walks the
            // orders itself. This call prints the head locally only when no such printer exists.
            if (isPrintKitchenAnotherDevice(context, tmpListBarKitchenByOrder, kindPrint, isShowPaidItem, isFullList)) {
                return;
            }
        }

        // Shown again for each order in the chain and dismissed once, after the last order.
        dialogLoading.show();

        List<ProductModel> productModelList = new ArrayList<>();
        for (OrderItemModel item : tmpOrderItemModelList) {
            ProductModel productModel = null;
            if (!TextUtils.isEmpty(item.getProductServerId()) && item.getProductServerId().equals("0")) {
                productModel = new ProductModel();
                GetDataToCommunicate.settingKitchenPrinter(productModel);
            } else {
                String productServerId = String.valueOf(item.getProductServerId());
                productModel = WorkWithDb.getInstance().getProduct(productServerId);
                if (productModel == null) {
                    productModel = new ProductModel();
                    GetDataToCommunicate.settingKitchenPrinter(productModel);
                }
            }
            if (productModel != null) {
                productModelList.add(productModel);
                GetDataToCommunicate.transferKitchenProductModel_2_ItemModel(item, productModel);
            }
        }

        final boolean isLanPrinter = GetDataToCommunicate.isProductLanPrinter(context, productModelList);
        final boolean[] arrayChange = GetDataToCommunicate.changeOffPrinterToDefault(context, productModelList);

        //********************************************************************************************************* Print Kitchen
        final APrintKitchen printKitchens = APrintKitchen.getInstancePrintBySetting();
        printKitchens.setFragmentActivity(context);

        printKitchens.setTypePrintNext(0);

        printKitchens.setFragmentPrintKitchenId(R.id.fragment_print_create_order);
        printKitchens.setContainerViewIdVisible(R.id.fragment_print_create_order, R.id.ln_print_container);

        printKitchens.setNumberOfPaperPrint(SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN", 1));

        printKitchens.setListener(new APrintKitchen.OnPrinterResult() {
            @Override
            public void onSuccess() {
                // The head is removed before the next call, so the recursive call reads the
                // following order at index 0.
                if (tmpListBarKitchenByOrder.size() > 0) {
                    tmpListBarKitchenByOrder.remove(0);
                }
                if (tmpListBarKitchenByOrder.size() > 0) {
                    printKitchen(context, tmpListBarKitchenByOrder, kindPrint, isShowPaidItem, isFullList);
                } else {
                    if (lnContainer != null) {
                        lnContainer.setVisibility(View.GONE);
                    }
                    dialogLoading.dismiss();
                    CustomToast.customToast(BarKitchenActivity.this, getResources().getString(R.string.message_print_kitchen_success), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailed() {
                // A failure on one order still moves on to the next; only the result of the last
                // order decides which toast appears.
                if (tmpListBarKitchenByOrder.size() > 0) {
                    tmpListBarKitchenByOrder.remove(0);
                }
                if (tmpListBarKitchenByOrder.size() > 0) {
                    printKitchen(context, tmpListBarKitchenByOrder, kindPrint, isShowPaidItem, isFullList);
                } else {
                    if (lnContainer != null) {
                        lnContainer.setVisibility(View.GONE);
                    }
                    dialogLoading.dismiss();
                    CustomToast.customToast(BarKitchenActivity.this, getResources().getString(R.string.message_print_kitchen_failed), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDoneDoNothing() {

            }

            @Override
            public void onContinue() {
                printKitchens.setTypePrintNext(0);
                printKitchens.print(tmpOrderItemModelList, productModelList, isLanPrinter, arrayChange, kindPrint);
            }

            @Override
            public void onContinuePrintkitchen() {
                printKitchens.print(tmpOrderItemModelList, productModelList, isLanPrinter, arrayChange, kindPrint);
            }
        });
        printKitchens.print(tmpOrderItemModelList, productModelList, isLanPrinter, arrayChange, kindPrint);
    }

    /**
     * Builds the shared print progress dialog. Touches outside do not close it, back presses are
     * swallowed while it shows, and its positive button hides the print container and dismisses
     * it. It must run before either printKitchen overload.
     */
    private void setupDialogProgressPrint() {
        dialogLoading = new android.app.ProgressDialog(this);
        dialogLoading.setCanceledOnTouchOutside(false);
        dialogLoading.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Canceled key events are ignored. The key listener receives keys while the dialog
                // is shown, so back normally just returns true and leaves the dialog open.
                if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
                    if (!dialogLoading.isShowing()) {
                        onBackPressed();
                    }
                    return true;
                }
                return false;
            }
        });
        dialogLoading.setTitle(getResources().getString(R.string.dialog_printing));
        dialogLoading.setButton(android.app.ProgressDialog.BUTTON_POSITIVE, getResources().getString(R.string.close), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (lnContainer != null) {
                    lnContainer.setVisibility(View.GONE);
                }

                dialogLoading.dismiss();
            }
        });
    }

    /**
     * Order matters here: ButterKnife binds the views before any listener is set, the print dialog
     * is made before printing can start, and listStatus is reset so each new screen starts with no
     * status filter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_kitchen);
        ButterKnife.bind(this);

        setupDialogProgressPrint();

        listStatus = new ArrayList<>();
        //region ANSWER TOOLBAR
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BarKitchenActivity.this, BarKitchenSettingActivity.class);
                startActivityForResult(intent, 2);
            }
        });
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // The more icon gets a listener that refills the menu entries and builds a new popup on
        // each click.
        ivMore.setOnClickListener(showPopupWindow());
        //endregion

        //region ANSWER FRAGMENT TYPE COLLECTING DATA
        setupFragments(savedInstanceState);
        //endregion

        if (KEY == 0) {
            group.check(R.id.rbtn_by_order);
        } else if (KEY == 1) {
            group.check(R.id.rbtn_by_items);
        }
        // The listener is attached after the saved mode's button is checked above, so restoring
        // that selection does not cause a second fragment swap on top of setupFragments.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Switching modes updates KEY first and then builds a new fragment for it in the
                // shared container, which keeps KEY and the shown fragment in step.
                switch (checkedId) {
                    case R.id.rbtn_by_items:
                        KEY = 1;
                        fragmentBarKitchenByItem = FragmentBarKitchenByItem.newInstance();
                        replaceFragment(R.id.fragment_bar_kitchen_by_order, fragmentBarKitchenByItem);
                        break;
                    case R.id.rbtn_by_order:
                        KEY = 0;
                        fragmentBarKitchenByOrder = FragmentBarKitchenByOrder.newInstance();
                        replaceFragment(R.id.fragment_bar_kitchen_by_order, fragmentBarKitchenByOrder);
                        break;
                    default:
                        break;
                }
            }
        });
        //region SETTING DIALOG OPTIONAL
        OptionalModel optionalModelWaitDoToTakeAway = new OptionalModel();
        // The titles come from the first three entries of lst_status_bar_kitchen, so that array
        // needs at least three items. The first two options start checked and the third unchecked.
        String menu[] = getResources().getStringArray(R.array.lst_status_bar_kitchen);
        optionalModelWaitDoToTakeAway.setTitle(menu[0]);
        optionalModelWaitDoToTakeAway.setStatus(1);
        optionalModelWaitDoToTakeAway.setChecked(true);
        options.add(optionalModelWaitDoToTakeAway);

        OptionalModel optionalModelNotPayedYet = new OptionalModel();
        optionalModelNotPayedYet.setTitle(menu[1]);
        optionalModelNotPayedYet.setStatus(3);
        optionalModelNotPayedYet.setChecked(true);
        options.add(optionalModelNotPayedYet);

        OptionalModel optionalModelUseEReceipt = new OptionalModel();
        optionalModelUseEReceipt.setTitle(menu[2]);
        optionalModelUseEReceipt.setStatus(9);
        optionalModelUseEReceipt.setChecked(false);
        options.add(optionalModelUseEReceipt);
        //endregion

        //region SETTING SWIPE REFRESH
        mSwipe.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh syncs only when online. Offline, it stops the spinner at once,
                // because no sync callback will do so, and shows a network attention dialog.
                if (CheckingInternet.checkingInternet(BarKitchenActivity.this)) {
                    refreshData();
                } else {
                    //show dialog notify no internet
                    if (mSwipe != null) {
                        mSwipe.setRefreshing(false);
                    }
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_bar_or_kitchen), getResources().getString(R.string.attention_dialog_title_network));
                }
            }
        });
        //endregion
        //region SETTING SERVICE

        dlgRefresh = new ProgressDialog(this, getResources().getString(
                R.string.dialog_process_updating));
        // The dialog's button calls onButtonClickListener on this activity.
        dlgRefresh.setDialogButtonClickListener(this);
        //endregion

        //region FILTER
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the filter dialog reports back, the fragment for the current mode is
                // rebuilt from scratch. Exceptions from the swap are caught and logged.
                BarKitchenFilterDialog dialog = new BarKitchenFilterDialog(BarKitchenActivity.this);
                dialog.setListener(new BarKitchenFilterDialog.OnDialogBarKitchenFilterListener() {
                    @Override
                    public void onDialogBarKitchenFilterListener() {
                        try {
                            if (KEY == 0) {
                                fragmentBarKitchenByOrder = FragmentBarKitchenByOrder.newInstance();
                                replaceFragment(R.id.fragment_bar_kitchen_by_order, fragmentBarKitchenByOrder);
                            } else if (KEY == 1) {
                                fragmentBarKitchenByItem = FragmentBarKitchenByItem.newInstance();
                                replaceFragment(R.id.fragment_bar_kitchen_by_order, fragmentBarKitchenByItem);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show();
            }
        });
        //endregion

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows page the fragment in the container; the cast in the getter relies on
                // KEY matching that fragment.
                if (KEY == 0) {
                    getFragmentBarKitchenByOrder().changeFrame(true);
                } else if (KEY == 1) {
                    getFragmentBarKitchenByItem().changeFrame(true);
                }
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KEY == 0) {
                    getFragmentBarKitchenByOrder().changeFrame(false);
                } else if (KEY == 1) {
                    getFragmentBarKitchenByItem().changeFrame(false);
                }
            }
        });

        // A refresh flag left in preferences triggers a refresh click at start. onRefresh clears
        // the flag, so it fires once.
        boolean isRefresh = SharedPreferenceManage.getInstance().getBoolean("vn.mtouch.logout.REFRESH_FLAG", false);
        if (isRefresh) {
            ivRefresh.performClick();
        }

        RefreshAllOrder.setTimeCurrentRefreshBarkitchenDone();

        // periodically refresh when the last refresh is older than the default interval
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Offline, no time check is made, but the timer still restarts below.
                if (CheckingInternet.checkingInternet(BarKitchenActivity.this)) {
                    Calendar timeToCompare = Calendar.getInstance();

                    Calendar timeCurrent = Calendar.getInstance();

                    String timeLongPresent = SharedPreferenceManage.getInstance().getString(
                            "vn.mobitouch.posapp.barkitchen_TIME_REFRESH_BARKITCHEN");
                    try {
                        // A missing or empty stored time is read as 0, so the difference equals
                        // the whole current epoch time and a refresh starts. A value that is not a
                        // number is replaced by now, which gives a difference near 0 and no
                        // refresh. For example, a stored time of 1000 with now at 1000 plus the
                        // default interval gives exactly the interval, which is enough because the
                        // test is >=.
                        if (timeLongPresent == null || timeLongPresent.equals("")) {
                            timeLongPresent = "0";
                        }
                        timeToCompare.setTime(new Date(Long.parseLong(timeLongPresent)));
                    } catch (Exception e) {
                        timeToCompare.setTime(Calendar.getInstance().getTime());
                    }

                    Long timeDivide = Long.valueOf(timeCurrent.getTimeInMillis()
                            - timeToCompare.getTimeInMillis());
                    if (timeDivide >= Constants.TIME_REFRESH_BARKITCHEN_DEFAULT_VALUE) {
                        onRefresh();
                    }
                }
                // Restarting from onFinish makes the check repeat every 3 seconds; the cancel in
                // onPause is what breaks the loop.
                countDownTimer.start();
            }
        };
    }

    /**
     * Pages a RecyclerView forward by smooth scrolling. Normally the last visible item is brought
     * to the top; when one tall item fills the view, the next item or the bottom of that item is
     * shown instead. The layout manager must be a LinearLayoutManager, and any exception, such as
     * a failed cast or a null manager, is caught and logged.
     */
    public static void scrollToNextItem(RecyclerView mRecyclerView, RecyclerView.SmoothScroller scrollerOfTop, RecyclerView.SmoothScroller scrollerOfBottom) {
        try {
            int lastVisiableItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                    .findLastVisibleItemPosition();
            int firstVisiableItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition();
            int lastVisiableItemComplete = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                    .findLastCompletelyVisibleItemPosition();

            // A last visible position of -1, as in an empty or unlaid-out list, or one at or past
            // the item count, leaves nothing to page to.
            if (lastVisiableItem < 0 || lastVisiableItem >= mRecyclerView.getLayoutManager().getItemCount())
                return;
            else {
                // -1 means no item is fully visible, which happens when a single item is taller
                // than the view or when the visible items are cut at both edges.
                if (lastVisiableItemComplete == -1) {
                    // When the last item is the one shown, the list scrolls to its bottom
                    // instead.
                    if (firstVisiableItem == lastVisiableItem && lastVisiableItem < mRecyclerView.getLayoutManager().getItemCount() - 1) {
                        scrollerOfTop.setTargetPosition(lastVisiableItem + 1);
                        mRecyclerView.getLayoutManager().startSmoothScroll(scrollerOfTop);
                    } else if (firstVisiableItem != lastVisiableItem) {
                        scrollerOfTop.setTargetPosition(lastVisiableItem);
                        mRecyclerView.getLayoutManager().startSmoothScroll(scrollerOfTop);
                    } else {
                        if (mRecyclerView.getLayoutManager().getItemCount() == 1 || lastVisiableItem == mRecyclerView.getLayoutManager().getItemCount() - 1) {
                            /*
                            scroll bottom of list all elements
                             */
                            scrollerOfBottom.setTargetPosition(lastVisiableItem);
                            mRecyclerView.getLayoutManager().startSmoothScroll(scrollerOfBottom);
                        } else {
                            scrollerOfTop.setTargetPosition(lastVisiableItem + 1);
                            mRecyclerView.getLayoutManager().startSmoothScroll(scrollerOfTop);
                        }
                    }
                } else {
                    // At least one item is fully visible, so the last visible item, even if partly
                    // cut, is scrolled to the top. For example, with items 3 to 5 visible and 5
                    // cut off, position 5 is the target.
                    scrollerOfTop.setTargetPosition(lastVisiableItem);
                    mRecyclerView.getLayoutManager().startSmoothScroll(scrollerOfTop);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Menu entries for the more popup. They are cleared and refilled on each click so they do not
     * pile up across openings.
     */
    ArrayList<String> filterList = new ArrayList<>();

    @NonNull
    private View.OnClickListener showPopupWindow() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterList.clear();
                filterList.add(getResources().getString(R.string.display));
                filterList.add(getResources().getString(R.string.dialog_option));
                popupWindowsort().showAsDropDown(v, 0, 0);
            }
        };
    }

    @NonNull
    private AdapterView.OnItemClickListener onItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // The popup is dismissed before any dialog opens. Row 0 opens the display dialog
                // and row 1 opens the status dialog with the options list; their results come back
                // to this activity's listener methods.
                dismissPopup();
                if (position == 0) {
                    final DialogViewKitchen dialog = new DialogViewKitchen(BarKitchenActivity.this);
                    dialog.setOnDialogViewKitchenClickListener(BarKitchenActivity.this);
                    dialog.show();
                } else if (position == 1) {
                    BarKitchenOptionalDialog dialog = new BarKitchenOptionalDialog(BarKitchenActivity.this);
                    dialog.setOnButtonDialogOptionalListener(BarKitchenActivity.this);
                    dialog.show(options);
                }
            }
        };
    }

    /**
     * Creates a new popup each time and stores it in popupWindow so dismissPopup can close it.
     * Each row is a new white TextView tagged with its position, and the popup has a fixed width
     * of 300 pixels.
     */
    private PopupWindow popupWindowsort() {
        popupWindow = new PopupWindow(this);
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, filterList) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                final String item = getItem(position);
                TextView textView = new TextView(BarKitchenActivity.this);
                textView.setText(item);
                textView.setTag(position);
                textView.setTextSize(16);
                textView.setPadding(10, 25, 10, 25);
                textView.setTextColor(Color.WHITE);
                return textView;
            }
        };
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener());
        popupWindow.setFocusable(true);
        popupWindow.setWidth(300);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listView);
        return popupWindow;
    }

    private void setupFragments(Bundle savedInstanceState) {
        // Adds the fragment for KEY only on a fresh start. When the activity is restored, the
        // fragment manager brings back the container's fragment, so no second one is added.
        if (savedInstanceState == null) {
            if (KEY == 0) {
                fragmentBarKitchenByOrder = FragmentBarKitchenByOrder.newInstance();
                replaceFragment(R.id.fragment_bar_kitchen_by_order, fragmentBarKitchenByOrder);
            } else if (KEY == 1) {
                fragmentBarKitchenByItem = FragmentBarKitchenByItem.newInstance();
                replaceFragment(R.id.fragment_bar_kitchen_by_order, fragmentBarKitchenByItem);
            }
        }
    }

    /**
     * Looks up the fragment in the shared container and casts it. It returns null when the
     * container is empty and throws ClassCastException when the by-item fragment is shown, so
     * callers check KEY first.
     */
    public FragmentBarKitchenByOrder getFragmentBarKitchenByOrder() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return (FragmentBarKitchenByOrder) fragmentManager.findFragmentById(R.id.fragment_bar_kitchen_by_order);
    }

    /**
     * Mirror of the getter above: it throws ClassCastException when the by-order fragment is
     * shown.
     */
    public FragmentBarKitchenByItem getFragmentBarKitchenByItem() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return (FragmentBarKitchenByItem) fragmentManager.findFragmentById(R.id.fragment_bar_kitchen_by_order);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The current mode's fragment is replaced with a new instance when a 300 ms timer ends.
        // The try covers only starting the timer, not the later swap.
        try {
            if (KEY == 0) {
                new CountDownTimer(300, 10) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        fragmentBarKitchenByOrder = FragmentBarKitchenByOrder.newInstance();
                        replaceFragment(R.id.fragment_bar_kitchen_by_order, fragmentBarKitchenByOrder);
                    }
                }.start();
            } else if (KEY == 1) {
                new CountDownTimer(300, 10) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        fragmentBarKitchenByItem = FragmentBarKitchenByItem.newInstance();
                        replaceFragment(R.id.fragment_bar_kitchen_by_order, fragmentBarKitchenByItem);
                    }
                }.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by swipe-to-refresh. It starts a sync unless one is running, and sets isRunningRefresh
     * while its sync runs.
     */
    private void refreshData() {
        // REFRESH becomes 1 even when a sync is already running and no new one is started.
        REFRESH = 1;
        if (!(isRunningRefresh)) {
            isRunningRefresh = true;
            OrderSyncManager orderSyncManager = new OrderSyncManager(this);
            orderSyncManager.setListener(this);
            orderSyncManager.startSync(true);
        }
    }

    /**
     * Called by the refresh icon, the auto-sync broadcast, the polling timer and the settings
     * result. It clears the stored refresh flag. Offline, it only stamps the refresh time and
     * redraws from local data; online, it starts a sync whose callback redraws.
     */
    private void onRefresh() {
        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.logout.REFRESH_FLAG", false);
        if (!(CheckingInternet.checkingInternet(BarKitchenActivity.this)) || isRunningRefresh) {
            RefreshAllOrder.setTimeCurrentRefreshBarkitchenDone();
            isRunningRefresh = false;
            updateUI();
        } else {
            isRunningRefresh = true;
            REFRESH = 0;
            OrderSyncManager orderSyncManager = new OrderSyncManager(this);
            orderSyncManager.setListener(this);
            orderSyncManager.startSync(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one used to open BarKitchenSettingActivity. The current mode's
        // fragment is rebuilt after 200 ms, and a true MESSAGE extra also starts a refresh. When
        // data is null, reading the extra throws and the catch logs it, but the rebuild has
        // already been scheduled by then.
        if (requestCode == 2) {
            try {
                if (KEY == 0) {
                    new CountDownTimer(200, 10) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            fragmentBarKitchenByOrder = FragmentBarKitchenByOrder.newInstance();
                            replaceFragment(R.id.fragment_bar_kitchen_by_order, fragmentBarKitchenByOrder);
                        }
                    }.start();
                } else if (KEY == 1) {
                    new CountDownTimer(200, 10) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            fragmentBarKitchenByItem = FragmentBarKitchenByItem.newInstance();
                            replaceFragment(R.id.fragment_bar_kitchen_by_order, fragmentBarKitchenByItem);
                        }
                    }.start();
                }
                boolean flag = data.getBooleanExtra("MESSAGE", false);
                if (flag) {
                    onRefresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onButtonAllowDialogOptionalListener(ArrayList<OptionalModel> models) {
        // listStatus is replaced, not added to, and holds the status of each checked option in the
        // dialog's order. With the three options from onCreate, checking the first and third gives
        // [1, 9], and isShowCookDoneItem then returns true.
        listStatus = new ArrayList<>();
        for (OptionalModel model : models) {
            if (model.isChecked()) {
                listStatus.add(model.getStatus());
            }
        }
        try {
            if (KEY == 0) {
                fragmentBarKitchenByOrder = FragmentBarKitchenByOrder.newInstance();
                replaceFragment(R.id.fragment_bar_kitchen_by_order, fragmentBarKitchenByOrder);
            } else if (KEY == 1) {
                fragmentBarKitchenByItem = FragmentBarKitchenByItem.newInstance();
                replaceFragment(R.id.fragment_bar_kitchen_by_order, fragmentBarKitchenByItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isShowCookDoneItem() {
        // Returns true when status 9 is among the checked statuses, and false for an empty list,
        // as right after onCreate.
        for (int i = 0; i < listStatus.size(); i++) {
            if (listStatus.get(i) == 9) {
                return true;
            }
        }
        return false;
    }

    public static boolean isShowPaidItem() {
        // Reads the paid-items preference, which is false when unset; it does not depend on
        // listStatus.
        return SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false);
    }

    @Override
    public void onDialogViewKitchenClickListener() {
        // When the display dialog reports back, the current mode's fragment is rebuilt from
        // scratch; errors from the swap are caught and logged.
        try {
            if (KEY == 0) {
                fragmentBarKitchenByOrder = FragmentBarKitchenByOrder.newInstance();
                replaceFragment(R.id.fragment_bar_kitchen_by_order, fragmentBarKitchenByOrder);
            } else if (KEY == 1) {
                fragmentBarKitchenByItem = FragmentBarKitchenByItem.newInstance();
                replaceFragment(R.id.fragment_bar_kitchen_by_order, fragmentBarKitchenByItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here and starting again in onResume stops the polling check while the screen
        // is not in front.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Registered in onStart and unregistered in onStop. Errors from a second register or
            // from unregistering a receiver that is not registered are caught.
            registerReceiver(receiverRefresh, new IntentFilter("vn.valbetia.servicehour.bar.kitchen.SIGNAL_FOR_BARKIT"));
            registerReceiver(receiverDialog, new IntentFilter("vn.valbetia.servicehour.SIGNAL_SERVICE_REFRESH_UPDATE_DIALOG"));
            registerReceiver(receiverRefreshSerice, new IntentFilter("vn.valbetia.servicehour.SIGNAL_SERVICE_AUTOSYNC_REFRESH"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateUI() {
        // Ends the swipe spinner, then asks the fragment in the container to reload while keeping
        // its page. Exceptions, such as no fragment being there yet, are caught and logged.
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
        try {
            if (KEY == 0) {
                getFragmentBarKitchenByOrder().setDataWithSamePager();
            } else if (KEY == 1) {
                getFragmentBarKitchenByItem().setDataWithSamePager();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDone() {
        // This callback, onFailed and onComplete all do the same three steps, so a sync releases
        // isRunningRefresh and redraws however it ends.
        RefreshAllOrder.setTimeCurrentRefreshBarkitchenDone();
        isRunningRefresh = false;
        updateUI();
    }

    @Override
    public void onButtonClickListener() {
        // Handles the button of dlgRefresh. It sets the KILL_METHOD_SERVICE_REFRESH preference to
        // true, writes an empty value under the update-time key when the last sync came from swipe
        // (REFRESH 1), and then cancels the dialog.
        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.service.KILL_METHOD_SERVICE_REFRESH", true);
        if (REFRESH == 1) {
            SharedPreferenceManage.getInstance().add("vn.valbetia.servicehour.task.get.time.update", "");
        }
        if (dlgRefresh != null) {
            dlgRefresh.cancelDialog();
        }
    }

    /**
     * The Handler is bound to the thread that creates the activity, which is the main thread, so
     * threadMsg can be called from any thread to change tvPagination. The text is a fixed prefix
     * followed by the message, and a NullPointerException from an unbound view is caught and
     * logged.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            String message = data.getString("message");
            if (message != null) {
                try {
                    tvPagination.setText("Số trang lật: "
                            + message);
                } catch (NullPointerException e) {
                    Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
                }
            }
        }
    };

    public void setPager(String count) {
        // Writes the text directly, so unlike threadMsg it must be called on the main thread; a
        // null count shows the text null.
        this.tvPagination.setText("" + count);
    }

    public void threadMsg(String msg) {
        // Null or empty messages are dropped; any other message is wrapped in a Bundle under the
        // key message and queued for mHandler.
        if (msg != null && !msg.equals("")) {
            Message msgObj = mHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", msg);
            msgObj.setData(b);
            mHandler.sendMessage(msgObj);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
        try {
            unregisterReceiver(receiverRefresh);
            unregisterReceiver(receiverDialog);
            unregisterReceiver(receiverRefreshSerice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed() {
        RefreshAllOrder.setTimeCurrentRefreshBarkitchenDone();
        isRunningRefresh = false;
        updateUI();
    }

    @Override
    public void onComplete() {
        RefreshAllOrder.setTimeCurrentRefreshBarkitchenDone();
        isRunningRefresh = false;
        updateUI();
    }

    @Override
    public void onApplyTaskBarKitchenListener(int tableOrdinal, int orderId, int groupPosition, boolean isCheckPrint) {
    }
}
