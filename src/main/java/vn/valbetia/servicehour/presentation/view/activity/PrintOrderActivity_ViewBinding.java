/*
 * Binds the one toolbar view of the activity's layout to PrintOrderActivity.toolbar through Butter
 * Knife and clears it again in unbind(), which rejects a second call with IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PrintOrderActivity_ViewBinding implements Unbinder {
  private PrintOrderActivity target;

  @UiThread
  public PrintOrderActivity_ViewBinding(PrintOrderActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintOrderActivity_ViewBinding(PrintOrderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
