/*
 * Finds the nine views of a split-order row by resource id, casts each to the type of its holder
 * field and assigns it, and unbind sets every field back to null. Each binding can be unbound only
 * once, and the checkbox field takes the material library's CheckBox, not the platform one.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.CheckBox;

import vn.valbetia.servicehour.R;

public class SplitOrderAdapter$SplitOrderViewHolder_ViewBinding implements Unbinder {
  private SplitOrderAdapter.SplitOrderViewHolder target;

  @UiThread
  public SplitOrderAdapter$SplitOrderViewHolder_ViewBinding(SplitOrderAdapter.SplitOrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view has another type,
    // and the quoted field name is used in the error message.
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_split_order_adapter_quantity, "field 'tvQuantity'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_split_order_adapter_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_split_order_adapter_price, "field 'tvPrice'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_item_split_order_adapter_quantity_change, "field 'tvChange'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_item_split_order_adapter_reduce, "field 'ivReduce'", ImageView.class);
    target.ivIncrease = Utils.findRequiredViewAsType(source, R.id.iv_item_split_order_adapter_increase, "field 'ivIncrease'", ImageView.class);
    target.cbxSelected = Utils.findRequiredViewAsType(source, R.id.cbx_item_split_order_adapter_select, "field 'cbxSelected'", CheckBox.class);
    target.containers = Utils.findRequiredViewAsType(source, R.id.change_quantity_containers, "field 'containers'", LinearLayout.class);
    target.lnSelect = Utils.findRequiredViewAsType(source, R.id.ln_select, "field 'lnSelect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplitOrderAdapter.SplitOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes a repeated unbind hit the check above instead
    // of touching the holder again.
    this.target = null;

    target.tvQuantity = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvChange = null;
    target.ivReduce = null;
    target.ivIncrease = null;
    target.cbxSelected = null;
    target.containers = null;
    target.lnSelect = null;
  }
}
