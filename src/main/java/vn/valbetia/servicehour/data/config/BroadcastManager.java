/*
 * Holds fixed action strings named as broadcast signals, each prefixed with the application
 * package and some grouped under a sub-segment such as payment, splash, printer, inventory or
 * bar.kitchen; one integer result code sits alongside them.
 */
package vn.valbetia.servicehour.data.config;

public class BroadcastManager {
    /**
     * Every string here must stay distinct, because if two constants shared a value, a receiver
     * filtering on one would also receive the other.
     */
    public final static String SIGNAL_SERVICE_AUTOSYNC_REFRESH = "vn.valbetia.servicehour.SIGNAL_SERVICE_AUTOSYNC_REFRESH";
    public final static String SIGNAL_SERVICE_DATAREFRESH_ORDER = "vn.valbetia.servicehour.SIGNAL_SERVICE_DATAREFRESH_ORDER";
    public final static String SIGNAL_SERVICE_DATAREFRESH_TABLE = "vn.valbetia.servicehour.SIGNAL_SERVICE_DATAREFRESH_TABLE";
    public final static String REFRESH_CREATE_ORDER_ACTIVITY = "vn.valbetia.servicehour.REFRESH_CREATE_ORDER_ACTIVITY";
    public final static String PAYMENT_PRINT_SERVICE_SUCCESS = "vn.valbetia.servicehour.payment.PAYMENT_PRINT_SERVICE_SUCCESS";
    public final static String PAYMENT_PRINT_SERVICE_FAILED = "vn.valbetia.servicehour.payment.PAYMENT_PRINT_SERVICE_FAILED";
    public final static String PAYMENT_EWALLET = "vn.valbetia.servicehour.payment.PAYMENT_EWALLET";
    public final static String SIGNAL_SERVICE_QUEUE_PRINTER = "vn.valbetia.servicehour.SIGNAL_SERVICE_QUEUE_PRINTER";
    public final static String SIGNAL_SERVICE_REFRESH_UPDATE_DIALOG = "vn.valbetia.servicehour.SIGNAL_SERVICE_REFRESH_UPDATE_DIALOG";
    public final static String SPLASH_SERVICE_SUCCESS = "vn.valbetia.servicehour.splash.SPLASH_SERVICE_SUCCESS";
    public final static String SPLASH_SERVICE_FAILED = "vn.valbetia.servicehour.splash.SPLASH_SERVICE_FAILED";
    public final static String SIGNAL_FROM_BIXOLON_DEVICE_RETURN_DATA = "vn.valbetia.servicehour.printer.SIGNAL_FROM_BIXOLON_DEVICE_RETURN_DATA";
    public final static String SIGNAL_INSERT_INVENTORY = "vn.valbetia.servicehour.inventory.SIGNAL_INSERT_INVENTORY";
    public static final String SIGNAL_INSERT_INVENTORY_SERVICE_DONE = "vn.valbetia.servicehour.inventory.SIGNAL_INSERT_INVENTORY_SERVICE_DONE";
    public static final String SIGNAL_FOR_BARKIT = "vn.valbetia.servicehour.bar.kitchen.SIGNAL_FOR_BARKIT";
    /**
     * This sits under the bar.kitchen segment even though its name refers to customer debt
     * loading, so a filter that groups by segment would include it.
     */
    public static final String SIGNAL_FROM_LOAD_DEBT_SERVICE_FOR_CUSTOMER = "vn.valbetia.servicehour.bar.kitchen.SIGNAL_FROM_LOAD_DEBT_SERVICE_FOR_CUSTOMER";
    public static final String NETWORK_ERROR = "vn.valbetia.servicehour.NETWORK_ERROR";
    public static final String SIGNAL_REMOVE_INVENTORY_TRANSACTION = "vn.valbetia.servicehour.inventory.SIGNAL_REMOVE_INVENTORY_TRANSACTION";
    /**
     * Unlike the others this is an int rather than an action string; it shares its name stem with
     * SIGNAL_REMOVE_INVENTORY_TRANSACTION and cannot itself serve as an action.
     */
    public static final int SIGNAL_REMOVE_INVENTORY_TRANSACTION_RESULT = 1010111;
}
