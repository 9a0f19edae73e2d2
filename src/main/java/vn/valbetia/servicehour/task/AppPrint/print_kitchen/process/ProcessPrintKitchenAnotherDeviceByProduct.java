package vn.valbetia.servicehour.task.AppPrint.print_kitchen.process;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.task.AppPrint.print_kitchen.template_bill.PrintKitchenBackgroundAnotherDevice;
import vn.valbetia.servicehour.task.AttentionDialog;

/**
 * Prints kitchen tickets on another device, one product per pass, and reports the outcome through
 * mOnPrinterResult.
 */
public class ProcessPrintKitchenAnotherDeviceByProduct extends ProcessPrintKitchen {

    public ProcessPrintKitchenAnotherDeviceByProduct(Context context) {
        super(context);
    }

    @Override
    protected void onPrintFailed() {
        mOnPrinterResult.onFailed();
    }

    @Override
    protected void onPrintSuccess() {
        // Success needs every product counted by start() to have reached its last printer group;
        // any shortfall is reported as a failure.
        // While products remain, the next pass is started instead.
        if (listProducts.size() > 0) {
            printPerProduct(listOrderItems, listProducts, arrayPrinterChange, printTypeKitchen);
        } else if (numberOfPrintKitchen == sizeProducts) {
            String s = "Thành công " + numberOfPrintKitchen + " " + sizeProducts;
            mOnPrinterResult.onSuccess();
        } else {
            String s = "Thành công 2 " + numberOfPrintKitchen + " " + sizeProducts;
            mOnPrinterResult.onFailed();
        }
    }

    /**
     * Paper size comes from the first printer stored for typePrint, or 0 when none is stored. The
     * empty-order dialog casts mContext, so it must be a FragmentActivity.
     */
    protected void printOrderKitchen(List<OrderItemModel> listOrderItemPrint, int typePrint, OrderModel orderModel) {
        try {
            if (listOrderItemPrint.size() > 0) {
                List<PrinterModel> allPrinter = WorkWithDb.getInstance().getListPrinter(typePrint + "");
                int temp = 0;
                if (allPrinter != null && allPrinter.size() > 0) {
                    temp = Integer.parseInt(allPrinter.get(0).getPaperSize());
                }
                int paperSize = temp;
                PrintKitchenBackgroundAnotherDevice printBackground = new PrintKitchenBackgroundAnotherDevice(mContext);
                printBackground.setOrderItems(listOrderItemPrint);
                printBackground.setOrderModel(orderModel);
                printBackground.setTypePrint(typePrint);
                printBackground.setTimesPrint(numberOfPaperPrint);
                printBackground.setHandlerError(handlerLanPrinter);
                printBackground.setPaperSize(paperSize);
                printBackground.setLivePrint(1);
                printBackground.setAction(orderModel.getActionPrintKitchen());
                printBackground.createView();
            } else {
                AttentionDialog.show((((FragmentActivity) mContext).getSupportFragmentManager()), mContext.getResources().getString(R.string.dialog_print_kitchen),
                        mContext.getResources().getString(R.string.order_empty));
            }
        } catch (NullPointerException ex) {
            // Only an NPE whose message names List.size() shows the empty-order dialog; any other
            // NPE is just logged.
            ex.printStackTrace();
            //TH đặt hàng kh có tei lieu bill mà cứ print nhà bếp
            if(ex.getMessage().toString().contains("int java.util.List.size()")){
                //Hiển thị lỗi
                AttentionDialog.show((((FragmentActivity) mContext).getSupportFragmentManager()), mContext.getResources().getString(R.string.dialog_print_kitchen),
                        mContext.getResources().getString(R.string.order_empty));
            }
        }
    }

    /**
     * In từng sản phẩm theo thiết lập của từng sản phẩm
     * Mỗi lần gọi chỉ xét 1 sản phẩm, sản phẩm đó có thể có nhiều thiết lập máy in
     */
    protected void printPerProduct(List<OrderItemModel> listOrderItems, List<ProductModel> listProducts, boolean[] arrayPrinterChange, int printTypeKitchen) {
        // filterPrinter fills hashProduct with the first product's order item, grouped by kitchen
        // key. indexOneProductManyPrinter counts how many of those groups this product has used so
        // far.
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

            if(hashProduct.size() == indexOneProductManyPrinter){
                // Both lists are parallel by index, so the product and its order item are removed
                // together.
                listProducts.remove(0);
                listOrderItems.remove(0);
            }
            if (hashProduct.size() > 0) {
                // The search resumes at typePrintNext and keeps the key after the one it finds, so
                // the next pass continues with the following printer group.
                boolean printing = false;
                for(int i = typePrintNext; i <= 6 ; i++){
                    if(hashProduct.get(i) != null){
                        typePrintNext = i + 1;
                        if (hashProduct.size() == indexOneProductManyPrinter) {
                            // Counted only on a product's last group, so it moves toward
                            // sizeProducts once per product.
                            numberOfPrintKitchen++;
                            indexOneProductManyPrinter = 0;
                            typePrintNext = 0;
                        }
                        printing = true;
                        printOrderKitchen(hashProduct.get(i), i, orderModel);
                        break;
                    }
                }
                // When no printer group was left to print, the listener gets onDoneDoNothing.
                if (!printing) {
                    mOnPrinterResult.onDoneDoNothing();
                }
            } else {
                mOnPrinterResult.onDoneDoNothing();
            }
        } else {
            mOnPrinterResult.onDoneDoNothing();
        }
    }

    @Override
    public void start() {
        orderModel.getPrintTextPackage().setPrintKitchenMode(true);
        indexOneProductManyPrinter = 0;
        // Read before printPerProduct starts removing products; onPrintSuccess compares against
        // this starting count.
        sizeProducts = listProducts.size();
        printPerProduct(listOrderItems, listProducts, arrayPrinterChange, printTypeKitchen);
    }

    protected interface OnProcessPrintPerProductListener {
        void executeListener();
    }
}
