package vn.valbetia.servicehour.data.remote.model.get_order;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to an order status change.
 */
public class GetOrderStatusServerModel extends ResponseServerCommon {
}
