/*
 * Shows the five period names as a single-choice list with the current period checked. A tap
 * dismisses the dialog and reports the tapped index to the listener, but only when it differs from
 * the current one.
 */
package vn.valbetia.servicehour.presentation.view.dialog.filter;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.it.OnItemDialogDateTimeListener;

/**
 * Period step of a stock item's history: 0 today, 1 by day, 2 by week, 3 by month, 4 by year.
 * The choice goes to the listener and closes the dialog.
 */
public class DateTimeFilterDialog {
    private final Context context;
    private OnItemDialogDateTimeListener listener;

    public DateTimeFilterDialog(Context context) {
        this.context = context;
    }

    public void setListener(OnItemDialogDateTimeListener listener) {
        this.listener = listener;
    }

    public void show(int currentFilter) {
        String[] items = {context.getString(R.string.today), context.getString(R.string.by_day), context.getString(R.string.by_week),
                context.getString(R.string.title_filter_by_month), context.getString(R.string.by_year)};
        new AlertDialog.Builder(context)
                .setTitle(R.string.title_report_by)
                .setSingleChoiceItems(items, currentFilter >= 0 && currentFilter < items.length ? currentFilter : 0, (dialog, which) -> {
                    dialog.dismiss();
                    // The tap is compared with the raw currentFilter, so with currentFilter 7 a
                    // tap on today still counts as a change. A tap on the row that is already
                    // current sends nothing.
                    if (listener != null && which != currentFilter) listener.onItemDialogDateTimeClickListener(which);
                })
                .show();
    }
}
