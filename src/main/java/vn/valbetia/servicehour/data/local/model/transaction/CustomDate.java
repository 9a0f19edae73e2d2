/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into localized labels: day of month, weekday (or today,
 * yesterday or tomorrow), month with year, week number, year and month. All the work happens once
 * in the constructor, which reads string resources through both MyApp's application context and
 * its current activity, so both must be available when an instance is built. The getters and
 * setters afterwards only hold the strings.
 */
package vn.valbetia.servicehour.data.local.model.transaction;

import java.util.Calendar;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class CustomDate {
    String monthAndYear;
    String weekOfYear;
    String dayOfMonth;

    String dayOfWeek;
    String year;
    String month;

    /**
     * The parsed date drives every label. The Calendar uses the device's default time zone and
     * locale, which also decide how WEEK_OF_YEAR counts weeks.
     */
    public CustomDate(String created) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:ss", created));
        dayOfMonth = cal.get(Calendar.DAY_OF_MONTH) + "";
        // The day_of_week array is read as Sunday at index 0 through Saturday at index 6, matching
        // the mapping below. Calendar's own constants run from SUNDAY = 1 to SATURDAY = 7, so they
        // cannot be used directly as indexes.
        String[] daysInWeeks = MyApp.getAppContext().getResources().getStringArray(R.array.day_of_week);
        String dayInWeek = "";
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (Calendar.MONDAY == dayOfWeek) dayInWeek = daysInWeeks[1];
        else if (Calendar.TUESDAY == dayOfWeek) dayInWeek = daysInWeeks[2];
        else if (Calendar.WEDNESDAY == dayOfWeek) dayInWeek = daysInWeeks[3];
        else if (Calendar.THURSDAY == dayOfWeek) dayInWeek = daysInWeeks[4];
        else if (Calendar.FRIDAY == dayOfWeek) dayInWeek = daysInWeeks[5];
        else if (Calendar.SATURDAY == dayOfWeek) dayInWeek = daysInWeeks[6];
        else if (Calendar.SUNDAY == dayOfWeek) dayInWeek = daysInWeeks[0];

        // Relative names override the weekday. A date with today's day of year and year becomes
        // "today". Otherwise the reference moves back one day for "yesterday", then forward two
        // days for "tomorrow". Comparing the year as well keeps the same day in another year from
        // matching.
        Calendar today = Calendar.getInstance();
        if (cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                && cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            dayInWeek = MyApp.getActivity().getResources().getString(R.string.today);
        } else {
            // Shifting by day of year rolls over year boundaries, so on the first day of a year
            // the reference becomes the last day of the previous year.
            today.add(Calendar.DAY_OF_YEAR, -1);
            if (cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                    && cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                dayInWeek = MyApp.getActivity().getResources().getString(R.string.yesterday);
            } else {
                today.add(Calendar.DAY_OF_YEAR, +2);
                if (cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                        && cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                    dayInWeek = MyApp.getActivity().getResources().getString(R.string.tomorrow);
                }
            }
        }

        this.dayOfWeek = dayInWeek;
        // Calendar months are zero-based, hence the +1. For a March timestamp this gives the
        // lowercased month word followed by 3 and the four-digit year.
        this.monthAndYear = MyApp.getAppContext().getResources().getString(R.string.month).toLowerCase() + " " + (cal.get(Calendar.MONTH) + 1) + " " + cal.get(Calendar.YEAR);
        this.weekOfYear = MyApp.getActivity().getResources().getString(R.string.week) + " " + cal.get(Calendar.WEEK_OF_YEAR);
        this.year = MyApp.getActivity().getResources().getString(R.string.year_1) + " " + cal.get(Calendar.YEAR);
        this.month = MyApp.getActivity().getResources().getString(R.string.month_1) + " " + (cal.get(Calendar.MONTH) + 1);
    }

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getMonth() {
        return month;
    }

    public String getMonthAndYear() {
        return monthAndYear;
    }

    public String getWeekOfYear() {
        return weekOfYear;
    }

    public String getYear() {
        return year;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonthAndYear(String monthAndYear) {
        this.monthAndYear = monthAndYear;
    }

    public void setWeekOfYear(String weekOfYear) {
        this.weekOfYear = weekOfYear;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
