/*
 * Binds a category row's ViewHolder fields to the name TextView and the background LinearLayout of
 * its item view. unbind nulls both fields again and may run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SelectCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCategoryAdapter.ViewHolder target;

  @UiThread
  public SelectCategoryAdapter$ViewHolder_ViewBinding(SelectCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvShowOrderCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_show_order_category_name, "field 'tvShowOrderCategoryName'", TextView.class);
    // Both lookups throw if the id is missing from the row layout or the view has another type, so
    // item_select_category_adapter must contain both views.
    target.lnlBackground = Utils.findRequiredViewAsType(source, R.id.lnl_item_select_select_category_adapter_backgruond, "field 'lnlBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategoryAdapter.ViewHolder target = this.target;
    // Throws on a second call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowOrderCategoryName = null;
    target.lnlBackground = null;
  }
}
