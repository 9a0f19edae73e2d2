package vn.valbetia.servicehour.presentation.utils;

import java.util.Date;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;

public class DateUtil {

    /**
     * The span from start to end in whole hours and minutes, e.g. "1 hours 25 minutes"; under an
     * hour only the minutes. A negative span counts as 0.
     */
    public static String getTimeAgo(Date start, Date end) {
        long minutesTotal = Math.max(0, (end.getTime() - start.getTime()) / 60000L);
        long hours = minutesTotal / 60;
        long minutes = minutesTotal % 60;
        String minuteText = MyApp.getAppContext().getResources().getString(R.string.minutes).toLowerCase();
        if (hours == 0) {
            return minutes + " " + minuteText;
        }
        String hourText = MyApp.getAppContext().getResources().getString(R.string.hours).toLowerCase();
        return hours + " " + hourText + " " + minutes + " " + minuteText;
    }
}
