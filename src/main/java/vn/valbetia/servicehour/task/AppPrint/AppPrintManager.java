/*
 * Turns a print payload, either JSON or an already parsed PrintBarkitchenReponse, into an
 * OrderModel plus order items, and sends it to a bill printer or the kitchen print pipeline.
 * prepareToPrint fills orderModel and listOrderItems and reads the action code and copy count;
 * determineTypePrint then picks printBill or printKitchen. printKitchen first tries to hand the
 * job to another device's or a web printer through PrintRoundQueue, and falls back to the local
 * ProcessPrintKitchen only when neither printer is configured. The print callbacks and the early
 * exits of the JSON entry point clear the static PrintRoundQueue.isPrinting flag and report to the
 * optional AppPrintResult listener.
 */
package vn.valbetia.servicehour.task.AppPrint;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.APrintKitchen;
import vn.valbetia.servicehour.task.AppPrint.print_bill.PrintBillBackground;
import vn.valbetia.servicehour.task.AppPrint.print_bill.PrintBillBackgroundTemplate;
import vn.valbetia.servicehour.task.AppPrint.print_interface.AppPrintListener;
import vn.valbetia.servicehour.task.AppPrint.print_kitchen.process.ProcessPrintKitchen;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print_another_device.FoodPrintReponse;
import vn.valbetia.servicehour.task.print_another_device.PrintAnotherDeviceTask;
import vn.valbetia.servicehour.task.print_another_device.PrintBarkitchenReponse;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;

public class AppPrintManager {
    // Khi muon in tu mang va bao cao viec in thi phai add listener
    private Context mContext;
    /**
     * Passed to the template bill task and to the kitchen processor.
     */
    Activity currentActivity;
    /**
     * Created once in the constructor and filled in place by each prepareToPrint; this same
     * instance goes to every printer path.
     */
    private OrderModel orderModel;
    /**
     * Cleared and rebuilt on each prepareToPrint, one entry per food in the payload.
     */
    private List<OrderItemModel> listOrderItems;
    private PrintBarkitchenReponse dataResponse;
    private boolean isPrintToJsonData = false;
    /**
     * Kitchen print kind handed to both kitchen paths. determineTypePrint sets it to 4, 5, 9 or 10
     * before calling printKitchen.
     */
    private int typePrint = 4;
    /**
     * Kitchen copy count. It starts as the payload's bill print count, and when that is 1 or less
     * the kitchen paths replace it with the NUMBER_PAPER_PRINT_KITCHEN preference (default 1).
     * Example: a payload count of 0 with the preference at 2 gives 2 copies; a payload count of 3
     * gives 3 whatever the preference.
     */
    int numberOfPagerPrint = 1;
    AppPrintResult appPrintResultListener;
    ProcessPrintKitchen processPrintKitchen;
    /**
     * Forwarded to the bill task and the kitchen processor.
     */
    boolean isPrintAnotherDevice;

    public AppPrintManager(Context mContext, Activity currentActivity, boolean isPrintAnotherDevice){
        this.mContext = mContext;
        orderModel = new OrderModel();
        listOrderItems = new ArrayList<>();
        this.isPrintAnotherDevice = isPrintAnotherDevice;
        this.currentActivity = currentActivity;
    }

    /**
     * dataResponse must already be set. An empty action string, or action 5, gives kitchen kind 4
     * with order action 5. Action 7 gives kind 5, 8 gives kind 9 and 10 gives kind 10, each also
     * stored as the order's kitchen action. Action 9 and every other code print a bill with that
     * code; for example, an action string that parses to 3 goes to printBill(3).
     */
    private void determineTypePrint(int action){ // Xac dinh viec in bill or bep
        if( !TextUtils.isEmpty(dataResponse.getAction()) && action != 5) {
            if (action == 7) {
                orderModel.setActionPrintKitchen(7);
                typePrint = 5;
                printKitchen();
            } else if (action == 8) {
                orderModel.setActionPrintKitchen(8);
                typePrint = 9;
                printKitchen();
            } else if (action == 9) {
                printBill(action);
            }else if(action == 10){
                orderModel.setActionPrintKitchen(10);
                typePrint = 10;
                printKitchen();
            } else {
                printBill(action);
            }
        } else {
            orderModel.setActionPrintKitchen(5);
            typePrint = 4;
            printKitchen();
        }
    }

    /**
     * Returns false, so the caller prints locally, only when neither a local another-device
     * kitchen printer nor a web printer is configured. Otherwise it queues an immediate kitchen
     * task and returns true at once; the outcome arrives later through the queue callback. When
     * both printers exist, the local printer's type is used.
     */
    private boolean isPrintKitchenAnotherDevice(OrderModel od, List<OrderItemModel> oi, int typePrint){
        PrinterModel anotherDevicePrinter = PrintAnotherDeviceTask.getPrintAnotherDeviceKitchen(mContext); //local
        PrinterModel anotherWebPrinter = PrintAnotherDeviceTask.getPrintAnotherWeb(mContext); // online

        if(anotherDevicePrinter == null && anotherWebPrinter == null){
            return false;
        }
        int typePrinter = 0;
        if(anotherDevicePrinter != null){
            typePrinter = GetDataToCommunicate.parseStringToIntDefaultZero(anotherDevicePrinter.getType());
        } else {
            typePrinter = GetDataToCommunicate.parseStringToIntDefaultZero(anotherWebPrinter.getType());
        }
        PrintTaskModel taskModel = new PrintTaskModel();
        taskModel.setTypePrintTask(2); //in bep
        taskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
        taskModel.setOrderItemList(oi);
        taskModel.setOrderModel(od);
        taskModel.setPrintKitchenAll(false);
        taskModel.setTypePrinter(typePrinter);
        if(numberOfPagerPrint <= 1) {
            numberOfPagerPrint = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN",1);
        }
        taskModel.setTimesPrint(numberOfPagerPrint);
        taskModel.setKindOfBillPrint(typePrint);

        // These callbacks only clear the busy flag and forward to the listener; they show none of
        // the toasts the local kitchen path shows.
        PrintRoundQueue.printImmediate(null, mContext, taskModel, new PrintRoundQueue.OnPrintCommandListener() {
            @Override
            public void printFailed() {
                PrintRoundQueue.isPrinting = false;
                if(appPrintResultListener != null){
                    appPrintResultListener.onPrintFailure();
                }
            }

            @Override
            public void printSuccess() {
                PrintRoundQueue.isPrinting = false;
                if(appPrintResultListener != null){
                    appPrintResultListener.onPrintSuccess();
                }
            }
        });
        return true;
    }

    private void printBill(int typePrint){
        // Paper size comes from the first printer in this list. An empty list or an unparseable
        // size is caught and leaves 0.
        List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter("0");
        int paperSize = 0;
        try{
            paperSize = Integer.parseInt(listPrinter.get(0).getPaperSize());
        } catch (Exception e){

        }

        PrintBillBackground billTask;
        // The template variant is chosen when checkPrintUseTemplate(0, orderModel) is true, and it
        // also needs the current activity.
        if (PrintTemplateUtil.checkPrintUseTemplate(0, orderModel)) {
            billTask = new PrintBillBackgroundTemplate(mContext, currentActivity);
        } else {
            billTask = new PrintBillBackground(mContext);
        }

        // The copy count here is the order's times-print value from the payload, not
        // numberOfPagerPrint, so the kitchen preference never applies to bills.
        billTask.importDataPrint(orderModel, listOrderItems, orderModel.getTimesPrint(), paperSize, typePrint);
        String staftName = GetDataToCommunicate.convertObjectToString(dataResponse.getStaffNamePrint());
        billTask.setStaftName(staftName);
        billTask.setPrintForAnotherDevice(isPrintAnotherDevice);
        billTask.setListener(new AppPrintListener() {
            @Override
            public void onPrintSuccess() {
                PrintRoundQueue.isPrinting = false;
                if(appPrintResultListener != null){
                    appPrintResultListener.onPrintSuccess();
                }
            }

            @Override
            public void onPrintFailed(String Chymesg) {
                PrintRoundQueue.isPrinting = false;
                showToastAlert(mContext.getResources().getString(R.string.message_error_print));
                if(appPrintResultListener != null){
                    appPrintResultListener.onPrintFailure();
                }
            }
        });
        // Called last, once data, staff name, device flag and listener are all set.
        billTask.createView();
    }

    /**
     * Builds one ProductModel per order item, in the same order, so the kitchen processor can
     * route items to printers. It then starts ProcessPrintKitchen, which may call back through
     * onContinue or onContinuePrintkitchen to run more rounds.
     */
    private void printKitchen(){
        if(isPrintKitchenAnotherDevice(orderModel,listOrderItems, typePrint)){
            return;
        }
        List<ProductModel> listProducts = new ArrayList<>();
        for (OrderItemModel item: listOrderItems){
            ProductModel productModel = null;
            // A server id of "0" gets a blank ProductModel with kitchen printer settings instead
            // of a database lookup, and so does an item whose product is not found, so
            // listProducts stays paired with listOrderItems.
            if(!TextUtils.isEmpty(item.getProductServerId()) && item.getProductServerId().equals("0")){
                productModel = new ProductModel();
                GetDataToCommunicate.settingKitchenPrinter(productModel);
            } else {
                productModel = WorkWithDb.getInstance().getProduct(String.valueOf(item.getProductServerId()));
                if (productModel == null) {
                    productModel = new ProductModel();
                    GetDataToCommunicate.settingKitchenPrinter(productModel);
                }
            }
            if(productModel != null) {
                listProducts.add(productModel);
                GetDataToCommunicate.transferKitchenProductModel_2_ItemModel(item,productModel);
            }
        }
        boolean[] arrayPrinterChange = GetDataToCommunicate.changeOffPrinterToDefault(mContext,listProducts);

        processPrintKitchen = null;
        // Both branches obtain the processor the same way; the only difference is the
        // another-device flag.
        if(isPrintAnotherDevice){
            processPrintKitchen = ProcessPrintKitchen.getInstanceBySettingForLocal(mContext);
            processPrintKitchen.setPrintForAnotherDevice(true);
        } else {
            processPrintKitchen = ProcessPrintKitchen.getInstanceBySettingForLocal(mContext);
        }
        processPrintKitchen.setCurrentActivity(currentActivity);
        // Reset to 0 before the first round.
        processPrintKitchen.setTypePrintNext(0);
        if(numberOfPagerPrint <= 1) {
            numberOfPagerPrint = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN",1);
        }
        processPrintKitchen.importDataPrint(orderModel,listOrderItems, numberOfPagerPrint);
        processPrintKitchen.setListProducts(listProducts);
        processPrintKitchen.setArrayPrinterChange(arrayPrinterChange);
        processPrintKitchen.setPrintTypeKitchen(typePrint);
        processPrintKitchen.setListener(new APrintKitchen.OnPrinterResult() {
            @Override
            public void onSuccess() {
                PrintRoundQueue.isPrinting = false;
                // Only the local kitchen path shows a success toast.
                showToastSuccess(mContext.getResources().getString(R.string.message_print_kitchen_success));
                if(appPrintResultListener != null){
                    appPrintResultListener.onPrintSuccess();
                }
            }

            @Override
            public void onFailed() {
                PrintRoundQueue.isPrinting = false;
                showToastAlert(mContext.getResources().getString(R.string.message_print_kitchen_failed));
                if(appPrintResultListener != null){
                    appPrintResultListener.onPrintFailure();
                }
            }

            @Override
            public void onContinue() {
                // onContinue resets the next print type to 0 before restarting.
                // onContinuePrintkitchen restarts with whatever next type the processor already
                // holds.
                processPrintKitchen.setTypePrintNext(0);
                processPrintKitchen.start();
            }

            @Override
            public void onContinuePrintkitchen() {
                processPrintKitchen.start();
            }

            @Override
            public void onDoneDoNothing() {
                // A finished run with nothing printed is reported as onNothingAction, not as
                // success.
                PrintRoundQueue.isPrinting = false;
                if(appPrintResultListener != null){
                    appPrintResultListener.onNothingAction();
                }
            }
        });
        // Started only after the listener is attached.
        processPrintKitchen.start();
    }

    /**
     * Each early exit (empty input, a Gson exception, a null result) clears the busy flag and
     * reports onNothingAction, so a listener waiting on this job still hears back.
     */
    public void prepareToPrint(String jsonData){
        if(TextUtils.isEmpty(jsonData)){
            showToastAlert("Không có dữ liệu in");
            PrintRoundQueue.isPrinting = false;
            if(appPrintResultListener != null){
                appPrintResultListener.onNothingAction();
            }
            return;
        }
        try {
            dataResponse = new Gson().fromJson(jsonData, PrintBarkitchenReponse.class);
        } catch (Exception e){
            e.printStackTrace();
            showToastAlert("Đã xảy ra lỗi với dữ liệu");
            PrintRoundQueue.isPrinting = false;
            if(appPrintResultListener != null){
                appPrintResultListener.onNothingAction();
            }
            return;
        }
        // Gson returns null rather than throwing for a JSON literal null.
        if(dataResponse == null){
            PrintRoundQueue.isPrinting = false;
            if(appPrintResultListener != null){
                appPrintResultListener.onNothingAction();
            }
            return;
        }
        TransferOrder.convertToOrderPrint(orderModel,dataResponse);
        listOrderItems.clear();
        // getFood() must return a list. Each food becomes one order item linked to orderModel.
        for(FoodPrintReponse foodPrintReponse: dataResponse.getFood()){
            listOrderItems.add(TransferOrderItem.convertToFoodPrint(foodPrintReponse,orderModel));
        }

        int action = GetDataToCommunicate.parseStringToInt(dataResponse.getAction());

        orderModel.setTimesPrint(GetDataToCommunicate.parseStringToInt(dataResponse.getTimesPrintBill()));
        // Values of 1 or less here are later replaced by the kitchen preference, in the kitchen
        // paths only.
        numberOfPagerPrint = orderModel.getTimesPrint();
        determineTypePrint(action);
    }

    /**
     * Same pipeline as the JSON variant, without the parsing. On null it only shows a toast and
     * returns; it neither clears the busy flag nor calls the listener.
     */
    public void prepareToPrint(PrintBarkitchenReponse data){
        if(data == null){
            showToastAlert("Không có dữ liệu");
            return;
        }
        this.dataResponse = data;
        TransferOrder.convertToOrderPrint(orderModel,dataResponse);
        listOrderItems.clear();
        for(FoodPrintReponse foodPrintReponse: dataResponse.getFood()){
            listOrderItems.add(TransferOrderItem.convertToFoodPrint(foodPrintReponse,orderModel));
        }

        int action = GetDataToCommunicate.parseStringToInt(dataResponse.getAction());

        orderModel.setTimesPrint(GetDataToCommunicate.parseStringToInt(dataResponse.getTimesPrintBill()));
        numberOfPagerPrint = orderModel.getTimesPrint();
        determineTypePrint(action);
    }

    /**
     * Every callback site checks for null, so leaving the listener unset simply drops the results.
     */
    public void setAppPrintResultListener(AppPrintResult appPrintResultListener) {
        this.appPrintResultListener = appPrintResultListener;
    }

    public void showToastAlert(String msg){
        CustomToast.showToastError(mContext, msg, Toast.LENGTH_SHORT);
    }

    public void showToastSuccess(String msg){
        CustomToast.showToastSuccesstion(mContext, msg, Toast.LENGTH_SHORT);
    }
}
