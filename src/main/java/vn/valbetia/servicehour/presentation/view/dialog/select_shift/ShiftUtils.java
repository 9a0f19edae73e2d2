/*
 * Picks, validates and summarises the shift that orders, expenses and income are booked against,
 * using a cached shift local id in SharedPreferenceManage under "shared_current_shift_open" and
 * the shift rows in WorkWithDb. Selection entry points can refresh recent shifts through
 * RepositoryShiftTransferLocal and then fall back to a SelectShiftDialog or an open-shift prompt,
 * with results handed back through OnSelectShift callbacks. Any lookup that finds the cached shift
 * closed or missing resets the cached id to "". generateShiftData recomputes a shift's order
 * counts and rebuilds its per-wallet ShiftAssetModel rows from the shift's orders and
 * transactions.
 */
package vn.valbetia.servicehour.presentation.view.dialog.select_shift;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftAssetModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.get_report.ReportOrderModel2;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.DataSourceShiftTransferLocal;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.RepositoryShiftTransferLocal;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.AlertDialogShiftTransferFragment;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.OpenShift.OpenShiftTransferActivity;
import vn.valbetia.servicehour.presentation.view.activity.payment.DepositPaymentUtil;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Stateless helper: every member is static, and the shared state lives only in preferences and the
 * local database.
 */
public class ShiftUtils {
    /**
     * Sets the select-shift flag only when shiftLocal is non-empty and not "0"; an empty or "0" id
     * leaves the flag as it was, and nothing here ever clears it.
     */
    public static void checkUseShiftLocalToTurnOnFlag(String shiftLocal) {
        if (!TextUtils.isEmpty(shiftLocal) && !"0".equals(shiftLocal)) {
            SharedPreferenceManage.getInstance().putBoolean("select_shift_when_order_or_expense_income",
                    true);
        }
    }
    /**
     * A shift counts as open when its close date is present but empty; a null shift or a null
     * close date both give false.
     */
    public static boolean shiftIsOpening(ShiftTransferModel shift) {
        return shift != null && shift.getClose_local_regdate() != null &&
                shift.getClose_local_regdate().equals("");
    }
    /**
     * Sets the same flag as checkUseShiftLocalToTurnOnFlag without any condition, so later
     * onSelectShift calls prompt for a shift instead of returning "".
     */
    public static void turnOnFlagForceOpenShiftWhenOpenShift() {
        SharedPreferenceManage.getInstance().putBoolean("select_shift_when_order_or_expense_income",
                true);
    }
    /**
     * Returns the stored select-shift flag; while it is off, onSelectShift skips every prompt.
     */
    private static boolean checkShowShift() {
        if (SharedPreferenceManage.getInstance().getBoolean("select_shift_when_order_or_expense_income")) {
            return true;
        }
        return false;
    }

    /**
     * Resolves the shift to book against. A still-open cached shift is returned at once.
     * Otherwise, with the flag off, "" is returned; with it on, the user picks or opens a shift.
     */
    public static void onSelectShift(final Activity activity, final OnSelectShift onSelectUtilsDone) {
        String shiftLocalId = SharedPreferenceManage.getInstance().getString("shared_current_shift_open");
        // checkShiftValid also clears the cached id when that shift is no longer open, so a stale
        // id is never returned here.
        if (checkShiftValid(shiftLocalId)) {
            onSelectUtilsDone.onSelected(shiftLocalId);
        } else {
            if (checkShowShift()) {
                // When checkingInternet returns false, the local shift list is used straight away;
                // otherwise recent shifts are fetched first.
                if (!CheckingInternet.checkingInternet(activity)) {
                    getShiftAndUpdateCurrentShift(activity, onSelectUtilsDone);
                } else {
                    final ProgressDialog progressDialog = new ProgressDialog(activity, activity.getResources().getString(R.string.dialog_process_updating));
                    progressDialog.showDialog();
                    // The refresh result is ignored; both success and failure only close the
                    // progress dialog and then read the local table, so a failed fetch still ends
                    // in a selection attempt.
                    RepositoryShiftTransferLocal.getInstance().getRecentlyShiftLocal(false, new DataSourceShiftTransferLocal
                            .OnGetAllLocalListener() {
                        @Override
                        public void onGetAllLocalSuccess(List<ShiftTransferModel> data) {
                            // The callback is posted to the UI handler because it dismisses a
                            // dialog and may show another.
                            AndroidUtilities.getsUIHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.cancelDialog();
                                    getShiftAndUpdateCurrentShift(activity, onSelectUtilsDone);
                                }
                            });
                        }

                        @Override
                        public void onFailed(String message) {
                            AndroidUtilities.getsUIHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.cancelDialog();
                                    getShiftAndUpdateCurrentShift(activity, onSelectUtilsDone);
                                }
                            });
                        }
                    });
                }
            } else {
                // An empty string tells the caller that no shift is attached.
                onSelectUtilsDone.onSelected("");
            }
        }
    }

    /**
     * Has the same side effect as getShiftValid: a closed or missing shift resets the cached id.
     */
    public static boolean checkShiftValid(String shiftLocalId) {
        return (getShiftValid(shiftLocalId) != null);
    }

    /**
     * Returns the shift row only while it is open. Empty and "0" ids are rejected without a
     * database read. A row that is missing or closed clears "shared_current_shift_open" before
     * null is returned.
     */
    public static ShiftTransferModel getShiftValid(String shiftLocalId) {
        if (TextUtils.isEmpty(shiftLocalId) || "0".equals(shiftLocalId)) {
            return null;
        } else {
            ShiftTransferModel shiftTransferModel  = WorkWithDb.getInstance().getShiftTransferByLocalId(shiftLocalId);
            if(shiftTransferModel != null && shiftTransferModel.getClose_local_regdate() != null && shiftTransferModel.getClose_local_regdate().equals("")) {
                return shiftTransferModel;
            } else {
                SharedPreferenceManage.getInstance().putString("shared_current_shift_open", "");
                return null;
            }
        }
    }

    /**
     * With no shifts waiting to be closed, the user is offered to open one; otherwise a dialog
     * lists them and the choice is passed back and cached.
     */
    private static void getShiftAndUpdateCurrentShift(final Activity activity, final OnSelectShift onSelectUtilsDone) {
        List<ShiftTransferModel> recently = WorkWithDb.getInstance().getAllShiftTransferNeedClose();
        // A null list is treated like an empty one.
        if (recently == null || recently.size() == 0) {
            openDialogCloseShiftNotExists(activity, new OnSelectShift.OnOpenShift() {
                @Override
                public void onOpen() {
                    // Opening a shift needs permission "67"; without it, only a no-permission
                    // toast is shown and onSelected is never called on this path.
                    boolean isPermission = AskForPermission.ask(activity, "67");
                    if (isPermission) {
                        activity.startActivity(OpenShiftTransferActivity.getCallingIntent(activity));
                    } else {
                        CustomToast.customToast(activity.getResources().getString(R.string.no_permission), activity);
                    }
                }

                // Left empty, because this listener is only reached through the dialog's accept
                // button, which calls onOpen.
                @Override
                public void onAlreadyOpen() {

                }
            });
        } else {
            SelectShiftDialog selectUserDialog = SelectShiftDialog.newInstance(activity);
            selectUserDialog.setOnClickListener(new SelectShiftAdapter.OnClickListener() {
                @Override
                public void onItemClick(String shiftLocalId) {
                    onSelectUtilsDone.onSelected(shiftLocalId);
                    // The id is stored through the three-argument putString, in the
                    // "vn.valbetia.servicehour.config.app" group under the
                    // "shared_current_shift_open" key.
                    SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.config.app", "shared_current_shift_open", shiftLocalId);
                }
            });
            selectUserDialog.show(recently);
        }
    }

    /**
     * Public entry that rebuilds the per-wallet asset rows of the given shift.
     */
    public static void updateAsseShift(String shiftLocalId) {
        updateAssetShift(shiftLocalId);
    }

    /**
     * Returns false as soon as any shift still waiting to be closed was opened by the logged-in
     * account id; an empty list gives true.
     */
    private static boolean checkOpenShift() {
        String mLoginAccountId = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id");
        List<ShiftTransferModel> shifts = WorkWithDb.getInstance().getAllShiftTransferNeedClose();
        for (int i = 0; i < shifts.size(); i++) {
            ShiftTransferModel shift = shifts.get(i);
            if (mLoginAccountId.equals(shift.getOpenAccountid())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls onOpen when the logged-in account has no open shift, and onAlreadyOpen otherwise.
     */
    public static void onOpenShift(OnSelectShift.OnOpenShift openShift) {
        if (checkOpenShift()) {
            openShift.onOpen();
        } else {
            openShift.onAlreadyOpen();
        }
    }

    public static void onSelectCloseShift(final Activity activity, final OnSelectShift.OnSelectCloseShift onSelectUtilsDone) {
        showSelectCloseShift(activity, onSelectUtilsDone);
    }

    /**
     * With permission "65", the user chooses among all shifts needing close, after an optional
     * refresh. Without it, the user can only close a shift they opened themselves. Every branch
     * calls onLoadCompleted before it reports a selection.
     */
    private static void showSelectCloseShift(final Activity activity, final OnSelectShift.OnSelectCloseShift onSelectUtilsDone) {
        if (AskForPermission.ask(MyApp.getAppContext(), "65")) {
            if (CheckingInternet.checkingInternet(activity)) {
                // Refresh outcome is ignored: success and failure both continue with the local
                // list.
                RepositoryShiftTransferLocal.getInstance().getRecentlyShiftLocal(true, new DataSourceShiftTransferLocal
                        .OnGetAllLocalListener() {
                    @Override
                    public void onGetAllLocalSuccess(List<ShiftTransferModel> data) {
                        onSelectUtilsDone.onLoadCompleted();
                        showDialogSelectShiftClose(activity, onSelectUtilsDone);
                    }

                    @Override
                    public void onFailed(String message) {
                        onSelectUtilsDone.onLoadCompleted();
                        showDialogSelectShiftClose(activity, onSelectUtilsDone);
                    }
                });
            } else {
                onSelectUtilsDone.onLoadCompleted();
                showDialogSelectShiftClose(activity, onSelectUtilsDone);
            }
        } else {
            onSelectUtilsDone.onLoadCompleted();
            // Without the permission, the cached current shift is preferred, but only when the
            // logged-in account opened it. If another account opened it, "" is returned without
            // looking at other shifts.
            String cacheCurrentShiftOpening = SharedPreferenceManage.getInstance().getString("shared_current_shift_open");
            if (checkShiftValid(cacheCurrentShiftOpening)) {
                String mLoginAccountId = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id");
                // The row is read again after checkShiftValid; that check already returned true,
                // so the row existed when it ran.
                ShiftTransferModel currentShift = WorkWithDb.getInstance().getShiftTransferByLocalId(cacheCurrentShiftOpening);
                if (mLoginAccountId.equals(currentShift.getOpenAccountid())) {
                    onSelectUtilsDone.onSelectClose(cacheCurrentShiftOpening);
                } else {
                    onSelectUtilsDone.onSelectClose("");
                }
            } else {
                // No valid cached shift: the first shift in the need-close list opened by this
                // account is chosen. For example, if shifts A (other account) and B (this account)
                // are listed, B is returned. "" is returned when none match.
                List<ShiftTransferModel> needClose = WorkWithDb.getInstance().getAllShiftTransferNeedClose();
                String mLoginAccountId = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id");
                for (int i = 0; i < needClose.size(); i++) {
                    ShiftTransferModel shift = needClose.get(i);
                    if (mLoginAccountId.equals(shift.getOpenAccountid())) {
                        onSelectUtilsDone.onSelectClose(shift.getShiftTransferLocalId());
                        return;
                    }
                }
                onSelectUtilsDone.onSelectClose("");
            }
        }
    }

    /**
     * Posted to the UI handler because it may show a dialog. More than one candidate opens the
     * picker, exactly one is chosen without asking, and none yields "".
     */
    private static void showDialogSelectShiftClose(final Activity activity, final OnSelectShift.OnSelectCloseShift onSelectUtilsDone) {
        AndroidUtilities.getsUIHandler().post(new Runnable() {
            @Override
            public void run() {
                List<ShiftTransferModel> recently = WorkWithDb.getInstance().getAllShiftTransferNeedClose();
                if (recently.size() > 1) {
                    SelectShiftDialog selectUserDialog = SelectShiftDialog.newInstance(activity);
                    selectUserDialog.setOnClickListener(new SelectShiftAdapter.OnClickListener() {
                        @Override
                        public void onItemClick(String shiftLocalId) {
                            onSelectUtilsDone.onSelectClose(shiftLocalId);
                        }
                    });
                    selectUserDialog.show(recently);
                } else {
                    if (recently.size() == 1) {
                        onSelectUtilsDone.onSelectClose(recently.get(0).getShiftTransferLocalId());
                    } else {
                        onSelectUtilsDone.onSelectClose("");
                    }

                }
            }
        });
    }

    /**
     * Copies an order into the report model, turning numeric fields into strings with + "".
     */
    public static ReportOrderModel2 convertTransfer(OrderModel order) {
        ReportOrderModel2 item = new ReportOrderModel2();
        item.setOrderId(order.getOrderServerId());
        item.setOrderTime(GetDataToCommunicate.getStringFromDateTime(order.getTimeCreated()));
        item.setTableName(order.getTableName());
        item.setTotal(order.getTotal() + "");
        item.setPaidTotal(order.getPaid_mount() + "");
        // A null item list is reported as "1", while an empty list gives "0".
        item.setSumfood(order.getOrderItems() == null ? "1" : order.getOrderItems().size() + "");
        item.setDate_to("");
        item.setStatus(order.getStatus() + "");
        // The payment method value is used as the asset id, matching how updateAssetShift ties
        // orders to wallets.
        item.setAssetId(order.getMethod_payment() + "");
        item.setOrderCode(order.getOrderCode());
        item.setOrderType(order.getType() + "");
        item.setLocalId(order.getLocalId());
        return item;
    }

    /**
     * Recomputes the order counts first and the wallet summaries second. An unknown id does
     * nothing, since both steps need the shift row.
     */
    public static void generateShiftData(String localShiftId) {
        ShiftTransferModel shift = WorkWithDb.getInstance().getShiftTransferByLocalId(localShiftId);
        if (shift != null) {
            updateOrderNum(shift);
            updateAssetShift(localShiftId);
        }

    }

    /**
     * Same flow as the flag-on branch of onSelectShift, but the cached shift and the flag are not
     * checked, so the user is always sent to the picker or the open-shift prompt.
     */
    public static void joinShift(final Activity activity, final OnSelectShift onSelectUtilsDone) {
        if (!CheckingInternet.checkingInternet(activity)) {
            getShiftAndUpdateCurrentShift(activity, onSelectUtilsDone);
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(activity, activity.getResources().getString(R.string.dialog_process_updating));
            progressDialog.showDialog();
            RepositoryShiftTransferLocal.getInstance().getRecentlyShiftLocal(false, new DataSourceShiftTransferLocal
                    .OnGetAllLocalListener() {
                @Override
                public void onGetAllLocalSuccess(List<ShiftTransferModel> data) {
                    AndroidUtilities.getsUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.cancelDialog();
                            getShiftAndUpdateCurrentShift(activity, onSelectUtilsDone);
                        }
                    });
                }

                @Override
                public void onFailed(String message) {
                    AndroidUtilities.getsUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.cancelDialog();
                            getShiftAndUpdateCurrentShift(activity, onSelectUtilsDone);
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns the wallet tied to the open cached shift; a stale cached id is cleared. Any other
     * case falls back to the default wallet, which may itself be null.
     */
    public static CardModel getWalletOfCurrentShift() {
        String shiftLocalId = SharedPreferenceManage.getInstance().getString("shared_current_shift_open");
        if (!shiftLocalId.equals("")) {
            ShiftTransferModel currentShift = WorkWithDb.getInstance().getShiftTransferByLocalId(shiftLocalId);
            if (currentShift != null && currentShift.getClose_local_regdate() != null &&
                    currentShift.getClose_local_regdate().equals("")) {
                // The shift's asset id is turned into a string because wallets are looked up by
                // string id.
                CardModel currentCash = WorkWithDb.getInstance().getWalletById(currentShift.getAssetid() + "");
                return currentCash;
            } else {
                SharedPreferenceManage.getInstance().putString("shared_current_shift_open", "");
            }
        }
        return WorkWithDb.getInstance().getDefaultWallet();
    }

    /**
     * String-id form of getWalletOfCurrentShift. It returns "" instead of null when there is no
     * default wallet.
     */
    public static String getWalletIdInCurrentShift() {
        String shiftLocalId = SharedPreferenceManage.getInstance().getString("shared_current_shift_open");
        if (!shiftLocalId.equals("")) {
            ShiftTransferModel currentShift = WorkWithDb.getInstance().getShiftTransferByLocalId(shiftLocalId);
            if (currentShift != null && currentShift.getClose_local_regdate() != null &&
                    currentShift.getClose_local_regdate().equals("")) {
                return currentShift.getAssetid() + "";
            } else {
                SharedPreferenceManage.getInstance().putString("shared_current_shift_open", "");
            }
        }
        CardModel defaultWallet = WorkWithDb.getInstance().getDefaultWallet();
        if (defaultWallet != null) {
            return defaultWallet.getWallet_id();
        } else {
            return "";
        }

    }

    /**
     * Rebuilds the summary rows from scratch: old rows for the shift are deleted first, so running
     * this again does not double the totals. Each wallet gets one row, built from the orders whose
     * payment method equals its id and the transactions whose asset id equals it.
     */
    private static void updateAssetShift(String shiftLocalId) {
        List<ShiftAssetModel> shiftAssetOld = WorkWithDb.getInstance().getShiftAssetByShiftLocalId(shiftLocalId);
        WorkWithDb.getInstance().deleteShiftAssets(shiftAssetOld);
        List<TransactionModel> transactionModels = WorkWithDb.getInstance().getTransactionByShiftLocalId(shiftLocalId);
        List<CardModel> cashes = WorkWithDb.getInstance().getAllWallets();
        // Only orders returned as paid or owed for this shift are summed.
        List<OrderModel> orderModels = WorkWithDb.getInstance().getOrderPaidAndOweByShiftLocalId(shiftLocalId);
        for(CardModel cash : cashes) {
            ShiftAssetModel shiftAssetNew = new ShiftAssetModel();
            shiftAssetNew.setShiftLocalId(shiftLocalId);
            shiftAssetNew.setAssetId(cash.getWallet_id());
            shiftAssetNew.setAssetName(cash.getName());

            // orders and transactions belonging to this wallet
            List<OrderModel> listOrderIndividual = new ArrayList<>();
            List<TransactionModel> listTransactionIndividual = new ArrayList<>();

            for(OrderModel order : orderModels) {
                if (cash.getWallet_id().equals("" + order.getMethod_payment())) {
                    insertShiftAsset(shiftAssetNew, order);
                    listOrderIndividual.add(order);
                }
            }
            for(TransactionModel transaction : transactionModels) {
                if (cash.getWallet_id().equals("" + transaction.getAssetId())) {
                    // Transactions with an order source are skipped here; their amounts are
                    // already counted through the orders.
                    if (checkTransactionNotFromOrder(transaction)) {
                        // categories 22 and 23 are the open/close shift transactions
                        boolean isCheckShiftTransferType = (transaction.getCategory() == 23L || transaction.getCategory() == 22L);
                        // Open/close shift transactions whose open-close type is "1" are skipped.
                        // Other categories, and other type values, are still summed.
                        if (!(isCheckShiftTransferType && "1".equals(transaction.getOpenCloseShiftType()))) {
                            insertShiftAsset(shiftAssetNew, transaction);
                            listTransactionIndividual.add(transaction);
                        }
                    }
                }
            }

            // Matched items are removed so later wallets scan shorter lists; each item matches at
            // most one wallet id, so no totals are lost.
            orderModels.removeAll(listOrderIndividual);
            transactionModels.removeAll(listTransactionIndividual);
            // A wallet with no matching order or transaction gets no row. For example, sale 100,
            // debt 20, import 50 and export 30 give a transaction amount of 100 + 20 + 50 - 30 =
            // 140.
            if (listOrderIndividual.size() > 0 || listTransactionIndividual.size() > 0) {
                shiftAssetNew.setTransactionAmount(shiftAssetNew.getSaleAmount() + shiftAssetNew.getDebtAmount() + shiftAssetNew.getImportTransactionAmount() -
                        shiftAssetNew.getExportTransactionAmount());
                WorkWithDb.getInstance().insert(shiftAssetNew);
            }
        }
    }

    /**
     * Adds one order's amounts to the running row. The discount is added back to the paid amount
     * to give the figure before discount: paid 90 with discount 10 adds 100.
     */
    private static void insertShiftAsset(ShiftAssetModel shiftAssetNew, OrderModel orderModel) {
        double depositAmount = 0;
        // deposit amount is the debt of the first split payment
        if (DepositPaymentUtil.hasDepositPayment(orderModel.getMultipaymethod())) {
            // Parses the order's multi-payment JSON only when DepositPaymentUtil reports a
            // deposit; otherwise the deposit stays 0.
            List<SplitPaymentChildModel> listChildSplitPayment = GsonUtils.getParser().fromJson(orderModel.getMultipaymethod(),
                    new TypeToken<List<SplitPaymentChildModel>>() {
                    }.getType());
            depositAmount = listChildSplitPayment.get(0).getDebt();
        }
        shiftAssetNew.setDepositAmount(shiftAssetNew.getDepositAmount() + depositAmount);
        shiftAssetNew.setSaleAmount(shiftAssetNew.getSaleAmount() + orderModel.getPaid_mount());
        shiftAssetNew.setSaleAmountBeforeDiscount(shiftAssetNew.getSaleAmountBeforeDiscount() + orderModel.getPaid_mount() + orderModel.getDiscount_price());
        shiftAssetNew.setDiscountAmount(shiftAssetNew.getDiscountAmount() + orderModel.getDiscount_price());
        shiftAssetNew.setSurchargeAmount(shiftAssetNew.getSurchargeAmount() + orderModel.getSurcharge_price());
        // Only status 7 orders add unpaid debt. Total 150 with 100 paid adds 50.
        if (orderModel.getStatus() == 7) {
            shiftAssetNew.setDebtAmount(shiftAssetNew.getDebtAmount() + (orderModel.getTotal() - orderModel.getPaid_mount()));
        }
    }

    /**
     * Discount, surcharge and debt are always added. Type 1 counts as import; every other type
     * value counts as expense, adding one to the count and totalReal to the amount.
     */
    private static void insertShiftAsset(ShiftAssetModel shiftAssetNew, TransactionModel transactionModel) {
        shiftAssetNew.setDiscountAmount(shiftAssetNew.getDiscountAmount() + transactionModel.getDiscount());
        shiftAssetNew.setSurchargeAmount(shiftAssetNew.getSurchargeAmount() + transactionModel.getTransactionSurcharge());
        shiftAssetNew.setDebtAmount(shiftAssetNew.getDebtAmount() + transactionModel.getDebtAmount());
        if (transactionModel.getType() == 1) {
            // import
            shiftAssetNew.setImportTransactionNum(shiftAssetNew.getImportTransactionNum() + 1);
            shiftAssetNew.setImportTransactionAmount(shiftAssetNew.getImportTransactionAmount() + transactionModel.getTotalReal());
        } else {
            // expense
            shiftAssetNew.setExportTransactionNum(shiftAssetNew.getExportTransactionNum() + 1);
            shiftAssetNew.setExportTransactionAmount(shiftAssetNew.getExportTransactionAmount() + transactionModel.getTotalReal());
        }
    }

    /**
     * True only when the source type is not 1 and the source id is 0; a transaction failing either
     * test is treated as coming from an order.
     */
    private static boolean checkTransactionNotFromOrder(TransactionModel transactionModel) {
        return (transactionModel.getSourceType() != 1
                && transactionModel.getSourceId() == 0);
    }

    /**
     * Shows the "no open shift" alert. Accepting calls onOpen, and cancelling does nothing.
     */
    public static void openDialogCloseShiftNotExists(Activity activity, final OnSelectShift.OnOpenShift openShift) {
        AlertDialogShiftTransferFragment alertDialogShiftFragment = new AlertDialogShiftTransferFragment();
        alertDialogShiftFragment.setmIdMessage(R.string.notify_not_exists_shift_transfer_open);
        alertDialogShiftFragment.setmListener(new AlertDialogShiftTransferFragment.OnDialogShiftListener() {
            @Override
            public void onAccept() {
                openShift.onOpen();
            }

            @Override
            public void onCancel() {

            }
        });
        // Fragment transactions can throw IllegalStateException, for example once the activity's
        // state is saved. Both catches only print the stack trace, so the alert may silently not
        // appear.
        try {
            if (activity instanceof BaseActivity) {
                alertDialogShiftFragment.show(((BaseActivity) activity).getSupportFragmentManager(),
                        "fragmentShiftDialog");
            } else if (activity instanceof FragmentActivity) {
                alertDialogShiftFragment.show(((FragmentActivity) activity).getSupportFragmentManager(),
                        "fragmentShiftDialog");
            }
        } catch (IllegalStateException stateException) {
            stateException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes recent shifts and reports completion the same way on success and on failure. A
     * null listener is allowed.
     */
    public static void updateShiftFromServer(final OnSelectShift.OnGetShiftListener listener) {
        RepositoryShiftTransferLocal.getInstance().getRecentlyShiftLocal(true, new DataSourceShiftTransferLocal
                .OnGetAllLocalListener() {
            @Override
            public void onGetAllLocalSuccess(List<ShiftTransferModel> data) {
                if (listener != null) {
                    listener.onUpdateShiftToLocalSuccess();
                }
            }

            @Override
            public void onFailed(String message) {
                if (listener != null) {
                    listener.onUpdateShiftToLocalSuccess();
                }
            }
        });
    }

    /**
     * Counts the shift's orders: status 5 as cancelled, 4 or 7 as done, and any other status in
     * neither. The serving count comes from getServingOrders, which takes no shift argument. For
     * example, 3 serving, 1 cancelled and 5 done store an order number of 9.
     */
    private static void updateOrderNum(ShiftTransferModel currentShift) {
        int totalCancel = 0;
        int totalDone = 0;
        List<OrderModel> orders = WorkWithDb.getInstance().getAllOrderByShiftLocalId(currentShift.getShiftTransferLocalId());
        for (OrderModel order : orders) {
            if (order.getStatus() == 5) {
                totalCancel++;
            } else if (order.getStatus() == 4 ||
                    order.getStatus() == 7) {
                totalDone++;
            }
        }
        int totalServe = WorkWithDb.getInstance().getServingOrders().size();
        currentShift.setSaleServeNum(totalServe);
        currentShift.setSaleCancelNum(totalCancel);
        currentShift.setSaleServedNum(totalDone);
        currentShift.setSaleOrderNum(totalServe + totalCancel + totalDone);
        // The counts are saved to the database at once.
        WorkWithDb.getInstance().updateShiftTransfer(currentShift);
    }
}
