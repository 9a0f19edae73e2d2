/*
 * Runs a point-of-sale counter screen that creates a fresh order as soon as it opens and hands it
 * to payment, printing and table naming. onCreate inserts a new order and stores its ids in
 * mOrderId and mLocalOrderId, which onBack, the print flows and startPaymentActivity then reuse.
 * Once base data is loaded, onInitDataDone applies the staff passcode rules and, for new orders,
 * asks for or generates a table name. Payment goes from paymentAction to saveOrderNotSync, then
 * either to the payment screen or to saveOrderQuickPayment, which can open the cash drawer and
 * print the bill and kitchen slips. Most finished paths end in newScreen, which closes this
 * instance and opens a fresh one.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.ModelPaymentTransfer;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.PrintKitchenUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.InputCodeOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.PaidOrderHistory.PaidOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.ProductPhotoSettingActivity;
import vn.valbetia.servicehour.presentation.view.activity.QuickPayment.OrderSettingQuickPaymentActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog.TableUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog.adapter.ItemFeature;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.InfoOrderModel;
import vn.valbetia.servicehour.presentation.view.activity.search_table_dialog.OrderTable;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxConfigUtils;
import vn.valbetia.servicehour.presentation.view.dialog.DialogInputText;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintOrder;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.TaskOrderPassCode;
import vn.valbetia.servicehour.task.print.CashDrawerUtil;
import vn.valbetia.servicehour.task.print.capture_print_background.PrintController;
import vn.valbetia.servicehour.task.print.capture_print_background.PrintParamModel;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;
import vn.valbetia.servicehour.task.work_with_db_advance.DeleteOrderAdvance;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Counter variant of the order screen: every instance works on its own newly inserted order, and
 * leaving through createNewOrder or onBack deletes that order unless it was saved for payment
 * first.
 */
public class QuickCreateAndEditOrderActivity extends CreateAndEditOrderActivity {

    /**
     * Request code for the staff passcode screen; both launches of that screen use it, and
     * onActivityResult matches it to apply the login.
     */
    static final int ORDER_PASS_CODE_REQUEST = 113;
    /**
     * Button that reopens the passcode screen; setAllowOrderByCode decides whether it is shown.
     */
    @BindView(R.id.tvQuitOrderPassCode)
    View tvQuitOrderPassCode;
    /**
     * Shows the order's table name, but after a passcode login onActivityResult writes the
     * logged-in staff name here instead.
     */
    @BindView(R.id.tv_table_name)
    TextView tvTableName;

    /**
     * Gives the current order a generated table name and order code, saves it and shows the name,
     * without asking the user.
     */
    private void createTableAuto() {
        mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
            @Override
            public void onGetSuccess(OrderModel order) {
                // The order is edited in execute and saved there; executeDone does nothing here,
                // so nothing else reacts when the update finishes.
                ExecuteSyncOrderTask.executeOrderAnotherThread(order, new ExecuteSyncOrderTask.ExecuteFunction() {
                    @Override
                    public boolean execute(OrderModel order) {
                        // A missing order makes execute return false and leaves the label
                        // unchanged.
                        if (order == null) {
                            return false;
                        }
                        String autoTableName = GetDataToCommunicate.generateNameFastTable(getContextByScreenOverride());
                        String autoTableOrderCode = GetDataToCommunicate.generateFastOrderCode();
                        order.setTableName(autoTableName);
                        order.setOrderCode(autoTableOrderCode);
                        WorkWithDb.getInstance().update(order);
                        tvTableName.setText(autoTableName);
                        return true;
                    }

                    @Override
                    public void executeDone(boolean success) {

                    }
                }, 30000);
            }
        });
    }

    /**
     * Asks the user for a table name, then stores it on the current order together with a newly
     * generated order code.
     */
    private void createTableManual() {
        DialogInputText dialogInputText = new DialogInputText(MyApp.getActivity(), MyApp.getAppContext().getResources().getString(R.string.input_table_name));
        dialogInputText.setOnClickComplete(new DialogInputText.onClickComplete() {
            @Override
            public void onClick(final String inputName) {
                // The order is fetched only after the user confirms the dialog, so cancelling
                // leaves the order untouched.
                mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                    @Override
                    public void onGetSuccess(OrderModel order) {
                        ExecuteSyncOrderTask.executeOrderAnotherThread(order, new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel order) {
                                // Only the order code is generated here; the table name is exactly
                                // what the user typed.
                                String manualTableOrderCode = GetDataToCommunicate.generateFastOrderCode();
                                order.setTableName(inputName);
                                order.setOrderCode(manualTableOrderCode);
                                WorkWithDb.getInstance().update(order);
                                tvTableName.setText(inputName);
                                return true;
                            }

                            @Override
                            public void executeDone(boolean success) {

                            }
                        }, 30000);
                    }
                });
            }
        });
        dialogInputText.show();
    }

    /**
     * Builds the intent that every new instance of this screen is started with; the extra always
     * flags the order as new.
     */
    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent(context, QuickCreateAndEditOrderActivity.class);
        callingIntent.putExtra("EXTRA_ORDER_NEW", true);
        return callingIntent;
    }

    /**
     * Adds up the item totals of both lists, then passes the sum through the shared final-total
     * calculation, using the given order or, if null, the presenter's temporary order.
     */
    private double getGrandTotal(OrderModel orderModel) {
        // Both the already ordered items and those still being ordered count, so the debt prompt
        // shows the full amount.
        List<OrderItemModel> allItem = new ArrayList<>();
        allItem.addAll(orderItemsOrdered);
        allItem.addAll(orderItemsOrdering);
        // The sum is kept in a float; for example, items of 100 and 50 plus a status 5 item of 30
        // give 150 before the final adjustment.
        float result = 0;
        for (OrderItemModel itemModel : allItem) {
            // items with status 5, 10 or 8 are not counted in the total
            if (itemModel.getStatus() != 5
                    && itemModel.getStatus() != 10
                    && itemModel.getStatus() != 8)
                result += ProcessOrderUtils.calItemTotal(itemModel);
        }
        // If the final-total calculation throws a NullPointerException, the plain item sum is
        // returned unchanged.
        try {
            result = (float) ProcessOrderUtils.getOrderTotalFinalByNormalTotal(result, orderModel != null ? orderModel : mPresenter.getOrderTempNotImportantToUse());
        } catch (NullPointerException ignored) {
        }
        return result;
    }

    /**
     * Ends the finished order flow by hiding the print area, closing this screen and opening a
     * fresh one; unlike createNewOrder it skips onBack, so the saved order is kept.
     */
    private void newScreen() {
        findViewById(R.id.ln_print_container).setVisibility(View.GONE);
        finish();
        Intent intent = QuickCreateAndEditOrderActivity.getCallingIntent(QuickCreateAndEditOrderActivity.this);
        startActivity(intent);
    }

    /**
     * Prints the order's kitchen slips after payment and then moves on to a fresh screen.
     */
    private void printKitchenWhenPayment() {
        List<OrderItemModel> orderItemsToPrintKitchen = new ArrayList<>();
        orderItemsToPrintKitchen.addAll(WorkWithDb.getInstance().getOrderItemsToPrintKitchen(mOrderId, mLocalOrderId));
        // Child items of combos are removed unless the print_combo_detail setting is on, so by
        // default only the combo line itself reaches the kitchen slip.
        if (!SharedPreferenceManage.getInstance().getBoolean("print_combo_detail", false)) {
            ComboUtils.removeChildOrderItem(orderItemsToPrintKitchen);
        }
        PrintKitchenUtils.PrintKitchenParam printKitchenParam = new PrintKitchenUtils.PrintKitchenParam(orderItemsToPrintKitchen, 4, null, mOrderId, mLocalOrderId, QuickCreateAndEditOrderActivity.this);
        // Success, failure and done-without-printing all end the same way: hide progress, remove
        // the print fragment, open a new screen.
        PrintKitchenUtils.printKitchen(printKitchenParam, new PrintKitchenUtils.OnPrintListener() {
            @Override
            public void onDoneDoNothing() {
                dismissProgressPrint();
                removeFrg();
                newScreen();
            }

            @Override
            public void onFailed() {
                dismissProgressPrint();
                removeFrg();
                newScreen();
            }

            @Override
            public void onLoaded() {
                dismissProgressPrint();
            }

            @Override
            public void onLoading() {
                showProgressPrint();
            }

            // An empty order only shows a notice; this path does not call newScreen, so the user
            // stays on the current screen.
            @Override
            public void onOrderEmpty() {
                AttentionDialog.show(QuickCreateAndEditOrderActivity.this.getSupportFragmentManager(), QuickCreateAndEditOrderActivity.this.getResources().getString(R.string.dialog_print_kitchen), QuickCreateAndEditOrderActivity.this.getResources().getString(R.string.order_empty));
            }

            @Override
            public void onSuccess() {
                dismissProgressPrint();
                removeFrg();
                newScreen();
            }
        });
    }

    /**
     * Saves the items being ordered, then continues to quick payment or to the full payment screen
     * depending on the quick-payment setting.
     */
    private void saveOrderNotSync() {
        // With nothing new to save, the payment button is made clickable again before the save
        // runs.
        if (CollectionUtils.isEmpty(orderItemsOrdering)) {
            if (findViewById(R.id.tv_payment_action) != null) {
                findViewById(R.id.tv_payment_action).setClickable(true);
            }
        }
        mPresenter.saveOrderNotSync(orderItemsOrdering, new CreateAndEditOrderContact.OnOrderListener() {
            @Override
            public void onSaveSuccess(Object object) {
                // Setting this flag makes onStart skip its check for a missing order when the user
                // comes back from payment.
                refreshDataRunOnStart = true;
                boolean isQuick = SharedPreferenceManage.getInstance()
                        .getBoolean("vn.valbetia.servicehour.order.QUICK_PAYMENT_ORDER_SCREEN", false);

                if (isQuick) {
                    saveOrderQuickPayment();
                } else {
                    startPaymentActivity();
                }
            }
        });
    }

    /**
     * Completes payment on this screen: opens the cash drawer if set up, then either prints the
     * bill or goes straight to a new screen.
     */
    private void saveOrderQuickPayment() {
        mPresenter.saveOrderQuickPayment(new CreateAndEditOrderContact.OnOrderListener() {
            @Override
            public void onSaveSuccess(Object object) {
                OrderModel order = (OrderModel) object;
                // The drawer opens only when the drawer switch is on and CashDrawerUtil accepts
                // the order's payment method; its success and failure callbacks are empty, so the
                // flow continues either way.
                if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.drawer", false)
                        && CashDrawerUtil.isOpenCashDrawerWhenCashPay("" + order.getMethod_payment())) {
                    CashDrawerUtil.openCashDrawerByDefaultPrinter(getActivityByScreenOverride(),
                            WorkWithDb.getInstance().getListPrinter("0"),
                            new CashDrawerUtil.OnCallBackCashDrawer() {
                                @Override
                                public void onFail() {
                                }

                                @Override
                                public void onSuccess() {
                                }
                            });
                }

                // With bill printing off, the paid order is left as saved and a fresh screen opens
                // at once.
                if (!SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.payment")) {
                    newScreen();
                } else {
                    showProgressPrint();
                    PrintParamModel printModel = new PrintParamModel();
                    printModel.setActionPrinted(0);
                    printModel.setPaymentBill(true);
                    // The result listener ignores the boolean it gets, so the next step is the
                    // same whether or not the LAN print worked.
                    printModel.setOnResultPrinterListener(new FragmentPrintOrder.OnResultPrinterListener() {
                        @Override
                        public void onResultLan(boolean result) {
                            boolean print_kitchen = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT_QUICK");
                            // Kitchen printing is posted to the UI handler after the bill fragment
                            // is removed, so it starts after the current callback returns.
                            if (print_kitchen) {
                                dismissProgressPrint();
                                removeFrg();
                                AndroidUtilities.getsUIHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        printKitchenWhenPayment();
                                    }
                                });
                            } else {
                                dismissProgressPrint();
                                removeFrg();
                                newScreen();
                            }
                        }
                    });
                    printModel.setOrderId(mOrderId);
                    printModel.setLocalId(mLocalOrderId);
                    printModel.setActivity(getActivityByScreenOverride());
                    // The bill fragment is placed in ln_print_container, the same view that
                    // removeFrg and newScreen hide.
                    printModel.setFragmentPrintPaymentLayoutId(R.id.ln_print_container);
                    printModel.setFragmentPrintPaymentParentLayoutId(R.id.ln_print_container);
                    printModel.setFragmentMainPrintLayoutId(R.id.fragment_print_create_order);
                    printModel.setLivePrint(1);

                    printModel.setOrderModel(order);
                    printModel.setMethodPayment(order.getMethod_payment());
                    // A quick payment records no change: for a grand total of 150000 the bill
                    // shows 150000 paid and 0 change.
                    printModel.setCustomerPay(GetDataToCommunicate.getFormatCurrencyBySetting().format(order.getGrandTotal()));
                    printModel.setCustomerChange(GetDataToCommunicate.getFormatCurrencyBySetting().format(0));
                    printModel.setLivePrint(1);
                    printModel.setSurchargePercent(order.getSurcharge_percent());
                    // The larger of the two surcharge fields is printed, so surcharge_price 20 and
                    // surcharge 15 print 20.
                    printModel.setSurcharge(order.getSurcharge_price() > order.getSurcharge() ? order.getSurcharge_price() : order.getSurcharge());
                    printModel.setDiscountPercent(order.getDiscount_percent());
                    printModel.setDiscountPrice(order.getDiscount_price());
                    printModel.setmPromotionMasterId(order.getHavepromotionid());
                    printModel.setDiscountReason(order.getDiscount_reason());
                    printModel.setTaxPercent(order.getTax_percent());
                    printModel.setTaxPrice(order.getTax_price());
                    printModel.setTotalPriceGroupPlus(GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()));
                    printModel.setNote(order.getNote());
                    printModel.setCusname(order.getCustomer_name());
                    printModel.setCusPhone(order.getCustomer_phone_number());
                    printModel.setStaffName(order.getStaffNamePrint());
                    printModel.setFeeShip((float) order.getShipping_price());

                    ModelPaymentTransfer modelPaymentTransfer = new ModelPaymentTransfer();
                    // The applied taxes are stored as JSON in memo_1 and parsed into a list only
                    // for this print.
                    modelPaymentTransfer.setListTaxModel(TaxConfigUtils.parseJsonToListTaxApply(order.getMemo_1()));
                    printModel.setModelPaymentTransfer(modelPaymentTransfer);
                    PrintController.print(0, printModel, getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Decides whether the passcode login button is shown and whether the passcode screen opens at
     * once.
     */
    private void setAllowOrderByCode() {
        boolean isAllowOrderByCode = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.ALLOW_ORDER_BY_CODE", false);
        // The show-screen setting defaults to true, so when order-by-code is on, an account with a
        // passcode gets the passcode screen by default.
        boolean isShowScreenLogin = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.passcode.IS_SHOW_SCREEN_INPUT_PASSCODE", true);
        if (isAllowOrderByCode) {
            boolean isInputPassCodeReal = TaskOrderPassCode.isAccountLoginHasPassCode(this);
            // Both the show-screen setting and an account passcode are needed to open the screen
            // automatically; with only a passcode, the button is shown and the screen is not
            // opened.
            if (isShowScreenLogin && isInputPassCodeReal) {
                tvQuitOrderPassCode.setVisibility(View.VISIBLE);
                startActivityForResult(InputCodeOrderActivity.getCallingIntent(QuickCreateAndEditOrderActivity.this), ORDER_PASS_CODE_REQUEST);
            } else {
                if (isInputPassCodeReal) {
                    tvQuitOrderPassCode.setVisibility(View.VISIBLE);
                } else {
                    tvQuitOrderPassCode.setVisibility(View.GONE);
                }
            }
        } else {
            tvQuitOrderPassCode.setVisibility(View.GONE);
        }
    }

    /**
     * Picks how a new order gets its table: the sell variant reads one setting, every other case
     * reads another.
     */
    private void setChangeTable() {
        // MyApp.getActivity() is checked instead of this, so the branch depends on the activity
        // the app currently reports.
        if (MyApp.getActivity() instanceof QuickCreateAndEditOrderInSellActivity) {
            int type = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.inventory.CREATE_TABLE_DELIVER_AUTO_OR_INPUT", 1);
            // For the sell variant, 1 (the default) asks for a name and any other value generates
            // one.
            if (type == 1) {
                createTableManual();
            } else {
                createTableAuto();
            }
            return;
        }
        int type = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.inventory.CREATE_TABLE_FAST_AUTO_OR_INPUT", 1);
        // For the other case, 1 asks for a name, 2 generates one, 3 opens the table and customer
        // dialog, and any other value does nothing.
        switch (type) {
            case 1: {
                createTableManual();
            }
            break;
            case 2: {
                createTableAuto();
            }
            break;
            case 3: {
                showTableDetailDialog();
            }
        }
    }

    /**
     * Asks whether the order total should be put on the customer's debt before saving; the amount
     * is taken from getGrandTotal.
     */
    private void showDebtIfNeeded(final OrderModel orderModel) {
        double total = getGrandTotal(orderModel);
        int currentTheme = ThemeManager.getInstance().getCurrentTheme();
        // Theme index 0 selects the light dialog style, and any other theme selects the default
        // one.
        boolean isDarkTheme = (currentTheme == 0);
        SimpleDialog.Builder builder = new SimpleDialog.Builder(isDarkTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                saveOrderNotSync();
            }
        };
        String noteContent = MyApp.getAppContext().getResources().getString(R.string.message_question_give_debt_customer,
                orderModel.getCustomer_name(),
                "" + GetDataToCommunicate.getFormatCurrencyBySetting().format(total));
        builder.message(noteContent)
                .title(getResources().getString(R.string.dialog_verify_debt_order))
                .positiveAction(getResources().getString(R.string.no))
                .negativeAction(getResources().getString(R.string.yes));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Opens the table dialog filled with the order's current customer name, phone and table name;
     * a chosen entry is written back through updateCustomerTable.
     */
    private void showTableDetailDialog() {
        mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
            @Override
            public void onGetSuccess(OrderModel orderTemp) {
                // With no current order the dialog is not shown.
                if (orderTemp != null) {
                    OrderTable customerTable = new OrderTable(orderTemp.getCustomer_name(),
                            orderTemp.getCustomer_phone_number(), "", orderTemp.getTableName());
                    TableUtils.getInstance().showDialogTable(getSupportFragmentManager(), customerTable, new TableUtils.OnTableProcessListener() {
                        @Override
                        public void onSelectSuccess(OrderTable customerTable) {
                            updateCustomerTable(customerTable);
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the chosen table and customer to the order along with a new order code, saves it and
     * shows the table name.
     */
    private void updateCustomerTable(final OrderTable customerTable) {
        mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
            @Override
            public void onGetSuccess(OrderModel orderTemp) {
                ExecuteSyncOrderTask.executeOrderAnotherThread(orderTemp, new ExecuteSyncOrderTask.ExecuteFunction() {
                    @Override
                    public boolean execute(OrderModel order) {
                        String manualTableOrderCode = GetDataToCommunicate.generateFastOrderCode();
                        order.setTableName(customerTable.getTableName());
                        order.setOrderCode(manualTableOrderCode);
                        order.setCustomer_id(customerTable.getCustomerId());
                        if (customerTable != null) {
                            order.setCustomer_name(customerTable.getCustomerName());
                            order.setCustomer_phone_number(customerTable.getCustomerPhone());
                        }
                        WorkWithDb.getInstance().update(order);
                        tvTableName.setText(customerTable.getTableName());
                        return true;
                    }

                    @Override
                    public void executeDone(boolean success) {

                    }
                }, 30000);
            }
        });
    }

    /**
     * Dispatches the feature buttons built in getItemFeatures by their feature id.
     */
    @Override
    protected void FeatureEvent(int feature) {
        switch (feature) {
            case ItemFeature.CREATE_NEW_ORDER:
                createNewOrder();
                break;
            case ItemFeature.TABLE_DETAIL:
                showTableDetailDialog();
                break;
            case ItemFeature.ORDER_HISTORY:
                // Order history opens only if the permission check passes; otherwise a
                // no-permission notice is shown.
                if (AskForPermission.ask(this, "16")) {
                    startActivity(PaidOrderActivity.getCallingIntent(this));
                } else {
                    AttentionDialog.show(QuickCreateAndEditOrderActivity.this.getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                }
                break;
            case ItemFeature.SEARCH:
                searchFoodDialog.show(getSupportFragmentManager());
                break;
            case ItemFeature.PRINT_TEMPORARY:
                // The items being ordered are saved first, so the temporary print includes them.
                mPresenter.saveOrderNotSync(orderItemsOrdering, new CreateAndEditOrderContact.OnOrderListener() {
                    @Override
                    public void onSaveSuccess(Object object) {
                        printTemporary();
                    }
                });
                break;
            case ItemFeature.SETTING_COMMON: {
                startActivity(OrderSettingQuickPaymentActivity.getCallingIntent(this));
            }
            break;
            case ItemFeature.SETTING_PICTURE: {
                startActivity(ProductPhotoSettingActivity.getCallingIntent(this));
            }
            break;
            case ItemFeature.CUSTOMER: {
                // The current order is loaded in the background before the customer dialog opens,
                // so the dialog gets the latest stored values.
                mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                    @Override
                    public void onGetSuccess(OrderModel orderTemp) {
                        showDialogCustomer(orderTemp);
                    }
                });
            }
            break;
        }
    }

    @Override
    protected void createNewOrder() {
        onBack();
        Intent intent = QuickCreateAndEditOrderActivity.getCallingIntent(QuickCreateAndEditOrderActivity.this);
        startActivity(intent);
    }

    @Override
    protected ArrayList<ItemFeature> getItemFeatures(OrderModel orderModel) {
        String titleCustomer = getString(R.string.title_customer1);

        Resources res = getResources();
        String titleTable = res.getString(R.string.label_table_name);
        // A customer name is shown only when a customer id is set, so a name typed without a
        // linked customer keeps the default label.
        if (!TextUtils.isEmpty(orderModel.getCustomer_id()))
            titleCustomer = orderModel.getCustomer_name();

        if (!TextUtils.isEmpty(orderModel.getTableName())) {
            titleTable = orderModel.getTableName();
        }

        // Colours are assigned by position, so the rainbow array needs at least eight entries in
        // landscape and seven in portrait.
        int[] colors = getResources().getIntArray(R.array.rainbow);

        ArrayList<ItemFeature> featureModels = new ArrayList<>();
        // Landscape has eight buttons starting with search; portrait has seven, drops search and
        // moves temporary print to the end.
        if (isLandscape) {
            featureModels.add(new ItemFeature(getString(R.string.search), colors[0], R.drawable.ic_search_white, ItemFeature.SEARCH));
            featureModels.add(new ItemFeature(getString(R.string.menu_create_new_order), colors[1], R.drawable.ic_add_dark, ItemFeature.CREATE_NEW_ORDER));
            featureModels.add(new ItemFeature(getString(R.string.print_temporary), colors[2], R.drawable.ic_printer, ItemFeature.PRINT_TEMPORARY));

            featureModels.add(new ItemFeature(titleCustomer, colors[3], R.drawable.ic_person_24dp, ItemFeature.CUSTOMER));
            featureModels.add(new ItemFeature(titleTable, colors[4], R.drawable.ic_delivery_truck, ItemFeature.TABLE_DETAIL));
            featureModels.add(new ItemFeature(getString(R.string.title_history_order), colors[5], R.drawable.lichsu_phieu, ItemFeature.ORDER_HISTORY));
            featureModels.add(new ItemFeature(getString(R.string.title_settings), colors[6], R.drawable.ic_settings, ItemFeature.SETTING_COMMON));
            featureModels.add(new ItemFeature(getString(R.string.title_product_photo_setting), colors[7], R.drawable.ic_picture, ItemFeature.SETTING_PICTURE));
        } else {
            featureModels.add(new ItemFeature(getString(R.string.menu_create_new_order), colors[0], R.drawable.ic_add_dark, ItemFeature.CREATE_NEW_ORDER));
            featureModels.add(new ItemFeature(titleCustomer, colors[1], R.drawable.ic_person_24dp, ItemFeature.CUSTOMER));
            featureModels.add(new ItemFeature(titleTable, colors[2], R.drawable.ic_delivery_truck, ItemFeature.TABLE_DETAIL));
            featureModels.add(new ItemFeature(getString(R.string.title_history_order), colors[3], R.drawable.lichsu_phieu, ItemFeature.ORDER_HISTORY));
            featureModels.add(new ItemFeature(getString(R.string.title_settings), colors[4], R.drawable.ic_settings, ItemFeature.SETTING_COMMON));
            featureModels.add(new ItemFeature(getString(R.string.title_product_photo_setting), colors[5], R.drawable.ic_picture, ItemFeature.SETTING_PICTURE));
            featureModels.add(new ItemFeature(getString(R.string.print_temporary), colors[6], R.drawable.ic_printer, ItemFeature.PRINT_TEMPORARY));
        }
        return featureModels;
    }

    @Override
    protected OrderModel getNewOrderModel(OrderModel orderModel) {
        OrderModel newOrder = new OrderModel();
        newOrder.setTimeModified(GetDataToCommunicate.returnNow());
        newOrder.setStatus(1);
        newOrder.setIsChecked(0);
        newOrder.setLocalId(TaskRandomIdUnique.getStringOrderLocalId());
        newOrder.setPersonQuantity(1);
        newOrder.setType(2);
        newOrder.setShop_server_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
        newOrder.setUsername(GetDataToCommunicate.getStaffName());
        newOrder.setUserid(GetDataToCommunicate.getStaffId());
        newOrder.setCashier(GetDataToCommunicate.getStaffName());
        newOrder.setCashier_id(GetDataToCommunicate.getStaffId());
        // The order is stored before it is returned, so its ids exist in the database when
        // onCreate reads them.
        WorkWithDb.getInstance().insert(newOrder);
        return newOrder;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ORDER_PASS_CODE_REQUEST && resultCode == Activity.RESULT_OK) {
            String staffName = data.getStringExtra("fullName");
            // The greeting is shown only when the result carries a staff name; the order fields
            // are updated either way.
            if (!TextUtils.isEmpty(staffName)) {
                CustomToast.customToast(getResources().getString(R.string.dialog_login) + " " + staffName, getApplicationContext());
            }
            tvTableName.setText(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
            mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                @Override
                public void onGetSuccess(OrderModel order) {
                    // The name and id come from the login preferences, not from the result intent.
                    order.setUsername(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
                    order.setUserid(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
                    order.setCashier(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
                    order.setCashier_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
                    WorkWithDb.getInstance().update(order);
                }
            });
        }
    }

    // Deletes the current order and its items in the background, then closes the screen
    @Override
    public void onBack() {
        // The deletion result is ignored; onComplete is emitted even when no order is found, so
        // the screen still closes.
        Observable.create(emitter -> {
            OrderModel order = WorkWithDb.getInstance().getOrderByIdOrLocalId(mOrderId, mLocalOrderId);
            if (order != null) {
                emitter.onNext(DeleteOrderAdvance.deleteOrderAndItems(MyApp.getAppContext(), order));
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                }, throwable -> {
                }, () -> finish());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tvQuitOrderPassCode) {
            startActivityForResult(InputCodeOrderActivity.getCallingIntent(QuickCreateAndEditOrderActivity.this), ORDER_PASS_CODE_REQUEST);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OrderModel newOrder = getNewOrderModel(null);
        super.onCreate(savedInstanceState);
        mOrderId = newOrder.getId();
        mLocalOrderId = newOrder.getLocalId();
        // Flags the presenter to treat this as a counter order.
        mPresenter.setOrderAtTheCounter(true);
    }

    @Override
    public void onInitDataDone(InfoOrderModel shopInfo) {
        super.onInitDataDone(shopInfo);
        setAllowOrderByCode();
        boolean isNewOrder = isNewOrder();
        if (isNewOrder) {
            setChangeTable();
        }
    }

    @Override
    protected void onStart() {
        if (!refreshDataRunOnStart) {
            mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                @Override
                public void onGetSuccess(OrderModel orderTemp) {
                    if (orderTemp == null) {
                        createNewOrder();
                    }
                }
            });
        }
        super.onStart();
    }

    @Override
    protected void paymentAction() {
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.CONFIRM_DEBT", true)) {
            mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                @Override
                public void onGetSuccess(OrderModel order) {
                    boolean isQuick = SharedPreferenceManage.getInstance()
                            .getBoolean("vn.valbetia.servicehour.order.QUICK_PAYMENT_ORDER_SCREEN", false);
                    boolean isGiveDebt = false;
                    if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.CONFIRM_DEBT", true)
                            && isQuick && !TextUtils.isEmpty(order.getCustomer_id())) {
                        CustomerModel customer = WorkWithDb.getInstance().getCustomerBySvId(order.getCustomer_id());
                        // The customer is looked up by its server id; a missing customer or a flag
                        // other than 1 skips the prompt.
                        if (customer != null && customer.getAutoDebtFlg() == 1) {
                            isGiveDebt = true;
                        }
                    }
                    if (isGiveDebt) {
                        showDebtIfNeeded(order);
                        return;
                    } else {
                        saveOrderNotSync();
                    }
                }
            });
        } else {
            // With confirm-debt off, the order is saved for payment without loading it first.
            saveOrderNotSync();
        }
    }

    /**
     * Hides the print area and removes the print fragment only if it is present and added, so
     * repeated calls are harmless.
     */
    public void removeFrg() {
        findViewById(R.id.ln_print_container).setVisibility(View.GONE);
        Fragment frm = getSupportFragmentManager().findFragmentById(R.id.fragment_print_create_order);
        if (frm != null && frm.isAdded()) {
            removeFragment(R.id.fragment_print_create_order);
        }
    }

    @Override
    protected void setUpShowHidePrintSaveAndSaveButton() {
        tvSaveAndPrintAction.setVisibility(View.GONE);
        tvSaveAction.setVisibility(View.GONE);
    }

    /**
     * Opens the full payment screen for the current order, passing its ids, customer, screen
     * orientation, the QUICK payment type and the staff.
     */
    protected void startPaymentActivity() {
        Intent intent = PaymentNewActivity.getCallingIntent(QuickCreateAndEditOrderActivity.this);
        intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", mLocalOrderId);
        intent.putExtra("orderID", mOrderId);
        intent.putExtra("vn.valbetia.servicehour.customer.id", mPresenter.getOrderTempNotImportantToUse().getCustomer_id());
        intent.putExtra("vn.valbetia.servicehour.customer.name", mPresenter.getOrderTempNotImportantToUse().getCustomer_name());
        intent.putExtra("vn.valbetia.servicehour.view.rotation.code", GetDataToCommunicate.returnRotationCode(isLandscape));
        intent.putExtra("vn.valbetia.servicehour.switch.print.TYPE_PAYMENT", "QUICK");
        intent.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_ID", mStaffId);
        intent.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_NAME", mStaffName);
        startActivity(intent);
    }

    @Override
    protected BaseActivity getActivityByScreenOverride() {
        return QuickCreateAndEditOrderActivity.this;
    }

    @Override
    protected Context getContextByScreenOverride() {
        return QuickCreateAndEditOrderActivity.this;
    }
}
