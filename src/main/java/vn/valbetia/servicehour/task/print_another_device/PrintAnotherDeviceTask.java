/*
 * Picks which saved printer, if any, can take a print job for another device, and hands print JSON
 * to a screen that does the printing. The three lookup methods each look only at the first printer
 * stored under "1", then the first under "0", and differ only in which connection types they
 * accept. The two push handlers take print JSON from a stack entry or a JSON object, or fetch it
 * by session when it is empty. They then pass it to printBarkitchenAndOrder, which logs it and
 * starts PrintAnotherDeviceActivity.
 */
package vn.valbetia.servicehour.task.print_another_device;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.remote.model.print_another_device.PrintAnotherDeviceData;
import vn.valbetia.servicehour.data.repository.order.DataSourceOrder;
import vn.valbetia.servicehour.data.repository.order.RepositoryOrder;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.features.settings.models.StackDataPrint;
import vn.valbetia.servicehour.presentation.view.activity.print_another_device.PrintAnotherDeviceActivity;
import vn.valbetia.servicehour.task.CustomToast;

/**
 * The synchronized static methods share the class object as their lock, so pushes handled on
 * different threads run one after another.
 */
public class PrintAnotherDeviceTask {
	/**
	 * Distinct integer action codes numbered 0 to 10.
	 */
	public static final int ACTION_PRINT_TEMP_BILL = 0;
	public static final int ACTION_PRINT_PAYMENT_BILL = 1;
	public static final int ACTION_PRINT_BAR_KITCHEN = 2;
	public static final int ACTION_PRINT_OWE_BILL = 3;
	public static final int ACTION_PRINT_CANCEL_BILL = 4;
	public static final int ACTION_PRINT_BAR_KITCHEN_NEW = 5;
	public static final int ACTION_PRINT_PAYMENT_BILL_ROOT = 6;
	public static final int ACTION_PRINT_CANCEL_PRODUCT_KITCHEN = 7;
	public static final int ACTION_PRINT_CHANGE_QUANTITY_KITCHEN = 8;
	public static final int ACTION_PRINT_DELIVER = 9;
	public static final int ACTION_PRINT_RETURN = 10;


	/**
	 * The first printer under "1" wins: it is returned if its status is 1 and its type is "10" or
	 * "9". If its status is 1 with any other type, null comes back without the "0" list being
	 * checked. For example, a first "1" printer with status 1 and type "5" gives null even when
	 * the first "0" printer has status 1 and type "9".
	 */
	public static PrinterModel getAnotherDevicePrinter(Context mContext) {
		List<PrinterModel> posPrinters = WorkWithDb.getInstance().getListPrinter("0");
		List<PrinterModel> webPrinters = WorkWithDb.getInstance().getListPrinter("1");
		if (webPrinters != null && webPrinters.size() > 0) {
			if (webPrinters.get(0).getStatus() == 1 && (webPrinters.get(0).getType_connect().equals("10") || webPrinters.get(0).getType_connect().equals("9"))) {
				return webPrinters.get(0);
			} else if (webPrinters.get(0).getStatus() == 1) {
				return null;
			}
		}
		if (posPrinters != null && posPrinters.size() > 0) {
			if (posPrinters.get(0).getStatus() == 1 && (posPrinters.get(0).getType_connect().equals("10") || posPrinters.get(0).getType_connect().equals("9"))) {
				return posPrinters.get(0);
			}
		}
		return null;
	}

	/**
	 * Same precedence as getAnotherDevicePrinter, but the accepted connection types are "10",
	 * "20", "23" and "24".
	 */
	public static PrinterModel getPrintAnotherDeviceKitchen(Context mContext) {
		List<PrinterModel> posPrinters = WorkWithDb.getInstance().getListPrinter("0");
		List<PrinterModel> webPrinters = WorkWithDb.getInstance().getListPrinter("1");
		if (webPrinters != null && webPrinters.size() > 0) {
			PrinterModel model = webPrinters.get(0);
			if (model.getStatus() == 1
					&& (model.getType_connect().equals("10") || model.getType_connect().equals("20") || model.getType_connect().equals("23") || model.getType_connect().equals("24"))) {
				return model;
			} else if (model.getStatus() == 1) {
				return null;
			}
		}
		if (posPrinters != null && posPrinters.size() > 0) {
			PrinterModel model = posPrinters.get(0);
			if (model.getStatus() == 1
					&& (model.getType_connect().equals("10") || model.getType_connect().equals("20") || model.getType_connect().equals("23") || model.getType_connect().equals("24"))) {
				return model;
			}
		}
		return null;
	}

	/**
	 * Same precedence again, accepting only connection type "9".
	 */
	public static PrinterModel getPrintAnotherWeb(Context mContext) {
		List<PrinterModel> posPrinters = WorkWithDb.getInstance().getListPrinter("0");
		List<PrinterModel> webPrinters = WorkWithDb.getInstance().getListPrinter("1");
		if (webPrinters != null && webPrinters.size() > 0) {
			if (webPrinters.get(0).getStatus() == 1 && webPrinters.get(0).getType_connect().equals("9")) {
				return webPrinters.get(0);
			} else if (webPrinters.get(0).getStatus() == 1) {
				return null;
			}
		}
		if (posPrinters != null && posPrinters.size() > 0) {
			if (posPrinters.get(0).getStatus() == 1 && posPrinters.get(0).getType_connect().equals("9")) {
				return posPrinters.get(0);
			}
		}
		return null;
	}

	/**
	 * Logs the JSON under the tag print_queue before starting the screen, passing false as the
	 * third argument of getCallingIntent.
	 */
	private synchronized static void printBarkitchenAndOrder(String jsonData, final Context context) {
		AppLog.error("print_queue", jsonData);
		context.startActivity(PrintAnotherDeviceActivity.getCallingIntent(context, jsonData, false));
	}

	public synchronized static void receivePushAndPrintKitchen(StackDataPrint stack, final Context context) {
		String session = "";
		String printData = "";
		try {
			// If reading the stack throws, session and printData keep "", so the lookup below runs
			// with an empty session.
			session = stack.getSesion();
			printData = stack.getJson();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// TextUtils.isEmpty is true for both null and "", so a null JSON from the stack also
		// triggers the fetch by session.
		if (TextUtils.isEmpty(printData)) {
			// The callback runs after this method returns, outside this lock, but
			// printBarkitchenAndOrder takes the lock again.
			RepositoryOrder.getInstance().getPrintOrderBySession(session, new DataSourceOrder.OnPrintOrderListener.OnGetDetailPrintBySession() {
				@Override
				public void onFailed(String mess) {
					CustomToast.customToast(context.getResources().getString(R.string.message_error_print), context);
				}

				@Override
				public void onGetSuccess(PrintAnotherDeviceData data) {
					if (data != null && data.getJson() != null) {
						printBarkitchenAndOrder(data.getJson(), context);
					} else {
						CustomToast.customToast(context.getResources().getString(R.string.message_error_print), context);
					}
				}
			});
		} else {
			printBarkitchenAndOrder(printData, context);
		}
	}

	public synchronized static void receivePushPrintKitchen(JSONObject data, final Context context) {
		String session = "";
		String printData = "";
		try {
			// getString throws when a key is missing. A missing "session" skips the read of "json"
			// too, so both stay "" and the fetch uses an empty session.
			session = data.getString("session");
			printData = data.getString("json");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(printData)) {
			RepositoryOrder.getInstance().getPrintOrderBySession(session, new DataSourceOrder.OnPrintOrderListener.OnGetDetailPrintBySession() {
				@Override
				public void onFailed(String mess) {
					CustomToast.customToast(context.getResources().getString(R.string.message_error_print), context);
				}

				@Override
				public void onGetSuccess(PrintAnotherDeviceData data) {
					if (data != null && data.getJson() != null) {
						printBarkitchenAndOrder(data.getJson(), context);
					} else {
						CustomToast.customToast(context.getResources().getString(R.string.message_error_print), context);
					}
				}
			});
		} else {
			printBarkitchenAndOrder(printData, context);
		}
	}
}
