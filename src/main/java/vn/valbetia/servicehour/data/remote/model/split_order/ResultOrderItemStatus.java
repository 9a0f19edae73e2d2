package vn.valbetia.servicehour.data.remote.model.split_order;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a change of order item status.
 */
public class ResultOrderItemStatus extends ResponseServerCommon {
}
