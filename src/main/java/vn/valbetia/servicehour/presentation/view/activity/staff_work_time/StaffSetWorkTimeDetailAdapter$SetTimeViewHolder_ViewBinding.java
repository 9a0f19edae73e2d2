/*
 * Copies five views from an item layout into a SetTimeViewHolder's fields and later clears them
 * again. The constructor does the lookup at once on the UI thread, and unbind undoes it; the
 * holder keeps the references only between these two calls.
 */
package vn.valbetia.servicehour.presentation.view.activity.staff_work_time;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class StaffSetWorkTimeDetailAdapter$SetTimeViewHolder_ViewBinding implements Unbinder {
    private StaffSetWorkTimeDetailAdapter.SetTimeViewHolder target;

    @UiThread
    public StaffSetWorkTimeDetailAdapter$SetTimeViewHolder_ViewBinding(StaffSetWorkTimeDetailAdapter.SetTimeViewHolder target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field when the id is absent from the
        // source view or the view has another type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_time_work_show, "field 'tvName'", TextView.class);
        target.tvWeekdays = Utils.findRequiredViewAsType(source, R.id.tv_weekdays_time_work_show, "field 'tvWeekdays'", TextView.class);
        target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_work_start_show, "field 'tvTimeStart'", TextView.class);
        target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_work_end_show, "field 'tvTimeEnd'", TextView.class);
        target.imgDelete = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffSetWorkTimeDetailAdapter.SetTimeViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvWeekdays = null;
        target.tvTimeStart = null;
        target.tvTimeEnd = null;
        target.imgDelete = null;
    }
}
