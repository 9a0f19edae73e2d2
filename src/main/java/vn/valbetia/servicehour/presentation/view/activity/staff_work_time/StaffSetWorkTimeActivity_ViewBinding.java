/*
 * ButterKnife binding that finds the toolbar, list and add button in the activity's layout,
 * assigns them to its fields, and sets them back to null on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.staff_work_time;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import vn.valbetia.servicehour.R;

public class StaffSetWorkTimeActivity_ViewBinding implements Unbinder {
  private StaffSetWorkTimeActivity target;

  @UiThread
  public StaffSetWorkTimeActivity_ViewBinding(StaffSetWorkTimeActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffSetWorkTimeActivity_ViewBinding(StaffSetWorkTimeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lstTimeWork = Utils.findRequiredViewAsType(source, R.id.listview_time_work_setup, "field 'lstTimeWork'", RecyclerView.class);
    target.fabNewTimeWork = Utils.findRequiredViewAsType(source, R.id.fab_new_time_work, "field 'fabNewTimeWork'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffSetWorkTimeActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lstTimeWork = null;
    target.fabNewTimeWork = null;
  }
}
