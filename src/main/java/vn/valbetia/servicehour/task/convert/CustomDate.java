/*
 * Holds a date split into three display strings: a weekday label, the day of the month and a
 * month-and-year line. They are either passed in directly or derived from a "yyyy-MM-dd" string
 * and localized resources. The derived weekday label becomes today, yesterday or tomorrow when the
 * date is one of those days relative to the device clock.
 */
package vn.valbetia.servicehour.task.convert;

import android.content.Context;

import java.util.Calendar;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class CustomDate {
    String dayOfWeek;
    String dayOfMonth;
    String monthAndYear;
    public CustomDate(String dayOfWeek, String dayOfMonth, String monthAndYear) {
        this.dayOfWeek = dayOfWeek;
        this.dayOfMonth = dayOfMonth;
        this.monthAndYear = monthAndYear;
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

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setMonthAndYear(String monthAndYear) {
        this.monthAndYear = monthAndYear;
    }
    /**
     * When context is null all three fields stay null, because every derived value needs
     * resources.
     */
    public CustomDate(String date, Context context) {
        if (context!=null) {
            Calendar mCalendar = Calendar.getInstance();
            // The date string must match "yyyy-MM-dd" for the calendar to hold the intended day.
            mCalendar.setTime(GetDataToCommunicate.convertDate("yyyy-MM-dd", date));

            int day = mCalendar.get(Calendar.DAY_OF_MONTH);
            dayOfMonth = day+"";

            int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
            String resultDateOfWeek = "";
            // The array is indexed with Sunday at 0 and Monday through Saturday at 1 to 6, so it
            // needs at least seven entries.
            String[] array = context.getResources().getStringArray(R.array.day_of_week);
            if (Calendar.MONDAY == dayOfWeek) {
                resultDateOfWeek = array[1];
            } else if (Calendar.TUESDAY == dayOfWeek) {
                resultDateOfWeek = array[2];
            } else if (Calendar.WEDNESDAY == dayOfWeek) {
                resultDateOfWeek = array[3];
            } else if (Calendar.THURSDAY == dayOfWeek) {
                resultDateOfWeek = array[4];
            } else if (Calendar.FRIDAY == dayOfWeek) {
                resultDateOfWeek = array[5];
            } else if (Calendar.SATURDAY == dayOfWeek) {
                resultDateOfWeek = array[6];
            } else if (Calendar.SUNDAY == dayOfWeek) {
                resultDateOfWeek = array[0];
            }

            // A relative label replaces the weekday name. Comparing both the day of year and the
            // year keeps the same day of a different year from matching.
            Calendar calNow = Calendar.getInstance();
            if (mCalendar.get(Calendar.DAY_OF_YEAR) == calNow.get(Calendar.DAY_OF_YEAR) && mCalendar.get(Calendar.YEAR) == calNow.get(Calendar.YEAR)) {
                resultDateOfWeek = context.getResources().getString(R.string.today);
            } else {
                // This steps back one day to test for yesterday; Calendar.add rolls the year back
                // when needed, so the first day of a year still finds the last day of the previous
                // year.
                calNow.add(Calendar.DAY_OF_YEAR, -1);
                if (mCalendar.get(Calendar.DAY_OF_YEAR) == calNow.get(Calendar.DAY_OF_YEAR) && mCalendar.get(Calendar.YEAR) == calNow.get(Calendar.YEAR)) {
                    resultDateOfWeek = context.getResources().getString(R.string.yesterday);
                } else {

                    // Adding two days to yesterday reaches tomorrow, so the tests use only one
                    // calendar.
                    calNow.add(Calendar.DAY_OF_YEAR, 2);
                    if (mCalendar.get(Calendar.DAY_OF_YEAR) == calNow.get(Calendar.DAY_OF_YEAR) && mCalendar.get(Calendar.YEAR) == calNow.get(Calendar.YEAR)) {
                        resultDateOfWeek = context.getResources().getString(R.string.tomorrow);
                    }
                }
            }

            this.dayOfWeek = resultDateOfWeek;

            // Calendar months are zero-based, hence the +1. For March, the text is the localized
            // month word, then 3, then the year.
            monthAndYear = context.getResources().getString(R.string.month) + " " + (mCalendar.get(Calendar.MONTH) + 1) + " " + (mCalendar.get(Calendar.YEAR));
        }
    }
}
