/*
 * Binds RechargePrepaidActivity's toolbar field to the view with id toolbar and clears it in
 * unbind. The one-argument constructor searches the activity window's decor view.
 */
package vn.valbetia.servicehour.presentation.view.activity.transaction;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class RechargePrepaidActivity_ViewBinding implements Unbinder {
  private RechargePrepaidActivity target;

  @UiThread
  public RechargePrepaidActivity_ViewBinding(RechargePrepaidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePrepaidActivity_ViewBinding(RechargePrepaidActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePrepaidActivity target = this.target;
    // unbind may run only once. The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
