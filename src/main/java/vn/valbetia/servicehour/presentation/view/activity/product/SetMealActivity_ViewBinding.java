/*
 * Binds the toolbar, the meal RecyclerView and the loading spinner of SetMealActivity from a root
 * view, which defaults to the window's decor view, and clears those three fields again in unbind.
 * Each lookup throws if its id is missing or the view is of another type.
 */
package vn.valbetia.servicehour.presentation.view.activity.product;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

import vn.valbetia.servicehour.R;

public class SetMealActivity_ViewBinding implements Unbinder {
  private SetMealActivity target;

  @UiThread
  public SetMealActivity_ViewBinding(SetMealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMealActivity_ViewBinding(SetMealActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMeals = Utils.findRequiredViewAsType(source, R.id.rv_activity_set_meal, "field 'rvMeals'", RecyclerView.class);
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotate_loading_general, "field 'rotateLoading'", RotateLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealActivity target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvMeals = null;
    target.rotateLoading = null;
  }
}
