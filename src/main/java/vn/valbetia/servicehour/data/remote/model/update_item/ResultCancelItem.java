package vn.valbetia.servicehour.data.remote.model.update_item;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a change of an order item.
 */
public class ResultCancelItem extends ResponseServerCommon {
}
