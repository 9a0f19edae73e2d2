/*
 * Connects the eleven view fields of a bar/kitchen sub-item holder to views found by id in its row
 * view, and nulls them all on unbind. The adapter inflates both an empty layout and a full layout
 * into this same holder type, so both layouts must contain every id looked up here with a
 * compatible type. unbind may be called only once per binding.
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

import vn.valbetia.servicehour.R;

public class BarKitchenByItemSubOrderSubItemAdapter$SubBarKitchenByOrderViewHolder_ViewBinding implements Unbinder {
  private BarKitchenByItemSubOrderSubItemAdapter.SubBarKitchenByOrderViewHolder target;

  @UiThread
  public BarKitchenByItemSubOrderSubItemAdapter$SubBarKitchenByOrderViewHolder_ViewBinding(
      BarKitchenByItemSubOrderSubItemAdapter.SubBarKitchenByOrderViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order; the first id that is missing or of the wrong type throws, and
    // the remaining fields stay unset.
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_food_name, "field 'tvFoodName'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_food_quantity, "field 'tvQuantity'", TextView.class);
    target.tvQuantity2 = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_food_quantity2, "field 'tvQuantity2'", TextView.class);
    target.lnContainer = Utils.findRequiredViewAsType(source, R.id.ln_container_item_bar_kitchen, "field 'lnContainer'", LinearLayout.class);
    // tvCooking and lnDone are both read as LinearLayout, so those ids must be LinearLayouts or
    // subclasses in the layouts.
    target.tvCooking = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_cook, "field 'tvCooking'", LinearLayout.class);
    target.lnDone = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_cook_done, "field 'lnDone'", LinearLayout.class);
    target.cvBg = Utils.findRequiredViewAsType(source, R.id.cv_bg_item_bar_kitchen, "field 'cvBg'", LinearLayout.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_note, "field 'tv_note'", TextView.class);
    target.iv_arraw = Utils.findRequiredViewAsType(source, R.id.iv_arrow_symbol, "field 'iv_arraw'", ImageView.class);
    target.lnFoodName = Utils.findRequiredViewAsType(source, R.id.ln_food_name_container, "field 'lnFoodName'", LinearLayout.class);
    // dividerLine is looked up without a type check, so any View with this id is accepted.
    target.dividerLine = Utils.findRequiredView(source, R.id.view_line_divider, "field 'dividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BarKitchenByItemSubOrderSubItemAdapter.SubBarKitchenByOrderViewHolder target = this.target;
    // The target is cleared on the next line, so a repeated unbind always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFoodName = null;
    target.tvQuantity = null;
    target.tvQuantity2 = null;
    target.lnContainer = null;
    target.tvCooking = null;
    target.lnDone = null;
    target.cvBg = null;
    target.tv_note = null;
    target.iv_arraw = null;
    target.lnFoodName = null;
    target.dividerLine = null;
  }
}
