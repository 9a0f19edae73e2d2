/*
 * Shows a print screen that turns a JSON print request from the intent into an order and its
 * items, then sends them either to a kitchen printer or to an order bill fragment. onCreate reads
 * the local-print flag, then initDataAndPrint parses the request, fills the shared orderModel and
 * orderItemModelList fields and picks a branch from the request's action code. Kitchen branches go
 * through printKitchen, which may hand the job to PrintRoundQueue or build an APrintKitchen and
 * drive it through its listener, while the other actions go to printOrder. Each call to finish()
 * here is followed by posting a print-done PaymentMessageEvent, so event bus subscribers learn
 * that the screen has closed.
 */
package vn.valbetia.servicehour.presentation.view.activity.print_another_device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentMessageEvent;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.APrintKitchen;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.PrintKitchen;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print_another_device.FoodPrintReponse;
import vn.valbetia.servicehour.task.print_another_device.PrintAnotherDeviceTask;
import vn.valbetia.servicehour.task.print_another_device.PrintBarkitchenReponse;
import vn.valbetia.servicehour.task.print_another_device.PrintKitchenAnotherDevice;
import vn.valbetia.servicehour.task.print_another_device.print_order.PrintOrderAnotherDeviceFragment;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;

public class PrintAnotherDeviceActivity extends BaseActivity {


    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.pv_fragment_print_payment) ProgressView mProgressView;

    String localID = "";
    private int paperSize = 0;
    /**
     * Number of copies, taken from the request's print count; before a kitchen print a value of 1
     * or less is replaced from the kitchen paper count preference.
     */
    int numberOfPagerPrint = 1;
    /**
     * Filled in place by initDataAndPrint and read by every print path; it is cleared before
     * refilling, so a reprint from the menu does not duplicate items.
     */
    List<OrderItemModel> orderItemModelList = new ArrayList<>();
    /**
     * Never replaced, only refilled by TransferOrder.convertToOrderPrint, so the print functions
     * and fragments receive this same instance.
     */
    OrderModel orderModel = new OrderModel();
    /**
     * Set from the intent extra in onCreate and forced true by action 10, after which it stays
     * true for later reprints in this activity instance; it also selects the local or
     * another-device print function.
     */
    boolean isPrintLocal = false;
    /**
     * Kitchen print type passed to the local print call and to the queued task; the default 4
     * matches the action 5 branch.
     */
    int typePrintKitchen = 4;
    /**
     * Taken from the request; when false the print function comes from the setting-based
     * APrintKitchen factories, and when true a plain PrintKitchen or PrintKitchenAnotherDevice is
     * built.
     */
    boolean normalSetting = false;


    /**
     * Carries the raw JSON under "jsonBarkitchen" plus the local-print flag;
     * FLAG_ACTIVITY_NEW_TASK allows starting it from a non-activity context, and NO_ANIMATION
     * suppresses the transition.
     */
    public static Intent getCallingIntent(Context context, String json, boolean isPrintLocal) {
        Intent intent = new Intent(context, PrintAnotherDeviceActivity.class);
        intent.putExtra("jsonBarkitchen", json);
        intent.putExtra("isPrintLocal", isPrintLocal);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }


    /**
     * Parses the request and dispatches on its action code. Example: action "7" sets
     * actionPrintKitchen 7 and kitchen type 5, an empty action or "5" uses 5 and 4, and "9" or any
     * unlisted code goes to printOrder with the staff name.
     */
    private void initDataAndPrint() {
        PrintBarkitchenReponse printBarkitchenReponse;
        try {
            Gson gson = new Gson();
            printBarkitchenReponse = gson.fromJson(getIntent().getStringExtra("jsonBarkitchen"), PrintBarkitchenReponse.class);
        } catch (Exception e) {
            // A parse error closes the screen at once after showing the exception message.
            CustomToast.customToast(this, e.getMessage() + "", Toast.LENGTH_SHORT);
            finish();
            EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_TASK_PRINT_DONE));
            return;
        }
         // Gson yields null when the extra is missing or empty, which is treated like a failed
         // parse.
         if(printBarkitchenReponse == null) {
             finish();
             EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_TASK_PRINT_DONE));
             return;
         }
         normalSetting = printBarkitchenReponse.isNormalSetting();
        TransferOrder.convertToOrderPrint(orderModel, printBarkitchenReponse);
        orderItemModelList.clear();
        for (FoodPrintReponse foodPrintReponse : printBarkitchenReponse.getFood()) {
            orderItemModelList.add(TransferOrderItem.convertToFoodPrint(foodPrintReponse, orderModel));
        }

        int kindOfkitchenBill = 0;

        kindOfkitchenBill = GetDataToCommunicate.parseStringToInt(printBarkitchenReponse.getAction());
        // The print count stored here is read back later by printOrder through
        // orderModel.getTimesPrint.
        orderModel.setTimesPrint(GetDataToCommunicate.parseStringToInt(printBarkitchenReponse.getTimesPrintBill()));
        numberOfPagerPrint = orderModel.getTimesPrint();



        // The empty check runs first, so an empty action takes this branch whatever
        // parseStringToInt returns for it.
        if (TextUtils.isEmpty(printBarkitchenReponse.getAction()) || GetDataToCommunicate.parseStringToInt(printBarkitchenReponse.getAction()) == 5) {
            orderModel.setActionPrintKitchen(5);
            typePrintKitchen = 4;
            printKitchen();
        } else if (kindOfkitchenBill == 7) {
            orderModel.setActionPrintKitchen(7);
            typePrintKitchen = 5;
            printKitchen();
        } else if (kindOfkitchenBill == 8) {
            orderModel.setActionPrintKitchen(8);
            typePrintKitchen = 9;
            printKitchen();
        } else if( kindOfkitchenBill == 9){
            // Only this branch sets the order's action rather than actionPrintKitchen; it then
            // prints an order bill just like the final else branch.
            orderModel.setAction(9);
            String staffNamePrint  = printBarkitchenReponse.getStaffNamePrint();
            printOrder(staffNamePrint, GetDataToCommunicate.parseStringToInt(printBarkitchenReponse.getAction()));
        } else if( kindOfkitchenBill == 10){
            orderModel.setActionPrintKitchen(10);
            typePrintKitchen = 10;
            // Forcing local printing makes printKitchen first try the another-device queue.
            isPrintLocal = true;
            printKitchen();
        } else {
            String staffNamePrint  = printBarkitchenReponse.getStaffNamePrint();
            printOrder(staffNamePrint, GetDataToCommunicate.parseStringToInt(printBarkitchenReponse.getAction()));
        }
    }

    /**
     * Queues the job and returns true when a kitchen or web another-device printer is configured,
     * otherwise returns false so the caller prints by itself. The kitchen printer's type is used
     * when both exist.
     */
    private boolean isPrintKitchenAnotherDevice(OrderModel orderModel, List<OrderItemModel> orderItemModels, int kindOfKitchenBill) {
        PrinterModel printerModel = PrintAnotherDeviceTask.getPrintAnotherDeviceKitchen(this);
        PrinterModel printerModel1 = PrintAnotherDeviceTask.getPrintAnotherWeb(this);
        if (printerModel != null || printerModel1 != null) {
            mProgressView.start();
            PrintTaskModel printTaskModel = new PrintTaskModel();
            int type = 0;
            if (printerModel != null) {
                type = GetDataToCommunicate.parseStringToIntDefaultZero(printerModel.getType());
            } else {
                type = GetDataToCommunicate.parseStringToIntDefaultZero(printerModel1.getType());
            }

            printTaskModel.setTypePrintTask(2);
            printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
            printTaskModel.setOrderItemList(orderItemModels);
            printTaskModel.setOrderModel(orderModel);
            printTaskModel.setPrintKitchenAll(false);
            printTaskModel.setTypePrinter(type);
            // Example: a request with print count 3 prints 3 copies, while a count of 1 or 0 is
            // replaced by the preference value, which defaults to 1.
            if(numberOfPagerPrint <= 1){
                numberOfPagerPrint = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN", 1);
            }
            printTaskModel.setTimesPrint(numberOfPagerPrint);
            printTaskModel.setKindOfBillPrint(kindOfKitchenBill);

            // Both outcomes clear the queue's isPrinting flag, stop the spinner and close the
            // screen in the same way; no failure message is shown on this path.
            PrintRoundQueue.printImmediate(null, this, printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
                @Override
                public void printFailed() {
                    PrintRoundQueue.isPrinting = false;
                    mProgressView.stop();
                    finish();
                    EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_TASK_PRINT_DONE));
                }

                @Override
                public void printSuccess() {
                    PrintRoundQueue.isPrinting = false;
                    mProgressView.stop();
                    finish();
                    EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_TASK_PRINT_DONE));
                }
            });
            return true;
        }
        return false;
    }



    /**
     * Prints a kitchen ticket for the current order. When isPrintLocal is false the short-circuit
     * skips the another-device check; when it is true and the queue accepted the job, nothing more
     * runs here.
     */
    private void printKitchen() {
       if(!isPrintLocal || !isPrintKitchenAnotherDevice(orderModel, orderItemModelList, typePrintKitchen)){
           List<ProductModel> productModels = new ArrayList<>();
           ProductModel productModel;
           for (OrderItemModel orderItemModel : orderItemModelList) {
               // Server id "0" gets a fresh product with default kitchen printer settings instead
               // of a database lookup, and so does an item whose lookup returns null, so
               // productModels stays paired with orderItemModelList.
               if(!TextUtils.isEmpty(orderItemModel.getProductServerId()) && orderItemModel.getProductServerId().equals("0")){
                   productModel = new ProductModel();
                   GetDataToCommunicate.settingKitchenPrinter(productModel);
               } else {
                   productModel = WorkWithDb.getInstance().getProduct(String.valueOf(orderItemModel.getProductServerId()));
                   if (productModel == null) {
                       productModel = new ProductModel();
                       GetDataToCommunicate.settingKitchenPrinter(productModel);
                   }
               }
               if (productModel != null) {
                   productModels.add(productModel);
                   // Copies kitchen settings from the product onto the order item; both lists then
                   // go to the print call in the same order.
                   GetDataToCommunicate.transferKitchenProductModel_2_ItemModel(orderItemModel, productModel);
               }
           }

           // Both values are computed once from the full product list and reused by the first
           // print and by every reprint from the listener.
           boolean isLanPrinter = GetDataToCommunicate.isProductLanPrinter(getApplicationContext(), productModels);
           boolean[] arrayPrinterChange = GetDataToCommunicate.changeOffPrinterToDefault(getApplicationContext(), productModels);
           // Example: isPrintLocal true with normalSetting false uses getInstancePrintBySetting(),
           // whereas isPrintLocal false with normalSetting true builds a new
           // PrintKitchenAnotherDevice.
           final APrintKitchen printKitchenFunction = (isPrintLocal == true) ? (!normalSetting ? APrintKitchen.getInstancePrintBySetting() : new PrintKitchen()):
                   (!normalSetting ? APrintKitchen.getInstancePrintAnotherBySetting():new PrintKitchenAnotherDevice());

           printKitchenFunction.setFragmentActivity(this);
           printKitchenFunction.setTypePrintNext(0);
           printKitchenFunction.setFragmentPrintKitchenId(R.id.fragment_print_payment);
           // Parent and inner container ids where the print function places its fragment.
           printKitchenFunction.setContainerViewIdVisible(R.id.fragment_print_payment_parent, R.id.fragment_print_payment);
           if (orderModel  != null) {
               printKitchenFunction.setOrderModelStock(orderModel);
           }
           // Same fallback as on the queue path; numberOfPagerPrint is a field, so the replaced
           // value is also used by later reprints from the listener.
           if(numberOfPagerPrint <= 1){
               numberOfPagerPrint = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN", 1);
           }
           printKitchenFunction.setNumberOfPaperPrint(numberOfPagerPrint);
           // Success and failure show a toast, then close and post the event; onDoneDoNothing
           // closes and posts without a toast. Both continue callbacks repeat the same print call
           // with the same lists, and onContinue first resets the next-print type to 0.
           printKitchenFunction.setListener(new APrintKitchen.OnPrinterResult() {
               @Override
               public void onSuccess() {
                   PrintRoundQueue.isPrinting = false;
                   CustomToast.customToast(PrintAnotherDeviceActivity.this.getApplicationContext(), PrintAnotherDeviceActivity.this.getResources().getString(R.string.message_print_kitchen_success), Toast.LENGTH_LONG);
                   PrintAnotherDeviceActivity.this.finish();
                   EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_TASK_PRINT_DONE));
               }

               @Override
               public void onFailed() {
                   PrintRoundQueue.isPrinting = false;
                   CustomToast.customToast(PrintAnotherDeviceActivity.this.getApplicationContext(), PrintAnotherDeviceActivity.this.getResources().getString(R.string.message_print_kitchen_failed), Toast.LENGTH_LONG);
                   PrintAnotherDeviceActivity.this.finish();
                   EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_TASK_PRINT_DONE));
               }

               @Override
               public void onContinue() {
                   printKitchenFunction.setTypePrintNext(0);
                   if (isPrintLocal) {
                       printKitchenFunction.print(orderItemModelList, productModels, isLanPrinter, arrayPrinterChange, typePrintKitchen);
                   } else {
                       printKitchenFunction.printAnotherDevice(orderItemModelList, productModels, isLanPrinter, arrayPrinterChange, orderModel);
                   }
               }

               @Override
               public void onDoneDoNothing() {
                   PrintRoundQueue.isPrinting = false;
                   PrintAnotherDeviceActivity.this.finish();
                   EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_TASK_PRINT_DONE));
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
           // Starts the first pass: local printing passes the kitchen type, another-device
           // printing passes the order.
           if (isPrintLocal) {
               printKitchenFunction.print(orderItemModelList, productModels, isLanPrinter, arrayPrinterChange, typePrintKitchen);
           } else {
               printKitchenFunction.printAnotherDevice(orderItemModelList, productModels, isLanPrinter, arrayPrinterChange, orderModel);
           }
       }
    }


    /**
     * Paper size comes from the first printer returned by getListPrinter("0"); an empty list, a
     * missing value or a non-numeric size leaves it at 0.
     */
    private void printOrder(String staffName, int kindOfBill) {
        List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter("0");
        int paperSize = 0;
        try{
            paperSize = Integer.parseInt(listPrinter.get(0).getPaperSize());
        } catch ( Exception e){
            // no printer or invalid paper size: keep 0
        }

        PrintOrderAnotherDeviceFragment printer = PrintOrderAnotherDeviceFragment.newInstance(paperSize, 1, kindOfBill, staffName, orderModel);
        printer.setOrder(orderModel);
        printer.setOrderItems(orderItemModelList);
        printer.setTimesPrint(orderModel.getTimesPrint());
        printer.setPrintLocal(isPrintLocal);
        // isPrinting is cleared on both results, but only success closes the screen; on failure an
        // error toast is shown and the screen stays open, so the print menu item can be used to
        // retry.
        printer.setOnResultPrinterListener(new PrintOrderAnotherDeviceFragment.OnResultPrinterListener() {
            @Override
            public void onResultLan(boolean status) {
                PrintRoundQueue.isPrinting = false;
                if (status) {
                    PrintAnotherDeviceActivity.this.finish();
                    EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_TASK_PRINT_DONE));
                } else {
                    CustomToast.customToast(PrintAnotherDeviceActivity.this, PrintAnotherDeviceActivity.this.getResources().getString(R.string.message_error_print), Toast.LENGTH_LONG);
                }
            }
        });
        // Both the parent and the inner container are made visible before the fragment replaces
        // their content.
        findViewById(R.id.fragment_print_payment_parent).setVisibility(View.VISIBLE);
        findViewById(R.id.fragment_print_payment).setVisibility(View.VISIBLE);
        replaceFragment(R.id.fragment_print_payment, printer);

    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new PaymentMessageEvent(PaymentMessageEvent.EVENT_BUS_TASK_PRINT_DONE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_another_device);
        ButterKnife.bind(this);
        // Without the extra, isPrintLocal keeps its default of false.
        if(getIntent().hasExtra("isPrintLocal")){
            isPrintLocal = getIntent().getBooleanExtra("isPrintLocal", false);
        }
        setToolbar();
        initDataAndPrint();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_print, menu);
        menu.findItem(R.id.cancel_order).setVisible(false);
        menu.findItem(R.id.report_download).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reprint re-parses the same intent JSON and runs the whole dispatch again; isPrintLocal
        // keeps any value forced earlier by action 10.
        if (item.getItemId() == R.id.print_order) {
            initDataAndPrint();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }




    /**
     * The navigation icon calls onBackPressed, so toolbar back also posts the print-done event.
     */
    protected void setToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.print_bill);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintAnotherDeviceActivity.this.onBackPressed();
            }
        });
    }

}
