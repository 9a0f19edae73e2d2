/*
 * Pairs one order with the list of its item models so both travel as a single value; the list is
 * stored and returned by reference, not copied, and both fields start as null.
 */
package vn.valbetia.servicehour.data.local.model.list;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;

public class OrderAdapterModel {

    private OrderModel order;
    private List<OrderItemModel> items;

    public List<OrderItemModel> getItems() {
        return items;
    }

    public OrderModel getOrder() {
        return order;
    }

    public void setItems(List<OrderItemModel> items) {
        this.items = items;
    }

    public void setOrder(OrderModel order) {
        this.order = order;
    }
}
