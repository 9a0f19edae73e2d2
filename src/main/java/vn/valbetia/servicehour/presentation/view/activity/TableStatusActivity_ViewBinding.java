/*
 * Links TableStatusActivity's toolbar and six switches to views in its layout, and nulls those
 * seven fields in unbind. Lookups run under the window's decor view or under a root passed to the
 * second constructor. A binding can be cleared only once.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TableStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means unbind has already run.
   */
  private TableStatusActivity target;

  @UiThread
  public TableStatusActivity_ViewBinding(TableStatusActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableStatusActivity_ViewBinding(TableStatusActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view that is not the expected class throws,
    // naming the field, so the layout must contain the toolbar and all six switches.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSwEmpty = Utils.findRequiredViewAsType(source, R.id.sw_activity_table_status_empty, "field 'mSwEmpty'", Switch.class);
    target.mSwDirty = Utils.findRequiredViewAsType(source, R.id.sw_activity_table_status_dirty, "field 'mSwDirty'", Switch.class);
    target.mSwCleaning = Utils.findRequiredViewAsType(source, R.id.sw_activity_table_status_cleaning, "field 'mSwCleaning'", Switch.class);
    target.mSwClean = Utils.findRequiredViewAsType(source, R.id.sw_activity_table_status_clean, "field 'mSwClean'", Switch.class);
    target.mSwCheck = Utils.findRequiredViewAsType(source, R.id.sw_activity_table_status_check, "field 'mSwCheck'", Switch.class);
    target.mSwReserve = Utils.findRequiredViewAsType(source, R.id.sw_activity_table_status_reserve, "field 'mSwReserve'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableStatusActivity target = this.target;
    // Calling unbind a second time throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSwEmpty = null;
    target.mSwDirty = null;
    target.mSwCleaning = null;
    target.mSwClean = null;
    target.mSwCheck = null;
    target.mSwReserve = null;
  }
}
