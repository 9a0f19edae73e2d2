/*
 * Looks up the twelve child views of one bar/kitchen order-item row by resource id and stores them
 * in the view holder's fields, so the adapter can use them without further lookups. unbind() later
 * sets every one of those fields back to null. The binding keeps its holder only until unbind
 * runs, and a second unbind call fails.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class BarKitchenByOrderSubItemAdapter$SubBarKitchenByOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind(); null means the bindings have already been cleared.
   */
  private BarKitchenByOrderSubItemAdapter.SubBarKitchenByOrderViewHolder target;

  @UiThread
  public BarKitchenByOrderSubItemAdapter$SubBarKitchenByOrderViewHolder_ViewBinding(
      BarKitchenByOrderSubItemAdapter.SubBarKitchenByOrderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from the layout or has
    // the wrong view class; the quoted field name makes that message point to the right field.
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_food_name, "field 'tvFoodName'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_food_quantity, "field 'tvQuantity'", TextView.class);
    target.tvQuantity2 = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_food_quantity2, "field 'tvQuantity2'", TextView.class);
    target.lnContainer = Utils.findRequiredViewAsType(source, R.id.ln_container_item_bar_kitchen, "field 'lnContainer'", LinearLayout.class);
    target.tvCooking = Utils.findRequiredViewAsType(source, R.id.iv_item_bar_kitchen_cook, "field 'tvCooking'", ImageView.class);
    target.cvBg = Utils.findRequiredViewAsType(source, R.id.cv_bg_item_bar_kitchen, "field 'cvBg'", LinearLayout.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_note, "field 'tv_note'", TextView.class);
    target.iv_arraw = Utils.findRequiredViewAsType(source, R.id.iv_arrow_symbol, "field 'iv_arraw'", ImageView.class);
    target.lnFoodName = Utils.findRequiredViewAsType(source, R.id.ln_food_name_container, "field 'lnFoodName'", LinearLayout.class);
    // dividerLine is declared as a plain View, so no type argument or cast is needed.
    target.dividerLine = Utils.findRequiredView(source, R.id.view_line_divider, "field 'dividerLine'");
    target.lnColorOverlay = Utils.findRequiredViewAsType(source, R.id.ln_color_overlay, "field 'lnColorOverlay'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarKitchenByOrderSubItemAdapter.SubBarKitchenByOrderViewHolder target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the binding itself no longer refers to the holder, even
    // though the holder's fields are nulled next.
    this.target = null;

    target.tvFoodName = null;
    target.tvQuantity = null;
    target.tvQuantity2 = null;
    target.lnContainer = null;
    target.tvCooking = null;
    target.cvBg = null;
    target.tv_note = null;
    target.iv_arraw = null;
    target.lnFoodName = null;
    target.dividerLine = null;
    target.lnColorOverlay = null;
    target.progressBar = null;
  }
}
