/*
 * Prints an order product by product, with one bill for each printer group of the current product,
 * and moves on at each print callback. start() drops products with no kitchen flag and prints the
 * head of listProducts. printPerProduct() runs filterPrinter() on that single product, prints the
 * first group in hashProduct at or after typePrintNext, and removes the product once its last
 * group is sent. onPrintSuccess() and onPrintFailed() both go through processPrintPerProduct(),
 * which moves on to the next group or product and calls its listener only once no products remain,
 * so a failure before the last print does not stop the run.
 */
package vn.valbetia.servicehour.task.AppPrint.print_kitchen.process;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.PrintKitchenAbideByProduct;

public class ProcessPrintKitchenPerProduct extends ProcessPrintKitchen {
    /**
     * Counts the printer groups already started for the current product. When it equals
     * hashProduct.size() the product is finished, and processPrintPerProduct() resets it to 0.
     */
    protected int indexOneProductManyPrinter = 0;
    protected int sizeProducts = 0;

    public ProcessPrintKitchenPerProduct(Context context) {
        super(context);

    }

    @Override
    protected void onPrintFailed() {
        processPrintPerProduct(new PrintKitchenAbideByProduct.OnProcessPrintPerProductListener() {
            @Override
            public void executeListener() {
                mOnPrinterResult.onFailed();
            }
        });
    }

    @Override
    protected void onPrintSuccess() {
        processPrintPerProduct(new PrintKitchenAbideByProduct.OnProcessPrintPerProductListener() {
            @Override
            public void executeListener() {
                mOnPrinterResult.onSuccess();
            }
        });
    }

    /**
     * In từng sản phẩm theo thiết lập của từng sản phẩm
     * Mỗi lần gọi chỉ xét 1 sản phẩm, sản phẩm đó có thể có nhiều thiết lập máy in
     */
    protected void printPerProduct(List<OrderItemModel> listOrderItems, List<ProductModel> listProducts, boolean[] arrayPrinterChange, int printTypeKitchen) {
        if (listProducts.size() > 0) {
            //Lấy ra sản phẩm đầu tiên trong danh sách
            List<ProductModel> listPerProducts = new ArrayList<>();
            listPerProducts.add(listProducts.get(0));
            List<OrderItemModel> listPerOrderItems = new ArrayList<>();
            listPerOrderItems.add(listOrderItems.get(0));
            //Lấy về sản phẩm in máy nào
            filterPrinter(listPerOrderItems, listPerProducts, arrayPrinterChange);
            indexOneProductManyPrinter++;
            //Đã in hết máy in thì loại bỏ sản phẩm đó

            if (hashProduct.size() == indexOneProductManyPrinter) {
                listProducts.remove(0);
                listOrderItems.remove(0);
            }

            if (hashProduct.size() > 0) {
                // Example: groups under keys 1 and 3. Pass one scans from 0, prints key 1 and
                // leaves typePrintNext at 1. processPrintPerProduct() bumps it to 2, so pass two
                // skips key 1, prints key 3, removes the product and counts it in
                // numberOfPrintKitchen.
                for(int i = typePrintNext; i <= 6 ; i++){
                    if(hashProduct.get(i) != null){
                        typePrintNext = i;
                        if (hashProduct.size() == indexOneProductManyPrinter) {
                            numberOfPrintKitchen++;
                        }
                        printOrderKitchen(hashProduct.get(i), i, printTypeKitchen);
                        break;
                    }
                }
                // After a successful scan typePrintNext is at most 6, since it is only set to a
                // found key, so this branch runs only if it was already past 6 on entry.
                if (typePrintNext > 6) {
                    processPrintPerProduct(new PrintKitchenAbideByProduct.OnProcessPrintPerProductListener() {
                        @Override
                        public void executeListener() {
                            mOnPrinterResult.onSuccess();
                        }
                    });
                }
            } else {
                processPrintPerProduct(new PrintKitchenAbideByProduct.OnProcessPrintPerProductListener() {
                    @Override
                    public void executeListener() {
                        mOnPrinterResult.onDoneDoNothing();
                    }
                });
            }
        } else {
            mOnPrinterResult.onDoneDoNothing();
        }
    }

    protected void processPrintPerProduct(PrintKitchenAbideByProduct.OnProcessPrintPerProductListener listener) {
        // The same backward filter as start(), rerun before every pass.
        for (int i = listProducts.size() - 1; i >= 0; i--) {
            ProductModel product = listProducts.get(i);
            if (product.getKitchen_1() == 1 || product.getKitchen_2() == 1 || product.getKitchen_3() == 1 || product.getKitchen_4() == 1 ||
                    product.getKitchen_5() == 1 || product.getKitchen_6() == 1) {
                sizeProducts++;
            } else {
                listProducts.remove(i);
                if (listOrderItems.size() > i) {
                    listOrderItems.remove(i);
                }
            }
        }
        if (listProducts.size() > 0) {
            // Equal counts mean the last group of the previous product was printed, so the scan
            // restarts at key 0. Otherwise the scan moves one past the key just printed.
            if (indexOneProductManyPrinter == hashProduct.size()) {
                typePrintNext = 0;
                indexOneProductManyPrinter = 0;
            } else {
                typePrintNext++;
            }
            printPerProduct(listOrderItems, listProducts, arrayPrinterChange, printTypeKitchen);
        } else {
            listener.executeListener();
        }
    }

    @Override
    public void start() {
        sizeProducts = 0;
        for (int i = listProducts.size() - 1; i >= 0; i--) {
            ProductModel product = listProducts.get(i);
            if (product.getKitchen_1() == 1 || product.getKitchen_2() == 1 || product.getKitchen_3() == 1 || product.getKitchen_4() == 1 ||
                    product.getKitchen_5() == 1 || product.getKitchen_6() == 1) {
                sizeProducts++;
            } else {
                listProducts.remove(i);
                if (listOrderItems.size() > i) {
                    listOrderItems.remove(i);
                }
            }
        }
        if (sizeProducts <= 0) {
            mOnPrinterResult.onDoneDoNothing();
        } else {
            printPerProduct(listOrderItems, listProducts, arrayPrinterChange, printTypeKitchen);
        }
    }
}
