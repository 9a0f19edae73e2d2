/*
 * Holds a list of order items to print together with a kitchen type and a bill index, both
 * starting at 0; it has no logic beyond getters and setters.
 */
package vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;

public class StackPrintPerItem {
    /**
     * The list is stored as passed and returned as is by the getter, so changes made through
     * either reference show in both.
     */
    private List<OrderItemModel> listOrderItemPrint;
    private int typeKitchen = 0;
    private int indexOfBill = 0;

    public StackPrintPerItem(  List<OrderItemModel> listOrderItemPrint){
        this.listOrderItemPrint = listOrderItemPrint;
        typeKitchen = 0;
    }

    public int getIndexOfBill() {
        return indexOfBill;
    }

    public List<OrderItemModel> getListOrderItemPrint() {
        return listOrderItemPrint;
    }

    public int getTypeKitchen() {
        return typeKitchen;
    }

    public void setIndexOfBill(int indexOfBill) {
        this.indexOfBill = indexOfBill;
    }

    public void setListOrderItemPrint(List<OrderItemModel> listOrderItemPrint) {
        this.listOrderItemPrint = listOrderItemPrint;
    }

    public void setTypeKitchen(int typeKitchen) {
        this.typeKitchen = typeKitchen;
    }
}
