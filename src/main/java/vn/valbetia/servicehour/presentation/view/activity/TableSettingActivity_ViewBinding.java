/*
 * Connects TableSettingActivity's six view fields to views in its layout and clears them again in
 * unbind. The one-argument constructor searches under the window's decor view, while the
 * two-argument form searches any given root. unbind nulls the same six fields and can succeed only
 * once per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TableSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private TableSettingActivity target;

  @UiThread
  public TableSettingActivity_ViewBinding(TableSettingActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableSettingActivity_ViewBinding(TableSettingActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, naming the field in
    // the message, so all six views must exist in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.add_Container = Utils.findRequiredViewAsType(source, R.id.rl_activity_table_setting_add_setting, "field 'add_Container'", RelativeLayout.class);
    target.edt_Name = Utils.findRequiredViewAsType(source, R.id.edt_activity_table_setting_name, "field 'edt_Name'", EditText.class);
    target.edt_Rounding = Utils.findRequiredViewAsType(source, R.id.edt_activity_table_setting_rounding, "field 'edt_Rounding'", TextView.class);
    target.btn_Save = Utils.findRequiredViewAsType(source, R.id.btn_activity_setting_table_save, "field 'btn_Save'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_activity_new_table_setting, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableSettingActivity target = this.target;
    // A second unbind call throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.add_Container = null;
    target.edt_Name = null;
    target.edt_Rounding = null;
    target.btn_Save = null;
    target.recyclerView = null;
  }
}
