package vn.valbetia.servicehour.presentation.view.activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import vn.valbetia.servicehour.task.convert.EncryptString;

/**
 * send_date and checksum of the interior-shop calls (which carry no token): the date is taken
 * once, when the object is made, and the checksum is the MD5 of that date text, so the server can
 * check that both belong together.
 */
public class GenerateDateAndCheckSum {
    private final String date;

    public GenerateDateAndCheckSum() {
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public String getDate() {
        return date;
    }

    public String getCheckSum() {
        return EncryptString.encrypt(date);
    }
}
