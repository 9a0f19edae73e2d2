/*
 * Shows a full-screen dialog that turns a JSON print request into an order with items and prints
 * it, either as a kitchen ticket or as an order bill. onCreateView binds the views, wires the
 * close button and calls initDataAndPrint. That method parses the JSON from the arguments, fills
 * the shared orderModel, orderItemModelList and numberOfPagerPrint, and picks a path from the
 * action value. An empty action or 5, 7 and 8 go to printKitchen, which may first hand the job to
 * the print queue for another device; any other action goes to printOrder, which shows a print
 * fragment inside the dialog. Finishing paths and the close button go through onDonePrintBill,
 * which dismisses the dialog and then calls the listener.
 */
package vn.valbetia.servicehour.presentation.features.print;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.APrintKitchen;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.print_another_device.FoodPrintReponse;
import vn.valbetia.servicehour.task.print_another_device.PrintAnotherDeviceTask;
import vn.valbetia.servicehour.task.print_another_device.PrintBarkitchenReponse;
import vn.valbetia.servicehour.task.print_another_device.print_order.PrintOrderAnotherDeviceFragment;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;

/**
 * Holds the parsed order state between initDataAndPrint and the print paths; it must be built with
 * newInstance, because initDataAndPrint reads getArguments() directly.
 */
public class PrintBillDialog extends FullDialogFragment {

    /**
     * Told when the dialog has closed itself, after printing ends or the close button is tapped;
     * set it with setListener before the dialog is shown, because onDonePrintBill calls it
     * directly.
     */
    public interface OnPrintBillListener {
        void onDone();
    }

    /**
     * Close button; tapping it ends the dialog through onDonePrintBill, the same way a finished
     * print does.
     */
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Spinner shown while a job waits in the print queue for another device; it is started and
     * stopped only in isPrintKitchenAnotherDevice.
     */
    @BindView(R.id.pv_fragment_print_payment)
    ProgressView mProgressView;

    /**
     * Parent and inner container for the nested print views; printOrder makes both visible, and
     * printKitchen passes their ids to the kitchen print helper.
     */
    @BindView(R.id.fragment_print_payment_parent)
    View fragment_print_payment_parent;

    @BindView(R.id.fragment_print_payment)
    View fragment_print_payment;

    OnPrintBillListener mListener;

    /**
     * Number of copies to print. initDataAndPrint sets it from the request's times-print-bill
     * value, and the kitchen paths replace any value of 1 or less with the saved kitchen paper
     * count (default 1); for example 3 prints three copies, while 0 or 1 falls back to the
     * preference.
     */
    int numberOfPagerPrint = 1;
    /**
     * Items rebuilt from the request on each initDataAndPrint call; each one points back at
     * orderModel.
     */
    List<OrderItemModel> orderItemModelList = new ArrayList<>();
    /**
     * Single order object filled in place from the request and shared by all print paths.
     */
    OrderModel orderModel = new OrderModel();
    boolean isPrintLocal = false;//boolean for check kind of print is local or another device
    /**
     * Kind of kitchen bill passed to the printers; 4 matches the empty-or-5 action, while actions
     * 7 and 8 set it to 5 and 9.
     */
    int typePrintKitchen = 4;
    public PrintBillDialog() {
    }

    /**
     * Reads the arguments, maps the request onto orderModel and its items, then starts exactly one
     * print path. A JSON parse failure shows the exception message and closes the dialog before
     * any state is touched.
     */
    private void initDataAndPrint(){
        isPrintLocal = getArguments().getBoolean("isPrintLocal");
        PrintBarkitchenReponse printBarkitchenReponse = null;
        try {
            printBarkitchenReponse = new Gson().fromJson(getArguments().getString("jsonBarkitchen"), PrintBarkitchenReponse.class);
        } catch (Exception e) {
            CustomToast.customToast(getActivity(), e.getMessage() + "", Toast.LENGTH_SHORT);
            onDonePrintBill();
            return;
        }
        // Most numeric fields of the request arrive as strings or objects and go through the
        // GetDataToCommunicate converters before being stored on the order.
        orderModel.setShop_server_id(printBarkitchenReponse.getShopId());

        // The order's creation time comes from the local order date string, converted by
        // StringDateFormat to a Calendar.
        Calendar timeCreated = StringDateFormat.convertToCalendarStandardFormat(printBarkitchenReponse.getOrderLocalDate());

        orderModel.setTimeCreated(timeCreated.getTime());
        orderModel.setOrderCode(printBarkitchenReponse.getOrderCode());
        orderModel.setUsername(printBarkitchenReponse.getOrderAccountName());
        orderModel.setWorkShiftName(printBarkitchenReponse.getShiftName());
        orderModel.setTimeModified(printBarkitchenReponse.getLastUpdate());
        orderModel.setTableName(printBarkitchenReponse.getTableName());
        orderModel.setNote(printBarkitchenReponse.getNote());
        orderModel.setCustomer_name(printBarkitchenReponse.getCustomerName());
        orderModel.setSurcharge(GetDataToCommunicate.parseStringToFloat(printBarkitchenReponse.getSurcharge()));

        orderModel.setPaid_mount(GetDataToCommunicate.parseStringToFloat(printBarkitchenReponse.getPaidTotal()));
        orderModel.setDiscount_percent(GetDataToCommunicate.parseStringToFloat(printBarkitchenReponse.getDiscountPercent()));
        orderModel.setDiscount_price(GetDataToCommunicate.parseStringToFloat(printBarkitchenReponse.getDiscountPrice()));
        orderModel.setSurcharge_price(GetDataToCommunicate.parseStringToFloat(printBarkitchenReponse.getSurchargePrice()));
        orderModel.setTablegroup_price(printBarkitchenReponse.getTablegroupPrice());
        orderModel.setSurcharge_percent(GetDataToCommunicate.parseStringToFloat(printBarkitchenReponse.getSurchargePercent()));
        orderModel.setTax_price(GetDataToCommunicate.parseStringToFloat(printBarkitchenReponse.getTaxPrice()));
        orderModel.setTax_percent(GetDataToCommunicate.parseStringToFloat(printBarkitchenReponse.getTaxPercent()));
        // The tax detail value is kept on the order as a string in memo_1.
        orderModel.setMemo_1(GetDataToCommunicate.convertObjectToString(printBarkitchenReponse.getTaxJson()));
        orderModel.setMethod_payment(GetDataToCommunicate.parseStringToIntDefaultZero(printBarkitchenReponse.getPaymentMethod()));
        orderModel.setCashier(printBarkitchenReponse.getCashierName());
        orderModel.setShipping_price(GetDataToCommunicate.parseStringToDouble(printBarkitchenReponse.getShippingPrice()));
        orderModel.setTablegroup_price_id(printBarkitchenReponse.getTablegroupPriceId());
        orderModel.setChangeMoney(printBarkitchenReponse.getChangeMoney());
        orderModel.setPayMoney(printBarkitchenReponse.getPayMoney());
        orderModel.setOrderServerId(GetDataToCommunicate.convertObjectToString(printBarkitchenReponse.getOrderServerId()));
        orderModel.setLocalId(GetDataToCommunicate.convertObjectToString(printBarkitchenReponse.getOrderLocalId()));
        orderModel.setMultipaymethod(GetDataToCommunicate.convertObjectToString(printBarkitchenReponse.getMultipayMethod()));
        orderModel.setTable_status(GetDataToCommunicate.parseStringToIntDefaultZero(printBarkitchenReponse.getTableStatus()));
        orderModel.setCustomer_phone_number(GetDataToCommunicate.convertObjectToString(printBarkitchenReponse.getCustomerPhoneNumber()));
        orderModel.setReturn_date(GetDataToCommunicate.convertObjectToString(printBarkitchenReponse.getReturnDate()));
        orderModel.setTimesPrinted(GetDataToCommunicate.parseStringToInt(printBarkitchenReponse.getTimesPrinted()));
        orderModel.setSurchargeReason(GetDataToCommunicate.convertObjectToString(printBarkitchenReponse.getSurchargeReason()));

        orderModel.setTotalDiscountPriceItems(GetDataToCommunicate.parseStringToDouble(printBarkitchenReponse.getTotalDiscountPriceItems()));
        orderModel.setTotalSurchargePriceItems(GetDataToCommunicate.parseStringToDouble(printBarkitchenReponse.getTotalSurchargePriceItems()));
        orderModel.setTotalTaxPriceItems(GetDataToCommunicate.parseStringToDouble(printBarkitchenReponse.getTotalTaxPriceItems()));
        orderModel.setDiscount_reason(GetDataToCommunicate.convertObjectToString(printBarkitchenReponse.getDiscountReason()));
        //customerId
        orderModel.setCustomer_id(GetDataToCommunicate.convertObjectToString(printBarkitchenReponse.getCustomerId()));
        // Parsed once here and reused for the 7 and 8 checks below; the empty-or-5 test further
        // down parses the raw string again.
        int numberAction = GetDataToCommunicate.parseStringToInt(printBarkitchenReponse.getAction());
        // map the received action to an order status
        switch (numberAction) {
            // Traced values: 0 gives status 1, 1 and 6 give 4, 3 gives 7, 4 gives 5; every other
            // action, including 5, 7 and 8, which lead to kitchen printing, falls to status 1.
            case 0:
                orderModel.setStatus(1);
                break;
            case 1:
                orderModel.setStatus(4);
                break;
            case 3:
                orderModel.setStatus(7);
                break;
            case 4:
                orderModel.setStatus(5);
                break;
            case 6:
                orderModel.setStatus(4);
                break;

            default:
                orderModel.setStatus(1);
                break;
        }

        // Cleared first so items from an earlier call never mix with this request's items.
        orderItemModelList.clear();
        for (FoodPrintReponse food : printBarkitchenReponse.getFood()) {
            OrderItemModel orderItemModel = new OrderItemModel();
            if (orderModel != null) {
                orderItemModel.setTableName(orderModel.getTableName());
            }

            // A missing item date becomes the current time; otherwise it is parsed with the
            // yyyy-MM-dd HH:mm:ss pattern.
            orderItemModel.setTimeCreated(food.getOrderItemLocalDate()==null? new Date() : GetDataToCommunicate.convertDateByFormat(food.getOrderItemLocalDate(), "yyyy-MM-dd HH:mm:ss"));
            // An empty modified date takes Constants.DEFAULT_VALUE_ITEM_TIME_MODIFIER instead of
            // being parsed with the same pattern.
            orderItemModel.setTimeModified(TextUtils.isEmpty(food.getOrderItemUpdateLocalDate())? Constants.DEFAULT_VALUE_ITEM_TIME_MODIFIER : GetDataToCommunicate.convertDateByFormat(food.getOrderItemUpdateLocalDate(),"yyyy-MM-dd HH:mm:ss"));

            orderItemModel.setProductServerId(GetDataToCommunicate.convertObjectToString(food.getFoodId()));
            orderItemModel.setProductName(GetDataToCommunicate.convertObjectToString(food.getFoodName()));
            orderItemModel.setQuantity(GetDataToCommunicate.parseStringToFloat(food.getFoodQuantity()));
            orderItemModel.setPrice(GetDataToCommunicate.parseStringToFloat(food.getFoodPrice()));
            orderItemModel.setDiscount(GetDataToCommunicate.parseStringToFloat(food.getFoodDiscountPrice()));
            orderItemModel.setDiscountReason(GetDataToCommunicate.convertObjectToString(food.getFoodDiscountReason()));
            orderItemModel.setCancelReason(GetDataToCommunicate.convertObjectToString(food.getFoodCancelReason()));
            orderItemModel.setNote(GetDataToCommunicate.convertObjectToString(food.getFoodNote()));
            orderItemModel.setExtra(GetDataToCommunicate.convertObjectToString(food.getFood_extra_json()));

            orderItemModel.setPrice_policy_id(GetDataToCommunicate.parseStringToIntDefaultZero(food.getFood_price_policy_id()));
            orderItemModel.setPromotiondetail_id(GetDataToCommunicate.parseStringToLong(food.getFood_promotiondetail_id()));
            orderItemModel.setOrderItemServerId(GetDataToCommunicate.convertObjectToString(food.getOrderFoodId()));

            orderItemModel.setStatus(GetDataToCommunicate.parseStringToInt(food.getOrderFoodStatus()));
            orderItemModel.setFood_extra_status(GetDataToCommunicate.convertObjectToString(food.getOrderFoodExtraStatus()));

            orderItemModel.setIndex(GetDataToCommunicate.parseStringToInt(food.getOrderIndexFood()));
            orderItemModel.setPaidDate(GetDataToCommunicate.convertObjectToString(food.getPaidDate()));

            orderItemModel.setTimePrint(GetDataToCommunicate.convertObjectToString(food.getOrderItemPrintDate()));
            orderItemModel.setLocalId(GetDataToCommunicate.convertObjectToString(food.getOrderItemLocalId()));

            orderItemModel.setVersionCode(GetDataToCommunicate.parseStringToInt(food.getOrderItemVersionCode()));
            // The type value is turned into a string first so it can go through the string-to-int
            // parser.
            orderItemModel.setType(GetDataToCommunicate.parseStringToInt(GetDataToCommunicate.convertObjectToString(food.getType())));
            orderItemModel.setExtra_name(GetDataToCommunicate.convertObjectToString(food.getExtraName()));
            orderItemModel.setPrice_extra(GetDataToCommunicate.convertObjectToString(food.getPriceExtra()));
            orderItemModel.setCombo(GetDataToCommunicate.convertObjectToString(food.getCombo()));
            orderItemModel.setOriginal_reflocalitem(GetDataToCommunicate.convertObjectToString(food.getOriginalReflocalitem()));

            //itemextra_memo1
            orderItemModel.setTableGroupPriceObject(GetDataToCommunicate.convertObjectToString(food.getItemextraMemo1()));
            orderItemModel.setItemextra_memo2(GetDataToCommunicate.convertObjectToString(food.getItemextraMemo2()));
            //Account
            orderItemModel.setAccountId(GetDataToCommunicate.convertObjectToString(food.getOrderItemAccountId()));
            orderItemModel.setAccountName(GetDataToCommunicate.convertObjectToString(food.getOrderItemAccountName()));
            //parentId

            orderItemModel.setParentId(GetDataToCommunicate.convertObjectToString(food.getParentId()));

            //menuId

            orderItemModel.setOrderItemMenuId(GetDataToCommunicate.convertObjectToString(food.getOrderItemMenuId()));
            orderItemModel.setOrderItemMenuName(GetDataToCommunicate.convertObjectToString(food.getOrderItemMenuName()));


            // Every item shares the same orderModel instance, so later changes to the order, such
            // as the kitchen action set below, are seen through each item.
            orderItemModel.setOrder(orderModel);

            orderItemModelList.add(orderItemModel);
        }

        // The copy count comes from the bill print count, which is separate from the timesPrinted
        // value set earlier.
        orderModel.setTimesPrint(GetDataToCommunicate.parseStringToInt(printBarkitchenReponse.getTimesPrintBill()));
        numberOfPagerPrint = orderModel.getTimesPrint();
        // Path choice, traced: an empty action or 5 sets kitchen action 5 with kind 4; 7 sets 7
        // with kind 5; 8 sets 8 with kind 9; any other value prints the order bill with the staff
        // name and the action.
        if (TextUtils.isEmpty(printBarkitchenReponse.getAction()) || (GetDataToCommunicate.parseStringToInt(printBarkitchenReponse.getAction()) == 5)) {
            orderModel.setActionPrintKitchen(5);
            typePrintKitchen = 4;
            printKitchen();

        } else {
            if (numberAction == 7) {
                orderModel.setActionPrintKitchen(7);
                typePrintKitchen = 5;
                printKitchen();
            } else if (numberAction == 8) {
                orderModel.setActionPrintKitchen(8);
                typePrintKitchen = 9;
                printKitchen();
            } else {
                printOrder(printBarkitchenReponse.getStaffNamePrint(), GetDataToCommunicate.parseStringToInt(printBarkitchenReponse.getAction()));
            }
        }
    }

    /**
     * Hands a kitchen job to the print queue for another device and returns true. It returns false
     * when neither the kitchen printer for another device nor the web one is configured, so the
     * caller prints by itself. The printer type comes from the kitchen printer when both exist.
     * The queue's success and failure callbacks both stop the spinner and close the dialog, so
     * this path shows no toast.
     */
    private boolean isPrintKitchenAnotherDevice(final OrderModel order, final List<OrderItemModel> listItem, final int typePrintKitchen) {
        PrinterModel printerModel = PrintAnotherDeviceTask.getPrintAnotherDeviceKitchen(getContext());
        PrinterModel printerAnother_web = PrintAnotherDeviceTask.getPrintAnotherWeb(getContext());
        if (printerModel == null && printerAnother_web == null) {
            return false;
        }

        mProgressView.start();
        PrintTaskModel printTask = new PrintTaskModel();
        int printerAnotherType;
        if (printerModel != null) {
            printerAnotherType = GetDataToCommunicate.parseStringToIntDefaultZero(printerModel.getType());
        } else {
            printerAnotherType = GetDataToCommunicate.parseStringToIntDefaultZero(printerAnother_web.getType());
        }
        // Task type 2 with printKitchenAll false; the kind of kitchen bill and the copy count are
        // attached below.
        printTask.setTypePrintTask(2);
        printTask.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
        printTask.setOrderItemList(listItem);
        printTask.setOrderModel(order);
        printTask.setPrintKitchenAll(false);
        printTask.setTypePrinter(printerAnotherType);
        // Same fallback as in printKitchen: a count of 1 or less is replaced by the saved kitchen
        // paper count.
        if (numberOfPagerPrint <= 1) {
            numberOfPagerPrint = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN", 1);
        }
        printTask.setTimesPrint(numberOfPagerPrint);
        printTask.setKindOfBillPrint(typePrintKitchen);

        // In bếp cho thiết bị khác
        PrintRoundQueue.printImmediate(null, getActivity(), printTask, new PrintRoundQueue.OnPrintCommandListener() {
            @Override
            public void printSuccess() {
                mProgressView.stop();
                onDonePrintBill();
            }

            @Override
            public void printFailed() {
                mProgressView.stop();
                onDonePrintBill();
            }
        });
        return true;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public PrintBillDialog setListener(OnPrintBillListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The way callers should create this dialog; only the framework uses the empty constructor.
     * The argument keys must match the ones read back in initDataAndPrint.
     */
    public static PrintBillDialog newInstance(String jsonPrint, boolean printLocal) {
        Bundle args = new Bundle();
        args.putString("jsonBarkitchen", jsonPrint);
        args.putBoolean("isPrintLocal", printLocal);
        PrintBillDialog printDialog = new PrintBillDialog();
        printDialog.setArguments(args);
        return printDialog;
    }

    /**
     * Dismisses first and then notifies the listener; every completion path and the close button
     * go through here.
     */
    private void onDonePrintBill(){
        dismiss();
        mListener.onDone();
    }

    /**
     * Builds one ProductModel per item for printer routing. Items with product id "0" get a fresh
     * model with kitchen printer settings, and all others are loaded from the database; an item
     * whose product is not found gets such a fresh model too.
     */
    private void printKitchen() {
        // For local requests, printing for another device is tried first; only when no such
        // printer is configured does the method fall through to local printing.
        if (isPrintLocal) {
            if (isPrintKitchenAnotherDevice(orderModel, orderItemModelList, typePrintKitchen)) {
                // In bếp cho thiết bị khác
                return;
            }
        }

        List<ProductModel> productModels = new ArrayList<>();
        for (OrderItemModel item : orderItemModelList) {
            ProductModel pm;
            if (!TextUtils.isEmpty(item.getProductServerId()) && item.getProductServerId().equals("0")) {
                pm = new ProductModel();
                GetDataToCommunicate.settingKitchenPrinter(pm);
            } else {
                pm = WorkWithDb.getInstance().getProduct(String.valueOf(item.getProductServerId()));
                // A product missing from the database gets the same blank product, so
                // productModels stays paired with orderItemModelList.
                if (pm == null) {
                    pm = new ProductModel();
                    GetDataToCommunicate.settingKitchenPrinter(pm);
                }
            }
            if (pm != null) {
                productModels.add(pm);
                GetDataToCommunicate.transferKitchenProductModel_2_ItemModel(item, pm);
            }
        }

        // Both values are computed once over the whole product list and reused unchanged by the
        // first print and by every retry below.
        final boolean isLanPrinter = GetDataToCommunicate.isProductLanPrinter(getContext(), productModels);
        final boolean[] arrayPrinterChange = GetDataToCommunicate.changeOffPrinterToDefault(getContext(), productModels);
        // Local requests use the settings-based instance with print, and all others use the
        // another-device instance with printAnotherDevice; the same split repeats in each
        // callback.
        final APrintKitchen printKitchenFunction = isPrintLocal ? APrintKitchen.getInstancePrintBySetting() : APrintKitchen.getInstancePrintAnotherBySetting();

        printKitchenFunction.setFragmentActivity(getActivity());
        // Reset to 0 before the first print; onContinue resets it again before retrying.
        printKitchenFunction.setTypePrintNext(0);
        // Gives the helper this dialog's container ids so it can show its own views inside the
        // dialog.
        printKitchenFunction.setFragmentPrintKitchenId(fragment_print_payment.getId());
        printKitchenFunction.setContainerViewIdVisible(fragment_print_payment_parent.getId(), fragment_print_payment.getId());

        if (numberOfPagerPrint <= 1) {
            numberOfPagerPrint = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN", 1);
        }
        printKitchenFunction.setNumberOfPaperPrint(numberOfPagerPrint);

        printKitchenFunction.setListener(new APrintKitchen.OnPrinterResult() {
            @Override
            public void onSuccess() {
                // Success and failure both close the dialog; only the toast text differs.
                CustomToast.customToast(getActivity(), getResources().getString(R.string.message_print_kitchen_success), Toast.LENGTH_LONG);
                onDonePrintBill();
            }

            @Override
            public void onFailed() {
                CustomToast.customToast(getActivity(), getResources().getString(R.string.message_print_kitchen_failed), Toast.LENGTH_LONG);
                onDonePrintBill();
            }

            @Override
            public void onContinue() {
                // onContinue resets the next-print type before repeating the same print call,
                // while onContinuePrintkitchen repeats it without the reset.
                printKitchenFunction.setTypePrintNext(0);
                if (isPrintLocal) {
                    printKitchenFunction.print(orderItemModelList, productModels, isLanPrinter, arrayPrinterChange, typePrintKitchen);
                } else {
                    printKitchenFunction.printAnotherDevice(orderItemModelList, productModels, isLanPrinter, arrayPrinterChange, orderModel);
                }

            }

            @Override
            public void onDoneDoNothing() {
                // Closes the dialog without a toast.
                onDonePrintBill();
            }

            @Override
            public void onContinuePrintkitchen() {
                if (isPrintLocal) {
                    printKitchenFunction.print(orderItemModelList, productModels, isLanPrinter, arrayPrinterChange, typePrintKitchen);
                } else {
                    printKitchenFunction.printAnotherDevice(orderItemModelList, productModels, isLanPrinter, arrayPrinterChange, orderModel);
                }
            }

        });

        // First print attempt; the listener set above decides whether the dialog then closes or
        // retries.
        if (isPrintLocal) {
            printKitchenFunction.print(orderItemModelList, productModels, isLanPrinter, arrayPrinterChange, typePrintKitchen);
        } else {
            printKitchenFunction.printAnotherDevice(orderItemModelList, productModels, isLanPrinter, arrayPrinterChange, orderModel);
        }
    }

    /**
     * Prints the order bill through PrintOrderAnotherDeviceFragment, shown inside the dialog. The
     * paper size comes from the first printer returned for "0" and stays 0 when the list is empty
     * or the value does not parse. A failed result only shows an error toast, so the dialog stays
     * open until the user taps close.
     */
    private void printOrder(String staffName, int action){
        List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter("0");
        int printerPageLength = 0;
        try{
            printerPageLength = Integer.parseInt(listPrinter.get(0).getPaperSize());
        } catch (Exception e){}

        PrintOrderAnotherDeviceFragment fragment = PrintOrderAnotherDeviceFragment.newInstance(printerPageLength, 1, action, staffName, orderModel);
        fragment.setOrder(orderModel);
        fragment.setOrderItems(orderItemModelList);
        fragment.setTimesPrint(orderModel.getTimesPrint());
        fragment.setOnResultPrinterListener(new PrintOrderAnotherDeviceFragment.OnResultPrinterListener() {
            @Override
            public void onResultLan(boolean isSuccess) {
                if(isSuccess){
                    onDonePrintBill();
                } else {
                    CustomToast.customToast(getActivity(), getResources().getString(R.string.message_error_print), Toast.LENGTH_LONG);
                }
            }
        });

        // Both containers are made visible before the fragment is placed into the inner one.
        fragment_print_payment_parent.setVisibility(View.VISIBLE);
        fragment_print_payment.setVisibility(View.VISIBLE);
        replaceFragment(fragment_print_payment.getId(), fragment, null);
    }

    private void setToolbar() {
        ivClose.setOnClickListener((v) -> onDonePrintBill());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before setToolbar and initDataAndPrint, which use the bound views;
        // printing starts during view creation, before the view is returned.
        View view = inflater.inflate(R.layout.print_bill_dialog, container, false);
        ButterKnife.bind(this, view);
        setToolbar();
        initDataAndPrint();
        return view;
    }
}
