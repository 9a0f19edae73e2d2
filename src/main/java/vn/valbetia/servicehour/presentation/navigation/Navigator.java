/*
 * Builds Intents for the app's screens and starts them. Each instance method takes the caller's
 * Context or Activity, adds the extras the target screen expects, and does nothing when that
 * argument is null. Several screens open through SettingsActivityNew.getCallingIntentGoToSetting
 * with a numeric section code, so that number decides which settings page appears. The payment
 * methods show a snackbar instead of navigating when orderID is 0. The static navigateToReportApp
 * opens a separate report app, or sends the user to an app store to get it.
 */
package vn.valbetia.servicehour.presentation.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.android.material.snackbar.Snackbar;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;
import vn.valbetia.servicehour.presentation.flutter_master.FlutterReportActivity;
import vn.valbetia.servicehour.presentation.view.activity.AddExtraActivity;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;
import vn.valbetia.servicehour.presentation.view.activity.GuideActivity;
import vn.valbetia.servicehour.presentation.view.activity.HomeActivity;
import vn.valbetia.servicehour.presentation.view.activity.ListOrderTableActivity;
import vn.valbetia.servicehour.presentation.view.activity.MenuConfigActivity;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.PrintOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShiftActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class Navigator {


    /**
     * Null until the first getDatabaseHelper call, then reused for the rest of this Navigator's
     * life.
     */
    DatabaseHelper databaseHelper = null;

    public Navigator() {
    }


    /**
     * Uses the application context because the method is static and has no Activity. Starting an
     * activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which is why the launch
     * and Play Store intents add it. getLaunchIntentForPackage returns null when the report
     * package is not installed; that null selects the install path. The install path tries the
     * Sunmi store on Sunmi devices first, then the Play Store app, then the Play Store web page.
     */
    public static void navigateToReportApp() {
        Context context = MyApp.getAppContext();
        PackageManager packageManager = MyApp.getAppContext().getPackageManager();
        // This package name is repeated literally in the Sunmi store URL and both Play Store URIs
        // below, so a change must be made in every place.
        Intent pmResultIntent = packageManager.getLaunchIntentForPackage("vn.valbetia.servicehour.report");
        if (pmResultIntent != null) {
            pmResultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String message = "Vui lòng chờ trong giây lát đang mở ứng dụng quản lý";
            CustomToast.customToast(message, context);
            context.startActivity(pmResultIntent);
        } else {
            String message = "Vui lòng chờ trong giây lát đang cài đặt ứng dụng quản lý";
            CustomToast.customToast(message, context);
            boolean sunmiApp = false;
            // sunmiApp becomes true only if this is a Sunmi device and some activity can handle
            // the Sunmi market URL. Otherwise control falls through to the Play Store branch.
            if (GetDataToCommunicate.isSunmiDevice()) {
                String sunmiPackageName = "vn.valbetia.servicehour.report";
                String marketUrl = String.format("market://woyou.market/appDetail?packageName=%s", sunmiPackageName);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(marketUrl));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // queryIntentActivities returns the activities able to handle the intent. An empty
                // result means no Sunmi store is installed, so starting the intent is skipped and
                // ActivityNotFoundException is avoided.
                boolean hasSunMiStore = !(packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() <= 0);
                if (hasSunMiStore) {
                    sunmiApp = true;
                    context.startActivity(intent);
                }
            }
            // Fall back to the Play Store when the Sunmi store is not available
            if (!sunmiApp) {
                // A market URI throws ActivityNotFoundException when no store app can handle it.
                // The catch then opens the same listing over https, which a browser can show.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=vn.valbetia.servicehour.report"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=vn.valbetia.servicehour.report"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Only the first call's context is used to fetch the OrmLite helper. Later calls return the
     * cached helper whatever context they pass.
     */
    public DatabaseHelper getDatabaseHelper(Context context) {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * The menu id, title and type go as extras under the keys AddExtraActivity reads. The key
     * "type" has no package prefix, unlike the other two.
     */
    public void navigateToAddExtra(Context context, String titleText, long menuID, int type) {

        if (context != null) {
            final Intent intent = AddExtraActivity.getCallingIntent(context);
            intent.putExtra("vn.valbetia.servicehour.id.add.extra.menu", menuID);
            intent.putExtra("vn.valbetia.servicehour.id.title.extra.menu", titleText);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    /**
     * Section code 13 is handed to the settings screen, which decides what page that number shows.
     * navigateToConfigPrinter uses 12 in the same way.
     */
    public void navigateToConfigApp(Activity activity) {
        if (activity != null) {
            activity.startActivity(SettingsActivityNew.getCallingIntentGoToSetting(activity, 13));
        }
    }

    public void navigateToConfigMenu(Context context) {
        if (context != null) {
            context.startActivity(MenuConfigActivity.getCallingIntent(context));
        }
    }

    public void navigateToConfigPrinter(Activity activity) {
        if (activity != null) {
            activity.startActivity(SettingsActivityNew.getCallingIntentGoToSetting(activity, 12));

        }
    }

    /**
     * Opens settings section 5 and also passes the current rotation code from GetDataToCommunicate
     * under the rotation-code key.
     */
    public void navigateToCreateMenu(Context context) {
        if (context != null) {
            Intent intent = SettingsActivityNew.getCallingIntentGoToSetting(context, 5);
            intent.putExtra("vn.valbetia.servicehour.view.rotation.code", GetDataToCommunicate.returnRotationCode(context));
            context.startActivity(intent);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. The order and the
     * isGroup flag are packed by CreateAndEditOrderActivity.getCallingIntent, not here.
     */
    public void navigateToCreateOrder(Context context, OrderModel order, boolean isGroup) {
        if (context != null) {
            Intent callingIntent = CreateAndEditOrderActivity.getCallingIntent(context, order, isGroup);
            callingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(callingIntent);
        }
    }

    /**
     * Opens settings section 10 with flag 0. navigateToSupplier opens section 11 with flag 1, so
     * the two use the same "flag" key with different values.
     */
    public void navigateToCustomer(Activity activity) {
        if (activity != null) {
            Intent intent = SettingsActivityNew.getCallingIntentGoToSetting(activity, 10);
            intent.putExtra("flag", 0);
            activity.startActivity(intent);
        }
    }

    public void navigateToDashboard(Context context) {
        if (context != null) {
            context.startActivity(DashboardActivity.getCallingIntent(context));
        }

    }

    public void navigateToGuide(Context context) {
        if (context != null) {
            context.startActivity(GuideActivity.getCallingIntent(context));
        }
    }

    public void navigateToHome(Context context) {
        if (context != null) {
            context.startActivity(HomeActivity.getCallingIntent(context));
        }
    }

    public void navigateToOrder(Activity activity) {
        if (activity != null) {
            activity.startActivity(OrderActivity.getCallingIntent(activity));
        }

    }

    /**
     * keyTable goes under "tableSvId", which is the key ListOrderTableActivity must read.
     */
    public void navigateToOrderList(Context context, String keyTable) {
        if (context != null) {
            Intent intent = ListOrderTableActivity.getCallingIntent(context);
            intent.putExtra("tableSvId", keyTable);
            context.startActivity(intent);
        }
    }

    /**
     * An orderID of 0 is treated as "no order": the message shows on the activity's root view and
     * no screen starts. Any other id opens PaymentNewActivity with payment type "REGULAR", the
     * write-owe flag and the staff fields. navigateToPaymentNew builds the same extras under the
     * same keys.
     */
    public void navigateToPayment(Activity activity, long orderID, String orderLocalID, String customerID, String customerName, int rotationCode, boolean isWriteOwe, String staffIdOrder, String staffNameOrder) {

        if (activity != null) {
            if (orderID == 0L) {
                Snackbar.make(activity.getWindow().getDecorView().getRootView(), activity.getResources().getString(R.string.message_no_identified_order), Snackbar.LENGTH_LONG)
                        .setAction("", null).show();
            } else {
                final Intent callingIntent = PaymentNewActivity.getCallingIntent(activity);
                callingIntent.putExtra("orderID", orderID);
                callingIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", orderLocalID);
                callingIntent.putExtra("vn.valbetia.servicehour.view.rotation.code", rotationCode);
                callingIntent.putExtra("vn.valbetia.servicehour.customer.id", customerID);
                callingIntent.putExtra("vn.valbetia.servicehour.customer.name", customerName);
                callingIntent.putExtra("vn.valbetia.servicehour.sell.WRITE_OWE", isWriteOwe);
                callingIntent.putExtra("vn.valbetia.servicehour.switch.print.TYPE_PAYMENT", "REGULAR");
                callingIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_ID", staffIdOrder);
                callingIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_NAME", staffNameOrder);

                activity.startActivity(callingIntent);
            }

        }
    }

    /**
     * Same extras, keys and zero-id check as navigateToPayment, so both open PaymentNewActivity
     * identically.
     */
    public void navigateToPaymentNew(Activity activity, long orderID, String orderLocalID, String customerID, String customerName, int rotationCode, boolean isWriteOwe, String staffIdOrder, String staffNameOrder) {

        if (activity != null) {
            if (orderID == 0L) {
                Snackbar.make(activity.getWindow().getDecorView().getRootView(), activity.getResources().getString(R.string.message_no_identified_order), Snackbar.LENGTH_LONG)
                        .setAction("", null).show();
            } else {
                final Intent callingIntent = PaymentNewActivity.getCallingIntent(activity);
                callingIntent.putExtra("orderID", orderID);
                callingIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", orderLocalID);
                callingIntent.putExtra("vn.valbetia.servicehour.view.rotation.code", rotationCode);
                callingIntent.putExtra("vn.valbetia.servicehour.customer.id", customerID);
                callingIntent.putExtra("vn.valbetia.servicehour.customer.name", customerName);
                callingIntent.putExtra("vn.valbetia.servicehour.sell.WRITE_OWE", isWriteOwe);
                callingIntent.putExtra("vn.valbetia.servicehour.switch.print.TYPE_PAYMENT", "REGULAR");
                callingIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_ID", staffIdOrder);
                callingIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_NAME", staffNameOrder);

                activity.startActivity(callingIntent);
            }

        }
    }

    /**
     * Differs from navigateToPayment in sending IS_BUTTON_QUICK_PAYMENT instead of the write-owe
     * extra. The receiving screen therefore sees no WRITE_OWE value from this path.
     */
    public void navigateToPaymentQuickButton(Activity activity, long orderID, String orderLocalID, String customerID, String customerName, int rotationCode, boolean isQuickPayment, String staffIdOrder, String staffNameOrder) {
        if (activity != null) {
            if (orderID == 0L) {
                Snackbar.make(activity.getWindow().getDecorView().getRootView(), activity.getResources().getString(R.string.message_no_identified_order), Snackbar.LENGTH_LONG)
                        .setAction("", null).show();
            } else {
                final Intent callingIntent = PaymentNewActivity.getCallingIntent(activity);
                callingIntent.putExtra("orderID", orderID);
                callingIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", orderLocalID);
                callingIntent.putExtra("vn.valbetia.servicehour.view.rotation.code", rotationCode);
                callingIntent.putExtra("vn.valbetia.servicehour.customer.id", customerID);
                callingIntent.putExtra("vn.valbetia.servicehour.customer.name", customerName);
                callingIntent.putExtra("vn.valbetia.servicehour.switch.print.TYPE_PAYMENT", "REGULAR");
                callingIntent.putExtra("IS_BUTTON_QUICK_PAYMENT", isQuickPayment);
                callingIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_ID", staffIdOrder);
                callingIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_NAME", staffNameOrder);

                activity.startActivity(callingIntent);
            }
        }
    }


    /**
     * There is no zero-id check here. The id is sent as a String, unlike the long sent to the
     * payment screens, so PrintOrderActivity must read it as a string. For example, 42 arrives as
     * "42".
     */
    public void navigateToPrint(Activity activity, long orderID) {

        if (activity != null) {
            Intent callingIntent = PrintOrderActivity.getCallingIntent(activity);
            callingIntent.putExtra("orderID", String.valueOf(orderID));

            activity.startActivity(callingIntent);
        }
    }

    public void navigateToReport(Context context) {
        if (context != null) {
            context.startActivity(FlutterReportActivity.getCallingReport(context));
        }
    }

    public void navigateToSettings(Context context) {
        if (context != null) {
            context.startActivity(SettingsActivityNew.getCallingIntent(context));
        }
    }

    public void navigateToShift(Context context) {
        if (context != null) {
            Intent intent = ShiftActivity.getCallingIntent(context);
            // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so
            // Back from the shift screen cannot return to earlier screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // start in a fresh task, clearing the existing back stack
            context.startActivity(intent);
        }
    }

    /**
     * Opens settings section 9 and passes the rotation code under "rotationCode". That key differs
     * from the prefixed rotation-code key used by navigateToCreateMenu and the payment methods.
     */
    public void navigateToStaffRegister(Activity activity, int rotationCode) {
        if (activity != null) {
            Intent intent = SettingsActivityNew.getCallingIntentGoToSetting(activity, 9);
            intent.putExtra("rotationCode", rotationCode);
            activity.startActivity(intent);
        }
    }

    public void navigateToSupplier(Activity activity) {
        if (activity != null) {
            final Intent intent = SettingsActivityNew.getCallingIntentGoToSetting(activity, 11);
            intent.putExtra("flag", 1);
            activity.startActivity(intent);
        }
    }

    /**
     * Opens settings section 7 with no extras.
     */
    public void navigateToTableMap(Context context) {
        if (context != null) {
            context.startActivity(SettingsActivityNew.getCallingIntentGoToSetting(context, 7));
        }

    }

    /**
     * Extends the shorter quick-payment overload with the server-side order id under
     * "Posapp_Extra_Order_Server_Id" and the ANOTHER_APP flag. Callers pick between the two
     * overloads by argument list, so both must stay in step on the shared keys.
     */
    public void navigateToPaymentQuickButton(Activity activity, long orderID, String orderServerId, String orderLocalID, String customerID, String customerName, int rotationCode, boolean isQuickPayment, String staffIdOrder, String staffNameOrder, boolean isAnotherApp) {
        if (activity != null) {
            if (orderID == 0L) {
                Snackbar.make(activity.getWindow().getDecorView().getRootView(), activity.getResources().getString(R.string.message_no_identified_order), Snackbar.LENGTH_LONG)
                        .setAction("", null).show();
            } else {
                final Intent callingIntent = PaymentNewActivity.getCallingIntent(activity);
                callingIntent.putExtra("orderID", orderID);
                callingIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", orderLocalID);
                callingIntent.putExtra("Posapp_Extra_Order_Server_Id", orderServerId);
                callingIntent.putExtra("vn.valbetia.servicehour.view.rotation.code", rotationCode);
                callingIntent.putExtra("vn.valbetia.servicehour.customer.id", customerID);
                callingIntent.putExtra("vn.valbetia.servicehour.customer.name", customerName);
                callingIntent.putExtra("vn.valbetia.servicehour.switch.print.TYPE_PAYMENT", "REGULAR");
                callingIntent.putExtra("IS_BUTTON_QUICK_PAYMENT", isQuickPayment);
                callingIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_ID", staffIdOrder);
                callingIntent.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_NAME", staffNameOrder);
                callingIntent.putExtra("ANOTHER_APP", isAnotherApp);
                activity.startActivity(callingIntent);
            }
        }
    }
}
