/*
 * Binds the SortCategoryActivity view fields. The constructor looks up each id under a root view
 * and assigns it, and findRequiredViewAsType fails on a missing or wrongly typed view. unbind
 * clears the fields and the target.
 */
package vn.valbetia.servicehour.presentation.view.activity.category;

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

public class SortCategoryActivity_ViewBinding implements Unbinder {
  private SortCategoryActivity target;

  @UiThread
  public SortCategoryActivity_ViewBinding(SortCategoryActivity target) {
    // The decor view is the default root, so setContentView must run first, as it does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortCategoryActivity_ViewBinding(SortCategoryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort_menu, "field 'recyclerView'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.tv_sort_menu, "field 'errorView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.pg_sort_menu, "field 'loadingView'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortCategoryActivity target = this.target;
    // After the first unbind the target is null, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.errorView = null;
    target.loadingView = null;
    target.toolbar = null;
  }
}
