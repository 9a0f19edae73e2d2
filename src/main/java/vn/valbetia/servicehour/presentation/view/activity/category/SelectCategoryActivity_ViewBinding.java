/*
 * Binds the SelectCategoryActivity view fields. The constructor looks up each id in a root view
 * and assigns it to the matching field, and findRequiredViewAsType fails if a view is missing or
 * has the wrong type. unbind nulls those fields and the stored target, so it can run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.category;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.victor.loading.rotate.RotateLoading;

import vn.valbetia.servicehour.R;

public class SelectCategoryActivity_ViewBinding implements Unbinder {
  private SelectCategoryActivity target;

  @UiThread
  public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as
    // setContentView does before ButterKnife.bind in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_activity_select_category, "field 'rvCategory'", RecyclerView.class);
    target.fabNew = Utils.findRequiredViewAsType(source, R.id.fab_activity_select_category, "field 'fabNew'", FloatingActionButton.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.rotate_activity_select_category, "field 'loading'", RotateLoading.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_activity_select_category_attention, "field 'tvAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategoryActivity target = this.target;
    // target is cleared just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvCategory = null;
    target.fabNew = null;
    target.loading = null;
    target.tvAttention = null;
  }
}
