/*
 * Binds the toolbar field of ChooseTableActivity to the view with id toolbar, searched in the
 * window decor view unless a source view is given. unbind nulls the field and throws
 * IllegalStateException if it is called again.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ChooseTableActivity_ViewBinding implements Unbinder {
  private ChooseTableActivity target;

  @UiThread
  public ChooseTableActivity_ViewBinding(ChooseTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTableActivity_ViewBinding(ChooseTableActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
