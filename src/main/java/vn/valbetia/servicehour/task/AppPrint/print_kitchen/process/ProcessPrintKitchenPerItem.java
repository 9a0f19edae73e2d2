/*
 * Turns an order into one kitchen ticket per unit of each item and prints the tickets one at a
 * time. start() drops products with no kitchen flag set, then fills stackPrint with one entry per
 * unit and per enabled kitchen. printPerItem() takes the head entry and prints a single-quantity
 * copy through printOrderKitchen(). Each onPrintSuccess() pulls the next entry until the queue is
 * empty, and then onSuccess is reported. A failed print reports onFailed and prints none of the
 * remaining entries. listProducts and listOrderItems are paired by index, so they must line up
 * when start() runs.
 */
package vn.valbetia.servicehour.task.AppPrint.print_kitchen.process;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.StackPrintPerItem;
import vn.valbetia.servicehour.task.AppPrint.print_kitchen.template_bill.PrintKitchenBackground;
import vn.valbetia.servicehour.task.AppPrint.print_kitchen.template_bill.PrintKitchenBackgroundAnotherDevice;
import vn.valbetia.servicehour.task.AppPrint.print_kitchen.template_bill.PrintKitchenBackgroundTemplate;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;

public class ProcessPrintKitchenPerItem extends ProcessPrintKitchen {
    /**
     * Count of products kept after start() filters out those with no kitchen enabled; zero makes
     * start() end with onDoneDoNothing.
     */
    protected int sizeProducts = 0;

    /**
     * FIFO queue of pending tickets: remove() takes from the head and add() appends, so tickets
     * print in the order start() queued them, kitchen 1 to 6 within each item. The same
     * StackPrintPerItem object is added once per unit of quantity.
     */
    protected LinkedList<StackPrintPerItem> stackPrint = new LinkedList<>();

    /**
     * Số thứ tự của bill, tăng dần sau mỗi lần in
     */
    protected int currentIndex = 1;

    public ProcessPrintKitchenPerItem(Context context) {
        super(context);

    }

    @Override
    protected void onPrintFailed() {
        mOnPrinterResult.onFailed();
    }

    @Override
    protected void onPrintSuccess() {
        // Kiểm tra tồn lại item nào k
        if (stackPrint != null && stackPrint.size() != 0) {
            // Còn thì tiếp tục in
            printPerItem(printTypeKitchen);
        } else {
            mOnPrinterResult.onSuccess();
        }
    }

    /**
     * Prints one bill for the given kitchen type. The paper size is parsed as an int from the
     * first printer stored for that type, and stays 0 when none is stored. The layout is chosen in
     * this order: the kitchen template when PrintTemplateUtil accepts the pair of types, otherwise
     * the device-forwarding background when isPrintForAnotherDevice is set, otherwise the plain
     * background. An empty list prints nothing and calls no listener here.
     */
    @Override
    protected void printOrderKitchen(List<OrderItemModel> listOrderItemPrint, int typePrint, int printTypeKitchen) {
        try {
            if (listOrderItemPrint.size() > 0) {
                List<PrinterModel> allPrinter = WorkWithDb.getInstance().getListPrinter(typePrint + "");
                int temp = 0;
                if (allPrinter != null && allPrinter.size() > 0) {
                    temp = Integer.parseInt(allPrinter.get(0).getPaperSize());
                }
                int paperSize = temp;

                // MẪU MỚI
                if(PrintTemplateUtil.isPrintTemplateForKitchen(typePrint, printTypeKitchen)){
                    // The order comes from the first item rather than the orderModel field. The
                    // bill number is read and then advanced, so the first bill gets 1.
                    PrintKitchenBackgroundTemplate mPrint = new PrintKitchenBackgroundTemplate(mContext, currentActivity);
                    mPrint.setPaperSize(paperSize);

                    mPrint.setLivePrint(1);
                    mPrint.setOrderModel(listOrderItemPrint.get(0).getOrder());
                    mPrint.setListOrderItems(listOrderItemPrint);
                    mPrint.setPrintTypeKitchen(printTypeKitchen);
                    mPrint.setTypePrint(typePrint);
                    mPrint.setTimesPrint(numberOfPaperPrint);
                    mPrint.setHandlerError(handlerLanPrinter);
                    mPrint.setIndexOfBill(currentIndex++);
                    mPrint.createView();
                }
                // MẪU CŨ
                else{
                    // This path passes no bill index and leaves currentIndex unchanged.
                    if (isPrintForAnotherDevice) {
                        //Tiếp tục in qua device khác
                        PrintKitchenBackgroundAnotherDevice printBackground = new PrintKitchenBackgroundAnotherDevice(mContext);
                        printBackground.setOrderItems(listOrderItemPrint);
                        // Unlike the other two paths, this one takes the order from the orderModel
                        // field and the action from getActionPrintKitchen().
                        printBackground.setOrderModel(orderModel);
                        printBackground.setTypePrint(typePrint);
                        printBackground.setTimesPrint(numberOfPaperPrint);
                        printBackground.setHandlerError(handlerLanPrinter);
                        printBackground.setPaperSize(paperSize);
                        printBackground.setLivePrint(1);
                        printBackground.setAction(orderModel.getActionPrintKitchen());
                        printBackground.createView();
                    } else {
                        PrintKitchenBackground printBackground = new PrintKitchenBackground(mContext);
                        printBackground.setPaperSize(paperSize);
                        printBackground.setLivePrint(1);
                        printBackground.setOrderModel(listOrderItemPrint.get(0).getOrder());
                        printBackground.setListOrderItems(listOrderItemPrint);
                        printBackground.setPrintTypeKitchen(printTypeKitchen);
                        printBackground.setTypePrint(typePrint);
                        printBackground.setTimesPrint(numberOfPaperPrint);
                        printBackground.setHandlerError(handlerLanPrinter);
                        printBackground.setIndexOfBill(currentIndex++);
                        printBackground.createView();
                    }
                }

            }
        } catch (NullPointerException ex) {
            // A null anywhere in the setup is only logged, and no listener is called from here.
            ex.printStackTrace();
        }
    }

    /**
     * In từng sản phẩm
     */
    protected void printPerItem(int printTypeKitchen) {
        // Each call consumes exactly one queue entry, and onPrintSuccess() calls back in while
        // entries remain. An empty queue, for example when every kept item has quantity 0, reports
        // onDoneDoNothing.
        if (stackPrint != null && stackPrint.size() > 0) {
            try {
                // Lấy item đầu tiên từ stack
                StackPrintPerItem stackPrintPerItem = stackPrint.remove();

                // All queue entries for one item and kitchen share one StackPrintPerItem, so this
                // copies the same OrderItemModel each time; the caller's item keeps its quantity.
                OrderItemModel orderItemTemp = stackPrintPerItem.getListOrderItemPrint().get(0).clone();

                // Cho số lượng sản phẩm đó = 1
                orderItemTemp.setQuantity(1.0f);

                // start() had read the original quantity to size the queue.
                List<OrderItemModel> itemsPrint = new ArrayList<>();
                itemsPrint.add(orderItemTemp);
                // typeKitchen is 1 to 6, or 0 when start() found that kitchen's arrayPrinterChange
                // flag set.
                printOrderKitchen(itemsPrint, stackPrintPerItem.getTypeKitchen(), printTypeKitchen);
            } catch (NullPointerException | CloneNotSupportedException ex) {
                // As in printOrderKitchen, the error is only logged and no listener is called.
                ex.printStackTrace();
            }
        } else {
            mOnPrinterResult.onDoneDoNothing();
        }
    }

    @Override
    public void start() {
        sizeProducts = 0;
        // Walks backwards so that remove(i) does not shift the indexes still to be visited. The
        // order item at the same index is removed too, which keeps both lists paired.
        for (int i = listProducts.size() - 1; i >= 0; i--) {
            ProductModel product = listProducts.get(i);
            if (product.getKitchen_1() == 1 || product.getKitchen_2() == 1 || product.getKitchen_3() == 1 || product.getKitchen_4() == 1 || product.getKitchen_5() == 1 || product.getKitchen_6() == 1) {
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
            List<OrderItemModel> listTemp;
            for (int i = 0; i < listProducts.size(); i++) {
                ProductModel product = listProducts.get(i);
                // get(i) expects listOrderItems to have at least as many entries as listProducts.
                // A null order item is skipped and queues nothing.
                OrderItemModel orderItem = listOrderItems.get(i);
                StackPrintPerItem orderItemPrint;
                if (orderItem != null) {
                    // One single-item list is shared by every kitchen entry built for this item.
                    listTemp = new ArrayList<>();
                    listTemp.add(orderItem);
                    if (product.getKitchen_1() == 1) {
                        orderItemPrint = new StackPrintPerItem(listTemp);
                        // Each kitchen flag k (1 to 6) maps to typeKitchen k, unless
                        // arrayPrinterChange[k-1] is true, which sends that kitchen's tickets to
                        // type 0 instead. Example: kitchens 1 and 2, arrayPrinterChange[1] true
                        // and quantity 2 queue the types [1, 1, 0, 0].
                        if (!arrayPrinterChange[0]) {
                            orderItemPrint.setTypeKitchen(1);
                        } else {
                            orderItemPrint.setTypeKitchen(0);
                        }
                        // The int counter is compared with a float quantity, so the entry count
                        // rounds up: quantity 2 queues 2 entries, 1.5 queues 2, and 0 queues none.
                        for (int quantity = 0; quantity < orderItem.getQuantity(); quantity++) {
                            // Mỗi lần lặp qua 1 sản phẩm là đã có 1 item để in
                            stackPrint.add(orderItemPrint);
                        }
                    }
                    if (product.getKitchen_2() == 1) {
                        orderItemPrint = new StackPrintPerItem(listTemp);
                        if (!arrayPrinterChange[1]) {
                            orderItemPrint.setTypeKitchen(2);
                        } else {
                            orderItemPrint.setTypeKitchen(0);
                        }
                        for (int quantity = 0; quantity < orderItem.getQuantity(); quantity++) {
                            // Mỗi lần lặp qua 1 sản phẩm là đã có 1 item để in
                            stackPrint.add(orderItemPrint);
                        }
                    }
                    if (product.getKitchen_3() == 1) {
                        orderItemPrint = new StackPrintPerItem(listTemp);
                        if (!arrayPrinterChange[2]) {
                            orderItemPrint.setTypeKitchen(3);
                        } else {
                            orderItemPrint.setTypeKitchen(0);
                        }
                        for (int quantity = 0; quantity < orderItem.getQuantity(); quantity++) {
                            // Mỗi lần lặp qua 1 sản phẩm là đã có 1 item để in
                            stackPrint.add(orderItemPrint);
                        }
                    }
                    if (product.getKitchen_4() == 1) {
                        orderItemPrint = new StackPrintPerItem(listTemp);
                        if (!arrayPrinterChange[3]) {
                            orderItemPrint.setTypeKitchen(4);
                        } else {
                            orderItemPrint.setTypeKitchen(0);
                        }
                        for (int quantity = 0; quantity < orderItem.getQuantity(); quantity++) {
                            // Mỗi lần lặp qua 1 sản phẩm là đã có 1 item để in
                            stackPrint.add(orderItemPrint);
                        }
                    }
                    if (product.getKitchen_5() == 1) {
                        orderItemPrint = new StackPrintPerItem(listTemp);
                        if (!arrayPrinterChange[4]) {
                            orderItemPrint.setTypeKitchen(5);
                        } else {
                            orderItemPrint.setTypeKitchen(0);
                        }
                        for (int quantity = 0; quantity < orderItem.getQuantity(); quantity++) {
                            // Mỗi lần lặp qua 1 sản phẩm là đã có 1 item để in
                            stackPrint.add(orderItemPrint);
                        }
                    }
                    if (product.getKitchen_6() == 1) {
                        orderItemPrint = new StackPrintPerItem(listTemp);
                        if (!arrayPrinterChange[5]) {
                            orderItemPrint.setTypeKitchen(6);
                        } else {
                            orderItemPrint.setTypeKitchen(0);
                        }
                        for (int quantity = 0; quantity < orderItem.getQuantity(); quantity++) {
                            // Mỗi lần lặp qua 1 sản phẩm là đã có 1 item để in
                            stackPrint.add(orderItemPrint);
                        }
                    }
                }
            }
            // Bắt đầu in
            printPerItem(printTypeKitchen);
        }
    }
}
