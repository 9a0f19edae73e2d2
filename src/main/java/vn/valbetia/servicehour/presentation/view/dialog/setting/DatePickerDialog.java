/*
 * Wraps the framework date picker in a DialogFragment that opens on today and passes the chosen
 * day to a callback as a Date at local midnight.
 */
package vn.valbetia.servicehour.presentation.view.dialog.setting;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends DialogFragment implements
        android.app.DatePickerDialog.OnDateSetListener {

    public interface OnDialogDatePickerGetData {
        void onDialogReturnDate(Date date);
    }

    /**
     * Only newInstance sets this; when it is null, the chosen date is dropped.
     */
    OnDialogDatePickerGetData mListener;

    public static DatePickerDialog newInstance(OnDialogDatePickerGetData listener) {
        DatePickerDialog fragment = new DatePickerDialog();
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        return new android.app.DatePickerDialog(getActivity(), this, year, month, day);
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (mListener != null) {
            // The deprecated Date constructor counts years from 1900 and takes a zero-based month,
            // which is the form the picker already supplies, so only the year is shifted.
            Date date = new Date(year - 1900, month, day);
            mListener.onDialogReturnDate(date);
        }
    }


}
