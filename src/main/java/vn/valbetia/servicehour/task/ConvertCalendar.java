/*
 * Reads the service timer timestamp from shared preferences as a Calendar.
 */
package vn.valbetia.servicehour.task;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;

public class ConvertCalendar {

    public static Calendar convert(Context context) throws ParseException {
        String strFecha = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.timer.service");

        // The stored text must begin with a yyyy-MM-dd HH:mm:ss timestamp or ParseException
        // reaches the caller. The value is read in the device's default time zone.
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(strFecha);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
