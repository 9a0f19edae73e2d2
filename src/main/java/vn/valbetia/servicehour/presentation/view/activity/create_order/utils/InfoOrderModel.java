/*
 * Summary of one order as filled by convertItemsToInfoModel: the order, its customer when one was
 * found, the item list, and the total price and quantity. Totals start at zero and items at an
 * empty list, so a new instance can be summed into directly. Customer and order stay null until
 * they are set.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.utils;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;

public class InfoOrderModel {
    CustomerModel customerModel;
    OrderModel orderModel;
    /**
     * setItems replaces this list by reference, so the summary shares the caller's list.
     */
    List<OrderItemModel> items = new ArrayList<>();

    double totalPrice = 0;
    double totalQuantity = 0;

    public CustomerModel getCustomerModel() {
        return customerModel;
    }

    public List<OrderItemModel> getItems() {
        return items;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getTotalQuantity() {
        return totalQuantity;
    }

    public void setCustomerModel(CustomerModel customerModel) {
        this.customerModel = customerModel;
    }

    public void setItems(List<OrderItemModel> items) {
        this.items = items;
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }
}
