/*
 * Gathers stateless static helpers: timestamp formatting in the device's default time zone, MD5
 * hex digests, phone and money formatting, package and su-binary checks, a progress dialog
 * builder, and serial-number parsing. The convertTimestamp overloads go from a numeric type code
 * to a fixed SimpleDateFormat pattern. The one-argument zenPhoneNumber and zenMoney overloads
 * supply a default separator and delegate to the full form.
 */
package com.galvevik.sdk.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.galvevik.sdk.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

@SuppressWarnings("unused")
public class Utils {
    public static void LOGI(String logTag, String logMessage) {
    }

    public static void LOGD(String logTag, String logMessage) {
    }

    public static void LOGE(String logTag, String logMessage) {
        LOGE(logTag, logMessage, null);
    }

    public static void LOGW(String logTag, String logMessage) {
    }

    public static void LOGE(String logTag, String logMessage, Throwable e) {
    }

    // Get estimated device time of the timestamp
    public static String convertTimestamp(long timestampInMilisecond) {
        // Fields are read without zero padding, and MONTH is zero-based, hence the +1; 9:05 prints
        // as "9h5p" before the date part.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestampInMilisecond);
        return calendar.get(Calendar.HOUR_OF_DAY) + "h"
                + calendar.get(Calendar.MINUTE) + "p"
                + " - " + calendar.get(Calendar.DATE) + "/"
                + (calendar.get(Calendar.MONTH) + 1) + "/"
                + calendar.get(Calendar.YEAR);
    }
    /**
     * Maps types 1 to 5 to fixed patterns covering time only, date only, or both in either order;
     * any other type returns "" without formatting.
     */
    public static String convertTimestamp(long timestampInMilisecond, int type){
        String result = "";
        switch (type){
            case 1:
                result = convertTimestamp(timestampInMilisecond, "HH:mm");
                break;
            case 2:
                result = convertTimestamp(timestampInMilisecond, "dd/MM/yyyy");
                break;
            case 3:
                result = convertTimestamp(timestampInMilisecond, "dd/MM/yyyy HH:mm:ss");
                break;
            case 4:
                result = convertTimestamp(timestampInMilisecond, "HH:mm:ss dd/MM/yyyy");
                break;
            case 5:
                result = convertTimestamp(timestampInMilisecond, "HH:mm:ss");
                break;
        }
        return result;
    }
    /**
     * Uses the default locale and time zone; SimpleDateFormat throws on an invalid pattern, which
     * is caught and turned into "".
     */
    public static String convertTimestamp(long timestampInMilisecond, String format){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestampInMilisecond);
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(calendar.getTime());
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static String convertTimestampB(long timestampInseconds) {
        Calendar calendar = Calendar.getInstance();
        // The input is in seconds, so it is scaled to milliseconds; the output is day/month/year
        // without zero padding.
        calendar.setTimeInMillis(timestampInseconds * 1000);
        return calendar.get(Calendar.DATE) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);
    }

    /**
     * Hashes the UTF-8 bytes and writes each of the 16 digest bytes as two lowercase hex digits,
     * so the result is always 32 characters; null input throws NullPointerException.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Integer.toHexString gives only one digit below 0x10, so a 0 is added first and 0x0A
            // becomes "0a"; the & 0xFF keeps negative bytes from sign-extending.
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }

    public static boolean appInstalledOrNot(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the manager cannot find the
            // package, which is the false case below.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns the start of the day that contains ts, at midnight in the default time zone.
     */
    public static long returnDate(long ts) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ts);
        Calendar localDate = Calendar.getInstance();
        localDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // set(year, month, day, h, m, s) keeps the current milliseconds from getInstance, so they
        // are cleared separately to land on an exact day boundary.
        localDate.set(Calendar.MILLISECOND, 0);
        return localDate.getTimeInMillis();
    }

    public static String zenPhoneNumber(String number) {
        final String zipMark = "-";
        return zenPhoneNumber(number, zipMark);
    }

    /**
     * Formats a phone number as 090-XXX-YYYY, using zipMark as separator.
     */
    public static String zenPhoneNumber(String number, String zipMark) {
        // The greedy groups take the first three digits, the next three, then the rest, for each
        // run of seven or more digits; "0901234567" becomes "090-123-4567", and shorter numbers
        // come back unchanged.
        String result = number.replaceAll("(\\d{3})(\\d{3})(\\d+)", "$1%s$2%s$3"
                .replace("%s", zipMark));

        return result;
    }

    public static String zenMoney(long value) {
        String defaultZipMark = ",";
        return zenMoney(value, defaultZipMark);
    }

    public static String zenMoney(long value, @NonNull String zipMark) {
        String defaultZipper = ",";
        // An empty separator falls back to a comma. The ENGLISH locale ensures commas are the
        // group marks that get swapped, so 1234567 with "." gives "1.234.567".
        String zenZipper = (TextUtils.isEmpty(zipMark) ? defaultZipper : zipMark);
        return String.format(Locale.ENGLISH, "%,d", (Long) value)
                .replace(defaultZipper, zenZipper);
    }


    /**
     * Null, empty or unparsable text such as "1,000" returns "", because only a plain long is
     * accepted.
     */
    public static String zenMoney(String value) {
        String result = "";
        if (!TextUtils.isEmpty(value)) {
            try {
                result = Utils.zenMoney(Long.parseLong(value));
            } catch (NumberFormatException err) {
                err.printStackTrace();
            }
        }
        return result;
    }

    public static void mToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // Debug logging switch
    public static final boolean mDEBUG = false;

    // check current version Build
    public static boolean checkTypeBuild(String typeBuild) {
        // Only the exact lowercase "release" gives true; null gives false because equals is called
        // on the literal.
        if("release".equals(typeBuild)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkTypeBuildIsCertify(){
        return checkTypeBuild("certify");
    }

    public static String zenUdid() {
        // Each call returns a new random version 4 UUID as a 36-character string, so the value
        // differs on every call.
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    private static final String TAG = "Utils";

    // find a binary in the usual su locations
    public static boolean findBinary(String binaryName) {
        boolean found = false;
        // Each directory ends in a slash so the name can be appended directly; the loop stops at
        // the first path that exists.
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/",
                "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/"};
        for (String where : places) {
            if (new File(where + binaryName).exists()) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * check rooted device
     */
    public static boolean isRooted() {
        return findBinary("su");
    }

    public static ProgressDialog showLoading(Context context, int value) {
        // The dialog cannot be dismissed by back press or an outside touch, and it is returned
        // without being shown, so the caller must call show().
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.LOADING_VIEW_MSG_DEFAULT_LOADING));
        return progressDialog;
    }

    public static String getSerialNumber(String str){
        // Serials that start with PP in any case and are longer than 8 characters are cut to their
        // last 9, so "PP0123456789" gives "123456789". Any other string comes back as is, and null
        // throws.
        if(str.toUpperCase().startsWith("PP") && str.length()>8){
            return str.substring(str.length() - 9);
        }
        return str;
    }

    public static int getTypeBySeriNumber(String serialNumber){
        int type;
        // Prefix checks ignore case: MPOS gives 4, PP gives 2 and anything else gives 0.
        if(serialNumber.toUpperCase().startsWith("MPOS")){
            type = 4;
        }
        else if(serialNumber.toUpperCase().startsWith("PP")){
            type = 2;
        }
        else {
            type = 0;
        }
        return type;
    }

    public static String getAmountValidate(@NonNull String amount){
        // Strips every non-digit, so "1,234.50" becomes "123450", with the decimal point removed
        // along with the separators.
        String amountNew = amount.replaceAll("[\\D]","");
        return amountNew;
    }
}
