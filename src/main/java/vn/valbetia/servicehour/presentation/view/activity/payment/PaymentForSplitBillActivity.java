/*
 * Runs the payment screen for one share of a split bill. It reads the payment data, the share's
 * position and its SplitPaymentModel from the intent, registers itself as the static listener of
 * FragmentPaymentSplitBill, and forwards calculator keys, customer choices and note edits to that
 * fragment. When the fragment reports a settled share, the activity returns the updated
 * SplitPaymentModel and its position as RESULT_OK. When a payment completes, printBillPayment
 * chooses between printing the bill, printing the kitchen ticket or continuing at once. The bill
 * result comes back through onResultLan, which may chain the kitchen print, and the chain hands
 * control back by calling onDone on the stored callback; the static isJustPrint flag keeps a
 * standalone bill print apart from this chain.
 */
package vn.valbetia.servicehour.presentation.view.activity.payment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PaymentDataModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.APrintKitchen;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.OptionCustomerDialog;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.SearchCustomerDialog;
import vn.valbetia.servicehour.presentation.view.adapter.ListButtonAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.DialogForPayment;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentCalulator;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPaymentOrder;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintOrder;
import vn.valbetia.servicehour.task.ApplicationTask;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.CashDrawerUtil;
import vn.valbetia.servicehour.task.print.ResetPrinter.ExecuteResetPrinter;
import vn.valbetia.servicehour.task.print.ResetPrinter.PrinterResetConstant;
import vn.valbetia.servicehour.task.print.capture_print_background.PrintController;
import vn.valbetia.servicehour.task.print.capture_print_background.PrintParamModel;
import vn.valbetia.servicehour.task.print_another_device.PrintAnotherDeviceTask;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;

/**
 * Implements the calculator, customer, payment-dialog, menu-button, print-result and split-bill
 * callbacks, so the child fragments and dialogs all report to this one activity.
 */
public class PaymentForSplitBillActivity extends BaseActivity implements FragmentCalulator.OnItemCalculatorClickListener,
        FragmentPaymentOrder.CustomerUpdateInformation, DialogForPayment.OnDialogForPaymentClickListener,
        ListButtonAdapter.OnButtonItemClickListener, FragmentPrintOrder.OnResultPrinterListener,
        FragmentPaymentSplitBill.OnPaymentSplitBillListener {

    /**
     * Positions of the toolbar menu buttons. They match the order in which setupUI() adds labels
     * to stringResource, so index 0 is the customer label and index 1 the note label.
     */
    private static final int MENU_CUSTOMER = 0;
    private static final int MENU_NOTE = 1;
    /**
     * Static and public, so it is shared by every instance. It is set to true when the bill button
     * starts a standalone print and to false when printBillPayment starts the payment print.
     * removeFrgForLan, askForPrintFailed and the progress dialog's close button all branch on it.
     */
    public static boolean isJustPrint = false;
    @BindView(R.id.rv_list_toolbar_menu)
    RecyclerView mRecyclerView;
    /**
     * Callback received in onClickPaymentOrOweSuccess. The print paths call its onDone to hand
     * control back once printing ends or is skipped. It stays null until a payment succeeds, hence
     * the null checks.
     */
    FragmentPaymentOrder.OnPayment.OnPrintBillAndKitchen onPrintListener;
    OptionCustomerDialog optionCustomerDialog;
    SearchCustomerDialog searchCustomerDialog;
    private ListButtonAdapter adapter;
    private DecimalFormat priceFormat;
    private ProgressDialogCustom progressDialogCustom;
    private int rotation;
    /**
     * Totals, order id and customer fields read from the "paymentData" extra. Customer selection
     * writes back into it, and printBill passes it to the print job.
     */
    private PaymentDataModel paymentDataModel;
    /**
     * The share being paid. It comes from the "splitPaymentModel" extra and is replaced by the
     * fragment's version in onPaymentSplitBill before being returned.
     */
    private SplitPaymentModel splitPaymentModel;
    private CustomerModel customer;
    private String note = "";
    private ArrayList<String> stringResource = new ArrayList<>();
    private ArrayList<Integer> intResource = new ArrayList<>();
    private OrderModel order = new OrderModel();
    private int numberPaperPrinter = 1;
    /**
     * Index of this share within the split, echoed back unchanged in the result intent; it is -1
     * when the extra is missing.
     */
    private int splitPaymentPosition = 0;
    /**
     * Taken from the "done" extra. When true, reloadUI shows the already settled bill instead of
     * the share's pay amount.
     */
    private boolean isDone = false;
    private String jsonSplitPayment = "";
    private DialogForPayment dialogForPayment;
    @BindView(R.id.pv_fragment_print_payment)
    ProgressView progressView;
    @BindView(R.id.list_toolbar)
    Toolbar toolbar;
    private FragmentCalulator fragmentCalulator;
    private ProgressDialog dialogLoading;
    /**
     * When set, the next selected customer goes to the fragment's debt handling instead of the
     * plain customer update. showDialogCustomer and the selection handler reset it to false.
     */
    boolean isDebtClick = false;

    /**
     * Offers recovery after a failed standalone bill print, based on the first printer of the "0"
     * list. If that printer is active (status 1) and a reset script exists for its connection
     * type, the third button resets the printer and prints again. Otherwise the third button only
     * closes the preview. Both variants can open printer settings or print again, and neither can
     * be dismissed by touching outside or by cancelling.
     */
    private void askForPrintFailed() {
        List<PrinterModel> models = WorkWithDb.getInstance().getListPrinter("0");
        if (models != null && models.size() > 0 && models.get(0).getStatus() == 1 && PrinterResetConstant.getInstance()
                .getResetPrinterScript().containsKey(models.get(0).getType_connect())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PaymentForSplitBillActivity.this);
            builder.setCancelable(false);
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return false;
                }
            });
            builder.setMessage(getResources().getString(R.string.message_error_print_bill)).setPositiveButton(
                    getResources().getString(R.string.title_activity_config_printer),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent callingIntentGoToSetting = SettingsActivityNew.getCallingIntentGoToSetting(
                                    MyApp.getActivity(), 12);
                            MyApp.getActivity().startActivity(callingIntentGoToSetting);

                            closeViewPrintPaymentOrTemp();
                        }
                    }).setNeutralButton(getResources().getString(R.string.title_print_again),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Only reached while isJustPrint is true, so this prints again with
                            // isPayment false, the same mode the bill button used.
                            printBill(!isJustPrint);
                        }
                    }).setNegativeButton(getResources().getString(R.string.title_reset_printer),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Runs the reset with the printer's MAC address, the script for its
                            // connection type and the matching sleep time. The new print starts
                            // only from onResetSuccess.
                            new ExecuteResetPrinter(MyApp.getAppContext(),
                                    new ExecuteResetPrinter.OnResultReset() {
                                        @Override
                                        public void onResetSuccess() {
                                            printBill(!isJustPrint);
                                        }
                                    }).execute(models.get(0).getMac(),
                                    PrinterResetConstant.getInstance().getResetPrinterScript().get(models.get(0).getType_connect()),
                                    PrinterResetConstant.getInstance().getSleepTimePrinter().get(models.get(0).getType_connect()).intValue());
                        }
                    });
            final AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(PaymentForSplitBillActivity.this);
            builder.setCancelable(false);
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return false;
                }
            });
            builder.setMessage(getResources().getString(R.string.message_error_print_bill)).setPositiveButton(
                    getResources().getString(R.string.title_activity_config_printer),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent callingIntentGoToSetting = SettingsActivityNew.getCallingIntentGoToSetting(
                                    MyApp.getActivity(), 12);
                            MyApp.getActivity().startActivity(callingIntentGoToSetting);

                            closeViewPrintPaymentOrTemp();
                        }
                    }).setNeutralButton(getResources().getString(R.string.title_print_again),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            printBill(!isJustPrint);
                        }
                    }).setNegativeButton(getResources().getString(R.string.close),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            closeViewPrintPaymentOrTemp();
                        }
                    });

            final AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Dismisses the printing dialog if it is showing. A BadTokenException, thrown when the window
     * is no longer valid, is logged instead of crashing the activity.
     */
    private void closeProgressPrint() {
        if (dialogLoading.isShowing()) {
            try {
                dialogLoading.dismiss();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides both print preview containers and removes the fragment shown in the inner one.
     */
    private void closeViewPrint() {
        findViewById(R.id.fragment_print_payment).setVisibility(View.GONE);
        findViewById(R.id.fragment_print_payment_parent).setVisibility(View.GONE);
        removeFragment(R.id.fragment_print_payment);
    }

    /**
     * Ends the print step. In standalone mode it hides the preview; in the payment chain it hands
     * control back through onDone.
     */
    private void closeViewPrintPaymentOrTemp() {
        if (isJustPrint) {
            closeViewPrint();
        } else {
            if (onPrintListener != null) {
                onPrintListener.onDone();
            }
        }
    }

    /**
     * The intent carries no extras. With none attached onCreate finishes at once, so callers add
     * "paymentData" and the split extras.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, PaymentForSplitBillActivity.class);
        return intent;
    }

    /**
     * Sends the whole order to a web or other-device kitchen printer when either is configured,
     * bypassing local kitchen printing. It returns true whenever such a printer exists, and
     * printKitchen then stops. Whether the queued print succeeds or fails, the listener's onDone
     * is called.
     */
    private boolean isPrintKitchenAnotherDevice(final FragmentPaymentOrder.OnPayment.OnPrintBillAndKitchen listener) {
        PrinterModel printAnotherWeb = PrintAnotherDeviceTask.getPrintAnotherWeb(PaymentForSplitBillActivity.this);
        PrinterModel printAnotherDeviceKitchen = PrintAnotherDeviceTask.getPrintAnotherDeviceKitchen(PaymentForSplitBillActivity.this);
        if (printAnotherWeb != null || printAnotherDeviceKitchen != null) {
            // The copy count comes from the kitchen paper setting and is stored on both the order
            // and the print task.
            int numberPaperPrinter = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN");
            OrderModel orderActiveModel = WorkWithDb.getInstance().getOrder(paymentDataModel.getOrderID());
            if (orderActiveModel != null) {
                orderActiveModel.setTimesPrint(numberPaperPrinter);
                int typePrinter;
                // The web printer wins when both are configured. A type string that does not parse
                // becomes 0.
                if (printAnotherWeb != null) {
                    typePrinter = GetDataToCommunicate.parseStringToIntDefaultZero(printAnotherWeb.getType());
                } else {
                    typePrinter = GetDataToCommunicate.parseStringToIntDefaultZero(printAnotherDeviceKitchen.getType());
                }
                PrintTaskModel bean = new PrintTaskModel();
                bean.setTypePrintTask(2);
                bean.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
                // All items of the order are sent, matched by order id, local id and server id.
                // setPrintKitchenAll(true) marks the task as a full kitchen print.
                bean.setOrderItemList(WorkWithDb.getInstance().getAllOrderItem(paymentDataModel.getOrderID(),
                        orderActiveModel.getLocalId(), orderActiveModel.getOrderServerId()));
                bean.setOrderModel(orderActiveModel);
                bean.setPrintKitchenAll(true);
                bean.setTypePrinter(typePrinter);
                bean.setTimesPrint(numberPaperPrinter);
                bean.setKindOfBillPrint(4);

                PrintRoundQueue.printImmediate(null, PaymentForSplitBillActivity.this, bean, new PrintRoundQueue.OnPrintCommandListener() {
                    @Override
                    public void printSuccess() {
                        listener.onDone();
                    }

                    @Override
                    public void printFailed() {
                        listener.onDone();
                    }
                });
            }
            return true;
        }
        return false;
    }

    /**
     * Tells the user that no printer is set up. Confirming the dialog still continues the payment
     * chain through onDone.
     */
    private void notifyPrinterNotConfig() {
        AttentionDialog.showAndSetupPrinterPayment(getSupportFragmentManager(),
                getResources().getString(R.string.title_activity_print_order),
                getResources().getString(R.string.message_setting_print_machine), new AttentionDialog.OnPrintConfigPrinterPayment() {
                    @Override
                    public void onClick() {
                        if (onPrintListener != null) {
                            onPrintListener.onDone();
                        }
                    }
                });
    }

    /**
     * Prints the payment bill, so isPayment is true.
     */
    private void printBill() {
        printBill(true);
    }

    /**
     * Prints the kitchen ticket for the order's pending items and then calls onDone. The
     * remote-device path is tried first. Otherwise each item is paired with a product carrying its
     * kitchen printer settings, and APrintKitchen prints into the fragment_print_payment
     * container. With no items to print, onDone is called straight away.
     */
    private void printKitchen() {
        // This snapshot of the callback is used only by the remote path; the local print callbacks
        // below read the field at the moment they fire.
        final FragmentPaymentOrder.OnPayment.OnPrintBillAndKitchen listener = onPrintListener;
                /*Intersect print kitchen another device*/
        if (isPrintKitchenAnotherDevice(listener)) return;

        final List<OrderItemModel> orderItemModelList = WorkWithDb.getInstance().getOrderItemsToPrintKitchen(paymentDataModel.getOrderID(),
                paymentDataModel.getOrderLocalId());
        if (orderItemModelList != null && orderItemModelList.size() > 0) {
            showProgressPrint();

            List<ProductModel> products = new ArrayList<>();
            for (OrderItemModel orderItemModel : orderItemModelList) {
                ProductModel product;
                // Items whose product server id is "0" have no product record, so they get a blank
                // product with the default kitchen printer settings.
                if (!TextUtils.isEmpty(orderItemModel.getProductServerId()) && orderItemModel.getProductServerId().equals("0")) {
                    product = new ProductModel();
                    GetDataToCommunicate.settingKitchenPrinter(product);
                } else {
                    product = WorkWithDb.getInstance().getProduct(String.valueOf(orderItemModel.getProductServerId()));
                    // A product that is not found gets the same blank product, so products stays
                    // paired with orderItemModelList, which is passed to print().
                    if (product == null) {
                        product = new ProductModel();
                        GetDataToCommunicate.settingKitchenPrinter(product);
                    }
                }
                if (product != null) {
                    products.add(product);
                    // Copies the product's kitchen print data onto the item so the ticket uses it.
                    GetDataToCommunicate.transferKitchenProductModel_2_ItemModel(orderItemModel, product);
                }
            }
            // Both values are derived once from the full product list and reused by every print
            // call below, including the retries.
            final boolean isPrintLan = GetDataToCommunicate.isProductLanPrinter(getApplicationContext(), products);
            final boolean printOff[] = GetDataToCommunicate.changeOffPrinterToDefault(getApplicationContext(), products);

            final APrintKitchen printKitchen = APrintKitchen.getInstancePrintBySetting();
            printKitchen.setFragmentActivity(this);
            printKitchen.setTypePrintNext(0);
            printKitchen.setFragmentPrintKitchenId(R.id.fragment_print_payment);
            printKitchen.setContainerViewIdVisible(R.id.fragment_print_payment_parent, R.id.fragment_print_payment);
            // Copies per ticket come from the kitchen paper setting, 1 when unset.
            printKitchen.setNumberOfPaperPrint(
                    SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN", 1));
            // onContinue resets the next print type to 0 before printing again, while
            // onContinuePrintkitchen prints again as is. Success, failure and the do-nothing case
            // all close the progress dialog and call onDone.
            printKitchen.setListener(new APrintKitchen.OnPrinterResult() {
                @Override
                public void onContinue() {
                    printKitchen.setTypePrintNext(0);
                    printKitchen.print(orderItemModelList, products, isPrintLan, printOff, 4);
                }

                @Override
                public void onSuccess() {
                    Toast.makeText(getApplicationContext(),
                            MyApp.getAppContext().getResources().getString(R.string.message_print_kitchen_success),
                            Toast.LENGTH_LONG).show();
                    closeProgressPrint();
                    onPrintListener.onDone();
                }

                @Override
                public void onFailed() {
                    Toast.makeText(getApplicationContext(),
                            MyApp.getAppContext().getResources().getString(R.string.message_print_kitchen_failed),
                            Toast.LENGTH_LONG).show();
                    closeProgressPrint();
                    onPrintListener.onDone();
                }

                @Override
                public void onContinuePrintkitchen() {
                    printKitchen.print(orderItemModelList, products, isPrintLan, printOff, 4);
                }

                @Override
                public void onDoneDoNothing() {
                    closeProgressPrint();
                    onPrintListener.onDone();
                }
            });
            printKitchen.print(orderItemModelList, products, isPrintLan, printOff, 4);


        } else {
            if (onPrintListener != null) {
                onPrintListener.onDone();
            }
        }
    }

    /**
     * Needs the layout inflated, since it looks up the split bill fragment by id. A settled bill
     * is shown with its total change and multi-method data and goes straight to the payment step.
     * An open share is set up with its position and pay amount, so a share with pay 150000 starts
     * the screen at 150000.
     */
    private void reloadUI() {
        if (isDone) {
            getFragmentPaymentSplitBill().setupUI(paymentDataModel.getTotalChange());
            getFragmentPaymentSplitBill().setPaymentDataModel(paymentDataModel);
            getFragmentPaymentSplitBill().setJsonSplitPayment(order.getMultipaymethod());
            getFragmentPaymentSplitBill().paymentClicked();
        } else {
            getFragmentPaymentSplitBill().initData(splitPaymentPosition, splitPaymentModel);
            getFragmentPaymentSplitBill().setupUI((float) splitPaymentModel.getSplitPaymentChildModel().getPay());
        }
    }

    /**
     * The fragment's listeners are set through static setters. They are cleared before finishing
     * so the fragment class does not keep holding this activity.
     */
    private void removeListener() {
        FragmentPaymentSplitBill.setOnPaymentSplitBillListener(null);
        FragmentPaymentSplitBill.setOnPaymentListener(null);
    }

    /**
     * A method of 0 means the customer has no preferred method, so the current wallet selection is
     * kept.
     */
    private void setPaymentMethodByCustomer(int paymentMethod) {
        if (paymentMethod != 0) {
            getFragmentPaymentSplitBill().setSelectedWallet(paymentMethod);
        }
    }

    /**
     * Builds the printing dialog once; showProgressPrint and closeProgressPrint reuse it. Its
     * close button (BUTTON_POSITIVE, -1) ends a standalone print by hiding the preview. In the
     * payment chain it calls onDone, and when no callback is stored it clears the listeners and
     * finishes the activity.
     */
    private void setupDialogProgressPrint() {
        this.dialogLoading = new ProgressDialog(this);
        this.dialogLoading.setCanceledOnTouchOutside(false);
        // Back key presses that are not cancelled are consumed by this listener, so they do not
        // reach the dialog's default handling.
        this.dialogLoading.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
                    if (!PaymentForSplitBillActivity.this.dialogLoading.isShowing()) {
                        PaymentForSplitBillActivity.this.onBackPressed();
                    }
                    return true;
                }
                return false;
            }
        });
        this.dialogLoading.setTitle(getResources().getString(R.string.dialog_printing));
        this.dialogLoading.setButton(-1, getResources().getString(R.string.close),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (isJustPrint) {
                            closeProgressPrint();
                            closeViewPrint();
                        } else {
                            closeProgressPrint();
                            if (onPrintListener != null) {
                                onPrintListener.onDone();
                            } else {
                                removeListener();
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Prepares both customer dialogs. The search dialog selects or quick-adds a customer, and the
     * option dialog, used when one is already attached, can remove it.
     */
    private void setupDialogSearchCustomer() {
        searchCustomerDialog = new SearchCustomerDialog(1);
        searchCustomerDialog.setOnQuickAddListener(new SearchCustomerDialog.OnQuickAddListener() {
            @Override
            public void onQuickAddSuccess(String customerServerId) {
                // A quick-added customer is looked up by its server id. Only a stored record with
                // a non-empty id is copied into paymentDataModel and shown on the menu button.
                customer = WorkWithDb.getInstance().getCustomerBySvId(customerServerId);
                if (customer != null) {
                    if (!TextUtils.isEmpty(customer.getCustomerId())) {
                        paymentDataModel.setCusId(customer.getCustomerId());
                        paymentDataModel.setCusName(customer.getName());
                        paymentDataModel.setCusPhone(customer.getNumberPhone());
                        onItemCustomerClickListner(customer.getCustomerId(), customer.getName(), customer.getNumberPhone());
                    }
                }
            }

            @Override
            public void onQuickAddFailure() {
                AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_add_new_customer),
                        getResources().getString(R.string.attention_dialog_title_netword_name));
            }
        });
        // Copies the chosen customer into paymentDataModel, or blanks the fields when it has no
        // id. Only a customer with a name continues: its preferred payment method is applied, then
        // either the debt flow or the normal customer update runs.
        searchCustomerDialog.setOnSearchCustomerListener(new SearchCustomerDialog.OnSearchCustomerListener() {
            @Override
            public void onSelectedCustomer(final CustomerModel customer) {
                PaymentForSplitBillActivity.this.customer = customer;

                /*set data for paymentDataModel*/
                if (!TextUtils.isEmpty(PaymentForSplitBillActivity.this.customer.getCustomerId())) {
                    paymentDataModel.setCusId(PaymentForSplitBillActivity.this.customer.getCustomerId());
                    paymentDataModel.setCusName(PaymentForSplitBillActivity.this.customer.getName());
                    paymentDataModel.setCusPhone(PaymentForSplitBillActivity.this.customer.getNumberPhone());
                } else {
                    paymentDataModel.setCusId("");
                    paymentDataModel.setCusName("");
                    paymentDataModel.setCusPhone("");
                }
                if (!paymentDataModel.getCusName().equals("")) {
                    if (isDebtClick) {
                        setPaymentMethodByCustomer(customer.getPaymentMethod());
                        getFragmentPaymentSplitBill().onDebtClick(customer);
                        isDebtClick = false;
                    } else {
                        setPaymentMethodByCustomer(customer.getPaymentMethod());
                        onCustomerUpdateInformation(customer.getCustomerId(), customer.getName(), customer.getNumberPhone());
                    }
                }
            }
        });
        this.optionCustomerDialog = OptionCustomerDialog.newInstance();
        this.optionCustomerDialog.setOnOptionCustomerListener(new OptionCustomerDialog.OnOptionCustomerListener() {

            @Override
            public void onRemoveCustomer() {
                // Removing the customer blanks all three fields, resets the menu label through
                // onCustomerUpdateInformation, resets the wallet to 0 and reopens the search
                // dialog for a new choice.
                customer = null;
                paymentDataModel.setCusId("");
                paymentDataModel.setCusName("");
                paymentDataModel.setCusPhone("");

                onCustomerUpdateInformation(paymentDataModel.getCusId(),
                        paymentDataModel.getCusName(),
                        paymentDataModel.getCusPhone());

                getFragmentPaymentSplitBill().setSelectedWallet(0);

                showDialogCustomer();
            }
        });
    }

    /**
     * The calculator is added only on a fresh start; after recreation the fragment manager
     * restores it.
     */
    private void setupFragments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            fragmentCalulator = FragmentCalulator.newInstance(true);
            addFragment(R.id.fragment_payment_order, fragmentCalulator);
        }
    }

    /**
     * Adds the customer label and then the note label, in that order, with their button colours.
     * The label indices must keep matching MENU_CUSTOMER and MENU_NOTE.
     */
    private void setupUI() {
        mRecyclerView.setLayoutManager(new HorizontalLayoutManager(this));
        stringResource.add(getResources().getString(R.string.customer));
        stringResource.add(getResources().getString(R.string.note));

        intResource.add(Color.parseColor("#9365b8"));
        intResource.add(Color.parseColor("#2196F3"));

        adapter = new ListButtonAdapter(PaymentForSplitBillActivity.this, stringResource, intResource);
        adapter.setOnButtonItemClickListener(PaymentForSplitBillActivity.this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Opens the payment dialog with the current totals, surcharge, discount and tax, but only if
     * the order still exists. When isShow is true, hide() is called right after show(). For menu
     * 4, the note menu, the dialog gets the order's saved note, or "" when there is none.
     */
    private void showDialog(boolean isShow, int menu) {
        OrderModel orderActiveModel = WorkWithDb.getInstance().getOrder(paymentDataModel.getOrderID());
        if (orderActiveModel != null) {
            this.dialogForPayment = new DialogForPayment(PaymentForSplitBillActivity.this);
            this.dialogForPayment.setOnDialogForPaymentClickListener(this);
            this.dialogForPayment.show(paymentDataModel.getTotal(), menu, paymentDataModel.getSurchargePercent(),
                    paymentDataModel.getSurchargePrice(), paymentDataModel.getDiscountReason(), paymentDataModel.getDiscountPercent(),
                    paymentDataModel.getDiscountPrice(), paymentDataModel.getTaxPercent(), paymentDataModel.getTaxPrice(), "", "");

            if (isShow) {
                this.dialogForPayment.hide();
            }

            if (menu == 4) {
                String note = orderActiveModel.getNote() == null ? "" : orderActiveModel.getNote();
                this.dialogForPayment.noteHiding(note);
            }
        }
    }

    /**
     * The option dialog is used only when a customer id is stored and the customer object is
     * loaded; otherwise the search dialog opens.
     */
    private void showDialogCustomer() {
        isDebtClick = false;
        if (!TextUtils.isEmpty(paymentDataModel.getCusId()) && customer != null) {
            showOptionDetailCustomer(customer);
        } else {
            showSelectCustomer();
        }
    }

    private void showOptionDetailCustomer(CustomerModel customerModel) {
        this.optionCustomerDialog.show(getSupportFragmentManager(), customerModel);
    }

    /**
     * Shows the shared printing dialog unless it is already up. A BadTokenException from an
     * invalid window is logged.
     */
    private void showProgressPrint() {
        if (!this.dialogLoading.isShowing()) {
            try {
                this.dialogLoading.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Show SearchCustomerDialog
     */
    private void showSelectCustomer() {
        searchCustomerDialog.show(getSupportFragmentManager());
    }

    /**
     * Looked up from the layout container on each call, so it is null before setContentView.
     */
    protected FragmentPaymentSplitBill getFragmentPaymentSplitBill() {
        return (FragmentPaymentSplitBill) getSupportFragmentManager().findFragmentById(R.id.fragment_payment_split_bill);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 101 returning RESULT_OK with "new_customer_id" loads the new customer by server
        // id and attaches it the same way as a quick-add. The result is then passed on to the
        // search dialog as well, when that dialog exists.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data.getExtras().containsKey("new_customer_id")) {
                String new_customer_id = data.getExtras().getString("new_customer_id");
                customer = WorkWithDb.getInstance().getCustomerBySvId(new_customer_id);
                if (customer != null) {
                    if (!TextUtils.isEmpty(customer.getCustomerId())) {
                        paymentDataModel.setCusId(customer.getCustomerId());
                        paymentDataModel.setCusName(customer.getName());
                        paymentDataModel.setCusPhone(customer.getNumberPhone());
                        onItemCustomerClickListner(customer.getCustomerId(), customer.getName(), customer.getNumberPhone());
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (searchCustomerDialog != null) {
            searchCustomerDialog.setOnActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles the toolbar list positions. Customer opens the customer dialogs; note opens the note
     * dialog (menu 4) and sets its title.
     */
    @Override
    public void onButtonClickListener(int position) {
        switch (position) {
            case MENU_CUSTOMER:
                showDialogCustomer();
                break;
            case MENU_NOTE:
                showDialog(true, 4);
                if (dialogForPayment != null) {
                    dialogForPayment.setTitle(getResources().getString(R.string.note));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called when the split bill fragment finishes a payment or debt. The callback is stored
     * before printing because the print paths end by calling it.
     */
    @Override
    public void onClickPaymentOrOweSuccess(FragmentPaymentOrder.OnPayment.OnPrintBillAndKitchen onPrintBillAndKitchen) {
        this.onPrintListener = onPrintBillAndKitchen;
        printBillPayment();
    }

    /**
     * Setup runs only when savedInstanceState is null. Missing extras, or a failing read of
     * "paymentData", finish the activity before any view is built. Orientation is forced from the
     * stored rotation code: 1 gives portrait and any other value landscape.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            if (getIntent().getExtras() != null) {
                try {
                    paymentDataModel = (PaymentDataModel) getIntent().getExtras().getSerializable("paymentData");
                    isDone = getIntent().getExtras().getBoolean("done", false);
                } catch (Exception e) {
                    finish();
                    return;
                }
            } else {
                finish();
                return;
            }

            splitPaymentPosition = getIntent().getExtras().getInt("position", -1);
            splitPaymentModel = (SplitPaymentModel) getIntent().getExtras().getSerializable("splitPaymentModel");

            priceFormat = GetDataToCommunicate.getFormatCurrency(
                    SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ"));
            rotation = GetDataToCommunicate.returnRotationCode(PaymentForSplitBillActivity.this);

            setContentView(R.layout.activity_payment_split_bill);
            ButterKnife.bind(this);

            this.progressDialogCustom = new ProgressDialogCustom(this);
            setupDialogProgressPrint();
            // Registered before the fragment is configured in reloadUI, so the fragment can report
            // back from the start.
            setListenerFragmentPaymentOrder();
            if (rotation == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The loaded order supplies the multi-method payment data that reloadUI uses when the
            // bill is done.
            order = WorkWithDb.getInstance().getOrder(paymentDataModel.getOrderID());
            isLandscape = this.getResources().getBoolean(R.bool.landscape_mode);
            setUpToolbar();
            setupUI();
            reloadUI();
            setupFragments(savedInstanceState);
            setupDialogSearchCustomer();
            // Must follow setupUI(), which creates index 1. The note is "" at this point, so the
            // default note label is shown.
            setupUI(note);
        }
    }

    @Override
    public void onCustomerUpdateInformation(String cusId, String cusName, String cusPhone) {
        onItemCustomerClickListner(cusId, cusName, cusPhone);
    }

    @Override
    public void onDialogForPaymentDiscountClickListener(String reason, float percent, float price) {
    }

    /**
     * The note is kept for printBill, passed to the fragment and shown on the note button; a blank
     * note restores the default label.
     */
    @Override
    public void onDialogForPaymentNoteClickListener(String note) {
        this.note = note;
        if (adapter != null) {
            adapter.setAdapter(stringResource, intResource);
        }
        getFragmentPaymentSplitBill().setNote(note);
        setupUI(note);
    }

    @Override
    public void onDialogForPaymentSurchargeClickListener(String reason, float percent, float price) {
    }

    @Override
    public void onDialogForPaymentTaxClickListener(float percent, float price) {
    }

    @Override
    public void onItemAbsolutelyClickListner() {
        getFragmentPaymentSplitBill().priceAbsolutely();
    }

    /**
     * Standalone bill print, run only after permission "15" is granted. isJustPrint becomes true
     * and printBill(false) prints without marking the bill as a payment bill. The result is
     * handled in the standalone branch of removeFrgForLan.
     */
    @Override
    public void onItemBillClickListner() {
        boolean permission_print_bill = AskForPermission.ask(this, "15");
        if (!permission_print_bill) {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report),
                    getResources().getString(R.string.no_permission));
        } else {
            isJustPrint = true;
            printBill(false);
        }
    }

    @Override
    public void onItemClearClickListner(int count) {
        getFragmentPaymentSplitBill().eventClear(count);
    }

    @Override
    public void onItemCommaClickListener(String number) {
    }

    /**
     * Updates the fragment and the customer button. An empty id restores the default label;
     * otherwise the customer's name is shown.
     */
    @Override
    public void onItemCustomerClickListner(String id, String name, String phone) {
        getFragmentPaymentSplitBill().customerInfo(id, name, phone);
        if (TextUtils.isEmpty(id)) {
            stringResource.set(0, getResources().getString(R.string.customer));
        } else {
            stringResource.set(0, name);
        }
        if (adapter != null) {
            adapter.setAdapter(stringResource, intResource);
        }
    }

    /**
     * Checks permission "4" and shows the no-permission notice when it is refused. onStart calls
     * this when the intent asks for the debt flow.
     */
    @Override
    public void onItemDebtClick() {
        boolean permission = AskForPermission.ask(this, "4");
        if (!permission) {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report),
                    getResources().getString(R.string.no_permission));
        }
    }

    @Override
    public void onItemNumberClickListener(String number) {
        getFragmentPaymentSplitBill().fillDataPay(number);
    }

    /**
     * The payment goes ahead only if permission "4" is granted; the fragment then runs its payment
     * step.
     */
    @Override
    public void onItemPaymentClickListner() {
        boolean permission_write_off_debts = AskForPermission.ask(this, "4");
        if (!permission_write_off_debts) {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report),
                    getResources().getString(R.string.no_permission));
        } else {
            getFragmentPaymentSplitBill().paymentClicked();
        }
    }

    /*
    Event listener FragmentPaymentSplitBill
     */
    @Override
    public void onPaymentSplitBill(SplitPaymentModel splitPaymentModel) {
        // Returns the settled share with its original position as RESULT_OK, so the caller can put
        // it back at the same index. The listeners are cleared before finishing.
        this.splitPaymentModel = splitPaymentModel;
        Intent intent = new Intent();
        intent.putExtra("splitPaymentModel", splitPaymentModel);
        intent.putExtra("position", splitPaymentPosition);
        setResult(RESULT_OK, intent);
        removeListener();
        finish();
    }

    /*
    Event print bill
     */
    @Override
    public void onResultLan(final boolean result) {
        // Print result callback: closes the progress dialog and continues the chain. Any exception
        // is logged and reported with an error toast.
        try {
            closeProgressPrint();
            removeFrgForLan(result);
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.customToast(getResources().getString(R.string.message_error_print), MyApp.getAppContext());
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // When the "WRITE_OWE" extra is true, the debt check runs on every start, not only the
        // first.
        if (getIntent().getExtras().containsKey("vn.valbetia.servicehour.sell.WRITE_OWE") &&
                getIntent().getExtras().getBoolean("vn.valbetia.servicehour.sell.WRITE_OWE")) {
            onItemDebtClick();
        }
    }

    /**
     * Starts printing after a payment. If the payment bill switch is on and the first printer is
     * active (status 1), the bill is printed and the kitchen ticket follows from removeFrgForLan.
     * If the switch is on but no printer is active, the setup notice is shown. With the switch
     * off, the kitchen switch for quick or normal payments decides between printKitchen and an
     * immediate onDone. The cash drawer is handled afterwards, separately from these branches.
     */
    public void printBillPayment() {
        List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter("0");
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.payment")) { // - in bill
            // tính
            // tiền
            if (listPrinter != null && listPrinter.size() > 0 && listPrinter.get(0).getStatus() == 1) {
                // Marks the print as part of the payment chain, so removeFrgForLan takes the
                // kitchen path afterwards.
                isJustPrint = false;
                printBill();
            } else {
                notifyPrinterNotConfig();
            }
        } else {
            if (paymentDataModel.getTypePayment().equalsIgnoreCase("QUICK")) {
                if (SharedPreferenceManage.getInstance().getBoolean(
                        "vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT_QUICK")) {
                    printKitchen();
                } else {
                    if (onPrintListener != null) {
                        onPrintListener.onDone();
                    }
                }
            } else {
                if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT")) {
                    printKitchen();
                } else {
                    if (onPrintListener != null) {
                        onPrintListener.onDone();
                    }
                }
            }
        }

        // The drawer opens only when the drawer switch is on and the fragment's payment method
        // qualifies; a failure shows the printer setup notice.
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.drawer", false)) {
            if (CashDrawerUtil.isOpenCashDrawerWhenCashPay(getFragmentPaymentSplitBill().method_payment + "")) {
                CashDrawerUtil.openCashDrawerByDefaultPrinter(this, listPrinter, new CashDrawerUtil.OnCallBackCashDrawer() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                        notifyPrinterNotConfig();
                    }
                });
            }
        }
    }

    /**
     * Continues after a bill print, but only while this activity is the current one, checked by
     * comparing class names with getClassNamePaymentCurrent. A standalone print closes the preview
     * on success or asks for recovery on failure. A payment print closes the preview and prints
     * the kitchen ticket if the switch for quick or normal payments is on, else calls onDone. It
     * then stops the progress view and resets the copy count to 1. Exceptions are logged.
     */
    public void removeFrgForLan(boolean result) {
        try {

            if (ApplicationTask.getActivityClassName().equals(getClassNamePaymentCurrent())) {

                SharedPreferences settings = getApplicationContext().getSharedPreferences("vn.valbetia.servicehour.config.app",
                        Context.MODE_PRIVATE);
                settings.getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER", 1);

                /*in hóa đơn*/
                if (isJustPrint) { // just print
                    // In standalone mode nothing follows a successful print; a failed one opens
                    // the recovery dialog.
                    if (result) {
                        closeViewPrint();
                    } else {
                        askForPrintFailed();
                    }
                } else {

                    // The preview is closed before the kitchen print, which may use the same
                    // container.
                    closeViewPrint();

                    /*print kitchen*/
                    if (paymentDataModel.getTypePayment().equalsIgnoreCase("QUICK")) {
                        boolean isPrintKitchen = SharedPreferenceManage.getInstance().getBoolean(
                                "vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT_QUICK");
                        if (!isJustPrint) {
                            if (isPrintKitchen) {
                                printKitchen();
                            } else {
                                if (onPrintListener != null) {
                                    onPrintListener.onDone();
                                }
                            }
                        }
                    } else {
                        boolean isPrintKitchen = SharedPreferenceManage.getInstance().getBoolean(
                                "vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT");
                        if (!isJustPrint) {
                            if (isPrintKitchen) {
                                printKitchen();
                            } else {
                                if (onPrintListener != null) {
                                    onPrintListener.onDone();
                                }
                            }
                        }
                    }

                    progressView.stop();
                    numberPaperPrinter = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Protected so a subclass can supply its own name for the current-activity check in
     * removeFrgForLan.
     */
    protected String getClassNamePaymentCurrent() {
        return "vn.valbetia.servicehour.presentation.view.activity.payment.PaymentForSplitBillActivity";
    }

    /**
     * Static registration: this activity stays the fragment's split bill and payment listener
     * until removeListener runs.
     */
    protected void setListenerFragmentPaymentOrder() {
        FragmentPaymentSplitBill.setOnPaymentSplitBillListener(this);
        FragmentPaymentSplitBill.setOnPaymentListener(this);
    }

    /**
     * The back arrow clears the fragment's static listeners and finishes without setting a result.
     */
    protected void setUpToolbar() {
        toolbar.setTitle(R.string.payment_toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeListener();
                finish();
            }
        });
    }

    /**
     * Starts a bill print through PrintController; results return to onResultLan because this
     * activity is the print listener. isPayment is true for the payment bill and false for the
     * standalone print. Payment method, amount paid, change and total change come from the split
     * bill fragment, so it must be attached.
     */
    private void printBill(boolean isPayment) {
        showProgressPrint();
        progressView.start();
        PrintParamModel printParamModel = new PrintParamModel();
        printParamModel.setPaymentBill(isPayment);
        printParamModel.setOrderId(paymentDataModel.getOrderID());
        printParamModel.setOnResultPrinterListener(this);
        printParamModel.setActivity(this);

        FragmentPaymentSplitBill fragmentPaymentSplitBill = getFragmentPaymentSplitBill();
        printParamModel.setMethodPayment(fragmentPaymentSplitBill.method_payment);
        printParamModel.setCustomerPay(fragmentPaymentSplitBill.getCustomerPay());
        printParamModel.setCustomerChange(fragmentPaymentSplitBill.getCustomerChange());
        printParamModel.setTotalChange(fragmentPaymentSplitBill.getTotalChange());

        printParamModel.setLivePrint(1);
        printParamModel.setNote(note);
        printParamModel.setStaffName(GetDataToCommunicate.getStaffName());

        printParamModel.setPaymentDataModel(paymentDataModel);

        printParamModel.setFragmentPrintPaymentLayoutId(R.id.fragment_print_payment);
        printParamModel.setFragmentPrintPaymentParentLayoutId(R.id.fragment_print_payment_parent);
        printParamModel.setFragmentMainPrintLayoutId(R.id.fragment_print_payment);

        PrintController.print(2, printParamModel,
                getSupportFragmentManager());
    }

    /**
     * Sets the note button label to the trimmed note, or to the default note label when the note
     * is blank. value must not be null, and index 1 must already exist.
     */
    public void setupUI(String value) {
        if (!TextUtils.isEmpty(value.trim())) {
            stringResource.set(1, value.trim());
        } else {
            stringResource.set(1, getResources().getString(R.string.note));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
