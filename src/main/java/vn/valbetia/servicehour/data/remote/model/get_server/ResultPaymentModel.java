package vn.valbetia.servicehour.data.remote.model.get_server;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to an order payment status change.
 */
public class ResultPaymentModel extends ResponseServerCommon {
}
