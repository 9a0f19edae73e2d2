/*
 * Sends offline-saved orders to the server and updates open order screens when results return.
 * onStartCommand reads the server-id and local-id lists from the intent and calls
 * syncOfflineOrders. If the device is online, that method builds one parameter map per order from
 * the local database and runs it on its own thread as a SyncOrderTask. SyncOrderCallback then
 * either posts the order id through sendHandlerMessage to messageHandler, which refreshes the
 * screen in front, or calls sendOrderToServerAndStop. Offline, it shows a toast and clears the
 * auto-sync preference flag instead.
 */
package vn.valbetia.servicehour.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.task.ApplicationTask;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferParamOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferParamsOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class OfflineSendOrderService extends Service {
	private NotificationManager notificationManager;

	/**
	 * Paired by position with localOrderIds: entry n of each list describes the same order.
	 */
	public ArrayList<String> orderIds = new ArrayList<String>();
	public ArrayList<String> localOrderIds = new ArrayList<String>();

	/**
	 * A null intent or extras bundle throws a NullPointerException that is caught here and only
	 * printed. When online, a missing list fails the same way, so nothing is sent.
	 */
	public int onStartCommand(final Intent intent, int flags, int startId) {
		try {
			orderIds = intent.getExtras().getStringArrayList("listidorder");
			localOrderIds = intent.getExtras().getStringArrayList(
					"listidorder_local");
			syncOfflineOrders();

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		// The system will not restart the service with this intent if it kills it.
		return START_NOT_STICKY;
	}

	private void syncOfflineOrders() {

		if (CheckingInternet.checkingInternet(getApplicationContext())) {
			// Position of the current orderId, used to pick the matching entry in localOrderIds.
			int bystanderIndex = 0;
			for (String orderId : orderIds) {
				OrderModel order = WorkWithDb.getInstance().getOrder(
						Long.valueOf(orderId));

				Map params = new LinkedHashMap();
				TransferParamOrder.transferOrderToParamAutosync(
						getApplicationContext(), params, order);

				float subtotal = 0;
				// The local id is used only when both lists have the same size. For ["12","15"]
				// with ["a","b"], order 15 is read with "b". If localOrderIds has one entry, every
				// order is read with "".
				List<OrderItemModel> items = WorkWithDb.getInstance()
						.getItemsById(
								Long.valueOf(orderId),
								orderIds.size() == localOrderIds.size() ? localOrderIds
										.get(bystanderIndex) : "");
				for (int i = 0; i < items.size(); i++) {

					TransferParamsOrderItem.transferOrderItemToParamAutosync(i,
							params, items.get(i));

					// Adds up item totals as a float. total_price below is derived from this sum
					// and the order, not read from the stored order.
					subtotal = (float) (subtotal + ProcessOrderUtils
							.calItemTotal(items.get(i)));
				}

				// put total to params
				params.put("total_price", "" + ProcessOrderUtils.getOrderTotalFinalByNormalTotal(
						subtotal, order));

				// Returns at once, so all orders are sent in parallel and results may arrive in
				// any order.
				sendOrderInBackground(params,
						Long.valueOf(orderId).longValue(), order.getLocalId());
				bystanderIndex++;
			}
		} else {
			// if connection is error, turn off auto sync and show noti
			CustomToast.customToast("1. Connection is error", getApplicationContext());

		    // tutn off auto sync
			SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
		}
	}

	private void sendOrderInBackground(Map<String, String> params, long orderId,
			String localId) {
		new Thread(new SyncOrderTask(this, orderId, localId, params)).start();
	}

	/**
	 * Called from SyncOrderCallback off the main thread. Posting the id to messageHandler moves
	 * screen updates onto the handler's thread, and empty ids are dropped.
	 */
	final void sendHandlerMessage(String _id) {
		if (!_id.equals(null) && !_id.equals("")) {
			Message msg = messageHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("message", _id);
			msg.setData(bundle);
			messageHandler.sendMessage(msg);
		}
	}

	/**
	 * stopSelf runs only if the send does not throw; after an exception the service stays started.
	 */
	void sendOrderToServerAndStop(int check_error, long orderId,
			String localId) {
		try {
			GetDataToCommunicate.sendOrderToServerNotChange(WorkWithDb
					.getInstance().getOrderByIdOrLocalId(orderId, localId));
			stopSelf();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the service, which
	 * for a Service is the main thread.
	 */
	private final Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			String _id = msg.getData().getString("message");
			try {
				if (_id != null) {
					long orderId = Long.parseLong(_id);
					// An id of 0 is ignored.
					if (orderId == 0) {
						return;
					}
					String activtiy = ApplicationTask.getActivityClassName();
					// if get order success on order activity
					OrderModel model = WorkWithDb.getInstance().getOrder(
							orderId);
					// Only OrderActivity and the two create-order activities react. With any other
					// activity in front, the message is dropped.
					if (activtiy.equals(OrderActivity.class.getName())) {
						try {
							// For status 2, 4, 5, 7 or 8 the order screen is notified without an
							// id; for any other status it gets this order's id.
							OrderActivity.refreshTableData(false);
							// check if order is not alive(page order when order
							// have a
							// status changed)
							if (model.getStatus() == 2 || model.getStatus() == 4
									|| model.getStatus() == 5
									|| model.getStatus() == 8
									|| model.getStatus() == 7)
								// (order is not alive)refresh page order and don't
								// remove order
								OrderActivity.notifyFromService();
							else
								// (order is alive) refresh page order and don't
								// remove order
								OrderActivity.notifyFromService(orderId + "");
							CustomToast.customToast(getResources().getString(R.string.message_success_updated), getApplicationContext());
						} catch (NullPointerException e) {
							e.printStackTrace();
						}
					} else if ((activtiy.equals(CreateOrderActivity.class
							.getName()) || activtiy
							.equals(CreateAndEditOrderActivity.class.getName()))) {

						try {
							// Same refresh as the OrderActivity branch. It also broadcasts the
							// order's local id so the create-order screen can reload it.
							OrderActivity.refreshTableData(false);
							// check if order is not alive(page order when order
							// have a
							// status changed)
							if (model.getStatus() == 2
									|| model.getStatus() == 4
									|| model.getStatus() == 5
									|| model.getStatus() == 7
									|| model.getStatus() == 8)
								// (order is not alive)refresh page order and
								// don't remove order
								OrderActivity.notifyFromService();
							else
								// (order is alive) refresh page order and don't
								// remove order
								OrderActivity.notifyFromService(orderId + "");
							CustomToast
									.customToast(
											getResources()
													.getString(
															R.string.message_success_updated),
											getApplicationContext());

							// refresh create order activity
							Intent intent = new Intent();
							intent.putExtra(
									"vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID",
									model.getLocalId());
							intent.setAction("vn.valbetia.servicehour.REFRESH_CREATE_ORDER_ACTIVITY");
							sendBroadcast(intent);
						} catch (NullPointerException e) {
							e.printStackTrace();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

				}
			} catch (NullPointerException e) {
				// A null model or activity name ends up here and is only logged.
				Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
			}
		}
	};

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so clients cannot bind; the service runs only through start intents.
		return null;
	}

}
