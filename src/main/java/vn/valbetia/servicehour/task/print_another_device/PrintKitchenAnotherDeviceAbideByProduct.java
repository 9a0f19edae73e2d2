/*
 * Prints an order to kitchen printers one product at a time. printAnotherDevice copies the lists
 * and resets the per-product index, then printPerProduct groups only the head item by printer type
 * with filterPrinter. It sends one type per call through printOrderKitchen, which swaps in a
 * PrintKitchenAnotherDeviceFragment. A product routed to several printer types stays at the head
 * of the lists until the index reaches its type count, and is then removed. The order is kept in a
 * field because printPerProduct has no order parameter, so printAnotherDevice must run first.
 */
package vn.valbetia.servicehour.task.print_another_device;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.PrintKitchenAbideByProduct;
import vn.valbetia.servicehour.task.AttentionDialog;

public class PrintKitchenAnotherDeviceAbideByProduct extends PrintKitchenAbideByProduct {

    /**
     * Set by printAnotherDevice and read by printPerProduct; it is null until printAnotherDevice
     * runs.
     */
    OrderModel orderModel;

    @Override
    public void printAnotherDevice(List<OrderItemModel> items, List<ProductModel> products, boolean hasChangeQuantity, boolean[] arrayPrinterChange, OrderModel orderModel) {

        //CHuyen danh sách một lần nữa( đề tạo instance,tránh tham chiếu)
        mProducts.addAll(products);
        mItems.addAll(items);
        this.mArrayPrinterChange = arrayPrinterChange;

        /** In bếp. không in hoá đơn tạm tính, sau khi in xong mới để kiểm tra lần tiếp theo */
        orderModel.getPrintTextPackage().setPrintKitchenMode(true);
        this.orderModel = orderModel;
        indexOneProductManyPrinter = 0;/*Gán lại - chỉ số mảng là 0 - để bắt đầu lần mới*/
        // sizeProducts records the product count before printPerProduct starts removing entries.
        sizeProducts = mProducts.size();
        printPerProduct(mItems, mProducts, mArrayPrinterChange, mPrintTypeKitchen);
    }


    protected void printOrderKitchen(List<OrderItemModel> orderItems, int typePrintKitchen, OrderModel model) {
        try {
            if (orderItems.size() > 0) {
                // Same steps as the plain kitchen printer: the paper size comes from the first
                // printer of the type, or 0 if none, and only NullPointerException is caught.
                List<PrinterModel> resultPrinter = WorkWithDb.getInstance().getListPrinter(typePrintKitchen + "");
                PrintKitchenAnotherDeviceFragment printKitchenFragment = PrintKitchenAnotherDeviceFragment.newInstance(
                        resultPrinter != null && resultPrinter.size()>0 ? Integer.parseInt(resultPrinter.get(0).getPaperSize()) : 0,
                        1, model.getActionPrintKitchen(),typePrintKitchen);
                printKitchenFragment.setOrderItems(orderItems);
                printKitchenFragment.setOrderModel(model);
                printKitchenFragment.setTypePrint(typePrintKitchen);
                printKitchenFragment.setTimesPrint(numberOfPaperPrint);
                printKitchenFragment.setHandlerError(handlerLanPrinter);
                replaceFragment(fragmengPrintKitchenId, printKitchenFragment);
            } else {
                AttentionDialog.show(mFragmentActivity.getSupportFragmentManager(),
                        mFragmentActivity.getResources().getString(R.string.dialog_print_kitchen),
                        mFragmentActivity.getResources().getString(R.string.order_empty));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            String error = e.getMessage().toString();
            if (error.contains("int java.util.List.size()")) {
                AttentionDialog.show(mFragmentActivity.getSupportFragmentManager(),
                        mFragmentActivity.getResources().getString(R.string.dialog_print_kitchen),
                        mFragmentActivity.getResources().getString(R.string.order_empty));
            }
        }
    }

    @Override
    protected void printPerProduct(List<OrderItemModel> itemModel, List<ProductModel> productModel, final boolean[] mArrayPrinterChange, int typePrint) {
        if(productModel.size() > 0){

            /**In một sản phẩm*/
            List<ProductModel> newProduct = new ArrayList<>();
            // Items and products are paired by position, so itemModel must hold at least as many
            // entries as productModel, or the get(0) below throws.
            newProduct.add(productModel.get(0));

            List<OrderItemModel> newOrderItem = new ArrayList<>();
            newOrderItem.add(itemModel.get(0));
            // filterPrinter sees just this one product, so hashProduct holds only the printer
            // types that product goes to.
            filterPrinter(newOrderItem, newProduct, mArrayPrinterChange);
            indexOneProductManyPrinter ++;

            /**
             * Nếu in xong - (HashProduct - số lượng máy in của 1 sản phẩm đang xét)
             * Xoá sản phẩm đó ra, để xét sản phẩm khác
             */
            if(hashProduct.size() == indexOneProductManyPrinter){
                // Example: a product routed to types 2 and 4 gives hashProduct size 2. The first
                // call raises the index to 1 and keeps the product; the next raises it to 2, which
                // matches, so the product is removed here. Its lines already sit in hashProduct,
                // so the printing below still works after removal.
                productModel.remove(0);
                itemModel.remove(0);
            }

            if(hashProduct.size() > 0) {
                for (int x =  typePrintNext; x <= 6; x++) {
                    if (hashProduct.get(x) != null) {
                        typePrintNext = x;
                        if(hashProduct.size() == indexOneProductManyPrinter){
                            // numberOfPrintKitchen rises once per product, on the call where its
                            // last printer type is reached, not once per type.
                            numberOfPrintKitchen++;
                        }
                        // Uses the orderModel field stored by printAnotherDevice, not a parameter.
                        printOrderKitchen(hashProduct.get(x), x, orderModel);
                        break;
                    }
                }
                if(typePrintNext >= 6 ) {
                    // Once type 6 is reached, the parent's processPrintPerProduct runs with a
                    // listener that does nothing.
                    processPrintPerProduct(new OnProcessPrintPerProductListener() {
                        @Override
                        public void executeListener() {
                        }
                    });
                }
            }else{

                processPrintPerProduct(new OnProcessPrintPerProductListener() {
                    @Override
                    public void executeListener() {
                        // No printer type matched this product, so the listener given to
                        // processPrintPerProduct reports onDoneDoNothing.
                        mOnPrinterResult.onDoneDoNothing();
                    }
                });
            }
        }else{
            // With no products left, or none given, the run ends with onDoneDoNothing.
            mOnPrinterResult.onDoneDoNothing();
        }
    }


}
