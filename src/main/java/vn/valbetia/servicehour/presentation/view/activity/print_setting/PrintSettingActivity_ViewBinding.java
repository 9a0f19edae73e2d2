/*
 * Connects the activity's annotated view fields to views in its layout, and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup finds the view by id and
 * casts it to the field's type. unbind nulls the same four fields and rejects a second call.
 */
package vn.valbetia.servicehour.presentation.view.activity.print_setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MButtonGreen;
import vn.valbetia.servicehour.presentation.customview.MButtonPurple;

public class PrintSettingActivity_ViewBinding implements Unbinder {
  private PrintSettingActivity target;

  @UiThread
  public PrintSettingActivity_ViewBinding(PrintSettingActivity target) {
    // Uses the whole window, so the activity must call setContentView before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintSettingActivity_ViewBinding(PrintSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted name is used only in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_print_setting_upload, "field 'btnUpload'", MButtonPurple.class);
    target.btnLoad = Utils.findRequiredViewAsType(source, R.id.btn_print_setting_load, "field 'btnLoad'", MButtonGreen.class);
    target.rvPrintSetting = Utils.findRequiredViewAsType(source, R.id.rv_print_setting, "field 'rvPrintSetting'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintSettingActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnUpload = null;
    target.btnLoad = null;
    target.rvPrintSetting = null;
  }
}
