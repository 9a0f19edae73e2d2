/*
 * Default merged mode, chosen for setting values other than 1 and 2: printing runs through the
 * base class's slot-by-slot flow unchanged, and printAnotherDevice does nothing.
 */
package vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;

public class PrintKitchen extends APrintKitchen {
    @Override
    public void printAnotherDevice(List<OrderItemModel> items, List<ProductModel> products, boolean isChoiceAnotherDevice, boolean[] arrayPrinterChange, OrderModel orderModelAnotherDevice) {

    }
}
