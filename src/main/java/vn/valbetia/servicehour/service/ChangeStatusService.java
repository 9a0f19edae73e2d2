/*
 * Sends an order item status change to the server in the background and then copies the accepted
 * result into the local order records. Each start reads its values from the intent, and
 * syncOrderStatus first resends the current filtered order, then picks a request shape by type.
 * Type 1 sends one item looked up from preferences, type 0 sends the order's item list, and type 2
 * sends every item of the current product. On success the affected orders get server flag 2 and
 * the new status; otherwise the order is resent and the auto-sync preference is set to false. Only
 * the type 0 success path posts to the handler that refreshes OrderActivity.
 */
package vn.valbetia.servicehour.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.remote.model.change_status.ResultChangeStatus;
import vn.valbetia.servicehour.presentation.server_interface.ChangeItemStatus;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.task.ApplicationTask;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

public class ChangeStatusService extends Service {
	//data for communicating with server
	private Map<String, String> params;
	
	//values update from OrderActivity
	private int status;
	/**
	 * Chooses the branch in syncOrderStatus: 1 sends a single item, 0 sends the filtered order's
	 * items, and 2 sends the current product's items; with any other value only the initial resend
	 * runs.
	 */
	private int type;
	private long orderItemId;
	//value to refresh OrderActivity
	private int refresh;
	
	//Handler to refresh OrderActivity from this service
	private final Handler handler = new Handler() {
		// The no-argument Handler binds to the looper of the thread that builds the service, which
		// is the main thread, so the OrderActivity calls here run on the UI thread. Message "1"
		// refreshes the table and notifies the activity, while "2" only refreshes the table. Both
		// act only while the current activity class is OrderActivity.
		@Override
		public void handleMessage(Message msg) { 
			String message = msg.getData().getString("message");
			if(message != null){
				try {

					if(message.equals("1")) {
						if(ApplicationTask.getActivityClassName().equals(OrderActivity.class.getName())) {
							//try handle this, if not auto sync flag with back to false
							try {
								OrderActivity.refreshTableData(false);
								OrderActivity.notifyFromService();
							} catch (NullPointerException e) {
								e.printStackTrace();
								SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
								stopSelf();
							}
						}
					}

					if(message.equals("2")) {
						if(ApplicationTask.getActivityClassName().equals(OrderActivity.class.getName())) {
							//try handle this, if not auto sync flag with back to false
							try {
								OrderActivity.refreshTableData(false);
							} catch (NullPointerException e) {
								e.printStackTrace();
								SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
								stopSelf();
							}
						}
					}

				} catch (NullPointerException e) {
					// Catches a null coming from getActivityClassName or the bundle before either
					// branch runs; nothing else happens then.
					Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
				}
			}
		}
	};

	/**
	 * If the intent or its extras are null, the exception is caught, no sync runs for that start
	 * and the service stops when no later start is pending.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// Bundle getters return 0 for a missing key instead of throwing, so an intent without
			// "type" runs the type 0 path, and one without "status" sends status 0.
			status = intent.getExtras().getInt("status");
			type = intent.getExtras().getInt("type");
			refresh = intent.getExtras().getInt("refresh");
			orderItemId = intent.getExtras().getLong("vn.valbetia.servicehour.order.item.id.server");

		} catch (NullPointerException e) {
			e.printStackTrace();
			stopSelf(startId);
			// With START_STICKY the system may recreate the service later with a null intent; that
			// start ends here without syncing.
			return START_STICKY;
		} catch (Exception e) {
			e.printStackTrace();
		}

		//Define task situation
		syncOrderStatus();

		return START_STICKY;
	}


	private void syncOrderStatus() {
		params = new HashMap<>();
		//check internet to send data to server
		if(CheckingInternet.checkingInternet(getApplicationContext())) {
			// Runs on every connected start, before any status request and whatever the type,
			// using the order id kept under the filter preference.
			resendOrderToServer(1, SharedPreferenceManage.getInstance().getLong("vn.valbetia.servicehour.order.filter.id.server"));
			switch (type) {
				//in case of unique item change to status
				case 1:
					try {
						// The try around this only covers creating and starting the task;
						// exceptions thrown inside doInBackground are not caught by these
						// handlers.
						new AsyncTask<Void, Void, Void>() {
							@Override
							protected Void doInBackground(Void... voids) {
								// Each task fills its own fresh map.
								Map<String, String> params = new HashMap<>();
								// The item comes from the preference id, not from the orderItemId
								// field set in onStartCommand.
								long orderItemId = SharedPreferenceManage.getInstance().getLong("vn.valbetia.servicehour.order.item.filter.id.server");
								OrderItemModel orderItemModel = WorkWithDb.getInstance().getOrderItemById(orderItemId);

								params.put("token", GetDataToCommunicate.returnToken(getApplicationContext()));
								params.put("device_id", GetDataToCommunicate.returnDeviceId(getApplicationContext()));
								// Uses the first element of the shift data list as the shift id.
								params.put("shift_id", GetDataToCommunicate.returnShiftData(getApplicationContext()).get(0));
								params.put("order_item_status", "" + status);

								// When no local item matches, only the four common keys are sent,
								// with no item entries.
								if(orderItemModel != null) {
									// The "[0]" suffix sends each field as the first array
									// element, matching the indexed keys of the multi-item
									// branches; a null server id is sent as an empty string.
									params.put("order_item_ids[0]",	(orderItemModel.getOrderItemServerId() == null ? "" : orderItemModel.getOrderItemServerId()));
									params.put("order_item_version_codes[0]", "" + orderItemModel.getVersionCode());
									params.put("order_item_local_ids[0]", "" + orderItemModel.getLocalId());
									params.put("order_item_local_dates[0]",	"" + StringDateFormat.convertDateToStandardServer(orderItemModel.getTimeCreated()));
									params.put("order_item_print_dates[0]",	(orderItemModel.getTimePrint() == null ? "" : "" + orderItemModel.getTimePrint()));
								}

								ChangeItemStatus changeItemStatus = new ChangeItemStatus();
								changeItemStatus.setStatusCallback(new retrofit.Callback<ResultChangeStatus>() {
									@Override
									public void success(ResultChangeStatus resultChangeStatus, Response response) {
										if(resultChangeStatus != null) {
											//Success

											if(resultChangeStatus.getStatus().equals("success")) {
												long orderId = SharedPreferenceManage.getInstance().getLong("vn.valbetia.servicehour.order.filter.id.server");
												OrderModel orderModel = WorkWithDb.getInstance().getOrder(orderId);
												if(orderModel != null) {
													orderModel.setServerFlags(2);
													// The new status is applied only when the server
													// reports at least one updated order. isChecked
													// becomes 2 for status 2 and 0 for every other
													// status: status 1 gives 0, and status 3 also gives
													// 0.
													if(resultChangeStatus.getData().getUpdatedOrderIds().size() > 0) {
														orderModel.setStatus(status);
														if(status == 1) orderModel.setIsChecked(0);
														else if(status == 2) orderModel.setIsChecked(2);
														else orderModel.setIsChecked(0);
													}
													// The modified time and server flag 2 are saved even
													// when the server updated no orders.
													orderModel.setTimeModified(GetDataToCommunicate.returnNow());
													WorkWithDb.getInstance().update(orderModel);
												}
												stopSelf();

											} else {
												// A non-"success" reply turns auto sync off and
												// resends the unchanged order before stopping.
												SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
												long orderId = SharedPreferenceManage.getInstance().getLong("vn.valbetia.servicehour.order.filter.id.server");
												resendOrderToServer(1, orderId);
												stopSelf();
											}

										} else {
											SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
											long orderId = SharedPreferenceManage.getInstance().getLong("vn.valbetia.servicehour.order.filter.id.server");
											resendOrderToServer(1, orderId);
											stopSelf();
										}
									}

									@Override
									public void failure(RetrofitError error) {
										// Lookup and send errors are printed and swallowed, so the
										// flag reset and stopSelf below always run.
										try {
											long orderId = SharedPreferenceManage.getInstance().getLong("vn.valbetia.servicehour.order.filter.id.server");
											OrderModel orderModel = WorkWithDb.getInstance().getOrder(orderId);
											GetDataToCommunicate.sendOrderToServerNotChange(orderModel);
										} catch (Exception e) {
											e.printStackTrace();
										}
										SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
										stopSelf();
									}
								});
								// Hands the assembled map to ChangeItemStatus; the callback set
								// above receives the outcome.
								changeItemStatus.runs(params);

								return null;
							}
						}.execute();
					} catch (NullPointerException e) {
						e.printStackTrace();
						SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
						Log.e("ERROR", "Error when changing item status in ChangeStatusService: " +e.getMessage());
						stopSelf();
					} catch (IllegalFormatException e) {
						e.printStackTrace();
						SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
						Log.e("ERROR", "Error when changing item status in SendOrderService: " +e.getMessage());
						stopSelf();
					}
					break;
				//In case change status of all items in a current order
				case 0: {
					new AsyncTask<Void, Void, Void>() {
						@Override
						protected Void doInBackground(Void... voids) {
							long orderId = SharedPreferenceManage.getInstance().getLong("vn.valbetia.servicehour.order.filter.id.server");
							final OrderModel orderModel= WorkWithDb.getInstance().getOrder(orderId);
							// Loads the items of the filtered order through
							// getOrderItemByOrderIdWithStatus4.
							List<OrderItemModel> listItems = WorkWithDb.getInstance().getOrderItemByOrderIdWithStatus4(orderModel);
							Map<String, String> params = new HashMap<>();

							params.put("token", GetDataToCommunicate.returnToken(getApplicationContext()));
							params.put("device_id", GetDataToCommunicate.returnDeviceId(getApplicationContext()));
							params.put("shift_id", GetDataToCommunicate.returnShiftData(getApplicationContext()).get(0));
							params.put("order_item_status", "" + status);

							// Each item i adds five keys with index i. Two items therefore give
							// order_item_ids[0] and order_item_ids[1], and so on, for 4 + 5×2 = 14
							// map entries.
							for (int i = 0; i < listItems.size(); i++) {
								params.put("order_item_ids[" + i + "]", (listItems.get(i).getOrderItemServerId() == null ? "" : listItems.get(i).getOrderItemServerId()));
								params.put("order_item_version_codes[" + i + "]", "" + listItems.get(i).getVersionCode());
								params.put("order_item_local_ids[" + i + "]", "" + listItems.get(i).getLocalId());
								params.put("order_item_local_dates[" + i + "]", "" + StringDateFormat.convertDateToStandardServer(listItems.get(i).getTimeCreated()));
								params.put("order_item_print_dates[" + i + "]", (listItems.get(i).getTimePrint() == null ? "" : "" + listItems.get(i).getTimePrint()));
							}

							ChangeItemStatus changeItemStatus = new ChangeItemStatus();
							changeItemStatus.setStatusCallback(new retrofit.Callback<ResultChangeStatus>() {
								@Override
								public void success(ResultChangeStatus resultChangeStatus, Response response) {
									if(resultChangeStatus != null) {
										//Success
										if(resultChangeStatus.getStatus().equals("success")) {
											// Each server id in updatedOrderIds is looked up as a
											// local order, and ids with no local match are
											// skipped.
											for (int i = 0; i < resultChangeStatus.getData().getUpdatedOrderIds().size(); i++) {
												String orderServerId = resultChangeStatus.getData().getUpdatedOrderIds().get(i);
												OrderModel orderModel2 = WorkWithDb.getInstance().getOrderBySvId(orderServerId);
												if (orderModel2 != null) {
													orderModel2.setServerFlags(2);
													if (resultChangeStatus.getData().getUpdatedOrderIds().size() > 0) {
														orderModel2.setStatus(status);
														// Unlike case 1, a status other than 1 or 2 leaves
														// isChecked as it was.
														if (status == 1) orderModel2.setIsChecked(0);
														else if (status == 2) orderModel2.setIsChecked(2);
													}
													orderModel2.setTimeModified(GetDataToCommunicate.returnNow());
													WorkWithDb.getInstance().update(orderModel2);
												}
											}
											// Posts "1" so the handler refreshes and notifies
											// OrderActivity on the main thread; this is the only
											// path that posts a message.
											sendMessage("1");
											stopSelf();

										} else {
											SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
											long orderId = SharedPreferenceManage.getInstance().getLong("vn.valbetia.servicehour.order.filter.id.server");
											resendOrderToServer(1, orderId);
											stopSelf();
										}
									} else {
										SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
										long orderId = SharedPreferenceManage.getInstance().getLong("vn.valbetia.servicehour.order.filter.id.server");
										resendOrderToServer(1, orderId);
										stopSelf();
									}
								}
								@Override
								public void failure(RetrofitError error) {
									try {
										long orderId = SharedPreferenceManage.getInstance().getLong("vn.valbetia.servicehour.order.filter.id.server");
										OrderModel orderModel2= WorkWithDb.getInstance().getOrder(orderId);
										GetDataToCommunicate.sendOrderToServerNotChange(orderModel2);

									} catch (Exception e) {
										e.printStackTrace();
									}
									SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
									Log.e("ERROR", "Error when changing item status in SendOrderService: " + error.getMessage());
									stopSelf();
								}
							});
							changeItemStatus.runs(params);

							return null;
						}
					}.execute();

					break;
				}
				//In case change status of a group item(OrderItemID) in a current order of a current product
				case 2: {
					new AsyncTask<Void, Void, Void>() {
						@Override
						protected Void doInBackground(Void... voids) {
							Map<String, String> params = new HashMap<>();
							// Items are selected by the product id string in preferences, so they
							// can belong to different orders.
							String mProductId = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.product.id.server");
							List<OrderItemModel> listItems = WorkWithDb.getInstance().getItemsByProductId(mProductId);

							params.put("token", GetDataToCommunicate.returnToken(getApplicationContext()));
							params.put("device_id", GetDataToCommunicate.returnDeviceId(getApplicationContext()));
							params.put("shift_id", GetDataToCommunicate.returnShiftData(getApplicationContext()).get(0));
							params.put("order_item_status", "" + status);

							for (int i = 0; i < listItems.size(); i++) {
								// Uses the same five indexed keys per item as case 0, with an
								// empty string for a null server id or print time.
								params.put("order_item_ids[" + i + "]",	(listItems.get(i).getOrderItemServerId() == null ? "" : listItems.get(i).getOrderItemServerId()));
								params.put("order_item_version_codes[" + i + "]", "" + listItems.get(i).getVersionCode());
								params.put("order_item_local_ids[" + i + "]", "" + listItems.get(i).getLocalId());
								params.put("order_item_local_dates[" + i + "]", "" + StringDateFormat.convertDateToStandardServer(listItems.get(i).getTimeCreated()));
								params.put("order_item_print_dates[" + i + "]",	(listItems.get(i).getTimePrint() == null ? "" : "" + listItems.get(i).getTimePrint()));
							}

							ChangeItemStatus changeItemStatus = new ChangeItemStatus();
							changeItemStatus.setStatusCallback(new retrofit.Callback<ResultChangeStatus>() {
								@Override
								public void success(ResultChangeStatus resultChangeStatus, Response response) {
									if(resultChangeStatus != null) {
										//Success

										if(resultChangeStatus.getStatus().equals("success")) {
											try {
												// Updates each item's own parent order. An order
												// holding several of these items is saved once per
												// item, and a null order falls into the catch below,
												// which turns auto sync off.
												for (OrderItemModel itemModel : listItems) {
													OrderModel orderModel2 = itemModel.getOrder();
													orderModel2.setServerFlags(2);
													if (resultChangeStatus.getData().getUpdatedOrderIds().size() > 0) {
														orderModel2.setStatus(status);
														if (status == 1) orderModel2.setIsChecked(0);
														else if (status == 2) orderModel2.setIsChecked(2);
													}
													orderModel2.setTimeModified(GetDataToCommunicate.returnNow());
													WorkWithDb.getInstance().update(orderModel2);
												}
												// Runs only when every order update succeeded; the
												// catch stops the service on the error path.
												stopSelf();
											} catch (NullPointerException e) {
												e.printStackTrace();
												SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
												stopSelf();
											}

										} else {
											SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
											// Logs the server's message along with the error
											// before resending the unchanged order.
											Log.e("ERROR", "Error when changing item status in SendOrderService: " + resultChangeStatus.getMessage());
											long orderId = SharedPreferenceManage.getInstance().getLong("vn.valbetia.servicehour.order.filter.id.server");
											resendOrderToServer(1, orderId);
											stopSelf();
										}

									} else {
										SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
										Log.e("ERROR", "Error when changing item status in SendOrderService: ");
										long orderId = SharedPreferenceManage.getInstance().getLong("vn.valbetia.servicehour.order.filter.id.server");
										resendOrderToServer(1, orderId);
										stopSelf();
									}
								}

								@Override
								public void failure(RetrofitError error) {
									try {
										long orderId = SharedPreferenceManage.getInstance().getLong("vn.valbetia.servicehour.order.filter.id.server");
										OrderModel orderModel2= WorkWithDb.getInstance().getOrder(orderId);
										GetDataToCommunicate.sendOrderToServerNotChange(orderModel2);

									} catch (Exception e) {
										e.printStackTrace();
									}
									SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
									// Logs the Retrofit error message after the unchanged order
									// has been resent.
									Log.e("ERROR", "Error when changing item status in SendOrderService: " + error.getMessage());
									stopSelf();
								}
							});
							changeItemStatus.runs(params);

							return null;
						}
					}.execute();
					break;
				}
			}



			//no internet - resend order and turn off auto sync
		} else {
			// Without connectivity, no status request is made; the order is resent through the
			// same helper, auto sync is turned off and the service stops.
			resendOrderToServer(1, SharedPreferenceManage.getInstance().getLong("vn.valbetia.servicehour.order.filter.id.server"));
			SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
			stopSelf();
		}
	}


	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void sendMessage(String message) {
		// Only non-empty strings are posted. The text travels under the bundle key "message",
		// which handleMessage reads.
		if (!message.equals(null) && !message.equals("")) {
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("message", message);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	/**
	 * Resend the order data to the server
	 */
	private void resendOrderToServer(int type, long orderId) {
		try {
			// A missing order or a failed send is printed and swallowed, so callers always go on
			// to set flags and stop.
			OrderModel orderModel = WorkWithDb.getInstance().getOrder(orderId);
			GetDataToCommunicate.sendOrderToServerNotChange(orderModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
