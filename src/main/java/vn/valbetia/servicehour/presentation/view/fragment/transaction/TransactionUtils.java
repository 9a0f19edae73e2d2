/*
 * Shifts timestamps back by a configurable start-of-business-day offset kept in shared
 * preferences, and decides whether two date strings fall in the same day, week, month or year
 * group. The business-date helpers parse a date string and subtract the offset, given as "H:M:S"
 * and converted to milliseconds. They return the shifted time as epoch millis or as reformatted
 * text. generateAssetAmountLog copies the previous day's closing asset total into a new log row
 * for a given date and inserts it through the database singleton.
 */
package vn.valbetia.servicehour.presentation.view.fragment.transaction;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.transaction.AssetAmountLog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

public class TransactionUtils {

    /**
     * Example: "01:30:05" gives 3600 + 1800 + 5 = 5405 seconds, returned as 5405000. The string
     * needs at least three colon-separated parts, or the index access throws.
     */
    private static long convertHourToMilisecond(String strHour) {
        long milisecond = 0;
        String[] strings = strHour.split(":");
        milisecond += GetDataToCommunicate.parseStringToInt(strings[0]) * 3600;
        milisecond += GetDataToCommunicate.parseStringToInt(strings[1]) * 60;
        milisecond += GetDataToCommunicate.parseStringToInt(strings[2]);
        return milisecond * 1000;
    }

    /**
     * A row is written only when the day before logDate has a log. Then both the opening and
     * closing totals take that day's closing total. With no earlier log, nothing is inserted and
     * the passed object is left untouched.
     */
    public static void generateAssetAmountLog(AssetAmountLog assetAmountLog, Date logDate) {
        Date temp = GetDataToCommunicate.addDay(logDate, -1);
        AssetAmountLog preAssetAmountLog = WorkWithDb.getInstance().getAssetAmountLogByDate(GetDataToCommunicate.getStringFromDateYYYMMDD(temp));

        if (preAssetAmountLog != null) {
            assetAmountLog.setDatelog(GetDataToCommunicate.getStringFromDateYYYMMDD(logDate));
            assetAmountLog.setPre_asset_total(preAssetAmountLog.getAfter_asset_total());
            assetAmountLog.setAfter_asset_total(preAssetAmountLog.getAfter_asset_total());
            WorkWithDb.getInstance().insert(assetAmountLog);
        }
    }

    public static long getBussinesDate(String strDateUTC) {
        return getRealTimeByOpenShopTime(strDateUTC);
    }

    public static String getBussinesDateGroup(Date expDate) {
        // Seconds are written as a literal 00, so the time is cut to the minute before the offset
        // is applied, and the result again ends in ":00".
        String display = GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:00", expDate);

        long realTime = getRealTimeByOpenShopTime(display);
        Date realDate = new Date(realTime);
        return GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:00", realDate);
    }

    private static long getRealTimeByOpenShopTime(String expDate) {
        // With the default of one second, a time of exactly 00:00:00 maps one second back, into
        // the previous calendar day.
        String firstTimeOfDate = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.FIRST_TIME_OF_DAY", "00:00:01");
        long diffTimemillis = convertHourToMilisecond(firstTimeOfDate);
        return StringDateFormat.convertToCalendarStandardFormat(expDate).getTimeInMillis() - diffTimemillis;
    }

    public static boolean isSameDateGroup(int typeTime, String dateUTCFrom, String dateUTCTo) {
        // A null or empty string on either side counts as the same group.
        if (TextUtils.isEmpty(dateUTCFrom) || TextUtils.isEmpty(dateUTCTo))
            return true;
        Calendar calendarFrom = StringDateFormat.convertToCalendarStandardFormat(dateUTCFrom);
        Calendar calendarTo = StringDateFormat.convertToCalendarStandardFormat(dateUTCTo);
        // 0: day, 1: day by first time, 2: week, 3: month, 4: year
        switch (typeTime) {
            case 0:
            case 1:
                // Types 0 and 1 both compare only the first ten characters as text. No calendar or
                // offset is applied, and a string shorter than ten throws.
                return (dateUTCFrom.substring(0, 10).equals(dateUTCTo.substring(0, 10)));
            case 2:
                // Both dates are rolled back to their first day of week. Year and day of year are
                // then compared, so a week that spans New Year still matches.
                Calendar weekStartFrom = getStartOfWeek(calendarFrom);
                Calendar weekStartTo = getStartOfWeek(calendarTo);
                return (weekStartFrom.get(Calendar.YEAR) == weekStartTo.get(Calendar.YEAR)
                        && weekStartFrom.get(Calendar.DAY_OF_YEAR) == weekStartTo.get(Calendar.DAY_OF_YEAR));
            case 3:
                return (calendarFrom.get(Calendar.YEAR) == calendarTo.get(Calendar.YEAR)
                        && calendarFrom.get(Calendar.MONTH) == calendarTo.get(Calendar.MONTH));
            case 4:
                return (calendarFrom.get(Calendar.YEAR) == calendarTo.get(Calendar.YEAR));
            default:
                // Any unknown type falls back to comparing the day.
                return (dateUTCFrom.substring(0, 10).equals(dateUTCTo.substring(0, 10)));
        }
    }

    private static Calendar getStartOfWeek(Calendar calendar) {
        Calendar start = (Calendar) calendar.clone();
        // Days since the locale's first weekday. For example, with Sunday (1) first, a Wednesday
        // (4) gives (4 - 1 + 7) % 7 = 3. The +7 keeps the result non-negative.
        int diff = (start.get(Calendar.DAY_OF_WEEK) - start.getFirstDayOfWeek() + 7) % 7;
        start.add(Calendar.DAY_OF_MONTH, -diff);
        return start;
    }

}
