/*
 * Binds the sort screen's list, error text, progress bar and toolbar controls from the activity's
 * view tree into the activity's fields, and clears them again on unbind. Construction looks up
 * each view by id and type. Unbind may run only once, because the stored target is dropped first.
 */
package vn.valbetia.servicehour.presentation.view.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SortProductActivity_ViewBinding implements Unbinder {
  private SortProductActivity target;

  @UiThread
  public SortProductActivity_ViewBinding(SortProductActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortProductActivity_ViewBinding(SortProductActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from the tree or the view has
    // another type, so the layout must contain all seven ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort_food, "field 'recyclerView'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.tv_sort_food, "field 'errorView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.pg_sort_food, "field 'loadingView'", ProgressBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sort_menu_back, "field 'ivBack'", ImageView.class);
    target.btnSort = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_sort_menu_sort, "field 'btnSort'", Button.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_sort_menu_finish, "field 'tvFinish'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_sort_menu_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortProductActivity target = this.target;
    // A second unbind finds the target already null and throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.errorView = null;
    target.loadingView = null;
    target.ivBack = null;
    target.btnSort = null;
    target.tvFinish = null;
    target.tvTitle = null;
  }
}
