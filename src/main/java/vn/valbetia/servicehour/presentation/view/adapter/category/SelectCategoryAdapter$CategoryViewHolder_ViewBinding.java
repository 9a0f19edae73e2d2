/*
 * Binds the category row's thumbnail, name and remove views into a CategoryViewHolder, then nulls
 * all three in unbind(), which may run only once.
 */
package vn.valbetia.servicehour.presentation.view.adapter.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SelectCategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private SelectCategoryAdapter.CategoryViewHolder target;

  @UiThread
  public SelectCategoryAdapter$CategoryViewHolder_ViewBinding(SelectCategoryAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or its view has another type. The
    // quoted field name appears in that error.
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_item_trans_category_parent, "field 'ivThumb'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_transaction_category_parent_name, "field 'tvName'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_item_transaction_category_remove, "field 'ivRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategoryAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind() call fail at the null check.
    this.target = null;

    target.ivThumb = null;
    target.tvName = null;
    target.ivRemove = null;
  }
}
