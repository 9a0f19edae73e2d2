/*
 * Binds the work-shift row's name TextView into a WorkShiftAdapter.ViewHolder and later releases
 * it. The constructor does the lookup, and unbind() clears the field, which can happen only once
 * per binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class WorkShiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkShiftAdapter.ViewHolder target;

  @UiThread
  public WorkShiftAdapter$ViewHolder_ViewBinding(WorkShiftAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the source has no view with this id or that view is not a TextView, so the row
    // layout and this field must stay in step.
    target.tvShift = Utils.findRequiredViewAsType(source, R.id.tv_item_work_shift_name, "field 'tvShift'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkShiftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a second unbind() fails at the check above
    // instead of running twice.
    this.target = null;

    target.tvShift = null;
  }
}
