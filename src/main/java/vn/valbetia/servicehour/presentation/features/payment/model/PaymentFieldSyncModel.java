/*
 * Carries the identifiers of the order being paid (server id, local id and numeric id), the order
 * object itself and the selling price policy. The item list has no field of its own: it is read
 * from and written to the order's temporary item list, so the order must be set before the items
 * are read.
 */
package vn.valbetia.servicehour.presentation.features.payment.model;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;

public class PaymentFieldSyncModel {

    private String orderServerId;
    private String orderLocaId;
    private long orderId;

    private OrderModel orderCurrent;

    // Giá bán món ăn
    private int pricePolicy;

    public OrderModel getOrderCurrent() {
        return orderCurrent;
    }

    public long getOrderId() {
        return orderId;
    }

    /**
     * Reads straight from orderCurrent with no null check, so setOrderCurrent must be called
     * first.
     */
    public List<OrderItemModel> getOrderItemsCurrent() {
        return this.orderCurrent.getOrderItemTemp();
    }

    public String getOrderLocaId() {
        return orderLocaId;
    }

    public String getOrderServerId() {
        return orderServerId;
    }

    public int getPricePolicy() {
        return pricePolicy;
    }

    public void setOrderCurrent(OrderModel orderCurrent) {
        this.orderCurrent = orderCurrent;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Writes into the current order rather than into this object; if no order has been set yet,
     * the list is not stored anywhere.
     */
    public void setOrderItemsCurrent(List<OrderItemModel> orderItemsCurrent) {
        if (orderCurrent != null) this.orderCurrent.setOrderItemTemp(orderItemsCurrent);
    }

    public void setOrderLocaId(String orderLocaId) {
        this.orderLocaId = orderLocaId;
    }

    public void setOrderServerId(String orderServerId) {
        this.orderServerId = orderServerId;
    }

    public void setPricePolicy(int pricePolicy) {
        this.pricePolicy = pricePolicy;
    }

}
