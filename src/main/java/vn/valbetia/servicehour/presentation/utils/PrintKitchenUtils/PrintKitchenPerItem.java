/*
 * Prints one ticket per unit of each ordered item per kitchen, each ticket showing quantity 1 and
 * numbered in sequence. print() keeps only products that have a kitchen flag, then fills
 * stackPrint, a first-in first-out queue with one entry per ticket, and starts it with
 * printPerItem. Each printer result takes the next entry. A success prints the next ticket, or
 * calls onSuccess when the queue is empty. A failure clears the queue and calls onFailed, so no
 * ticket after the failed one is printed.
 */
package vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintKitchen;

public class PrintKitchenPerItem extends APrintKitchen {
    protected List<ProductModel> mProducts = new ArrayList<>();
    protected List<OrderItemModel> mItems = new ArrayList<>();
    protected boolean[] mArrayPrinterChange;

    protected int mPrintTypeKitchen;

    protected int sizeProducts = 0;
    /**
     * Pending tickets, filled by print() and taken from the head by printPerItem; the same entry
     * object is added once per unit.
     */
    protected LinkedList<StackPrintPerItem> stackPrint = new LinkedList<>();
    /**
     * Ticket number passed to each fragment through setIndexOfBill; it starts at 1 and grows by
     * one for each ticket shown over the life of this instance.
     */
    protected int currentIndex = 1;

    @Override
    protected void onPrintFailed() {
        // Dropping the pending tickets ends the run at the first failure.
        stackPrint.clear();
        mOnPrinterResult.onFailed();
    }

    @Override
    protected void onPrintSuccess() {
        if(stackPrint == null || stackPrint.size() == 0){
            mOnPrinterResult.onSuccess();
        }else{
            printPerItem(mPrintTypeKitchen);
        }
    }

    @Override
    public void printAnotherDevice(List<OrderItemModel> items, List<ProductModel> products, boolean isChoiceAnotherDevice, boolean[] arrayPrinterChange, OrderModel orderModelAnotherDevice) {

    }

    @Override
    public void print(List<OrderItemModel> items, List<ProductModel> products, boolean isChoiceAnotherDevice, boolean[] arrayPrinterChange, int typePrintKitchen) {
        mProducts.addAll(products);
        mItems.addAll(items);
        mPrintTypeKitchen = typePrintKitchen;
        mArrayPrinterChange = arrayPrinterChange;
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
                if(mItems.size() > index)
                    mItems.remove(index);
            }
        }
        // No product has a kitchen flag, so no queue is built.
        if(sizeProducts <= 0){
            mOnPrinterResult.onDoneDoNothing();
            return;
        }

        OrderItemModel orderItemModel;
        ProductModel productModel;
        List<OrderItemModel> orderItems;
        // Builds the queue from the caller's lists, not the filtered copies; products with no flag
        // add nothing anyway. Items must be at least as long as products, and a null item is
        // skipped.
        for (int i = 0; i < products.size(); ++i) {
            productModel = products.get(i);
            orderItemModel = items.get(i);
            if(orderItemModel == null) continue;
            orderItems = new ArrayList<>();
            orderItems.add(orderItemModel);
            // Each flagged kitchen gets its own entry, on the kitchen's slot or on slot 0 when
            // moved. Unlike filterPrinter, there is no once-per-product check, so two moved
            // kitchens both add tickets to slot 0.
            if(productModel.getKitchen_1() == 1){
                StackPrintPerItem stackPrintPerItem = new StackPrintPerItem(orderItems);
                if(!arrayPrinterChange[0]){
                    stackPrintPerItem.setTypeKitchen(1);
                }else{
                    stackPrintPerItem.setTypeKitchen(TYPE_PRINT_KITCHEN_MERGE);
                }
                // Example: quantity 2 with kitchens 2 and 4, neither moved, queues slot 2, slot 2,
                // slot 4, slot 4. A quantity of 0 or less adds no ticket.
                for (int priceIndex = 0; priceIndex < orderItemModel.getQuantity(); ++priceIndex){
                    stackPrint.add(stackPrintPerItem);
                }
            }
            if(productModel.getKitchen_2() == 1){
                StackPrintPerItem stackPrintPerItem = new StackPrintPerItem(orderItems);
                if(!arrayPrinterChange[1]){
                    stackPrintPerItem.setTypeKitchen(2);
                }else{
                    stackPrintPerItem.setTypeKitchen(TYPE_PRINT_KITCHEN_MERGE);
                }
                for (int priceIndex = 0; priceIndex < orderItemModel.getQuantity(); ++priceIndex){
                    stackPrint.add(stackPrintPerItem);
                }
            }
            if(productModel.getKitchen_3() == 1){
                StackPrintPerItem stackPrintPerItem = new StackPrintPerItem(orderItems);
                if(!arrayPrinterChange[2]){
                    stackPrintPerItem.setTypeKitchen(3);
                }else{
                    stackPrintPerItem.setTypeKitchen(TYPE_PRINT_KITCHEN_MERGE);
                }
                for (int priceIndex = 0; priceIndex < orderItemModel.getQuantity(); ++priceIndex){
                    stackPrint.add(stackPrintPerItem);
                }
            }
            if(productModel.getKitchen_4() == 1){
                StackPrintPerItem stackPrintPerItem = new StackPrintPerItem(orderItems);
                if(!arrayPrinterChange[3]){
                    stackPrintPerItem.setTypeKitchen(4);
                }else{
                    stackPrintPerItem.setTypeKitchen(TYPE_PRINT_KITCHEN_MERGE);
                }
                for (int priceIndex = 0; priceIndex < orderItemModel.getQuantity(); ++priceIndex){
                    stackPrint.add(stackPrintPerItem);
                }
            }
            if(productModel.getKitchen_5() == 1){
                StackPrintPerItem stackPrintPerItem = new StackPrintPerItem(orderItems);
                if(!arrayPrinterChange[4]){
                    stackPrintPerItem.setTypeKitchen(5);
                }else{
                    stackPrintPerItem.setTypeKitchen(TYPE_PRINT_KITCHEN_MERGE);
                }
                for (int priceIndex = 0; priceIndex < orderItemModel.getQuantity(); ++priceIndex){
                    stackPrint.add(stackPrintPerItem);
                }
            }
            if(productModel.getKitchen_6() == 1){
                StackPrintPerItem stackPrintPerItem = new StackPrintPerItem(orderItems);
                if(!arrayPrinterChange[5]){
                    stackPrintPerItem.setTypeKitchen(6);
                }else{
                    stackPrintPerItem.setTypeKitchen(TYPE_PRINT_KITCHEN_MERGE);
                }
                for (int priceIndex = 0; priceIndex < orderItemModel.getQuantity(); ++priceIndex){
                    stackPrint.add(stackPrintPerItem);
                }
            }
        }
        // Prints the first ticket; the rest follow one per printer result through onPrintSuccess.
        printPerItem(mPrintTypeKitchen);
    }

    @Override
    protected void printOrderKitchen(List<OrderItemModel> listItems, int type, int typePrintKitchen) {
        try {
            if (listItems.size() > 0) {
                List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter(String.valueOf(type));
                int paperSize = (listPrinter != null && listPrinter.size() > 0) ? Integer.parseInt(listPrinter.get(0).getPaperSize()) : 0;
                FragmentPrintKitchen kitchen = FragmentPrintKitchen.newInstance(paperSize, 1, listItems.get(0).getOrder(), typePrintKitchen, type);
                kitchen.setOrderItems(listItems);
                kitchen.setTypePrint(type);
                kitchen.setTimesPrint(numberOfPaperPrint);
                kitchen.setHandlerError(handlerLanPrinter);
                // The post-increment gives this ticket the current number and readies the next
                // one.
                kitchen.setIndexOfBill(currentIndex++);
                kitchen.setOrderStock(orderModelStock);
                replaceFragment(fragmengPrintKitchenId, kitchen);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    protected void printPerItem(int typePrintKitchen){
        if(stackPrint != null && stackPrint.size() > 0){
            try {
                // remove() takes the head, so tickets print in queue order. The entry is already
                // gone if a later step throws, so that ticket is dropped without a fragment being
                // shown.
                StackPrintPerItem stackPrintPerItem = stackPrint.remove();
                // Every ticket shows a quantity of 1. It is set on a copy, so the caller's own
                // OrderItemModel keeps its quantity for a retry or later use.
                List<OrderItemModel> itemsPrint = new ArrayList<>();
                itemsPrint.add(stackPrintPerItem.getListOrderItemPrint().get(0).clone());
                itemsPrint.get(0).setQuantity(1.0F);
                printOrderKitchen(itemsPrint,stackPrintPerItem.getTypeKitchen(),typePrintKitchen);
            } catch (NullPointerException | CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }else{
            // Reached when the queue is empty from the start, for example when every flagged item
            // was null or had quantity 0.
            mOnPrinterResult.onDoneDoNothing();
        }
    }
}
