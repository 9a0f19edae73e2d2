/*
 * Carries one order's request parameters, its ids and the owning service to a worker thread; run
 * sends the parameters through SyncOrder, and SyncOrderCallback reads this object's fields to
 * apply the reply.
 */
package vn.valbetia.servicehour.service;

import java.util.Map;

import vn.valbetia.servicehour.presentation.server_interface.SyncOrder;

class SyncOrderTask implements Runnable {
	final Map params;
	final long orderId;
	final String localId;
	final OfflineSendOrderService service;

	SyncOrderTask(OfflineSendOrderService offlineSendOrderService, long _orderId, String _localId, Map _params) {
		service = offlineSendOrderService;
		orderId = _orderId;
		localId = _localId;
		params = _params;
	}

	public void run() {
		SyncOrder syncOrder = new SyncOrder();
		syncOrder.setCallback(new SyncOrderCallback(this));
		syncOrder.sync(params);
	}
}
