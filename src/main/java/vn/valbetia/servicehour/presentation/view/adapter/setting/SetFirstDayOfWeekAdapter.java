/*
 * Gives PreferenceChoiceAdapter the day labels, values equal to their row positions and 0 as the
 * default when nothing is stored yet.
 */
package vn.valbetia.servicehour.presentation.view.adapter.setting;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import vn.valbetia.servicehour.R;

/**
 * First day of the week for reports: the index into lst_first_day_of_week, stored in
 * "vn.mobitouch.setting.FIRST_DAY_OF_WEEK".
 */
public class SetFirstDayOfWeekAdapter extends PreferenceChoiceAdapter {
    public SetFirstDayOfWeekAdapter(Context context, RecyclerView recyclerView) {
        super(context, "vn.mobitouch.setting.FIRST_DAY_OF_WEEK",
                context.getResources().getStringArray(R.array.lst_first_day_of_week), indexes(context), 0);
    }

    /**
     * Builds the values 0 to n-1, where n is the label count; seven labels give 0 to 6, so the
     * stored number is the index of the chosen row.
     */
    private static int[] indexes(Context context) {
        int[] values = new int[context.getResources().getStringArray(R.array.lst_first_day_of_week).length];
        for (int i = 0; i < values.length; i++) values[i] = i;
        return values;
    }
}
