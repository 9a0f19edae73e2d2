/*
 * Builds the server base URLs once, when the class loads. Most of them read the servicehour.server
 * system property and fall back to their own defaults, so setting it points all of those at one
 * host, each keeping its path suffix.
 */
package vn.valbetia.servicehour.data.config;

public class ServerConfig {
    public static String DOMAIN = System.getProperty("servicehour.server", "http://api.shopsystem.example");
    public static String DOMAIN_FOR_REPORT = "http://shopdev.shopsystem.example";

    public static String DOMAIN_MAIN = System.getProperty("servicehour.server", "http://mainapi.shopsystem.example");
    public static String API_V2_URL = System.getProperty("servicehour.server", "https://api-v2.example") + "/api/";
    public static String CRM_URL = System.getProperty("servicehour.server", "https://crm.example") + "/api/";
    public static String ZALOPAY_URL = System.getProperty("servicehour.server", "https://zalopay.com.vn") + "/v001/tpe/";
    public static String VNPAY_URL = System.getProperty("servicehour.server", "https://merchantapiqr.vnpay.vn") + "/";
    public static String VNPAY_QR_URL = System.getProperty("servicehour.server", "https://createqr.vnpay.vn");

    public static String BACKEND_URL = "/backend/api";
    /**
     * Derived from DOMAIN at load time, so later changes to DOMAIN do not reach it; with the
     * property set to H, this is H/backend/api.
     */
    public static String SERVER_URL = DOMAIN + BACKEND_URL;
    public static String SERVER_MAIN_URL = DOMAIN_MAIN + BACKEND_URL;
}
