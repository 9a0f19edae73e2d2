package vn.valbetia.servicehour.task;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.sync.ResultSyncOrder;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.flutter_master.FlutterReportActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.order_setting.RoundMoneyModel;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * The shared helper of the app: the logged-in session (token, shop, staff, shift, language) read
 * from the preferences that LoginUtils writes, the text/number/date conversions that every screen
 * uses, and the order sync rules. An order is queued for the server by setting serverFlags 1 and
 * saving it; AutoSyncService posts every order so flagged (OrderUseCase.getSyncPostOrder).
 */
public class GetDataToCommunicate {
    private static final String TAG = "GetDataToCommunicate";
    /** Preference file written by LoginUtils.getLoginInfor. */
    private static final String LOGIN_FILE = "vn.mobitouch.login";
    private static final String FORMAT_CURRENCY = "vn.mobitouch.setting.formatcurrency";
    private static final String LANGUAGE_CODE = "vn.mobitouch.setting.LANGUAGE_CODE";
    private static final String ORDER_CODE_STATE = "vn.mobitouch.format.ORDER_CODE_STATE";
    private static final String COUNT_ORDER_CODE_AT_COUNTER = "vn.mobitouch.format.COUNT_ORDER_CODE_AT_COUNTER";
    private static final String COUNT_FAST_TABLE = "vn.mobitouch.format.COUNT_FAST_TABLE";
    private static final String QUICK_PRODUCT_SERVER_ID = "0";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_VN = "dd/MM/yyyy";

    // ---------------------------------------------------------------- session

    private static String login(String key) {
        return SharedPreferenceManage.getInstance().getString(LOGIN_FILE, key);
    }

    public static String returnToken() {
        return login("vn.mobitouch.login.token");
    }

    public static String returnToken(Context context) {
        return returnToken();
    }

    /** The chain store's main shop token; a shop outside a chain is its own main shop. */
    public static String returnMainShopToken(Context context) {
        String token = login("vn.mobitouch.posapp.MAIN_SHOP_TOKEN");
        return TextUtils.isEmpty(token) ? returnToken() : token;
    }

    public static void removeToken() {
        SharedPreferenceManage.getInstance().putString(LOGIN_FILE, "vn.mobitouch.login.token", "");
    }

    public static String returnShopId(Context context) {
        return login("vn.mobitouch.login.shop_id");
    }

    public static String returnUsername(Context context) {
        return login("vn.mobitouch.login.username");
    }

    public static String returnStaffId(Context context) {
        return getStaffId();
    }

    /** Id of the logged-in account, which is the staff that creates orders and items. */
    public static String getStaffId() {
        return login("vn.mobitouch.login.id");
    }

    public static String getStaffName() {
        return login("vn.mobitouch.login.fullname");
    }

    /** [shift id, shift name] chosen at login (LoginActivity.onItemClickedListener). */
    public static ArrayList<String> returnShiftData(Context context) {
        ArrayList<String> shift = new ArrayList<>();
        shift.add(convertObjectToString(SharedPreferenceManage.getInstance().getString("vn.mtouch.login.shift.id")));
        shift.add(convertObjectToString(SharedPreferenceManage.getInstance().getString("vn.mtouch.login.shift.name")));
        return shift;
    }

    public static String returnDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static List<AccountModel> returnAccountInfo(Dao<AccountModel, Long> dao) {
        try {
            return dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static List<ShopModel> returnShopInfo(Dao<ShopModel, Long> dao) {
        try {
            return dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static String buildVersion() {
        try {
            Context context = MyApp.getAppContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String deviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String osName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static boolean isSunmiDevice() {
        return "SUNMI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Food-service shops (shop types 1 and 4, the types that also hide the time row) lay their
     * tables out by room. A missing type counts as 1, as elsewhere.
     */
    public static boolean isRestaurantPatternShop() {
        int shopType = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.SHOP_TYPE", 1);
        return shopType == 1 || shopType == 4;
    }

    // ---------------------------------------------------------------- language

    public static String getLanguageCodeDefault() {
        String language = Locale.getDefault().getLanguage();
        return "vi".equalsIgnoreCase(language) ? "vi" : "en";
    }

    public static String getLanguageCodeByAccount(Context context) {
        String code = SharedPreferenceManage.getInstance().getString(LANGUAGE_CODE);
        return TextUtils.isEmpty(code) ? getLanguageCodeDefault() : code;
    }

    public static String getLanguageName(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        String name = locale.getDisplayLanguage(locale);
        return name.isEmpty() ? languageCode : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    public static void changeLocaleLanguage2(String languageCode, Activity activity) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getBaseContext().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static String getTakeAwayText(Context context) {
        return context.getResources().getString(R.string.take_away);
    }

    // ---------------------------------------------------------------- parsing

    public static int parseStringToInt(String value) {
        return parseStringToInt(value, 0);
    }

    public static int parseStringToInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (Exception ex) {
                return defaultValue;
            }
        }
    }

    public static int parseStringToIntDefaultZero(String value) {
        return parseStringToInt(value, 0);
    }

    public static Long parseStringToLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (Exception ex) {
                return 0L;
            }
        }
    }

    public static Double parseStringToDouble(String value) {
        try {
            return Double.parseDouble(value.trim().replace(",", ""));
        } catch (Exception e) {
            return 0d;
        }
    }

    public static float parseStringToFloat(String value) {
        return parseStringToDouble(value).floatValue();
    }

    public static boolean parseIntToBoolean(int value) {
        return value == 1;
    }

    public static int parseBooleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    public static boolean convertObjectToBoolean(String value) {
        return value != null && (value.trim().equals("1") || value.trim().equalsIgnoreCase("true"));
    }

    public static boolean convertTextToBoolean(String value) {
        return convertObjectToBoolean(value);
    }

    public static int convertObjectToInt(String value) {
        return parseStringToInt(value, 0);
    }

    /** null becomes "", so a server field never carries the text "null". */
    public static String convertObjectToString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String convertObjectToString(double value) {
        return String.valueOf(value);
    }

    public static String convertObjectToString(float value) {
        return String.valueOf(value);
    }

    public static String convertObjectToString(long value) {
        return String.valueOf(value);
    }

    public static String convertObjectToString(int value) {
        return String.valueOf(value);
    }

    public static String[] convertStringToArray(String value, String separator) {
        return value.split(java.util.regex.Pattern.quote(separator));
    }

    public static String convertArrayToString(String[] values, String separator) {
        return TextUtils.join(separator, values);
    }

    public static boolean isPhoneNumber(String value) {
        return value != null && value.trim().matches("\\+?[0-9]{8,15}");
    }

    /** A usable item local id from the server: not blank, "null" or "0". */
    public static boolean isValidItemLocalId(String localId) {
        return !TextUtils.isEmpty(localId) && !localId.equals("null") && !localId.equals("0");
    }

    public static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String subNoteDisplay(String note) {
        return note.length() > 20 ? note.substring(0, 20) + "..." : note;
    }

    public static void showlog(String message) {
        Log.d(TAG, message);
    }

    // ---------------------------------------------------------------- money

    private static String currencySetting(String defaultPattern) {
        String pattern = SharedPreferenceManage.getInstance().getStringDefault(FORMAT_CURRENCY, defaultPattern);
        return TextUtils.isEmpty(pattern) ? defaultPattern : pattern;
    }

    /** A pattern such as "#,###đ" or "$#,###.##"; text outside the number part is the symbol. */
    public static DecimalFormat getFormatCurrency(String pattern) {
        if (TextUtils.isEmpty(pattern)) pattern = "#,###";
        try {
            return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        } catch (IllegalArgumentException e) {
            return new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US));
        }
    }

    public static DecimalFormat getFormatCurrencyBySetting() {
        return getFormatCurrency(currencySetting("#,###đ"));
    }

    public static DecimalFormat getFormatCurrencyBySetting(String defaultPattern) {
        return getFormatCurrency(currencySetting(defaultPattern));
    }

    public static DecimalFormat getFormatCurrencyWithoutSymbol() {
        return getFormatCurrency(currencySetting("#,###").replaceAll("[^#0,.]", ""));
    }

    public static String getCurrencySymbolBySetting() {
        return currencySetting("#,###đ").replaceAll("[#0,.]", "").trim();
    }

    /** True when the currency setting shows decimals ("#,###.##"). */
    public static boolean isFormatCurrencyOdd() {
        return currencySetting("#,###đ").contains(".");
    }

    /** Puts a new symbol (e.g. "$") into the stored currency pattern, keeping its number part. */
    public static void replaceCurrencySymbolFormat(String symbol) {
        String number = currencySetting("#,###").replaceAll("[^#0,.]", "");
        SharedPreferenceManage.getInstance().add(FORMAT_CURRENCY, number + convertObjectToString(symbol));
    }

    /** Swaps "," and "." in a formatted amount for locales that group with dots (Vietnamese). */
    public static String formatCurrencyUnitByLocale(String formatted) {
        if (!"vi".equals(getLanguageCodeByAccount(MyApp.getAppContext()))) return formatted;
        return formatted.replace(",", "\u0000").replace(".", ",").replace("\u0000", ".");
    }

    public static DecimalFormat getFormatNumberInventory() {
        return new DecimalFormat("#,###.###", DecimalFormatSymbols.getInstance(Locale.US));
    }

    public static String formatMoney(Context context, double value) {
        return getFormatCurrencyBySetting().format(value);
    }

    public static String formatMoneyDemo(Context context, double value, String pattern) {
        return getFormatCurrency(pattern).format(value);
    }

    public static String convertDoubleToStringFormatThousand(double value) {
        return new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** 2.0 gives "2", 2.5 gives "2.5": decimals are shown only when there are any. */
    public static String convertDoubleToStringFormatDecimalWhenExists(double value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** 15000 gives "15K", 1500 gives "1.5K"; amounts under 1000 are shown as they are. */
    public static String shortenFormatByK(double value) {
        if (Math.abs(value) < 1000) return convertDoubleToStringFormatDecimalWhenExists(value);
        return convertDoubleToStringFormatDecimalWhenExists(value / 1000) + "K";
    }

    public static double round2digits(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double remainderDouble(double value, double divisor) {
        if (divisor == 0) return 0;
        return BigDecimal.valueOf(value).remainder(BigDecimal.valueOf(divisor)).doubleValue();
    }

    /**
     * Rounds to a multiple of roundValue: up, down, or (advance) up only when the remainder is at
     * least roundSplit. For example with roundValue 1000: 12300 gives 13000 up and 12000 down; in
     * advance mode with roundSplit 500 it gives 12000, and 12600 gives 13000.
     */
    public static double roundMoney(double value, RoundMoneyModel model) {
        double unit = model.getRoundValue();
        if (unit <= 0) return value;
        double remainder = remainderDouble(value, unit);
        if (remainder == 0) return value;
        double down = value - remainder;
        switch (model.getRoundType()) {
            case RoundMoneyModel.ROUND_DOWN:
                return down;
            case RoundMoneyModel.ROUND_ADVANCE:
                return remainder >= model.getRoundSplit() ? down + unit : down;
            default:
                return down + unit;
        }
    }

    public static float returnOrderTotal(long orderId, String localId) {
        return (float) ProcessOrderUtils.getTotalNormalOrder(WorkWithDb.getInstance().getItemsById(orderId, localId));
    }

    public static float returnOrderTotalFull(long orderId, String localId) {
        return (float) ProcessOrderUtils.getTotalOrderFull(orderId, localId);
    }

    // ---------------------------------------------------------------- dates

    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static Date parse(String value, String pattern) {
        if (TextUtils.isEmpty(value)) return null;
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Now as "yyyy-MM-dd HH:mm:ss", the form of every local timestamp sent to the server. */
    public static String returnNow() {
        return format(new Date(), DATE_TIME);
    }

    public static String getDate(Context context) {
        return format(new Date(), DATE);
    }

    public static String getYesterdayDate() {
        return format(addDay(new Date(), -1), DATE);
    }

    /** Now shifted by the minutes set in the time setting, used as an order's creation time. */
    public static Date getDateFromCalculator(int minutes) {
        return new Date(System.currentTimeMillis() + minutes * 60000L);
    }

    public static Date addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** A "yyyy-MM-dd" day moved by some days; unreadable text counts from today. */
    public static Date addDay(String date, int days) {
        Date d = parse(date, DATE);
        return addDay(d == null ? new Date() : d, days);
    }

    public static Date convertDate(String pattern, String date) {
        return parse(date, pattern);
    }

    public static String convertDate(String pattern, Date date) {
        return format(date, pattern);
    }

    /** Reads a date text in the given pattern; an unreadable text gives now. */
    public static Date convertDateByFormat(String date, String pattern) {
        Date d = parse(date, pattern);
        return d == null ? new Date() : d;
    }

    public static String convertFormatDate(String date, String inputPattern, String outputPattern) {
        Date d = parse(date, inputPattern);
        return d == null ? convertObjectToString(date) : format(d, outputPattern);
    }

    public static String convertDatetimeToString(Date date) {
        return format(date, DATE_TIME);
    }

    public static Date getDateFromString(String date, String pattern) {
        return parse(date, pattern);
    }

    /** A "yyyy-MM-dd" date as the report settings store it; unreadable text gives now. */
    public static Date getDateFromString(String date) {
        Date d = parse(date, DATE);
        return d == null ? new Date() : d;
    }

    public static Date getDateFromString1(String date) {
        return parse(date, DATE);
    }

    public static Date getDateTimeFromString(String date) {
        return parse(date, DATE_TIME);
    }

    public static Date getDateFromStringByServerCommunication(String date) {
        Date d = parse(date, DATE_TIME);
        return d != null ? d : parse(date, DATE);
    }

    public static String getStringFromDate(Date date) {
        return format(date, DATE_VN);
    }

    public static String getStringFromDateTime(Date date) {
        return format(date, DATE_TIME);
    }

    public static String getStringFromFullDate(Date date) {
        return format(date, DATE_TIME);
    }

    public static String getStringFromDateYYYMMDD(Date date) {
        return format(date, DATE);
    }

    public static String getStringFromDateType(Date date, String pattern) {
        return format(date, pattern);
    }

    /** ISO week number (weeks start on Monday) as text, e.g. "7". */
    public static String getWeekNumberFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        calendar.setTime(date);
        return String.valueOf(calendar.get(Calendar.WEEK_OF_YEAR));
    }

    /** ISO week and year as "ww/yyyy", e.g. "01/2025". */
    public static String getwwyyyyFromDateUK(Date date) {
        if (date == null) return "";
        return String.format(Locale.US, "%02d/%s", Integer.parseInt(getWeekNumberFromDate(date)), new SimpleDateFormat("YYYY", Locale.UK).format(date));
    }

    /** "dd/MM/yyyy" typed on screen to the server's "yyyy-MM-dd". */
    public static String formatDateToAPI(String date) {
        return convertFormatDate(date, DATE_VN, DATE);
    }

    /** The server's "yyyy-MM-dd[ HH:mm:ss]" to "dd/MM/yyyy". */
    public static String formatDateFromAPI(String date) {
        String day = date == null ? "" : (date.length() > 10 ? date.substring(0, 10) : date);
        return convertFormatDate(day, DATE, DATE_VN);
    }

    public static String formatTime(String dateTime) {
        return convertFormatDate(dateTime, DATE_TIME, "HH:mm");
    }

    public static String returnTime12H(Date date) {
        return format(date, "hh:mm a");
    }

    public static String returnTimeHM(Date date) {
        return format(date, "HH:mm");
    }

    public static String returnTimeGetReport(String dateTime) {
        return convertFormatDate(dateTime, DATE_TIME, "HH:mm dd/MM/yyyy");
    }

    public static String returnTimeGetddMMYYY(String date) {
        return convertFormatDate(date, DATE, DATE_VN);
    }

    public static String returnTimeGetddMMYYY2(String date) {
        String day = date == null ? "" : (date.length() > 10 ? date.substring(0, 10) : date);
        return convertFormatDate(day, DATE, DATE_VN);
    }

    public static String returnTimeGetyyyMMdd(String date) {
        return convertFormatDate(date, DATE_VN, DATE);
    }

    /** True while the "yyyy-MM-dd" end date is today or later. */
    public static boolean compareDate(String endDate) {
        Date end = parse(endDate, DATE);
        return end != null && !end.before(parse(format(new Date(), DATE), DATE));
    }

    public static boolean checkDateBetweenTwoDate(Date start, Date end, Date current) {
        return start != null && end != null && current != null && !current.before(start) && !current.after(end);
    }

    /** Whether now lies in the "HH:mm" window from-to; a window past midnight wraps. */
    public static boolean isInTime(String from, String to) {
        int now = minutesOfDay(format(new Date(), "HH:mm"));
        int start = minutesOfDay(from);
        int end = minutesOfDay(to);
        if (start < 0 || end < 0) return false;
        return start <= end ? (now >= start && now <= end) : (now >= start || now <= end);
    }

    private static int minutesOfDay(String time) {
        try {
            String[] parts = time.trim().split(":");
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (Exception e) {
            return -1;
        }
    }

    /** Difference now - last in seconds (type 1), minutes (type 2) or milliseconds. */
    public static long calculateTime(long last, long now, int type) {
        long diff = now - last;
        if (type == 1) return diff / 1000;
        if (type == 2) return diff / 60000;
        return diff;
    }

    /** Time between two dates as "H:mm", e.g. "1:05". */
    public static String calculateTimeUse(Date now, Date start, Context context) {
        if (now == null || start == null) return "";
        long minutes = Math.max(0, (now.getTime() - start.getTime()) / 60000);
        return String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60);
    }

    public static String calculateDateTime(String dateTime, Context context) {
        return calculateDateTime(dateTime, context, true);
    }

    /** Time elapsed since a "yyyy-MM-dd HH:mm:ss" time, as "12'", "2 hours 5'" or "3 days". */
    public static String calculateDateTime(String dateTime, Context context, boolean withMinutes) {
        Date date = parse(dateTime, DATE_TIME);
        if (date == null) return "";
        long minutes = Math.max(0, (System.currentTimeMillis() - date.getTime()) / 60000);
        Resources res = context.getResources();
        if (minutes >= 24 * 60) return (minutes / (24 * 60)) + " " + res.getString(R.string.day);
        if (minutes >= 60) {
            String text = (minutes / 60) + " " + res.getString(R.string.hours);
            return withMinutes ? text + " " + (minutes % 60) + "'" : text;
        }
        return minutes + "'";
    }

    /** Length of the span start-end, as "2 hours 5'" (withMinutes) or "2 hours". */
    public static String calculateDateTime(Date end, Date start, Context context, boolean withMinutes) {
        long minutes = Math.max(0, (end.getTime() - start.getTime()) / 60000);
        Resources res = context.getResources();
        if (minutes >= 60) {
            String text = (minutes / 60) + " " + res.getString(R.string.hours);
            return withMinutes || minutes % 60 != 0 ? text + " " + (minutes % 60) + "'" : text;
        }
        return minutes + "'";
    }

    /** Time left until a return date: "*Red*" once it has passed, "*Purple*" before. */
    public static String getRemindTime(Context context, Date returnDate) {
        if (returnDate == null) return "";
        long minutes = (returnDate.getTime() - System.currentTimeMillis()) / 60000;
        return (minutes < 0 ? "*Red*" : "*Purple*") + durationText(context, Math.abs(minutes));
    }

    /** Time since an order was made at the store: "*Red*" after an hour, "*Purple*" before. */
    public static String getRemindTimeByOrderAtStore(Context context, Date created) {
        if (created == null) return "";
        long minutes = Math.max(0, (System.currentTimeMillis() - created.getTime()) / 60000);
        return (minutes >= 60 ? "*Red*" : "*Purple*") + durationText(context, minutes);
    }

    private static String durationText(Context context, long minutes) {
        if (minutes >= 60) return (minutes / 60) + " " + context.getResources().getString(R.string.hours) + " " + (minutes % 60) + "'";
        return minutes + "'";
    }

    // ---------------------------------------------------------------- screen

    public static int dpToPixel(int dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static int getPixelByNumDB(Context context, int dp) {
        return dpToPixel(dp, context.getResources());
    }

    /** Screen diagonal in whole inches (5, 7, 9, 10, ...). */
    public static int getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        return (int) Math.round(Math.sqrt(width * width + height * height));
    }

    /** Product columns: 3 on a landscape tablet (4 from 9 inches), 2 otherwise. */
    public static int getColumnProductByLandscape(Activity activity) {
        if (returnRotationCode(activity) != Configuration.ORIENTATION_LANDSCAPE) return 2;
        return getScreenSize(activity) >= 9 ? 4 : 3;
    }

    /** As getColumnProductByLandscape, one column less for the narrower picker dialog. */
    public static int getColumnProductByLandscape2(Activity activity) {
        return Math.max(2, getColumnProductByLandscape(activity) - 1);
    }

    /** Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2). */
    public static int returnRotationCode(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static int returnRotationCode(boolean isLandscape) {
        return isLandscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }

    public static void hideKeyBroad(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void resultCheckingInternetFailed(Context context) {
        CustomToast.customToast(context.getResources().getString(R.string.dialog_no_connect_network), context);
    }

    /** The embedded report saves and shares exports, so it asks for storage access. */
    public static void askEmbedFlutterPermission(FlutterReportActivity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    public static int getBitmapHeight(Bitmap bitmap, int width) {
        return bitmap.getWidth() == 0 ? 0 : (int) ((long) bitmap.getHeight() * width / bitmap.getWidth());
    }

    /** A QR code (isQrCode) or a CODE_128 barcode of the content, black on white. */
    public static Bitmap generateCodeBitMapByBarcodeFormat(String content) {
        return generateCodeBitMapByBarcodeFormat(content, false);
    }

    public static Bitmap generateCodeBitMapByBarcodeFormat(String content, boolean isQrCode) {
        try {
            BitMatrix matrix = isQrCode
                    ? new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400)
                    : new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, 600, 150);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---------------------------------------------------------------- files

    private static String filesDir(String name) {
        File dir = new File(MyApp.getAppContext().getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String returnLogoFilePath() {
        return filesDir("logo");
    }

    public static String returnLogoFileName() {
        return "logo_shop.png";
    }

    public static String returnCSSFilePath() {
        return filesDir("css");
    }

    public static String returnImagePath(Context context) {
        return filesDir("images");
    }

    public static String returnImagePrintPath(Context context) {
        return filesDir("image_print");
    }

    public static boolean deleteRecursive(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) deleteRecursive(child);
            }
        }
        return file.delete();
    }

    /**
     * Downloads url into folder/name on a background thread. A null url leaves the file as it is
     * (the print template then uses its built-in style).
     */
    public static void saveFile(final String url, final String folder, final String name) {
        if (TextUtils.isEmpty(url)) return;
        new Thread(() -> download(url, new File(folder, name))).start();
    }

    /** Stores the shop logo for printing; an empty url removes the stored logo. */
    public static void saveLogoShop(final String url) {
        final File logo = new File(returnLogoFilePath(), returnLogoFileName());
        if (TextUtils.isEmpty(url)) {
            logo.delete();
            return;
        }
        new Thread(() -> download(url, logo)).start();
    }

    private static void download(String url, File target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return;
            File temp = new File(target.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            temp.renameTo(target);
        } catch (Exception e) {
            Log.e(TAG, "download " + url + ": " + e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    // ---------------------------------------------------------------- codes and names

    /** Local order code: the local prefix (else the shop prefix, else "BH") and a running number. */
    public static synchronized String generateAutoIncreseOrderCode() {
        return nextCode("vn.mobitouch.format.COUNT_ORDER_CODE_LOCAL");
    }

    /** As generateAutoIncreseOrderCode, on the counter's own running number. */
    public static synchronized String generateAutoIncreseOrderCodeAtTheCounter() {
        return nextCode(COUNT_ORDER_CODE_AT_COUNTER);
    }

    private static String nextCode(String counterKey) {
        SharedPreferenceManage pref = SharedPreferenceManage.getInstance();
        int count = pref.getInt(counterKey, 0) + 1;
        pref.putInt(counterKey, count);
        String prefix = pref.getString("vn.mobitouch.format.PREFIX_ORDER_CODE_LOCAL");
        if (TextUtils.isEmpty(prefix)) prefix = pref.getStringDefault("vn.mobitouch.format.PREFIX_ORDER_CODE", "BH");
        if (TextUtils.isEmpty(prefix)) prefix = "BH";
        return prefix + String.format(Locale.US, "%04d", count);
    }

    /** Code of a fast (table-less) order: the time it was made, to the second. */
    public static String generateFastOrderCode() {
        return format(new Date(), "yyMMddHHmmss");
    }

    /** "Table N" with a running number, for orders that are created without choosing a table. */
    public static synchronized String generateNameFastTable(Context context) {
        SharedPreferenceManage pref = SharedPreferenceManage.getInstance();
        int count = pref.getInt(COUNT_FAST_TABLE, 0) + 1;
        pref.putInt(COUNT_FAST_TABLE, count);
        return context.getResources().getString(R.string.title_table) + " " + count;
    }

    private static String orderCodeKey(String localId, String serverId) {
        return localId + "|" + convertObjectToString(serverId);
    }

    /** Keeps the code given to a new order, so saving it again keeps the same code. */
    public static void saveStateOrderCodeState(String localId, String serverId, String orderCode) {
        HashMap<String, String> map = readOrderCodes();
        map.put(orderCodeKey(localId, serverId), orderCode);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(e.getKey()).append('\t').append(e.getValue());
        }
        SharedPreferenceManage.getInstance().putString(ORDER_CODE_STATE, sb.toString());
    }

    public static String getStateIdOrderLocal(String localId, String serverId) {
        String code = readOrderCodes().get(orderCodeKey(localId, serverId));
        return code == null ? "" : code;
    }

    private static HashMap<String, String> readOrderCodes() {
        HashMap<String, String> map = new HashMap<>();
        for (String line : SharedPreferenceManage.getInstance().getString(ORDER_CODE_STATE).split("\n")) {
            int tab = line.indexOf('\t');
            if (tab > 0) map.put(line.substring(0, tab), line.substring(tab + 1));
        }
        return map;
    }

    // ---------------------------------------------------------------- kitchen printers

    /**
     * Gives a product without its own record (quick product) the kitchens chosen for quick
     * products: "1-0-1-0-0-0" is the preparation screen, then kitchens 1 to 5 (PrintInfoActivity),
     * stored like a product's own choice (CreateNewProductActivity) in kitchen_1 to kitchen_6.
     */
    public static void settingKitchenPrinter(ProductModel product) {
        String setting = SharedPreferenceManage.getInstance().getString("shared_printer_setting_int_quick_add_food");
        String[] flags = TextUtils.isEmpty(setting) ? new String[]{"1", "0", "0", "0", "0", "0"} : convertStringToArray(setting, "-");
        product.setProductServerId(QUICK_PRODUCT_SERVER_ID);
        product.setKitchen_1(kitchenFlag(flags, 0));
        product.setKitchen_2(kitchenFlag(flags, 1));
        product.setKitchen_3(kitchenFlag(flags, 2));
        product.setKitchen_4(kitchenFlag(flags, 3));
        product.setKitchen_5(kitchenFlag(flags, 4));
        product.setKitchen_6(kitchenFlag(flags, 5));
    }

    private static int kitchenFlag(String[] flags, int index) {
        return index < flags.length && "1".equals(flags[index].trim()) ? 1 : 0;
    }

    /** Copies the product's kitchens 1 to 6 onto the item (memo 1 to 6) for kitchen printing. */
    public static void transferKitchenProductModel_2_ItemModel(OrderItemModel item, ProductModel product) {
        CreateEditOrderUtils.transferProductToItemPrint(item, product);
    }

    /**
     * One flag per kitchen 1 to 6: true when no printer is set up for that kitchen, so its items
     * go to the merged default slot (APrintKitchen.filterPrinter).
     */
    public static boolean[] changeOffPrinterToDefault(Context context, List<ProductModel> products) {
        boolean[] off = new boolean[6];
        for (int i = 0; i < 6; i++) {
            List<PrinterModel> printers = WorkWithDb.getInstance().getListPrinter(String.valueOf(i + 1));
            off[i] = printers == null || printers.isEmpty();
        }
        return off;
    }

    /** True when a kitchen used by these products prints on a LAN printer (types 0, 3, 5). */
    public static boolean isProductLanPrinter(Context context, List<ProductModel> products) {
        boolean[] used = new boolean[6];
        for (ProductModel p : products) {
            used[0] |= p.getKitchen_1() == 1;
            used[1] |= p.getKitchen_2() == 1;
            used[2] |= p.getKitchen_3() == 1;
            used[3] |= p.getKitchen_4() == 1;
            used[4] |= p.getKitchen_5() == 1;
            used[5] |= p.getKitchen_6() == 1;
        }
        for (int i = 0; i < 6; i++) {
            if (!used[i]) continue;
            List<PrinterModel> printers = WorkWithDb.getInstance().getListPrinter(String.valueOf(i + 1));
            if (printers == null) continue;
            for (PrinterModel printer : printers) {
                String type = convertObjectToString(printer.getType_connect());
                if (type.equals("0") || type.equals("3") || type.equals("5")) return true;
            }
        }
        return false;
    }

    /**
     * The kitchen screen joins items to products on productServerId; quick products ("0") have no
     * product row, so one is stored for the query and removed again afterwards.
     */
    public static void insertQuickProductToPrintBarkitchen() {
        deleteQuickProductToPrintBarkitchen();
        ProductModel product = new ProductModel();
        settingKitchenPrinter(product);
        WorkWithDb.getInstance().insert(product);
    }

    public static void deleteQuickProductToPrintBarkitchen() {
        ProductModel product;
        while ((product = WorkWithDb.getInstance().getProduct(QUICK_PRODUCT_SERVER_ID)) != null) {
            if (WorkWithDb.getInstance().delete(product) <= 0) break;
        }
    }

    // ---------------------------------------------------------------- order sync

    private static boolean isFinalStatus(int status) {
        return status == 4 || status == 5 || status == 7;
    }

    /**
     * Status rule: 0 when the server's status may be taken; 1 when the local order is already
     * paid, cancelled or owed and the server says otherwise, so the local order wins (runRule1).
     */
    public static int checkRule1(int localStatus, int serverStatus) {
        return isFinalStatus(localStatus) && localStatus != serverStatus ? 1 : 0;
    }

    public static int checkRule1(int localStatus, Integer serverStatus) {
        return checkRule1(localStatus, serverStatus == null ? 0 : serverStatus.intValue());
    }

    /** The status rule for pushed updates. */
    public static int checkRule1ForUpdate(int localStatus, int serverStatus) {
        return checkRule1(localStatus, serverStatus);
    }

    /** The status rule against the stored copy of the order, which may have changed meanwhile. */
    public static int checkRule1MakeSureFromDb(OrderModel order, int serverStatus) {
        OrderModel stored = WorkWithDb.getInstance().getOrderByIdOrLocalId(order.getId(), order.getLocalId());
        return checkRule1((stored != null ? stored : order).getStatus(), serverStatus);
    }

    /** Version rule: 0 when the server's version is not older than the local one, else 1. */
    public static int checkRule2(int localVersion, int serverVersion) {
        return serverVersion >= localVersion ? 0 : 1;
    }

    public static int checkRule2(int localVersion, Integer serverVersion) {
        return checkRule2(localVersion, serverVersion == null ? 0 : serverVersion.intValue());
    }

    /** True when the server's table change is refused: another table with an older change version. */
    public static boolean checkRuleForChangedTable(long localTableId, long serverTableId, int localChangeVersion, int serverChangeVersion) {
        return localTableId != serverTableId && serverChangeVersion < localChangeVersion;
    }

    /** True when the local item's status is further on (served, paid, cancelled) than the pushed one. */
    public static boolean checkRuleForStatusFood(int localStatus, int serverStatus, int version) {
        return localStatus > serverStatus;
    }

    /** True when the server has closed the order (paid, cancelled, owed) and the device has not. */
    public static boolean isOverrideOrder(int serverStatus, int localStatus) {
        return isFinalStatus(serverStatus) && serverStatus != localStatus;
    }

    /** The local status wins: the order goes out again with a version above the server's. */
    public static void runRule1(Context context, OrderModel order, int serverVersion, int serverItemVersion) {
        order.setVersionCode(Math.max(order.getVersionCode(), Math.max(serverVersion, serverItemVersion)) + 1);
        sendOrderToServerNotChange(order);
    }

    /** The local order is newer than the server's: it is sent again as it is. */
    public static void runRule2a(Context context, OrderModel order) {
        sendOrderToServerNotChange(order);
    }

    /** Local items are newer than the server's: the order is sent again above the server version. */
    public static void runRule2b(Context context, OrderModel order, int serverVersion) {
        order.setVersionCode(Math.max(order.getVersionCode(), serverVersion) + 1);
        sendOrderToServerNotChange(order);
    }

    /** Saves a changed order (new version and time) and queues it for the server. */
    public static boolean sendOrderToServer(OrderModel order) {
        if (order == null) return false;
        order.inscreeVersionCode();
        order.setTimeModified(returnNow());
        return sendOrderToServerNotChange(order);
    }

    /** Queues the order for the server as it is. */
    public static boolean sendOrderToServerNotChange(OrderModel order) {
        if (order == null) return false;
        order.setServerFlags(1);
        return WorkWithDb.getInstance().update(order);
    }

    /** Loads the order and queues it once no other sync task holds it. */
    public static void sendOrderToServerExecuteSyncOrderTask(long orderId, String localId) {
        OrderModel order = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, localId);
        ExecuteSyncOrderTask.executeOrder(order, new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel o) {
                return sendOrderToServer(WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, localId));
            }

            @Override
            public void executeDone(boolean result) {
            }
        });
    }

    /** Takes the order out of the queue (the server already has it). */
    public static boolean stopSendOrderToServer(OrderModel order) {
        if (order == null) return false;
        order.setServerFlags(0);
        return WorkWithDb.getInstance().update(order);
    }

    /** Saves a new order locally without queueing it. */
    public static boolean updateOrderNotSync(OrderModel order) {
        if (order == null) return false;
        order.setTimeModified(returnNow());
        return WorkWithDb.getInstance().update(order);
    }

    /**
     * Cancels the order on the server; emits true when the server accepts (or when the order was
     * never sent, so there is nothing to cancel there).
     */
    public static Observable<Boolean> processCancelOrder(String orderServerId, String reason) {
        return Observable.fromCallable(() -> {
            if (TextUtils.isEmpty(orderServerId) || orderServerId.equals("0")) return true;
            Map<String, String> params = new HashMap<>();
            params.put("token", returnToken());
            params.put("shop_id", returnShopId(MyApp.getAppContext()));
            params.put("order_id", orderServerId);
            params.put("last_update", returnNow());
            params.put("no_push", "0");
            params.put("cancel_reason", convertObjectToString(reason));
            try {
                Response<ResultSyncOrder> response = ApiUtils.getOrderService().cancelOrder(params).execute();
                return response.isSuccessful() && response.body() != null && "success".equals(response.body().getStatus());
            } catch (Exception e) {
                Log.e(TAG, "cancel order " + orderServerId + ": " + e);
                return false;
            }
        });
    }
}
