/*
 * Routes an order's items to up to six kitchen printer slots plus a merged slot 0, and prints one
 * slot at a time through a FragmentPrintKitchen shown in the activity. filterPrinter groups the
 * items into hashProduct by slot. print() then picks the first filled slot at or after
 * typePrintNext, and printOrderKitchen puts a fragment carrying handlerLanPrinter into the
 * container. The printer result comes back through that handler to onPrintSuccess or
 * onPrintFailed, which either end the run through OnPrinterResult or advance typePrintNext and ask
 * the listener to continue. setFragmentActivity, setFragmentPrintKitchenId and setListener must be
 * called before print(), because the later steps use those fields without null checks.
 */
package vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintKitchen;
import vn.valbetia.servicehour.task.print.LanPrinter;
import vn.valbetia.servicehour.task.print_another_device.PrintKitchenAnotherDevice;
import vn.valbetia.servicehour.task.print_another_device.PrintKitchenAnotherDeviceAbideByProduct;
import vn.valbetia.servicehour.task.print_another_device.print_order.PrintKitchenAnotherDevicePerItem;

/**
 * Subclasses change how items become tickets by overriding print, the result hooks or
 * printOrderKitchen; the base class prints one ticket per printer slot.
 */
public abstract class APrintKitchen {
    /**
     * Key 0 in hashProduct collects the items of every kitchen whose arrayPrinterChange flag is
     * true, so those items print together on one ticket.
     */
    public static final int TYPE_PRINT_KITCHEN_MERGE = 0;
    public static final int TYPE_PRINT_KITCHEN_SPLIT_BY_PRODUCT = 1;

    protected FragmentActivity mFragmentActivity;
    protected OnPrinterResult mOnPrinterResult;
    /**
     * Id of the container view whose content each ticket fragment replaces.
     */
    protected int fragmengPrintKitchenId;
    /**
     * Rebuilt by each filterPrinter call. Key 0 is the merged slot and keys 1 to 6 are the kitchen
     * printers, each mapped to the items for that ticket. A key is present only when it has at
     * least one item.
     */
    protected HashMap<Integer, ArrayList<OrderItemModel>> hashProduct;
    protected int numberOfPaperPrint = 1; // Số lần in một hóa đơn bếp.
    protected int typePrintNext = 0; // Kiểu in tiếp theo
    protected int numberOfPrintKitchen = 0; // Lưu số lần đã in. Giống với hashProduct.size() thì in xong (khi đã ấn in tại 1/1 máy in)
    /**
     * Passed unchanged to every ticket fragment through setOrderStock.
     */
    protected OrderModel orderModelStock;

    public void setFragmentActivity(FragmentActivity mFragmentActivity) {
        this.mFragmentActivity = mFragmentActivity;
    }

    public void setFragmentPrintKitchenId(int _id){
        this.fragmengPrintKitchenId = _id;
    }

    public void setListener(OnPrinterResult mOnPrinterResult) {
        this.mOnPrinterResult = mOnPrinterResult;
    }

    public void setOrderModelStock(OrderModel orderModelStock){
        this.orderModelStock = orderModelStock;
    }

    /**
     * Values of zero or less become 1, so 0 gives one copy and 3 gives three; the value reaches
     * each fragment through setTimesPrint.
     */
    public void setNumberOfPaperPrint(int numberOfPaperPrint){
        if(numberOfPaperPrint <= 0){
            this.numberOfPaperPrint = 1;
        }else{
            this.numberOfPaperPrint = numberOfPaperPrint;
        }
    }

    public int getNumberOfPaperPrint(){
        return this.numberOfPaperPrint;
    }

    /**
     * PrintKitchen, PrintKitchenAbideByProduct and PrintKitchenPerItem implement this with an
     * empty body.
     */
    public abstract void printAnotherDevice(List<OrderItemModel> items, List<ProductModel> products, boolean isChoiceAnotherDevice, boolean[] arrayPrinterChange, OrderModel orderModelAnotherDevice);

    /**
     * Clears the printed-slot count along with setting the start slot, so it begins a fresh run;
     * call it before print() when an instance is reused.
     */
    public void setTypePrintNext(int typePrintNext){
        this.typePrintNext = typePrintNext;
        numberOfPrintKitchen = 0;
    }

    public OrderModel getOrderModelStock(){
        return this.orderModelStock;
    }

    // Signal 0 means the print failed, 1 and 2 mean it succeeded.
    protected Handler handlerLanPrinter = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj must be a LanPrinter.ResultPrinter. The Handler was bound at construction to
            // the Looper of the creating thread, so results run on that thread, and this object
            // must be created on a thread that has a Looper.
            LanPrinter.ResultPrinter resultPrinter = (LanPrinter.ResultPrinter) msg.obj;

            // Any other signal value produces no listener callback.
            switch (resultPrinter.signal) {
                case 0:
                    onPrintFailed();
                    break;
                case 1:
                case 2:
                    onPrintSuccess();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and its default
            // does nothing.
            return false;
        }
    });

    /**
     * A failed slot ends the run with onFailed only when it was the last filled slot; otherwise
     * the run moves on to the next slot and the listener is asked to continue.
     */
    protected void onPrintFailed(){
        AppLog.error("PrintKitchen","Failed " + numberOfPrintKitchen + " - " + hashProduct.size());
        // The count is compared with the slot total from the most recent filterPrinter call, so
        // every print() in one run must get the same inputs.
        if(numberOfPrintKitchen == hashProduct.size()){
            mOnPrinterResult.onFailed();
        }else{
            // Steps past the slot just printed so the next print() call searches from the
            // following slot.
            typePrintNext++;
            mOnPrinterResult.onContinuePrintkitchen();
        }
    }

    protected void onPrintSuccess(){
        AppLog.error("PrintKitchen","success " + numberOfPrintKitchen + " - " + hashProduct.size());
        // For slots {0,2,5}, the first result sees 1 of 3 and asks to continue, the second sees 2
        // of 3, and the third sees 3 of 3 and calls onSuccess.
        if(numberOfPrintKitchen == hashProduct.size()){
            mOnPrinterResult.onSuccess();
        }else{
            typePrintNext++;
            mOnPrinterResult.onContinuePrintkitchen();
        }
    }

    /**
     * Makes each listed view of the activity visible; each id must exist in the activity layout,
     * because findViewById's result is used directly.
     */
    public void setContainerViewIdVisible(int... containerViewId){
        for (int k = 0; k < containerViewId.length; ++k){
           mFragmentActivity.findViewById(containerViewId[k]).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Setting Key_Get_Split_Kitchen_Type defaults to 0. A value of 1 gives one pass per product, 2
     * gives one ticket per unit of each item, and any other value gives the merged per-slot
     * printing of PrintKitchen.
     */
    public static APrintKitchen getInstancePrintBySetting() {
        SharedPreferenceManage instance = SharedPreferenceManage.getInstance();
        int type = instance.getInt("Key_Get_Split_Kitchen_Type", 0);

        if (type == 1)
            return new PrintKitchenAbideByProduct();
        else if (type == 2)
            return new PrintKitchenPerItem();
        else
            return new PrintKitchen();
    }

    /**
     * Reads the same setting with the same 1, 2 or other mapping to choose among the
     * print_another_device classes.
     */
    public static APrintKitchen getInstancePrintAnotherBySetting() {
        SharedPreferenceManage instance = SharedPreferenceManage.getInstance();
        int type = instance.getInt("Key_Get_Split_Kitchen_Type", 0);
        if (type == 1)
            return new PrintKitchenAnotherDeviceAbideByProduct();
        else if (type == 2)
            return new PrintKitchenAnotherDevicePerItem();
        else
            return new PrintKitchenAnotherDevice();
    }

    /**
     * Prints one slot per call, so the caller must call again after onContinuePrintkitchen to
     * print the next slot. isChoiceAnotherDevice is not read here.
     */
    public void print(List<OrderItemModel> items, List<ProductModel> products, boolean isChoiceAnotherDevice, boolean[] arrayPrinterChange, int typePrintKitchen) {
        // Runs before grouping so a subclass can prune the parallel lists first.
        removeProductNotPrint(items, products);
        filterPrinter(items, products, arrayPrinterChange);
        if (hashProduct.size() > 0) {
            // Example: with slots {0,3} and typePrintNext 1, the loop skips 1 and 2, prints slot 3
            // and sets typePrintNext to 3.
            for (int i = typePrintNext; i <= 6; ++i) {
                if (hashProduct.get(i) != null) {
                    typePrintNext = i;
                    numberOfPrintKitchen++;
                    printOrderKitchen(hashProduct.get(i), i, typePrintKitchen);
                    break;
                }
            }
            // The loop only assigns filled slots, so this fires only when no filled slot was
            // found at or after typePrintNext.
            if(typePrintNext > 6 || hashProduct.get(typePrintNext) == null){
                mOnPrinterResult.onSuccess();
            }
        }else{
            // Either the item list is empty or no product has a kitchen flag, so nothing is
            // printed.
            mOnPrinterResult.onDoneDoNothing();
        }
    }

    /**
     * Hook for subclasses; it is empty here, so every product is kept.
     */
    protected void removeProductNotPrint(List<OrderItemModel> items, List<ProductModel> products) {

    }

    /**
     * Shows one ticket. An empty list is ignored, and a NullPointerException while building the
     * ticket is logged and swallowed; in both cases no fragment is shown for this slot.
     */
    protected void printOrderKitchen(List<OrderItemModel> listItems, int type, int typePrintKitchen) {
        try {
            if (listItems.size() > 0) {
                // Printers are looked up by the slot number as a string. Only the first printer's
                // paper size is used, and 0 when the slot has no printer.
                List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter(String.valueOf(type));
                int paperSize = (listPrinter != null && listPrinter.size() > 0) ? Integer.parseInt(listPrinter.get(0).getPaperSize()) : 0;
                // The ticket's order is taken from the first item, so all items on one ticket are
                // treated as belonging to that order.
                FragmentPrintKitchen kitchen = FragmentPrintKitchen.newInstance(paperSize, 1, listItems.get(0).getOrder(), typePrintKitchen, type);
                kitchen.setOrderItems(listItems);
                kitchen.setTypePrint(type);
                kitchen.setTimesPrint(numberOfPaperPrint);
                // handlerLanPrinter is the only route in this class to onPrintSuccess and
                // onPrintFailed, so the fragment is expected to post its result to it.
                kitchen.setHandlerError(handlerLanPrinter);
                kitchen.setOrderStock(orderModelStock);
                replaceFragment(fragmengPrintKitchenId, kitchen);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the swap once the activity's FragmentManager is destroyed. commitAllowingStateLoss
     * still applies the swap after the activity state is saved, where commit() would throw.
     */
    protected void replaceFragment(int idFragment, Fragment f) {
        if (mFragmentActivity.getSupportFragmentManager().isDestroyed())
            return;
        FragmentTransaction ft = mFragmentActivity.getSupportFragmentManager().beginTransaction();
        ft.replace(idFragment, f);
        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onSuccess and onFailed end a run, onContinuePrintkitchen asks for another print() call for
     * the next slot, and onDoneDoNothing means there was nothing to print.
     */
    public interface OnPrinterResult {
        void onSuccess();
        void onFailed();
        void onContinue();
        void onContinuePrintkitchen();
        void onDoneDoNothing();
    }

    /**
     * Items and products are parallel lists matched by index, and items must be at least as long
     * as products. arrayPrinterChange needs six entries; entry k-1 being true moves kitchen k into
     * slot 0. A product's item goes into each of its unmoved kitchen slots, but at most once into
     * slot 0.
     */
    protected void filterPrinter(List<OrderItemModel> itemModels, List<ProductModel> products, boolean[] arrayPrinterChange) {
        hashProduct = new HashMap<>();
        // An empty item list leaves hashProduct empty even when products is not.
        if (itemModels.size() > 0) {
            // Marks that this product's item is already in slot 0, so several moved kitchens add
            // it only once.
            boolean isCheck = false;
            int i = 0;
            for (ProductModel product : products) {
                isCheck = false;
                // Example: kitchens 1 and 3, both moved, put the item once into slot 0; kitchens 2
                // and 4, neither moved, put it into slots 2 and 4.
                if (product.getKitchen_1() == 1) {
                    if (arrayPrinterChange[0]) {
                        isCheck = true;
                        if (hashProduct.get(TYPE_PRINT_KITCHEN_MERGE) == null) {
                            hashProduct.put(TYPE_PRINT_KITCHEN_MERGE, new ArrayList<OrderItemModel>());
                        }
                        hashProduct.get(TYPE_PRINT_KITCHEN_MERGE).add(itemModels.get(i));
                    } else {
                        if (hashProduct.get(1) == null)
                            hashProduct.put(1, new ArrayList<OrderItemModel>());
                        hashProduct.get(1).add(itemModels.get(i));
                    }
                }
                if (product.getKitchen_2() == 1) {
                    if (!arrayPrinterChange[1]) {
                        if (hashProduct.get(2) == null)
                            hashProduct.put(2, new ArrayList<OrderItemModel>());
                        hashProduct.get(2).add(itemModels.get(i));
                    } else {
                        if(!isCheck){
                            if (hashProduct.get(TYPE_PRINT_KITCHEN_MERGE) == null)
                                hashProduct.put(TYPE_PRINT_KITCHEN_MERGE, new ArrayList<OrderItemModel>());
                            hashProduct.get(TYPE_PRINT_KITCHEN_MERGE).add(itemModels.get(i));
                            isCheck = true;
                        }
                    }
                }
                if (product.getKitchen_3() == 1) {
                    if (!arrayPrinterChange[2]) {
                        if (hashProduct.get(3) == null)
                            hashProduct.put(3, new ArrayList<OrderItemModel>());
                        hashProduct.get(3).add(itemModels.get(i));
                    } else {
                        if(!isCheck){
                            if (hashProduct.get(TYPE_PRINT_KITCHEN_MERGE) == null)
                                hashProduct.put(TYPE_PRINT_KITCHEN_MERGE, new ArrayList<OrderItemModel>());
                            hashProduct.get(TYPE_PRINT_KITCHEN_MERGE).add(itemModels.get(i));
                            isCheck = true;
                        }
                    }
                }
                if (product.getKitchen_4() == 1) {
                    if (!arrayPrinterChange[3]) {
                        if (hashProduct.get(4) == null)
                            hashProduct.put(4, new ArrayList<OrderItemModel>());
                        hashProduct.get(4).add(itemModels.get(i));
                    } else {
                        if(!isCheck){
                            if (hashProduct.get(TYPE_PRINT_KITCHEN_MERGE) == null)
                                hashProduct.put(TYPE_PRINT_KITCHEN_MERGE, new ArrayList<OrderItemModel>());
                            hashProduct.get(TYPE_PRINT_KITCHEN_MERGE).add(itemModels.get(i));
                            isCheck = true;
                        }
                    }
                }
                if (product.getKitchen_5() == 1) {
                    if (!arrayPrinterChange[4]) {
                        if (hashProduct.get(5) == null)
                            hashProduct.put(5, new ArrayList<OrderItemModel>());
                        hashProduct.get(5).add(itemModels.get(i));
                    } else {
                        if(!isCheck) {
                            if (hashProduct.get(TYPE_PRINT_KITCHEN_MERGE) == null)
                                hashProduct.put(TYPE_PRINT_KITCHEN_MERGE, new ArrayList<OrderItemModel>());
                            hashProduct.get(TYPE_PRINT_KITCHEN_MERGE).add(itemModels.get(i));
                            isCheck = true;
                        }

                    }
                }
                if (product.getKitchen_6() == 1) {
                    if (!arrayPrinterChange[5]) {
                        if (hashProduct.get(6) == null)
                            hashProduct.put(6, new ArrayList<OrderItemModel>());
                        hashProduct.get(6).add(itemModels.get(i));
                    } else {
                        if (!isCheck) {
                            if (hashProduct.get(TYPE_PRINT_KITCHEN_MERGE) == null)
                                hashProduct.put(TYPE_PRINT_KITCHEN_MERGE, new ArrayList<OrderItemModel>());
                            hashProduct.get(TYPE_PRINT_KITCHEN_MERGE).add(itemModels.get(i));
                        }
                    }
                }
                // Keeps the item index in step with the product being read.
                ++i;
            }
        }
    }


}
