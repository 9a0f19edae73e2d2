/*
 * Connects a TimeWorkCheckViewHolder to its row view. The constructor looks up, by id, the name,
 * weekdays, start and end time TextViews and the selection CheckBox, and assigns each to the
 * matching holder field. unbind sets all five fields back to null.
 */
package vn.valbetia.servicehour.presentation.view.adapter.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TimeWorkCheckAdapter$TimeWorkCheckViewHolder_ViewBinding implements Unbinder {
  private TimeWorkCheckAdapter.TimeWorkCheckViewHolder target;

  @UiThread
  public TimeWorkCheckAdapter$TimeWorkCheckViewHolder_ViewBinding(TimeWorkCheckAdapter.TimeWorkCheckViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the row view lacks the id or holds a different view
    // type, so the layout must contain all five views.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_time_work_show, "field 'tvName'", TextView.class);
    target.tvWeekdays = Utils.findRequiredViewAsType(source, R.id.tv_weekdays_time_work_show, "field 'tvWeekdays'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_work_start_show, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_work_end_show, "field 'tvTimeEnd'", TextView.class);
    target.chkChooseTime = Utils.findRequiredViewAsType(source, R.id.chk_choose_time, "field 'chkChooseTime'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeWorkCheckAdapter.TimeWorkCheckViewHolder target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvWeekdays = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.chkChooseTime = null;
  }
}
