/*
 * Finds the activity's four required views by id in a source view and assigns them to its fields;
 * the one-argument constructor uses the window's decor view as the source. unbind clears those
 * fields and the stored target. Utils.findRequiredViewAsType fails when an id is absent or has the
 * wrong type, and its message names the field.
 */
package vn.valbetia.servicehour.presentation.view.activity.topping;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SortToppingActivity_ViewBinding implements Unbinder {
  private SortToppingActivity target;

  @UiThread
  public SortToppingActivity_ViewBinding(SortToppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortToppingActivity_ViewBinding(SortToppingActivity target, View source) {
    this.target = target;

    target.rvTopping = Utils.findRequiredViewAsType(source, R.id.rv_topping, "field 'rvTopping'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.tv_sort_topping, "field 'errorView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.pg_sort_topping, "field 'loadingView'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortToppingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind hits the null check above and throws
    // IllegalStateException.
    this.target = null;

    target.rvTopping = null;
    target.errorView = null;
    target.loadingView = null;
    target.toolbar = null;
  }
}
