/*
 * Computes a reporting date range and stores it as two "yyyy-MM-dd" strings in static fields that
 * the getters read. setMonthYear covers a chosen month, and setTypeReport derives the range from
 * today's date and a report type. Both overwrite the same shared pair, so the getters return
 * whichever setter ran last, and they return null before either has run.
 */
package vn.valbetia.servicehour.task.convert;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;

public class ReportType {
    public static final int BY_TO_DAY = 0;
    public static final int BY_WEEK = 1;
    public static final int BY_MONTH = 2;
    public static final int BY_YESTERDAY = 3;
    public static final int BY_YEAR = 4;
    public static final int NO_FILTER = 5;

    private static String mDateFrom;
    private static String mDateTo;

    private ReportType(){
    }
    public static String getDateFrom() {
        return mDateFrom;
    }
    public static String getDateTo() {
        return mDateTo;
    }

    /**
     * monthOfYear is a zero-based Calendar month, so 1 means February.
     */
    public static void setMonthYear(int monthOfYear, int year) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar firstMonth = Calendar.getInstance();
        Calendar endMonth = Calendar.getInstance();

        firstMonth.set(year, monthOfYear, firstMonth.getActualMinimum(Calendar.DAY_OF_MONTH));
        // firstMonth has already been moved to the target month, so its maximum is that month's
        // length: February of a leap year gives 29.
        endMonth.set(year, monthOfYear, firstMonth.getActualMaximum(Calendar.DAY_OF_MONTH));

        mDateFrom = sdf.format(firstMonth.getTime());
        mDateTo = sdf.format(endMonth.getTime());
    }

    /**
     * Both calendars start at the current moment, so BY_TO_DAY, which has no case, yields today to
     * today. An unknown type other than NO_FILTER does the same.
     */
    public static void setTypeReport (int reportTypeList) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar firstDayOfWeek = Calendar.getInstance();
        Calendar lastDayOfWeek = Calendar.getInstance();
        int year = firstDayOfWeek.get(Calendar.YEAR);
        int month = firstDayOfWeek.get(Calendar.MONTH);

        switch (reportTypeList) {
            case BY_WEEK:
                int baseAdd = firstDayOfWeek.get(Calendar.DAY_OF_MONTH);
                int dayType;
                // stored setting: 0 = Monday, 1 = Sunday, 2 = Saturday
                int firstDayType = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.setting.FIRST_DAY_OF_WEEK", 0);
                switch (firstDayType) {
                    case 0:
                        dayType = Calendar.MONDAY;
                        break;
                    case 1:
                        dayType = Calendar.SUNDAY;
                        break;
                    case 2:
                        dayType = Calendar.SATURDAY;
                        break;
                    default:
                        dayType = Calendar.MONDAY;
                        break;
                }
                // This steps back one day at a time until the configured first weekday is reached.
                // The calendar is lenient, so a day below 1 rolls into the previous month. For
                // example, if today is the 2nd, a Thursday, and weeks start on Monday, baseAdd
                // goes to 1, 0, then -1, which is the second-to-last day of the previous month.
                while (firstDayOfWeek.get(Calendar.DAY_OF_WEEK) != dayType) {
                    baseAdd--;
                    firstDayOfWeek.set(year, month, baseAdd);
                }

                // The end of the week is six days after its start, and it may roll into the next
                // month. In the example above it is the 5th.
                baseAdd = baseAdd + 6;
                lastDayOfWeek.set(year, month, baseAdd);
                break;

            case BY_MONTH:
                firstDayOfWeek.set(year, month, firstDayOfWeek.getActualMinimum(Calendar.DAY_OF_MONTH));
                // The maximum comes from firstDayOfWeek, which is already in this month, so the
                // range covers the whole current month.
                lastDayOfWeek.set(year, month, firstDayOfWeek.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
            case BY_YESTERDAY:
                // On the 1st, day 0 rolls back to the last day of the previous month, so yesterday
                // across a month boundary still works.
                firstDayOfWeek.set(year, month, firstDayOfWeek.get(Calendar.DAY_OF_MONTH) - 1);
                lastDayOfWeek.set(year, month, lastDayOfWeek.get(Calendar.DAY_OF_MONTH) - 1);
                break;
            case BY_YEAR:
                firstDayOfWeek.set(year, Calendar.JANUARY, 1);
                // December is set first so that getActualMaximum on the next line measures
                // December and gives 31.
                lastDayOfWeek.set(year, Calendar.DECEMBER, 1);

                firstDayOfWeek.set(year, Calendar.JANUARY, firstDayOfWeek.getActualMinimum(Calendar.DAY_OF_MONTH));
                lastDayOfWeek.set(year, Calendar.DECEMBER, lastDayOfWeek.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        // NO_FILTER clears both bounds to empty strings instead of formatting dates.
        if (reportTypeList == NO_FILTER) {
            mDateFrom = "";
            mDateTo = "";
        } else {
            mDateFrom = sdf.format(firstDayOfWeek.getTime());
            mDateTo = sdf.format(lastDayOfWeek.getTime());
        }
    }
}
