/*
 * Builds the header data for a group of receivables: a party name, a running total and that
 * party's id, or a calendar date split into a day number, a weekday label and a month-and-year
 * label. The date form parses a "yyyy-MM-dd" string with GetDataToCommunicate.convertDate and
 * reads its parts from a Calendar. The two static getWeekDay overloads turn a date into a
 * localized weekday name from R.array.day_of_week. That name is replaced by the "today",
 * "yesterday" or "tomorrow" string when the date falls on one of those days relative to the device
 * clock.
 */
package vn.valbetia.servicehour.data.local.model.group.debts;

import android.content.Context;
import android.content.res.Resources;

import java.util.Calendar;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ReceivableHeaderModel {
    private String name;
    private String whoWithId;
    /**
     * Starts at 0.0, but the constructors that take a total overwrite it with whatever is passed,
     * including null.
     */
    private Double total = 0.0;

    /**
     * These three date fields are set only by the Context constructor; the other constructors
     * leave them null.
     */
    private String dayOfMonth;
    private String dayOfWeek;
    private String monthAndYear;

    public ReceivableHeaderModel() {
    }

    public ReceivableHeaderModel(String name, Double total, String whoWithId) {
        this();
        this.name = name;
        this.total = total;
        this.whoWithId = whoWithId;
    }

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getMonthAndYear() {
        return monthAndYear;
    }

    public String getName() {
        return name;
    }

    public Double getTotal() {
        return total;
    }

    public String getWhoWithId() {
        return whoWithId;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public void setWhoWithId(String whoWithId) {
        this.whoWithId = whoWithId;
    }

    /**
     * Here name and whoWithId stay null. Calendar.MONTH is zero-based, so it is shifted by one for
     * display: a stored value of 2 prints as 3.
     */
    public ReceivableHeaderModel(String model, Double total, Context context) {
        this();
        this.total = total;
        Calendar cal = Calendar.getInstance();
        cal.setTime(GetDataToCommunicate.convertDate("yyyy-MM-dd", model));
        this.dayOfMonth = cal.get(Calendar.DAY_OF_MONTH) + "";
        this.dayOfWeek = getWeekDay(cal, context);
        this.monthAndYear = context.getResources().getString(R.string.month) + " " + (cal.get(Calendar.MONTH) + 1) + " " + cal.get(Calendar.YEAR);
    }

    public static String getWeekDay(Calendar cal, Context context) {

        int dayOfWeekInt = cal.get(Calendar.DAY_OF_WEEK);
        Resources res = context.getResources();
        String[] dayOfWeekArr = res.getStringArray(R.array.day_of_week);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the array needs seven entries
        // starting with Sunday; Monday (2) reads index 1.
        String result = dayOfWeekArr[dayOfWeekInt - 1];

        Calendar nowCal = Calendar.getInstance();
        // Comparing both year and day-of-year matches the same calendar day whatever the time of
        // day.
        if (cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR)) {
            result = res.getString(R.string.today);
        } else {
            // nowCal is moved back to yesterday, then forward two days to tomorrow; Calendar.add
            // carries across year boundaries.
            nowCal.add(Calendar.DAY_OF_YEAR, -1);
            if (cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR)) {
                result = res.getString(R.string.yesterday);
            } else {
                nowCal.add(Calendar.DAY_OF_YEAR, +2);
                if (cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR)) {
                    result = res.getString(R.string.tomorrow);
                }
            }
        }

        return result;
    }

    /**
     * Parses the string first, then applies the same labelling rule as the Calendar overload.
     */
    public static String getWeekDay(String dateString, Context context) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(GetDataToCommunicate.convertDate("yyyy-MM-dd", dateString));

        int dayOfWeekInt = cal.get(Calendar.DAY_OF_WEEK);
        Resources res = context.getResources();
        String[] dayOfWeekArr = res.getStringArray(R.array.day_of_week);

        String result = dayOfWeekArr[dayOfWeekInt - 1];

        Calendar nowCal = Calendar.getInstance();
        if (cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR)) {
            result = res.getString(R.string.today);
        } else {
            nowCal.add(Calendar.DAY_OF_YEAR, -1);
            if (cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR)) {
                result = res.getString(R.string.yesterday);
            } else {
                nowCal.add(Calendar.DAY_OF_YEAR, +2);
                if (cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR)) {
                    result = res.getString(R.string.tomorrow);
                }
            }
        }

        return result;
    }
}
