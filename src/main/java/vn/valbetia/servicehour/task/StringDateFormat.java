/*
 * Converts between date strings, Date values and Calendar values. It uses fixed patterns such as
 * yyyy-MM-dd HH:mm:ss and a display pattern read from the "vn.mobitouch.format.time" preference.
 * Most readers of that preference default it to dd-MM-yyyy. Parse and format failures are mostly
 * absorbed, falling back to the current time, to returnNow(), or to an empty string depending on
 * the method.
 */
package vn.valbetia.servicehour.task;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

public class StringDateFormat {
    private static final String[] lstFormatDateTime = new String[]{"yyyy-MM-dd", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss"};


    /**
     * Appends TaskRandomIdUnique.getRandomIdPrintImage() to a timestamp that has underscores where
     * the server form has colons. If formatting throws, as it does for a null date, the catch
     * returns GetDataToCommunicate.returnNow().
     */
    public static String convertDateToIdImagePrinter(Date date){
        try {
            if(date == null){
                GetDataToCommunicate.returnNow();
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH_mm_ss_SSSS");
            return simpleDateFormat.format(date)+ TaskRandomIdUnique.getRandomIdPrintImage();
        } catch (Exception e){
            return GetDataToCommunicate.returnNow();
        }
    }
    /**
     * Formats in yyyy-MM-dd HH:mm:ss. If formatting throws, as it does for a null date,
     * returnNow() is returned.
     */
    public static String convertDateToStandardServer(Date date){
        try {
            if(date == null){
                GetDataToCommunicate.returnNow();
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return simpleDateFormat.format(date);
        } catch (Exception e){
            return GetDataToCommunicate.returnNow();
        }
    }
    /**
     * Strips the year from the stored display pattern, so "dd-MM-yyyy" becomes "dd-MM" and
     * "yyyy-MM-dd" becomes "MM-dd". It then re-formats the yyyy-MM-dd input with that pattern, and
     * an unparseable input gives "".
     */
    public static String convertFormatDateBySettingWithoutYear(Context context,String date){
        String localDate = SharedPreferenceManage.getInstance().getString("vn.mobitouch.format.time");
        localDate = localDate.replace("-yyyy", "");
        localDate = localDate.replace("yyyy-", "");
        String currentDate = formateDateFromstring("yyyy-MM-dd", localDate, date);
        return currentDate;
    }
    /**
     * A string not in yyyy-MM-dd HH:mm:ss form yields a Calendar set to the current time, so the
     * result alone cannot show that parsing failed.
     */
    public static Calendar convertToCalendarStandardFormat(String date) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            calendar.setTime(dateFormat.parse(date));//converts date in string to Calendar
        } catch (Exception pe) {
            calendar = Calendar.getInstance();
            pe.printStackTrace();
        }
        return calendar;
    }

    /**
     * Date-only variant: the parsed result sits at midnight in the default time zone, and bad
     * input falls back to now.
     */
    public static Calendar convertToCalendarStandardFormatDate(String date) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            calendar.setTime(dateFormat.parse(date));//converts date in string to Calendar
        } catch (Exception pe) {
            calendar = Calendar.getInstance();
            pe.printStackTrace();
        }
        return calendar;
    }

    /**
     * Minute-precision variant: seconds are zero, and bad input falls back to now.
     */
    public static Calendar convertToCalendarStandardFormatDateWithHour(String date) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            calendar.setTime(dateFormat.parse(date));//converts date in string to Calendar
        } catch (Exception pe) {
            calendar = Calendar.getInstance();
            pe.printStackTrace();
        }
        return calendar;
    }
    /**
     * Treats null, "" and "0000-00-00 00:00:00" as empty. Any other string counts as a date, even
     * one that cannot be parsed.
     */
    public static boolean dateIsEmpty(String date){
        if(TextUtils.isEmpty(date) || date.equals("0000-00-00 00:00:00")){
            return true;
        }
        return false;
    }
    /**
     * Re-formats a yyyy-MM-dd string with the display pattern. If the input cannot be parsed,
     * today's date is formatted instead.
     */
    public static String formatDateBySetting(String dateInput){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        String pattern = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy");
        SimpleDateFormat targetFormat = new SimpleDateFormat(pattern);
        String targetTimeString;

        try {
            targetTimeString = targetFormat.format(inputFormat.parse(dateInput));
        } catch (ParseException e) {
            e.printStackTrace();
            Date date = Calendar.getInstance().getTime();
            targetTimeString = targetFormat.format(date);
        }
        return targetTimeString;
    }
    /**
     * Day and month only; a format failure, such as a null date, returns "".
     */
    public static String formatDateOnlyDay(Date date){
        String returnString = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM");
        try {
            returnString = simpleDateFormat.format(date);
        } catch (Exception pe){

        }
        return returnString;
    }
    /**
     * Adds managerTimeVNPay minutes to the given Calendar itself, so the caller's object changes,
     * then formats it as yyMMddHHmm. Adding 15 minutes to 09:50 gives a string ending in 1005.
     */
    public static String formatDateTimeByExpirePaymentVNPay(Calendar calendar, int managerTimeVNPay){
        calendar.add(Calendar.MINUTE, managerTimeVNPay);
        String returnString = formatTimeDateByVNPayFormat(calendar, "yyMMddHHmm");
        return returnString;
    }
    /**
     * Uses the display date pattern plus "HH:mm:ss".
     */
    public static String formatDateTimeBySetting(Date date) {
        return formatDateTimeBySetting(date, "HH:mm:ss");
    }
    /**
     * Hours and minutes only; a format failure returns "".
     */
    public static String formatTimeBySetting(Date date){
        String returnString = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        try {
            returnString = simpleDateFormat.format(date);
        } catch (Exception pe){

        }
        return returnString;
    }
    /**
     * Formats the Calendar's time with the given pattern; a format failure returns "".
     */
    public static String formatTimeDateByVNPayFormat(Calendar date, String formatType){
        String returnString = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatType);
        try {
            returnString = simpleDateFormat.format(date.getTime());
        } catch (Exception pe){

        }
        return returnString;
    }

    /**
     * Parses inputDate with inputPattern and re-formats it with outputPattern, both in the default
     * locale. A ParseException returns "".
     */
    public static String formateDateFromstring(String inputPattern, String outputPattern, String inputDate) {
        SimpleDateFormat formatter = new SimpleDateFormat(inputPattern, Locale.getDefault());
        SimpleDateFormat format = new SimpleDateFormat(outputPattern, Locale.getDefault());
        Date date = null;
        String str = "";

        try {
            date = formatter.parse(inputDate);
            str = format.format(date);
        } catch (ParseException e) {
        }
        return str;
    }
    /**
     * Joins the display date pattern and timeFormat with two spaces, so the default with
     * "HH:mm:ss" is "dd-MM-yyyy  HH:mm:ss". A format failure returns "".
     */
    public static String formatDateTimeBySetting(Date date, String timeFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy") + "  " + timeFormat);
        String returnString = "";
        try {
            returnString = simpleDateFormat.format(date);
        } catch (Exception pe){

        }
        return returnString;
    }
    /**
     * Date only, in the display pattern; a format failure returns "".
     */
    public static String formatDateBySetting(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy"));
        String returnString = "";
        try {
            returnString = simpleDateFormat.format(date);
        } catch (Exception pe){

        }
        return returnString;
    }
}
