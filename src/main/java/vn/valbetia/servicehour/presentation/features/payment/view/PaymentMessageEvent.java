/*
 * Carries a payment-screen message made of an int type code from the constants below, plus an
 * order model for order syncs. Setters return the same instance so an event can be built in one
 * expression, e.g. new PaymentMessageEvent(EVENT_BUS_SYNC_ORDER).setOrderSyncFromServer(order).
 */
package vn.valbetia.servicehour.presentation.features.payment.view;

import vn.valbetia.servicehour.data.local.model.OrderModel;

public class PaymentMessageEvent {

    public static final int EVENT_BUS_BASE = 0;
    public static final int EVENT_BUS_INFO_PAYMENT = 1;
    public static final int EVENT_BUS_SYNC_ORDER = 2;
    public static final int EVENT_BUS_KEYBOARD_PAYMENT_CHANGE_FOCUS = 3;
    public static final int EVENT_BUS_TASK_PRINT_DONE = 4;

    /**
     * Stays null unless setOrderSyncFromServer is called, so receivers of other event types get
     * null here.
     */
    private OrderModel orderSyncFromServer;
    /**
     * Defaults to EVENT_BUS_BASE (0); neither the constructor nor the setter checks that a value
     * is one of the listed codes.
     */
    private int type = EVENT_BUS_BASE;

    public PaymentMessageEvent() {
    }

    public PaymentMessageEvent(int type) {
        this.type = type;
    }

    public OrderModel getOrderSyncFromServer() {
        return orderSyncFromServer;
    }

    public int getType() {
        return type;
    }

    public PaymentMessageEvent setOrderSyncFromServer(OrderModel orderSyncFromServer) {
        this.orderSyncFromServer = orderSyncFromServer;
        return this;
    }

    public PaymentMessageEvent setType(int type) {
        this.type = type;
        return this;
    }
}
