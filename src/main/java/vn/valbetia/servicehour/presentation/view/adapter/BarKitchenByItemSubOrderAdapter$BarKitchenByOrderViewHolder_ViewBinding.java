/*
 * Connects a row view holder of BarKitchenByItemSubOrderAdapter to the views in its inflated
 * layout. The constructor looks up each view by resource id and stores it in the matching holder
 * field, and unbind later sets those fields back to null. The constructor must run before unbind,
 * and unbind can succeed only once per instance.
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

public class BarKitchenByItemSubOrderAdapter$BarKitchenByOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private BarKitchenByItemSubOrderAdapter.BarKitchenByOrderViewHolder target;

  @UiThread
  public BarKitchenByItemSubOrderAdapter$BarKitchenByOrderViewHolder_ViewBinding(
      BarKitchenByItemSubOrderAdapter.BarKitchenByOrderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name goes into the message. A layout that drops or retypes one of these
    // views therefore fails when the holder is created, not when the field is first used.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_by_order_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_by_order_time, "field 'tvTime'", TextView.class);
    target.tvTimeOrder = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_by_order_staff_name, "field 'tvTimeOrder'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_item_bar_kitchen_by_order, "field 'rvOrder'", RecyclerView.class);
    target.tvCooking = Utils.findRequiredViewAsType(source, R.id.iv_cooking, "field 'tvCooking'", ImageView.class);
    target.lnContainer = Utils.findRequiredViewAsType(source, R.id.ln_container, "field 'lnContainer'", LinearLayout.class);
    target.lnColorOverlay = Utils.findRequiredViewAsType(source, R.id.ln_color_overlay, "field 'lnColorOverlay'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
    target.lnTableName = Utils.findRequiredViewAsType(source, R.id.ln_table_name, "field 'lnTableName'", LinearLayout.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvQuantity2 = Utils.findRequiredViewAsType(source, R.id.tv_quantity2, "field 'tvQuantity2'", TextView.class);
    // dividerLine is declared as a plain View, so this lookup does no cast.
    target.dividerLine = Utils.findRequiredView(source, R.id.view_line_divider, "field 'dividerLine'");
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the views are nulled, so any later unbind throws
    // instead of clearing a holder twice.
    BarKitchenByItemSubOrderAdapter.BarKitchenByOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvTimeOrder = null;
    target.rvOrder = null;
    target.tvCooking = null;
    target.lnContainer = null;
    target.lnColorOverlay = null;
    target.progressBar = null;
    target.lnTableName = null;
    target.tvQuantity = null;
    target.tvQuantity2 = null;
    target.dividerLine = null;
  }
}
