/*
 * Copies the views of the dialog's inflated layout into its fields and clears them again on
 * unbind. Between those two calls, the dialog reaches its widgets through these fields.
 */
package vn.valbetia.servicehour.presentation.view.activity.staff_work_time;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SetTimeWorkDialog_ViewBinding implements Unbinder {
    private SetTimeWorkDialog target;

    @UiThread
    public SetTimeWorkDialog_ViewBinding(SetTimeWorkDialog target, View source) {
        this.target = target;

        // Each lookup is required. A view missing from the layout, or of a different type than the
        // field, makes the lookup throw instead of leaving the field null.
        target.edNameWorkTime = Utils.findRequiredViewAsType(source, R.id.ed_name_set_work_time, "field 'edNameWorkTime'", EditText.class);
        target.tvWeekdays = Utils.findRequiredViewAsType(source, R.id.tv_choose_weekdays, "field 'tvWeekdays'", TextView.class);
        target.lnl_item_staff_work_time_detail = Utils.findRequiredViewAsType(source, R.id.lnl_item_staff_work_time_detail, "field 'lnl_item_staff_work_time_detail'", LinearLayout.class);
        target.tvTimeWorkFrom = Utils.findRequiredViewAsType(source, R.id.tv_time_start_work, "field 'tvTimeWorkFrom'", TextView.class);
        target.tvTimeWorkTo = Utils.findRequiredViewAsType(source, R.id.tv_time_end_work, "field 'tvTimeWorkTo'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'btnCancel'", ImageView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save_set_work_time, "field 'btnSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetTimeWorkDialog target = this.target;
        // A second unbind fails here because the target reference is already cleared. Clearing it
        // before nulling the fields sends any later call down this path.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the dialog's hold on the views once they are no longer used.
        target.edNameWorkTime = null;
        target.tvWeekdays = null;
        target.lnl_item_staff_work_time_detail = null;
        target.tvTimeWorkFrom = null;
        target.tvTimeWorkTo = null;
        target.tvTitle = null;
        target.btnCancel = null;
        target.btnSave = null;
    }
}
