/*
 * Wires a ShowOrderCategoryAdapter row holder to its layout. The constructor finds the category
 * name text and two linear layouts in the row view by id and stores them in the holder, and
 * unbind() sets all three back to null. Each lookup throws if its id is missing or the view has
 * another type.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ShowOrderCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder of the current binding; it is cleared on unbind, which is why a second unbind throws
   * IllegalStateException.
   */
  private ShowOrderCategoryAdapter.ViewHolder target;

  @UiThread
  public ShowOrderCategoryAdapter$ViewHolder_ViewBinding(ShowOrderCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvShowOrderCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_show_order_category_name, "field 'tvShowOrderCategoryName'", TextView.class);
    target.lnShowOrderCategoryName = Utils.findRequiredViewAsType(source, R.id.ln_show_order_category_name, "field 'lnShowOrderCategoryName'", LinearLayout.class);
    target.lnShowOrderName = Utils.findRequiredViewAsType(source, R.id.ln_show_order_name, "field 'lnShowOrderName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowOrderCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowOrderCategoryName = null;
    target.lnShowOrderCategoryName = null;
    target.lnShowOrderName = null;
  }
}
