/*
 * Connects the views of one bar/kitchen order card to the fields of BarKitchenByOrderViewHolder,
 * and releases them again through ButterKnife's Unbinder interface. The constructor looks up each
 * id in the inflated item view and stores the result on the holder. unbind nulls the same fields
 * and can succeed only once per binding object.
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

public class BarKitchenByOrderAdapter$BarKitchenByOrderViewHolder_ViewBinding implements Unbinder {
  private BarKitchenByOrderAdapter.BarKitchenByOrderViewHolder target;

  @UiThread
  public BarKitchenByOrderAdapter$BarKitchenByOrderViewHolder_ViewBinding(BarKitchenByOrderAdapter.BarKitchenByOrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses Utils.findRequiredViewAsType, which throws when the id is missing from
    // source or the view has a different class; the quoted field name is used in that error
    // message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_by_order_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_by_order_time, "field 'tvTime'", TextView.class);
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_by_order_staff_name, "field 'tvStaffName'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_item_bar_kitchen_by_order, "field 'rvOrder'", RecyclerView.class);
    target.lnCooking = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_order_cooking, "field 'lnCooking'", LinearLayout.class);
    target.lnContainer = Utils.findRequiredViewAsType(source, R.id.ln_container, "field 'lnContainer'", LinearLayout.class);
    target.tvCooking = Utils.findRequiredViewAsType(source, R.id.iv_cooking, "field 'tvCooking'", ImageView.class);
    // lineDivider is held as a plain View, so it needs only the presence check and no type cast.
    target.lineDivider = Utils.findRequiredView(source, R.id.view_line_divider, "field 'lineDivider'");
    target.lnColorOverlay = Utils.findRequiredViewAsType(source, R.id.ln_color_overlay, "field 'lnColorOverlay'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
    target.lnTableName = Utils.findRequiredViewAsType(source, R.id.ln_table_name, "field 'lnTableName'", LinearLayout.class);
    target.tvTotalItemQuantity = Utils.findRequiredViewAsType(source, R.id.tv_food_quantity, "field 'tvTotalItemQuantity'", TextView.class);
    target.lnShowMore = Utils.findRequiredViewAsType(source, R.id.ln_show_more, "field 'lnShowMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and this.target is cleared before the fields are nulled, so a second
    // call sees null and throws IllegalStateException rather than quietly doing nothing.
    BarKitchenByOrderAdapter.BarKitchenByOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvStaffName = null;
    target.rvOrder = null;
    target.lnCooking = null;
    target.lnContainer = null;
    target.tvCooking = null;
    target.lineDivider = null;
    target.lnColorOverlay = null;
    target.progressBar = null;
    target.lnTableName = null;
    target.tvTotalItemQuantity = null;
    target.lnShowMore = null;
  }
}
