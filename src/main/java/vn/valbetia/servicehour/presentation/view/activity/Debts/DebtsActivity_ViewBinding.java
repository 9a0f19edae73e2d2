/*
 * ButterKnife binding for DebtsActivity: finds the required toolbar view, assigns it to the
 * activity's field, and clears the field on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.Debts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DebtsActivity_ViewBinding implements Unbinder {
  private DebtsActivity target;

  @UiThread
  public DebtsActivity_ViewBinding(DebtsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebtsActivity_ViewBinding(DebtsActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper public void unbind() {
    DebtsActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
