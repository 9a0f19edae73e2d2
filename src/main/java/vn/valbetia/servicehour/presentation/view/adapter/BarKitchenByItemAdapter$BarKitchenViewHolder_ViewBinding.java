/*
 * Butter Knife binding for the bar/kitchen row holder. The constructor fills the holder's
 * package-visible view fields from the row's item view passed as source, and unbind() sets them
 * back to null. Each lookup is required, so the item layout must contain every id used here, and
 * unbind() may run only once.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Connects the bar/kitchen item row holder's fields to views in the item layout, and releases them
 * again on unbind.
 */
public class BarKitchenByItemAdapter$BarKitchenViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the check at the start of unbind() relies on this.
   */
  private BarKitchenByItemAdapter.BarKitchenViewHolder target;

  @UiThread
  public BarKitchenByItemAdapter$BarKitchenViewHolder_ViewBinding(
      BarKitchenByItemAdapter.BarKitchenViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted field name only appears in that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_by_order_name, "field 'tvName'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_item_bar_kitchen_by_order, "field 'rvOrder'", RecyclerView.class);
    target.lnContainer = Utils.findRequiredViewAsType(source, R.id.ln_container, "field 'lnContainer'", LinearLayout.class);
    // tvCooking is bound to an ImageView despite its name; the field's declared type has to match
    // ImageView or this lookup fails.
    target.tvCooking = Utils.findRequiredViewAsType(source, R.id.iv_cooking, "field 'tvCooking'", ImageView.class);
    // findRequiredView returns a plain View, so any kind of view with this id satisfies
    // lineDivider.
    target.lineDivider = Utils.findRequiredView(source, R.id.view_line_divider, "field 'lineDivider'");
    target.lnColorOverlay = Utils.findRequiredViewAsType(source, R.id.ln_color_overlay, "field 'lnColorOverlay'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
    target.lnProductName = Utils.findRequiredViewAsType(source, R.id.ln_product_name, "field 'lnProductName'", LinearLayout.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_food_quantity, "field 'tvQuantity'", TextView.class);
    target.lnShowMore = Utils.findRequiredViewAsType(source, R.id.ln_show_more, "field 'lnShowMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarKitchenByItemAdapter.BarKitchenViewHolder target = this.target;
    // A second call fails fast instead of doing nothing, which exposes a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rvOrder = null;
    target.lnContainer = null;
    target.tvCooking = null;
    target.lineDivider = null;
    target.lnColorOverlay = null;
    target.progressBar = null;
    target.lnProductName = null;
    target.tvQuantity = null;
    target.lnShowMore = null;
  }
}
