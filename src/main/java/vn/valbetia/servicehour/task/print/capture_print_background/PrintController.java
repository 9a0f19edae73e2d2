/*
 * Sends a bill either to background capture printing or to an on-screen print fragment. Each
 * `print` overload reads the paper size from the first printer in the list fetched with "0". It
 * stores that size and the promotion id on the shared `PrintParamModel`, then calls
 * `canPrintBackgroundOfDefaultPrinter` once to choose a path for the requested bill type. The
 * background path sets action, copy count and flags on `paramModel` and passes it to the capture
 * print built by `PrintTemplateUtil`. The fragment path shows the print containers and swaps a
 * configured `FragmentPrintOrder` into the main print layout.
 */
package vn.valbetia.servicehour.task.print.capture_print_background;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.view.dialog.DialogFragmentLanguageBill;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintOrder;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;

/**
 * Stateless dispatcher used only through static methods. Every branch reads and writes the
 * caller's `PrintParamModel`, so the caller sees the changed paper size, action and flags after
 * the call returns.
 */
public class PrintController {
    Context context;


    /**
     * These three values select the switch branches in both `print` overloads. Any other
     * `typePrint` still sets the paper size and promotion id on the model but prints nothing and
     * shows no fragment.
     */
    public static final int TYPE_BILL_PRINT_FRAGMENT_1 = 0;
    public static final int TYPE_BILL_PRINT_FRAGMENT_2 = 1;
    public static final int TYPE_BILL_PRINT_FRAGMENT_3 = 2;

    /**
     * Variant that can ask for a bill language first. `fm` is used only on the background path and
     * only when the `KEY_LANGUAGE_BILL` preference is true. In that case printing waits for
     * `onSelectLanguage`, and the method returns before anything is printed.
     */
    public static void print(final int typePrint, final PrintParamModel paramModel, FragmentManager fm) {
        AppLog.error("print_controller ", typePrint + "");

        List<PrinterModel> list = WorkWithDb.getInstance().getListPrinter("0");

        //Xet dua vao size paper cua may in dau tien
        int paperSize = 0;
        if (list != null && list.size() > 0) {
            // `parseInt` throws `NumberFormatException` if the stored paper size is null or not a
            // whole number. A null or empty printer list leaves the size at 0.
            paperSize = Integer.parseInt(list.get(0).getPaperSize());
        }

        // The size must be on the model before the switch. The type 1 and type 2 fragment paths
        // read it back through `getPaperSize()`, and the background capture receives the whole
        // model.
        paramModel.setPaperSize(paperSize);
        if (paramModel.getOrderModel() != null)
            paramModel.getOrderModel().setHavepromotionid(paramModel.getmPromotionMasterId());

        // True only for non-payment bills with the `show_price_and_number_of_customer_in_android`
        // preference on. It is used only by the type 1 fragment path, which passes it as 1 or 0.
        boolean isShowCustomerNotePayBill = !paramModel.isPaymentBill() && SharedPreferenceManage.getInstance().getBoolean("show_price_and_number_of_customer_in_android");

        // Evaluated once before the switch, so all three bill types follow the same preview and
        // server-template decision for this call.
        boolean canPrintBackgroundDefaultPrinter = canPrintBackgroundOfDefaultPrinter(paramModel.getOrderModel());

        switch (typePrint) {
            case TYPE_BILL_PRINT_FRAGMENT_1:
                if (canPrintBackgroundDefaultPrinter) {
                    // `hasAction` is true for bill types 1 and 3 and false for type 2, which also
                    // never gets an action or copy count on either path.
                    paramModel.setHasAction(true);
                    if (paramModel.isPaymentBill()) {
                        paramModel.setTimesPrint(SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER", 1));
                    }
                    if (paramModel.isPaymentBill()) {
                        // A payment bill gets action 6 and a copy count from the
                        // `NUMBER_PAPER_PRINTER` preference, which defaults to 1. Any other bill
                        // gets action 0. The fragment path below sets the same pair of codes on
                        // the fragment.
                        paramModel.setAction(6);
                        paramModel.setTimesPrint(SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER", 1));
                    } else
                        paramModel.setAction(0);
                    // When the preference is missing it reads as false, so printing goes straight
                    // through without the language dialog.
                    if (SharedPreferenceManage.getInstance().getBoolean("KEY_LANGUAGE_BILL", false)) {
                        DialogFragmentLanguageBill.newInstance().showDialog(fm, new DialogFragmentLanguageBill.DialogLanguageListener() {
                            @Override
                            public void onSelectLanguage() {
                                // Print type 0 is passed for every bill type, so the three cases
                                // differ only in the fields set on `paramModel`. Those fields must
                                // be set before the dialog is shown, because this callback reads
                                // them later.
                                PrintTemplateUtil.getCapturePrintByPrintType(0, paramModel.getOrderModel(), paramModel).print();
                            }
                        }, paramModel.getOrderModel());
                    } else
                        PrintTemplateUtil.getCapturePrintByPrintType(0, paramModel.getOrderModel(), paramModel).print();
                } else {
                    // Both the payment container and its parent are made visible before the
                    // fragment replace, so the fragment is shown in a visible layout.
                    paramModel.getActivity().findViewById(paramModel.getFragmentPrintPaymentLayoutId()).setVisibility(View.VISIBLE);
                    paramModel.getActivity().findViewById(paramModel.getFragmentPrintPaymentParentLayoutId()).setVisibility(View.VISIBLE);
                    // `getModelPaymentTransfer()` is called without a null check, so this path
                    // needs a payment-transfer model on `paramModel`. The literal `true` and the
                    // 1/0 note flag are passed only on this type 1 path.
                    FragmentPrintOrder f = FragmentPrintOrder.newInstance(paramModel.getMethodPayment(), paramModel.getCustomerPay(), paramModel.getCustomerChange(), paramModel.getPaperSize(), paramModel.getLivePrint(), paramModel.getSurchargePercent(), paramModel.getSurcharge(), paramModel.getDiscountPercent(), paramModel.getDiscountPrice(), paramModel.getDiscountReason(), paramModel.getTaxPercent(), paramModel.getTaxPrice(), paramModel.getTotalPriceGroupPlus(), paramModel.getNote(), paramModel.getCusname(), paramModel.getCusPhone(), paramModel.getStaffName(), paramModel.getFeeShip(), paramModel.getModelPaymentTransfer().getListTaxModel(), true, isShowCustomerNotePayBill ? 1 : 0, paramModel.getOrderModel());
                    // The listener and order ids are set on the fragment after `newInstance` and
                    // before `replaceFragmentPublic`, so they are in place before the fragment is
                    // added.
                    f.setOnResultPrinterListener(paramModel.getOnResultPrinterListener());
                    f.setOrderId(paramModel.getOrderId(), paramModel.getLocalId());
                    if (paramModel.isPaymentBill()) {
                        f.setAction(6);
                        // The fragment path reads the copy count from the activity's
                        // "vn.valbetia.servicehour.config.app" preferences, defaulting to 1. The
                        // background path reads the same key through SharedPreferenceManage.
                        f.setTimesPrint(paramModel.getActivity().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE).getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER", 1));
                    } else {
                        f.setAction(0);
                    }
                    // This replaces whatever fragment is in the main print layout. The three bill
                    // types share the same container ids, so each call shows one print fragment at
                    // a time.
                    paramModel.getActivity().replaceFragmentPublic(paramModel.getFragmentMainPrintLayoutId(), f);
                }
                break;

            case TYPE_BILL_PRINT_FRAGMENT_2:
                // The type 2 background path sets only `hasAction`. Action and copy count stay at
                // whatever the caller put on `paramModel`.
                if (canPrintBackgroundDefaultPrinter) {
                    paramModel.setHasAction(false);
                    if (SharedPreferenceManage.getInstance().getBoolean("KEY_LANGUAGE_BILL", false)) {
                        DialogFragmentLanguageBill.newInstance().showDialog(fm, new DialogFragmentLanguageBill.DialogLanguageListener() {
                            @Override
                            public void onSelectLanguage() {
                                PrintTemplateUtil.getCapturePrintByPrintType(0, paramModel.getOrderModel(), paramModel).print();
                            }
                        }, paramModel.getOrderModel());
                    } else
                        PrintTemplateUtil.getCapturePrintByPrintType(0, paramModel.getOrderModel(), paramModel).print();
                } else {
                    paramModel.getActivity().findViewById(paramModel.getFragmentPrintPaymentLayoutId()).setVisibility(View.VISIBLE);
                    paramModel.getActivity().findViewById(paramModel.getFragmentPrintPaymentParentLayoutId()).setVisibility(View.VISIBLE);
                    // This short factory takes only the paper size, the live-print value and the
                    // order. No action, copy count or payment figures are passed.
                    FragmentPrintOrder f = FragmentPrintOrder.newInstance(paramModel.getPaperSize(), paramModel.getLivePrint(), paramModel.getOrderModel());
                    f.setOrderId(paramModel.getOrderId(), paramModel.getLocalId());
                    f.setOnResultPrinterListener(paramModel.getOnResultPrinterListener());
                    paramModel.getActivity().replaceFragmentPublic(paramModel.getFragmentMainPrintLayoutId(), f);
                }
                break;

            case TYPE_BILL_PRINT_FRAGMENT_3:
                // split bill
                paramModel.setSplitBill(true);
                if (canPrintBackgroundDefaultPrinter) {
                    paramModel.setHasAction(true);
                    if (paramModel.isPaymentBill()) {
                        paramModel.setTimesPrint(SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER", 1));
                        // Here the copy count is set before the action. In the type 1 branch above
                        // the action is set first; either order gives the same model state.
                        paramModel.setAction(6);
                    } else
                        paramModel.setAction(0);
                    if (SharedPreferenceManage.getInstance().getBoolean("KEY_LANGUAGE_BILL", false)) {
                        DialogFragmentLanguageBill.newInstance().showDialog(fm, new DialogFragmentLanguageBill.DialogLanguageListener() {
                            @Override
                            public void onSelectLanguage() {
                                PrintTemplateUtil.getCapturePrintByPrintType(0, paramModel.getOrderModel(), paramModel).print();
                            }
                        }, paramModel.getOrderModel());
                    } else
                        PrintTemplateUtil.getCapturePrintByPrintType(0, paramModel.getOrderModel(), paramModel).print();
                } else {
                    paramModel.getActivity().findViewById(paramModel.getFragmentPrintPaymentLayoutId()).setVisibility(View.VISIBLE);
                    paramModel.getActivity().findViewById(paramModel.getFragmentPrintPaymentParentLayoutId()).setVisibility(View.VISIBLE);
                    FragmentPrintOrder f;
                    // The order is loaded from the database by the payment data's order id rather
                    // than taken from `paramModel.getOrderModel()`. `getPaymentDataModel()` must
                    // be non-null here.
                    OrderModel orderModel = WorkWithDb.getInstance().getOrder(paramModel.getPaymentDataModel().getOrderID());
                    // The local `paperSize` is passed directly. It holds the same value stored on
                    // the model earlier, since nothing in between changes it.
                    f = FragmentPrintOrder.newInstance(paramModel.getMethodPayment(), paramModel.getTotalChange(), paramModel.getCustomerPay(), paramModel.getCustomerChange(), paperSize, paramModel.getLivePrint(), paramModel.getStaffName(), paramModel.getPaymentDataModel(), orderModel);
                    f.setOnResultPrinterListener(paramModel.getOnResultPrinterListener());
                    f.setOrderId(paramModel.getOrderId(), paramModel.getLocalId());
                    if (paramModel.isPaymentBill()) {
                        f.setAction(6);
                        f.setTimesPrint(paramModel.getActivity().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE).getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER", 1));
                    } else
                        f.setAction(0);
                    paramModel.getActivity().replaceFragmentPublic(paramModel.getFragmentMainPrintLayoutId(), f);
                }
                break;
        }
    }

    /**
     * Same dispatch as the overload above, but without a `FragmentManager`. On the background path
     * the capture print starts immediately, and no language dialog is ever shown.
     */
    public static void print(int typePrint, PrintParamModel paramModel) {
        AppLog.error("print_controller ", typePrint + "");

        List<PrinterModel> list = WorkWithDb.getInstance().getListPrinter("0");

        //Xet dua vao size paper cua may in dau tien
        int paperSize = 0;
        if (list != null && list.size() > 0) {
            paperSize = Integer.parseInt(list.get(0).getPaperSize());
        }

        paramModel.setPaperSize(paperSize);
        if (paramModel.getOrderModel() != null)
            paramModel.getOrderModel().setHavepromotionid(paramModel.getmPromotionMasterId());

        // The same rule as the other overload: computed here but read only by the type 1 fragment
        // path.
        boolean isShowCustomerNotePayBill = !paramModel.isPaymentBill() && SharedPreferenceManage.getInstance().getBoolean("show_price_and_number_of_customer_in_android");

        boolean canPrintBackgroundDefaultPrinter = canPrintBackgroundOfDefaultPrinter(paramModel.getOrderModel());

        switch (typePrint) {
            case TYPE_BILL_PRINT_FRAGMENT_1:
                if (canPrintBackgroundDefaultPrinter) {
                    paramModel.setHasAction(true);
                    if (paramModel.isPaymentBill()) {
                        paramModel.setTimesPrint(SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER", 1));
                    }
                    if (paramModel.isPaymentBill()) {
                        paramModel.setAction(6);
                        paramModel.setTimesPrint(SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER", 1));
                    } else
                        paramModel.setAction(0);
                    // Printing runs synchronously after the action and copy count are set. Moving
                    // this call above those setters would print with the old values.
                    PrintTemplateUtil.getCapturePrintByPrintType(0, paramModel.getOrderModel(), paramModel).print();
                } else {
                    paramModel.getActivity().findViewById(paramModel.getFragmentPrintPaymentLayoutId()).setVisibility(View.VISIBLE);
                    paramModel.getActivity().findViewById(paramModel.getFragmentPrintPaymentParentLayoutId()).setVisibility(View.VISIBLE);
                    FragmentPrintOrder f = FragmentPrintOrder.newInstance(paramModel.getMethodPayment(), paramModel.getCustomerPay(), paramModel.getCustomerChange(), paramModel.getPaperSize(), paramModel.getLivePrint(), paramModel.getSurchargePercent(), paramModel.getSurcharge(), paramModel.getDiscountPercent(), paramModel.getDiscountPrice(), paramModel.getDiscountReason(), paramModel.getTaxPercent(), paramModel.getTaxPrice(), paramModel.getTotalPriceGroupPlus(), paramModel.getNote(), paramModel.getCusname(), paramModel.getCusPhone(), paramModel.getStaffName(), paramModel.getFeeShip(), paramModel.getModelPaymentTransfer().getListTaxModel(), true, isShowCustomerNotePayBill ? 1 : 0, paramModel.getOrderModel());
                    f.setOnResultPrinterListener(paramModel.getOnResultPrinterListener());
                    f.setOrderId(paramModel.getOrderId(), paramModel.getLocalId());
                    if (paramModel.isPaymentBill()) {
                        f.setAction(6);
                        f.setTimesPrint(paramModel.getActivity().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE).getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER", 1));
                    } else {
                        f.setAction(0);
                    }
                    paramModel.getActivity().replaceFragmentPublic(paramModel.getFragmentMainPrintLayoutId(), f);
                }
                break;

            case TYPE_BILL_PRINT_FRAGMENT_2:
                if (canPrintBackgroundDefaultPrinter) {
                    paramModel.setHasAction(false);
                    // Type 2 prints with `hasAction` false and no other model changes beyond the
                    // paper size and promotion id set at the top.
                    PrintTemplateUtil.getCapturePrintByPrintType(0, paramModel.getOrderModel(), paramModel).print();
                } else {
                    paramModel.getActivity().findViewById(paramModel.getFragmentPrintPaymentLayoutId()).setVisibility(View.VISIBLE);
                    paramModel.getActivity().findViewById(paramModel.getFragmentPrintPaymentParentLayoutId()).setVisibility(View.VISIBLE);
                    FragmentPrintOrder f = FragmentPrintOrder.newInstance(paramModel.getPaperSize(), paramModel.getLivePrint(), paramModel.getOrderModel());
                    f.setOrderId(paramModel.getOrderId(), paramModel.getLocalId());
                    f.setOnResultPrinterListener(paramModel.getOnResultPrinterListener());
                    paramModel.getActivity().replaceFragmentPublic(paramModel.getFragmentMainPrintLayoutId(), f);
                }
                break;

            case TYPE_BILL_PRINT_FRAGMENT_3:
                // split bill
                paramModel.setSplitBill(true);
                if (canPrintBackgroundDefaultPrinter) {
                    paramModel.setHasAction(true);
                    if (paramModel.isPaymentBill()) {
                        paramModel.setTimesPrint(SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER", 1));
                        paramModel.setAction(6);
                    } else
                        paramModel.setAction(0);
                    // Background split-bill print. It relies on the split flag, action and copy
                    // count set just above.
                    PrintTemplateUtil.getCapturePrintByPrintType(0, paramModel.getOrderModel(), paramModel).print();
                } else {
                    paramModel.getActivity().findViewById(paramModel.getFragmentPrintPaymentLayoutId()).setVisibility(View.VISIBLE);
                    paramModel.getActivity().findViewById(paramModel.getFragmentPrintPaymentParentLayoutId()).setVisibility(View.VISIBLE);
                    FragmentPrintOrder f;
                    // The reload by payment order id needs a non-null payment data model, the same
                    // as in the other overload.
                    OrderModel orderModel = WorkWithDb.getInstance().getOrder(paramModel.getPaymentDataModel().getOrderID());
                    f = FragmentPrintOrder.newInstance(paramModel.getMethodPayment(), paramModel.getTotalChange(), paramModel.getCustomerPay(), paramModel.getCustomerChange(), paperSize, paramModel.getLivePrint(), paramModel.getStaffName(), paramModel.getPaymentDataModel(), orderModel);
                    f.setOnResultPrinterListener(paramModel.getOnResultPrinterListener());
                    f.setOrderId(paramModel.getOrderId(), paramModel.getLocalId());
                    if (paramModel.isPaymentBill()) {
                        f.setAction(6);
                        f.setTimesPrint(paramModel.getActivity().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE).getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER", 1));
                    } else
                        f.setAction(0);
                    paramModel.getActivity().replaceFragmentPublic(paramModel.getFragmentMainPrintLayoutId(), f);
                }
                break;
        }
    }

    /**
     * Decides between background and fragment printing. It returns false when the preview
     * preference is on; the preference defaults to off when it is unset. The server-template check
     * runs only when preview is off. For example: preview off and no server template gives true;
     * preview off with a template gives false; preview on gives false without checking for a
     * template.
     */
    public static boolean canPrintBackgroundOfDefaultPrinter(OrderModel orderModel) {
        // Chỉ in nền khi tắt xem trước trước khi in bill
        // và không có template bill từ server.
        boolean b = !SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.SWITCH_PREVIEW_BEFORE_PRINT_BILL", false);
        if (b) {
            b = !PrintTemplateUtil.hasTemplateServerBillPrint(0, orderModel);
        }
        return b;
    }

    /**
     * Prints bill type 2 in the background with no preview, template or paper-size step. The
     * caller must already have set the paper size and order on `paramModel`, because this method
     * only clears `hasAction` before printing.
     */
    public static void captureBill2(PrintParamModel paramModel) {
        paramModel.setHasAction(false);
        PrintTemplateUtil.getCapturePrintByPrintType(0, paramModel.getOrderModel(), paramModel).print();
    }
}
