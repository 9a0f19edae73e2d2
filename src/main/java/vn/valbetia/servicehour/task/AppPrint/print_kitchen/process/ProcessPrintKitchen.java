/*
 * Splits an order's items into groups, one per kitchen printer key, and prints the groups one at a
 * time, moving on only after the previous print reports back. Callers load data with
 * importDataPrint and the setters, then call start. start rebuilds the groups with filterPrinter
 * and sends the first group whose key is at least typePrintNext to printOrderKitchen. Each result
 * arrives through handlerLanPrinter, which calls onPrintSuccess or onPrintFailed; these either end
 * the run through the listener or advance typePrintNext and ask the listener to continue. The
 * counters typePrintNext and numberOfPrintKitchen carry progress between start calls.
 */
package vn.valbetia.servicehour.task.AppPrint.print_kitchen.process;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.APrintKitchen;
import vn.valbetia.servicehour.task.AppPrint.print_kitchen.template_bill.PrintKitchenBackground;
import vn.valbetia.servicehour.task.AppPrint.print_kitchen.template_bill.PrintKitchenBackgroundAnotherDevice;
import vn.valbetia.servicehour.task.AppPrint.print_kitchen.template_bill.PrintKitchenBackgroundTemplate;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.print.LanPrinter;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;

public class ProcessPrintKitchen {

    protected APrintKitchen.OnPrinterResult mOnPrinterResult;
    protected Context mContext;
    protected int printTypeKitchen;
    protected OrderModel orderModel;
    protected List<OrderItemModel> listOrderItems;
    protected boolean[] arrayPrinterChange;
    protected int numberOfPaperPrint;
    protected Activity currentActivity;
    protected List<ProductModel> listProducts;

    /**
     * Lowest group key that start scans from; onPrintSuccess and onPrintFailed move it past the
     * group just printed.
     */
    protected int typePrintNext = 0;
    /**
     * Groups started since the last setTypePrintNext call; start increments it, and a result is
     * final once it equals the number of groups.
     */
    protected int numberOfPrintKitchen = 0;
    protected boolean isPrintForAnotherDevice = false;

    /**
     * Keys run from 0 to 6: key 0 collects items redirected away from their kitchen, and keys 1 to
     * 6 are kitchens 1 to 6. Each key is also passed to printOrderKitchen as the printer type.
     */
    protected HashMap<Integer, ArrayList<OrderItemModel>> hashProduct; // Đã được xét đủ điều kiện in, và filter order item cho int làm bill mỗi máy in


    protected int indexOneProductManyPrinter = 0;
    protected int sizeProducts = 0;

    /**
     * Picks the implementation from the stored split setting: 1 gives
     * ProcessPrintKitchenPerProduct, 2 gives ProcessPrintKitchenPerItem, and any other value,
     * including the default 0 when the key is absent, gives this base class.
     */
    public static ProcessPrintKitchen getInstanceBySettingForLocal(Context context){
        int getSplitKitchenType = SharedPreferenceManage.getInstance()
                .getInt("Key_Get_Split_Kitchen_Type", 0);
        if(getSplitKitchenType == 1){
            return new ProcessPrintKitchenPerProduct(context);
        } else if(getSplitKitchenType == 2){
            return new ProcessPrintKitchenPerItem(context);
        } else {
            return new ProcessPrintKitchen(context);
        }
    }

    public ProcessPrintKitchen(Context context) {
        this.mContext = context;
    }

    /**
     * A Handler built without a Looper binds to the Looper of the thread that creates this object,
     * so results are handled on that thread; each print helper receives it as its error handler.
     */
    protected Handler handlerLanPrinter = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj must be a LanPrinter.ResultPrinter. A signal of 0 counts as failure, 1 or 2
            // counts as success, and any other value produces no callback.
            LanPrinter.ResultPrinter resultPrinter = (LanPrinter.ResultPrinter) msg.obj;

            switch (resultPrinter.signal) {
                case 0:
                    onPrintFailed();
                    break;
                case 1:
                case 2:
                    onPrintSuccess();
                    break;
            }
            return false;
        }
    });

    /**
     * Builds hashProduct from parallel lists: the product at position n decides where the item at
     * position n goes, so items needs at least as many entries as products, and arrayPrinterChange
     * needs six entries. A kitchen flag counts only when it equals 1. For kitchen k, a false entry
     * k-1 sends the item to key k, while a true entry redirects it to key 0.
     */
    protected void filterPrinter(List<OrderItemModel> items, List<ProductModel> products, boolean[] arrayPrinterChange) {
        hashProduct = new HashMap<>();
        // An empty item list leaves the map empty, which start reports as nothing to do.
        if (items.size() > 0) {
            int product_index = 0;

            for (ProductModel product : products) {
                // Tracks whether this product's item is already in key 0, so several redirected
                // kitchens add it there only once.
                boolean isAdded = false;
                // Example: with kitchens 1 and 3 flagged and arrayPrinterChange starting true,
                // false, true, the item lands only in key 0, because kitchen 3 is redirected too
                // and key 0 already has it. With all entries false, the item goes to keys 1 and 3.
                if (product.getKitchen_1() == 1) {
                    if (arrayPrinterChange[0]) {
                        isAdded = true;
                        if (hashProduct.get(0) == null) {
                            hashProduct.put(0, new ArrayList<>());
                        }
                        hashProduct.get(0).add(items.get(product_index));
                    } else {
                        if (hashProduct.get(1) == null) {
                            hashProduct.put(1, new ArrayList<>());
                        }
                        hashProduct.get(1).add(items.get(product_index));
                    }

                }
                if (product.getKitchen_2() == 1) {
                    if (!arrayPrinterChange[1]) {
                        if (hashProduct.get(2) == null) {
                            hashProduct.put(2, new ArrayList<>());
                        }

                        hashProduct.get(2).add(items.get(product_index));
                    } else if (!isAdded) {
                        if (hashProduct.get(0) == null) {
                            hashProduct.put(0, new ArrayList<>());
                        }
                        isAdded = true;
                        hashProduct.get(0).add(items.get(product_index));
                    }
                }
                if (product.getKitchen_3() == 1) {
                    if (!arrayPrinterChange[2]) {
                        if (hashProduct.get(3) == null) {
                            hashProduct.put(3, new ArrayList<>());
                        }

                        hashProduct.get(3).add(items.get(product_index));
                    } else if (!isAdded) {
                        if (hashProduct.get(0) == null) {
                            hashProduct.put(0, new ArrayList<>());
                        }
                        isAdded = true;
                        hashProduct.get(0).add(items.get(product_index));
                    }
                }
                if (product.getKitchen_4() == 1) {
                    if (!arrayPrinterChange[3]) {
                        if (hashProduct.get(4) == null) {
                            hashProduct.put(4, new ArrayList<>());
                        }

                        hashProduct.get(4).add(items.get(product_index));
                    } else if (!isAdded) {
                        if (hashProduct.get(0) == null) {
                            hashProduct.put(0, new ArrayList<>());
                        }
                        isAdded = true;
                        hashProduct.get(0).add(items.get(product_index));
                    }
                }
                if (product.getKitchen_5() == 1) {
                    if (!arrayPrinterChange[4]) {
                        if (hashProduct.get(5) == null) {
                            hashProduct.put(5, new ArrayList<>());
                        }

                        hashProduct.get(5).add(items.get(product_index));
                    } else if (!isAdded) {
                        if (hashProduct.get(0) == null) {
                            hashProduct.put(0, new ArrayList<>());
                        }
                        isAdded = true;
                        hashProduct.get(0).add(items.get(product_index));
                    }
                }
                if (product.getKitchen_6() == 1) {
                    if (!arrayPrinterChange[5]) {
                        if (hashProduct.get(6) == null) {
                            hashProduct.put(6, new ArrayList<>());
                        }

                        hashProduct.get(6).add(items.get(product_index));
                    } else if (!isAdded) {
                        if (hashProduct.get(0) == null) {
                            hashProduct.put(0, new ArrayList<>());
                        }
                        hashProduct.get(0).add(items.get(product_index));
                    }
                }

                // The index advances for every product, matched or not, which keeps items and
                // products aligned.
                product_index++;
            }
        }
    }

    /**
     * Stores the lists by reference; the paper count is kept as given, without the minimum of one
     * that setNumberOfPaperPrint applies.
     */
    public void importDataPrint(OrderModel orderModel,
                                List<OrderItemModel> listOrderItems,
                                int numberOfPaperPrint) {
        this.orderModel = orderModel;
        this.listOrderItems = listOrderItems;
        this.numberOfPaperPrint = numberOfPaperPrint;
    }

    public boolean isPrintForAnotherDevice() {
        return isPrintForAnotherDevice;
    }

    /**
     * Only the last group's result decides between onFailed and onSuccess; a failure on an earlier
     * group still moves on to the next one. mOnPrinterResult is used without a null check, so
     * setListener must come before start.
     */
    protected void onPrintFailed() {
        AppLog.error("PrintKitchen", "Failed " + numberOfPrintKitchen + " - " + hashProduct.size());

        if (numberOfPrintKitchen == hashProduct.size()) {
            mOnPrinterResult.onFailed();
        } else {
            typePrintNext++;
            mOnPrinterResult.onContinuePrintkitchen();
        }
    }

    /**
     * Example: with groups at keys 1 and 3, the first start prints key 1 and the count becomes 1.
     * Its result sees 1 of 2, moves typePrintNext to 2 and asks to continue. The next start scans
     * from 2 and prints key 3, and that result sees 2 of 2 and reports onSuccess.
     */
    protected void onPrintSuccess() {
        AppLog.error("PrintKitchen", "success " + numberOfPrintKitchen + " - " + hashProduct.size());

        if (numberOfPrintKitchen == hashProduct.size()) {
            mOnPrinterResult.onSuccess();
        } else {
            typePrintNext++;
            mOnPrinterResult.onContinuePrintkitchen();
        }
    }

    /**
     * typePrint is the group key, used both to look up printers and as the print type. Paper size
     * comes from the first printer found, or stays 0 when there is none. Only NullPointerException
     * is caught, printed and dropped.
     */
    protected void printOrderKitchen(List<OrderItemModel> listOrderItems, int typePrint, int printTypeKitchen) {
        try {
            // An empty group shows an attention dialog instead, which needs mContext to be a
            // FragmentActivity; no result is posted to the handler, so no success or failure
            // callback follows.
            if (listOrderItems.size() > 0) {
                List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter(typePrint + "");
                int paperSize = 0;

                if (listPrinter != null && listPrinter.size() > 0) {
                    // getPaperSize must hold an integer string, since it goes straight through
                    // Integer.parseInt.
                    paperSize = Integer.parseInt(listPrinter.get(0).getPaperSize());
                }

                // The template path is the only one given currentActivity, so setCurrentActivity
                // must be called before start for that path to receive it.
                if(PrintTemplateUtil.isPrintTemplateForKitchen(typePrint, printTypeKitchen)){
                    PrintKitchenBackgroundTemplate printKitchenBackground = new PrintKitchenBackgroundTemplate(mContext, currentActivity);
                    printKitchenBackground.setPaperSize(paperSize);
                    printKitchenBackground.setLivePrint(1);
                    printKitchenBackground.setOrderModel(listOrderItems.get(0).getOrder());
                    printKitchenBackground.setListOrderItems(listOrderItems);
                    printKitchenBackground.setPrintTypeKitchen(printTypeKitchen);
                    printKitchenBackground.setTypePrint(typePrint);
                    printKitchenBackground.setTimesPrint(numberOfPaperPrint);
                    printKitchenBackground.setHandlerError(handlerLanPrinter);

                    printKitchenBackground.createView();
                } else if (isPrintForAnotherDevice) {
                    PrintKitchenBackgroundAnotherDevice printKitchenBackgroundAnotherDevice = new PrintKitchenBackgroundAnotherDevice(mContext);

                    printKitchenBackgroundAnotherDevice.setOrderItems(listOrderItems);
                    printKitchenBackgroundAnotherDevice.setOrderModel(orderModel);
                    printKitchenBackgroundAnotherDevice.setTypePrint(typePrint);
                    printKitchenBackgroundAnotherDevice.setTimesPrint(numberOfPaperPrint);
                    printKitchenBackgroundAnotherDevice.setHandlerError(handlerLanPrinter);
                    printKitchenBackgroundAnotherDevice.setPaperSize(paperSize);
                    printKitchenBackgroundAnotherDevice.setLivePrint(1);
                    printKitchenBackgroundAnotherDevice.setAction(orderModel.getActionPrintKitchen());

                    printKitchenBackgroundAnotherDevice.createView();
                } else {
                    PrintKitchenBackground printKitchenBackground = new PrintKitchenBackground(mContext);
                    printKitchenBackground.setPaperSize(paperSize);
                    printKitchenBackground.setLivePrint(1);
                    printKitchenBackground.setOrderModel(listOrderItems.get(0).getOrder());
                    printKitchenBackground.setListOrderItems(listOrderItems);
                    printKitchenBackground.setPrintTypeKitchen(printTypeKitchen);
                    printKitchenBackground.setTypePrint(typePrint);
                    printKitchenBackground.setTimesPrint(numberOfPaperPrint);
                    printKitchenBackground.setHandlerError(handlerLanPrinter);

                    printKitchenBackground.createView();
                }
            } else {
                //Show dialog
                AttentionDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(),
                        mContext.getResources().getString(R.string.dialog_print_kitchen),
                        mContext.getResources().getString(R.string.order_empty));
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    public void setArrayPrinterChange(boolean[] arrayPrinterChange) {
        this.arrayPrinterChange = arrayPrinterChange;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void setListProducts(List<ProductModel> listProducts) {
        this.listProducts = listProducts;
    }

    public void setListener(APrintKitchen.OnPrinterResult listener) {
        this.mOnPrinterResult = listener;
    }

    /**
     * Values of zero or below are raised to one copy.
     */
    public void setNumberOfPaperPrint(int numberOfPaperPrint) {
        if (numberOfPaperPrint <= 0) {
            this.numberOfPaperPrint = 1;
        } else {
            this.numberOfPaperPrint = numberOfPaperPrint;
        }
    }

    public void setPrintForAnotherDevice(boolean printForAnotherDevice) {
        isPrintForAnotherDevice = printForAnotherDevice;
    }

    public void setPrintTypeKitchen(int printTypeKitchen) {
        this.printTypeKitchen = printTypeKitchen;
    }

    /**
     * Changing the start key also zeroes the started-group counter, so a new run begins.
     */
    public void setTypePrintNext(int typePrintNext) {
        this.typePrintNext = typePrintNext;

        numberOfPrintKitchen = 0;
    }

    /**
     * Needs listOrderItems, listProducts and arrayPrinterChange to be set; the groups are rebuilt
     * from them on every call.
     */
    public void start() {
        filterPrinter(listOrderItems, listProducts, arrayPrinterChange);

        if (hashProduct.size() > 0) {
            // Starts at most one group per call, the lowest key not below typePrintNext; the
            // remaining groups follow through later start calls, one after each result.
            for (int i = typePrintNext; i <= 6; i++) {
                if (hashProduct.get(i) != null) {
                    // Khóa lại xem như biến toàn cục
                    typePrintNext = i;
                    numberOfPrintKitchen++;

                    printOrderKitchen(hashProduct.get(i), i, printTypeKitchen);
                    break;
                }
            }
        } else {
            // With no groups at all, the listener gets onDoneDoNothing instead of a print result.
            if(mOnPrinterResult != null) {
                mOnPrinterResult.onDoneDoNothing();
            }
        }

        // Handles a start key already past the last group key; if the map was also empty, the
        // listener gets onDoneDoNothing and then onSuccess. When groups exist but none is at or
        // above a start key of 6 or less, no callback is made here.
        if (typePrintNext > 6) {
            if(mOnPrinterResult != null) {
                mOnPrinterResult.onSuccess();
            }
        }
    }
}
