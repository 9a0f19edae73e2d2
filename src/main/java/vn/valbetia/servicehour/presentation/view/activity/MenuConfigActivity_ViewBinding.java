/*
 * Binds MenuConfigActivity's toolbar and rvConfig fields to their views by id, and clears them in
 * unbind. If a view is missing, findRequiredViewAsType throws instead of leaving the field null.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class MenuConfigActivity_ViewBinding implements Unbinder {
  private MenuConfigActivity target;

  @UiThread
  public MenuConfigActivity_ViewBinding(MenuConfigActivity target) {
    // Looks views up from the window decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuConfigActivity_ViewBinding(MenuConfigActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvConfig = Utils.findRequiredViewAsType(source, R.id.rv_activity_menu_config, "field 'rvConfig'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuConfigActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvConfig = null;
  }
}
