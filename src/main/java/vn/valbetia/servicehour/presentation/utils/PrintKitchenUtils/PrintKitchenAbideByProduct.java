/*
 * Prints one product at a time, sending that product's item to every printer slot it belongs to
 * before moving on. print() copies the parallel product and item lists, drops entries with no
 * kitchen flag and counts the rest in sizeProducts. printPerProduct then runs filterPrinter on the
 * head product alone and prints one of its slots. Every printer result, success or failure, goes
 * through processPrintPerProduct, which picks the next slot or product and calls printPerProduct
 * again until the lists are empty. Only then does the listener hear the outcome: onSuccess when
 * the last result succeeded and every product reached its last slot, otherwise onFailed.
 */
package vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.logging.AppLog;

public class PrintKitchenAbideByProduct extends APrintKitchen {
    /**
     * Working copies that are consumed from the head as products finish; mItems at index i belongs
     * to mProducts at index i.
     */
    protected List<ProductModel> mProducts = new ArrayList<>();
    protected List<OrderItemModel> mItems = new ArrayList<>();
    protected boolean[] mArrayPrinterChange;
    /**
     * Slots of the head product handled so far, including the one in progress; when it equals
     * hashProduct.size(), the product is done.
     */
    protected int indexOneProductManyPrinter = 0;

    protected int mPrintTypeKitchen;

    /**
     * Number of products with at least one kitchen flag, counted once in print() and compared with
     * numberOfPrintKitchen at the end.
     */
    protected int sizeProducts = 0;

    @Override
    protected void onPrintFailed() {
        processPrintPerProduct(new OnProcessPrintPerProductListener() {
            @Override
            public void executeListener() {
                mOnPrinterResult.onFailed();
            }
        });
    }

    @Override
    protected void onPrintSuccess() {
        processPrintPerProduct(new OnProcessPrintPerProductListener() {
            @Override
            public void executeListener() {
                AppLog.error("PrintKitchen","success " + numberOfPrintKitchen + " - " + hashProduct.size());
                // numberOfPrintKitchen rises once per product, when its last slot is chosen, so it
                // equals sizeProducts once every product has reached its last slot.
                if(numberOfPrintKitchen == sizeProducts){
                    mOnPrinterResult.onSuccess();
                }else{
                    mOnPrinterResult.onFailed();
                }
            }
        });
    }

    @Override
    public void printAnotherDevice(List<OrderItemModel> items, List<ProductModel> products, boolean isChoiceAnotherDevice, boolean[] arrayPrinterChange, OrderModel orderModelAnotherDevice) {

    }

    @Override
    public void print(List<OrderItemModel> items, List<ProductModel> products, boolean isChoiceAnotherDevice, boolean[] arrayPrinterChange, int typePrintKitchen) {
        // The lists are appended to, not replaced, so a second print() on the same instance would
        // also carry the first call's entries.
        mProducts.addAll(products);
        mItems.addAll(items);
        mPrintTypeKitchen = typePrintKitchen;
        mArrayPrinterChange = arrayPrinterChange;
        indexOneProductManyPrinter = 0;
        sizeProducts = 0;
        // Walks backwards so that removing an index does not shift the entries still to be
        // checked.
        for (int index = mProducts.size() - 1; index >= 0; --index){
            ProductModel productModel = mProducts.get(index);
            if (productModel.getKitchen_1() == 1 || productModel.getKitchen_2() == 1 || productModel.getKitchen_3() == 1 || productModel.getKitchen_4() == 1 || productModel.getKitchen_5() == 1 || productModel.getKitchen_6() == 1) {
                sizeProducts++;
            }
            else{
                mProducts.remove(index);
                // Items may be shorter than products, so an item is removed only if one exists at
                // that index.
                if(mItems.size() > index)
                    mItems.remove(index);
            }
        }
        if(sizeProducts <= 0){
            mOnPrinterResult.onDoneDoNothing();
            return;
        }
        printPerProduct(mItems,mProducts,mArrayPrinterChange,mPrintTypeKitchen);
    }

    /**
     * Handles one slot of the head product per call. The head is removed when its last slot is
     * chosen, so the next round starts on the following product.
     */
    protected void printPerProduct(List<OrderItemModel> items, List<ProductModel> products, boolean[] arrayPrinterChange, int mPrintTypeKitchen) {
        removeProductNotPrint(items, products);
        if(products.size() > 0){
            List<ProductModel> productModels = new ArrayList<>();
            productModels.add(products.get(0));
            List<OrderItemModel> orderItemModels = new ArrayList<>();
            orderItemModels.add(items.get(0));
            // Rebuilds hashProduct for this one product only, so hashProduct.size() is the number
            // of slots this product needs.
            filterPrinter(orderItemModels, productModels, arrayPrinterChange);
            indexOneProductManyPrinter++;
            // Example: a product in slots 2 and 5 takes two rounds. Round one sees 1 of 2 and
            // keeps the product. Round two sees 2 of 2, removes it and adds one to
            // numberOfPrintKitchen.
            if(hashProduct.size() == indexOneProductManyPrinter){
                products.remove(0);
                items.remove(0);
            }

            if(hashProduct.size() > 0){
                // The search resumes from typePrintNext, which processPrintPerProduct moves one
                // past the last printed slot, so round two of that example starts at 3 and finds
                // 5.
                for (int i = typePrintNext; i <= 6; ++i) {
                    if (hashProduct.get(i) != null) {
                        typePrintNext = i;
                        if(hashProduct.size() == indexOneProductManyPrinter){
                            numberOfPrintKitchen++;
                        }
                        printOrderKitchen(hashProduct.get(i), i, mPrintTypeKitchen);
                        break;
                    }
                }
                // A search that starts past slot 6 prints nothing this round and hands over to
                // processPrintPerProduct, which ends with onSuccess when no products remain.
                if(typePrintNext > 6){
                    processPrintPerProduct(new OnProcessPrintPerProductListener() {
                        @Override
                        public void executeListener() {
                            mOnPrinterResult.onSuccess();
                        }
                    });
                }
            }else{
                // Reached only when filterPrinter finds no slot for the head product; nothing
                // prints and processPrintPerProduct decides what follows.
                processPrintPerProduct(new OnProcessPrintPerProductListener() {
                    @Override
                    public void executeListener() {
                        mOnPrinterResult.onDoneDoNothing();
                    }
                });
            }
        }else{
            mOnPrinterResult.onDoneDoNothing();
        }
    }

    /**
     * Runs after each printer result: it either schedules the next round or, with no products
     * left, runs the listener.
     */
    protected void processPrintPerProduct(OnProcessPrintPerProductListener listener){
        // Only drops products with no kitchen; sizeProducts was counted once, in print().
        for (int index = mProducts.size() - 1; index >= 0; --index){
            ProductModel productModel = mProducts.get(index);
            if (productModel.getKitchen_1() == 1 || productModel.getKitchen_2() == 1 || productModel.getKitchen_3() == 1 || productModel.getKitchen_4() == 1 || productModel.getKitchen_5() == 1 || productModel.getKitchen_6() == 1) {
            }
            else{
                mProducts.remove(index);
                if(mItems.size() > index)
                    mItems.remove(index);
            }
        }
        if(mProducts.size() > 0){
            // When every slot of the finished product is done, the slot search restarts at 0 and
            // the per-product count is cleared for the next product; otherwise the search steps
            // one past the slot just printed.
            if(indexOneProductManyPrinter == hashProduct.size()){
                typePrintNext = 0;
                indexOneProductManyPrinter = 0;
            }else {
                typePrintNext++;
            }
            printPerProduct(mItems,mProducts,mArrayPrinterChange,mPrintTypeKitchen);
        }else{
            listener.executeListener();
        }
    }

    public interface OnProcessPrintPerProductListener{
        void executeListener();
    }

}
