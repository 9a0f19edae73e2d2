package vn.valbetia.servicehour.data.remote.model.get_server;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a change of an order table.
 */
public class ResultUpdateOrderTable extends ResponseServerCommon {
}
