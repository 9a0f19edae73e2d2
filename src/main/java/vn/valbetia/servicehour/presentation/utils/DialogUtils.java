package vn.valbetia.servicehour.presentation.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;

import java.util.Calendar;

import vn.valbetia.servicehour.R;

/**
 * The app's plain message, question and date-time dialogs.
 */
public class DialogUtils {

    /**
     * Receives the date and time picked, in milliseconds.
     */
    public interface OnDateTimeChange {
        void onDateTimeChange(long timeInMillis);
    }

    /**
     * A message with one OK button that only closes it.
     */
    public static void showDialogAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.attention)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * A yes/no question; either listener may be null, and both buttons close the dialog.
     */
    public static void showDialogConfirm(Context context, String message, DialogInterface.OnClickListener onYes, DialogInterface.OnClickListener onNo) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.confirm)
                .setMessage(message)
                .setPositiveButton(R.string.yes, onYes)
                .setNegativeButton(R.string.no, onNo)
                .show();
    }

    /**
     * Asks before a check is run (e.g. the state of a refund): OK runs it, Cancel does not.
     */
    public static void showDialogVerify(Context context, String message, DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.attention)
                .setMessage(message)
                .setPositiveButton(R.string.ok, onOk)
                .setNegativeButton(R.string.cancel, onCancel)
                .show();
    }

    /**
     * Picks a date, then a time, starting from now; the listener gets the result once both are
     * set (seconds zeroed). Cancelling either step gives nothing.
     */
    public static void showDateTimePicker(final Context context, final OnDateTimeChange listener) {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, (datePicker, year, month, dayOfMonth) -> {
            calendar.set(year, month, dayOfMonth);
            new TimePickerDialog(context, (timePicker, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                listener.onDateTimeChange(calendar.getTimeInMillis());
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
