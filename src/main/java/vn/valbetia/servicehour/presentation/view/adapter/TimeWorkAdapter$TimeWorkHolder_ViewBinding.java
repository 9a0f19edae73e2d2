/*
 * Attaches a TimeWorkHolder's five views to their ids inside the item view: the name, weekdays,
 * start and end time texts, and the choose checkbox. Unbind nulls each of them. The lookups are
 * required, so a layout lacking any of these ids fails when the holder is created rather than
 * later in bind.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TimeWorkAdapter$TimeWorkHolder_ViewBinding implements Unbinder {
  private TimeWorkAdapter.TimeWorkHolder target;

  @UiThread
  public TimeWorkAdapter$TimeWorkHolder_ViewBinding(TimeWorkAdapter.TimeWorkHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_time_work_show, "field 'tvName'", TextView.class);
    target.tvWeekdays = Utils.findRequiredViewAsType(source, R.id.tv_weekdays_time_work_show, "field 'tvWeekdays'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_work_start_show, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_work_end_show, "field 'tvTimeEnd'", TextView.class);
    target.chkChooseTime = Utils.findRequiredViewAsType(source, R.id.chk_choose_time, "field 'chkChooseTime'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeWorkAdapter.TimeWorkHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields makes a second unbind throw instead of acting on
    // an already cleared holder.
    this.target = null;

    target.tvName = null;
    target.tvWeekdays = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.chkChooseTime = null;
  }
}
