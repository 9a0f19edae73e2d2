/*
 * Connects the currency, name and amount TextViews and the group-title RelativeLayout of a
 * TotalShopMenuAdapter row to its layout, and nulls them on unbind. It pairs with ButterKnife.bind
 * in the holder's constructor.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TotalShopMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TotalShopMenuAdapter.ViewHolder target;

  @UiThread
  public TotalShopMenuAdapter$ViewHolder_ViewBinding(TotalShopMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCurrentCy = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrentCy'", TextView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    // findRequiredViewAsType throws if the id is not in the row or has a different view type; the
    // quoted field name goes into that error.
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    // Looked up as a RelativeLayout, so a layout that uses another view type for rl_group_title
    // throws here.
    target.rlGroupTitle = Utils.findRequiredViewAsType(source, R.id.rl_group_title, "field 'rlGroupTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalShopMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw.
    this.target = null;

    target.tvCurrentCy = null;
    target.tvCategoryName = null;
    target.tvQuantity = null;
    target.rlGroupTitle = null;
  }
}
