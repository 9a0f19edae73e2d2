/*
 * Holds string constants that serve as intent actions, extra names and bundle keys for the
 * Bluetooth print path. Each value equals its own field name.
 */
package vn.valbetia.servicehour.task.print.genera_bluetooth_print;

public class PrintUtil {
    public static final String ACTION_PRINT_IMAGE = "ACTION_PRINT_IMAGE";
    public static final String ACTION_KEEP_CONNECT = "ACTION_KEEP_CONNECT";

    public static final String BUNDLE_KEY_BITMAP = "BUNDLE_KEY_BITMAP";
    public static final String EXTRA_BITMAP = "EXTRA_BITMAP";

    public static final String BUNDLE_KEY_ADDRESS = "BUNDLE_KEY_ADDRESS";
    public static final String EXTRA_ADDRESS = "EXTRA_ADDRESS";

    public static final String BUNDLE_BT = "BUNDLE_BT";
}
