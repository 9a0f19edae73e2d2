/*
 * Method names and argument keys shared with the Dart side of the method channel; both sides must
 * use identical strings.
 */
package vn.valbetia.servicehour.presentation.flutter_master;

public class ChannelConstant {
    static final String SIGNAL_DESTROY_ACTIVITY = "200";
    static final String SIGNAL_GET_SHOP_ID = "100";
    static final String SIGNAL_GET_SHOP_DATA = "400";
    static final String SIGNAL_BASE64_IMAGE_PRINT = "300";
    static final String PRINT_PARAM_IMAGE = "301";
    static final String SHOP_DATA_PARAM = "401";
}
