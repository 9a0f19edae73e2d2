/*
 * The one-argument constructor binds against the activity's decor view. The two-argument one looks
 * up R.id.toolbar. unbind clears the field and may run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Binds the toolbar of the bar/kitchen settings screen; the setting rows are looked up by the
 * activity itself.
 */
public class BarKitchenSettingActivity_ViewBinding implements Unbinder {
  private BarKitchenSettingActivity target;

  @UiThread
  public BarKitchenSettingActivity_ViewBinding(BarKitchenSettingActivity target) {
    // The decor view is the window's root, so the toolbar is found only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarKitchenSettingActivity_ViewBinding(BarKitchenSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarKitchenSettingActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
