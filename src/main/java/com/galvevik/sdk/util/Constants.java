/*
 * Shared string and numeric constants for the SDK, plus two checks of the integration type.
 */
package com.galvevik.sdk.util;

public class Constants {
    public static final String  STR_SERVICE_NAME = "serviceName";
    public static final String WIDTH_IMAGE_RECEIPT = "380";
    public static final int WIDTH_IMAGE_RECEIPT_MACQ = 380;
    public static final int TIME_LOGIN_MPOS_CACHE = 120 * 1000;
    public static final int NUM_SALE_REMAIN_DEFAULT = 10;
    public static final String SVALUE_TRUE = "true";
    public static final String SVALUE_FALSE = "false";
    public static final String SVALUE_0 = "0";
    public static final String SVALUE_1 = "1";
    public static final String CODE_REQUEST_SUCCESS = "1000";
    /**
     * Default delimiter for the CardUtils BIN lists. String.split reads it as a regular
     * expression.
     */
    public static final String AMOUNT_SPLIT = ",";
    public static final String INTEGRATION_MPOS = "MPOS";
    public static final String INTEGRATION_PARTNER = "PARTNER";

    public static boolean isTypeIntegration(String type){
        // True only for the exact string PARTNER. It is null-tolerant because the constant is the
        // receiver of equals.
        return INTEGRATION_PARTNER.equals(type);
    }

    public static boolean isTypeIntegrationMpos(){
        // Returns false whatever the setting.
        return false;
    }
}
