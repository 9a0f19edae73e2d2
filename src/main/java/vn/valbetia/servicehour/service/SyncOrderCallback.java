package vn.valbetia.servicehour.service;

import android.util.Log;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.remote.model.sync.ResultSyncOrder;
import vn.valbetia.servicehour.data.remote.model.sync.SyncOrderItemModelServer;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;

/**
 * Handles the server reply for one order sent by SyncOrderTask and looks the order up again by its
 * server id or local id. A status other than "success" or "data_invalid", a null result or a
 * request failure all switch auto-sync off and hand the order to sendOrderToServerAndStop.
 */
class SyncOrderCallback implements Callback<ResultSyncOrder> {
	final SyncOrderTask task;

	SyncOrderCallback(SyncOrderTask task) {
		this.task = task;
	}

	@Override
	public void success(ResultSyncOrder result, Response response) {

		if (result != null) {
			if (result.getStatus().equals("success")) {
				// original status
				int status = 0;

				boolean checkConflictOrder = false;
				boolean checkConflictItems = false;

				WorkWithDb workhWithDb = WorkWithDb.getInstance();
				OrderModel order = workhWithDb.getOrderByIdOrLocalId(
						task.orderId, task.localId);
				// if null set publisher = 1
				int total_publisher = 1;
				if (result.getData().getVersion_code() != null
						&& !result.getData().getVersion_code().equals("")) {
					total_publisher = Integer.parseInt(result.getData().getVersion_code());
				}

				// Action codes 0, 1 and 2 are handled the same way. Any other code changes nothing
				// locally and sends no handler message, so no screen is refreshed.
				if (result.getData().getActionCode() != null) {
					// if order update and order update success on server
					if (Integer.parseInt(result.getData().getActionCode()) == 0) {
						// A checkRule2 result of 0 means the server data may be applied. Any other
						// value marks the order as conflicting and leaves its fields untouched
						// until runRule2a below.
						status = GetDataToCommunicate.checkRule2(order.getVersionCode(),
								total_publisher);

						// if subscriber <= publisher update order and
						// orderitem
						// local when save from server
						if (status == 0) {
							TransferOrder.updateOrderFromSyncOrderServer(order,
									result.getData());
							checkConflictOrder = false;
						} else {
							checkConflictOrder = true;
						}

						// Server items are matched to local rows by item local id. A known item is
						// updated only when its version check passes, otherwise it is flagged for
						// runRule2b. An unknown item is inserted as a new local row.
						for (int i = 0; i < result.getData().getItem().size(); i++) {
							SyncOrderItemModelServer syncOrderItem = result
									.getData().getItem().get(i);
							OrderItemModel itemById = WorkWithDb.getInstance()
									.getItemByItemLocalId(syncOrderItem.getOrder_item_local_id());
							if (itemById != null) {
								int staus_item = GetDataToCommunicate.checkRule2(itemById.getVersionCode(),
										Integer.valueOf(syncOrderItem.getOrder_item_version_code()));
								if (staus_item == 0) {
									TransferOrderItem
											.updateOrderItemFromSyncOrderItemServer(
													itemById, syncOrderItem,
													order, result.getData().getOrderId());
									// item updated on local
									WorkWithDb.getInstance().update(itemById);
								} else {
									checkConflictItems = true;
								}

							} else {
								// order item create from order offline
								itemById = new OrderItemModel();
								// save orderserver_id and localId from server
								TransferOrderItem
										.updateOrderItemFromSyncOrderItemServer(
												itemById, syncOrderItem, order,
												result.getData().getOrderId());
								// insert order item local to database
								WorkWithDb.getInstance().insert(itemById);
							}
						}

						// no order conflict: update order total and paid amount
						if (!checkConflictOrder) {
							// The total is recomputed from local items, so this must run after the
							// item loop has written its updates and inserts.
							order.setTotal(GetDataToCommunicate
									.returnOrderTotal(task.orderId,
											task.localId));
							order.setPaid_mount(result.getData()
									.getPaid_mount());
							WorkWithDb.getInstance().update(order);
						}

						/* Handler if conflict when Update */
						// update order
						if (checkConflictOrder) {
							GetDataToCommunicate
									.runRule2a(
											task.service
													.getApplicationContext(),
											order);
						}
						// update orderItem
						if (checkConflictItems) {
							GetDataToCommunicate
									.runRule2b(
											task.service
													.getApplicationContext(),
											order, total_publisher);
						}
						// Triggers the UI refresh on the service's main-thread handler; an order
						// id of 0 is ignored there.
						task.service.sendHandlerMessage("" + task.orderId);
					}

					// if order insert and inser success on server
					if (Integer.parseInt(result.getData().getActionCode()) == 1) {
						// Same steps as action code 0.
						status = GetDataToCommunicate.checkRule2(
								order.getVersionCode(), total_publisher);

						// if subscriber <= publisher update order and orderitem
						// local when save from server
						if (status == 0) {
							TransferOrder.updateOrderFromSyncOrderServer(order,
									result.getData());
							checkConflictOrder = false;
						} else {
							checkConflictOrder = true;
						}

						for (int i = 0; i < result.getData().getItem().size(); i++) {
							SyncOrderItemModelServer syncOrderItem = result
									.getData().getItem().get(i);
							OrderItemModel itemById = WorkWithDb
									.getInstance()
									.getItemByItemLocalId(
											syncOrderItem
													.getOrder_item_local_id());
							if (itemById != null) {
								int staus_item = GetDataToCommunicate.checkRule2(itemById.getVersionCode(),
										Integer.valueOf(syncOrderItem.getOrder_item_version_code()));
								if (staus_item == 0) {
									TransferOrderItem
											.updateOrderItemFromSyncOrderItemServer(
													itemById, syncOrderItem,
													order, result.getData().getOrderId());
									// item updated on local
									WorkWithDb.getInstance().update(itemById);
								} else {
									checkConflictItems = true;
								}

							} else {
								// order item create from order offline
								itemById = new OrderItemModel();
								// save orderserver_id and localId from server
								TransferOrderItem
										.updateOrderItemFromSyncOrderItemServer(
												itemById, syncOrderItem, order, result.getData().getOrderId());
								// insert order item local to database
								WorkWithDb.getInstance().insert(itemById);
							}
						}

						// no order conflict: update order total and paid amount
						if (!checkConflictOrder) {
							order.setTotal(GetDataToCommunicate
									.returnOrderTotal(task.orderId,
											task.localId));
							order.setPaid_mount(result.getData()
									.getPaid_mount());
							WorkWithDb.getInstance().update(order);
						}

						/* Handler if conflict when Update */
						// update order
						if (checkConflictOrder) {
							GetDataToCommunicate
									.runRule2a(
											task.service
													.getApplicationContext(),
											order);
						}
						// update orderItem
						if (checkConflictItems) {
							GetDataToCommunicate
									.runRule2b(
											task.service
													.getApplicationContext(),
											order, total_publisher);
						}
						task.service.sendHandlerMessage("" + task.orderId);
					}

					// if order sync and sync success on server
					if (Integer.parseInt(result.getData().getActionCode()) == 2) {
						// Same steps as action code 0.
						status = GetDataToCommunicate.checkRule2(
								order.getVersionCode(), total_publisher);

						// if subscriber <= publisher update order and orderitem
						// local when save from server
						if (status == 0) {
							TransferOrder.updateOrderFromSyncOrderServer(order,
									result.getData());
							checkConflictOrder = false;
						} else {
							checkConflictOrder = true;
						}

						for (int i = 0; i < result.getData().getItem().size(); i++) {
							SyncOrderItemModelServer syncOrderItem = result
									.getData().getItem().get(i);
							OrderItemModel itemById = WorkWithDb
									.getInstance()
									.getItemByItemLocalId(
											syncOrderItem
													.getOrder_item_local_id());
							if (itemById != null) {
								int staus_item = GetDataToCommunicate.checkRule2(itemById.getVersionCode(),
										Integer.valueOf(syncOrderItem.getOrder_item_version_code()));
								if (staus_item == 0) {
									TransferOrderItem
											.updateOrderItemFromSyncOrderItemServer(
													itemById, syncOrderItem,
													order, result.getData().getOrderId());
									// item updated on local
									WorkWithDb.getInstance().update(itemById);
								} else {
									checkConflictItems = true;
								}

							} else {
								// order item create from order offline
								itemById = new OrderItemModel();
								// save orderserver_id and localId from server
								TransferOrderItem
										.updateOrderItemFromSyncOrderItemServer(
												itemById, syncOrderItem, order,
												result.getData().getOrderId());
								// insert order item local to database
								WorkWithDb.getInstance().insert(itemById);
							}
						}

						// no order conflict: update order total and paid amount
						if (!checkConflictOrder) {
							order.setTotal(GetDataToCommunicate
									.returnOrderTotal(task.orderId,
											task.localId));
							order.setPaid_mount(result.getData()
									.getPaid_mount());
							WorkWithDb.getInstance().update(order);
						}

						/* Handler if conflict when Update */
						// update order
						if (checkConflictOrder) {
							GetDataToCommunicate
									.runRule2a(
											task.service
													.getApplicationContext(),
											order);
						}
						// update orderItem
						if (checkConflictItems) {
							GetDataToCommunicate
									.runRule2b(
											task.service
													.getApplicationContext(),
											order, total_publisher);
						}
						task.service.sendHandlerMessage("" + task.orderId);
					}
				}
			} else if (result.getStatus().equals("data_invalid")) { // replace local order and its items with the server's data
				// The server copy wins outright. The order is overwritten, and all its local items
				// are deleted and re-inserted from the reply, with no version checks and no
				// conflict rules.
				WorkWithDb workhWithDb = WorkWithDb.getInstance();
				OrderModel order = workhWithDb.getOrderByIdOrLocalId(task.orderId, task.localId);
				if (order == null) {
					Log.e("ERROR", "Order not found locally in OfflineSendOrderService: " + task.orderId);
					return;
				}
				TransferOrder.updateOrderFromSyncOrderServer(order, result.getData());
				WorkWithDb.getInstance().update(order);
				List<OrderItemModel> itemList = WorkWithDb.getInstance()
						.getAllOrderItem(task.orderId, task.localId, (order != null) ? order.getOrderServerId() : "");
				WorkWithDb.getInstance().deleteAllOrderItem(itemList);

				for (SyncOrderItemModelServer orderItemServer : result
						.getData().getItem()) {
					OrderItemModel orderItemLocal = new OrderItemModel();
					TransferOrderItem.updateOrderItemFromSyncOrderItemServer(
							orderItemLocal, orderItemServer, order, result.getData().getOrderId());
					WorkWithDb.getInstance().insert(orderItemLocal);
				}

				// Recomputed after the re-insert so the total matches the new item rows.
				order.setTotal(GetDataToCommunicate.returnOrderTotal(task.orderId, task.localId));

				WorkWithDb.getInstance().update(order);
			} else {
				// resend order to server and stop service
				// tutn off auto sync
				SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
				Log.e("ERROR", "Error when getting data from server in OfflineSendOrderService: " + result.getMessage());
				task.service.sendOrderToServerAndStop(1, task.orderId, task.localId);
			}
		} else {
			// tutn off auto sync
			SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
			Log.e("ERROR", "Error when getting data from server in OfflineSendOrderService: null object");
			task.service.sendOrderToServerAndStop(1, task.orderId, task.localId);
		}
	}

	/**
	 * Network, HTTP and conversion errors all take the same path as a rejected reply.
	 */
	@Override
	public void failure(RetrofitError retrofitError) {

		// resend order to server and stop service
		// tutn off auto sync
		SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
		retrofitError.printStackTrace();
		task.service.sendOrderToServerAndStop(1, task.orderId, task.localId);
	}

}
