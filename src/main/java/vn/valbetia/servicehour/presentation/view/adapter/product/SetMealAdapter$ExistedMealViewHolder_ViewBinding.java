/*
 * Finds the name, price and quantity labels and the reduce and increase buttons of a single
 * product row and assigns them to the holder, so the adapter can fill and wire them; unbind drops
 * all five references and may run only once.
 */
package vn.valbetia.servicehour.presentation.view.adapter.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SetMealAdapter$ExistedMealViewHolder_ViewBinding implements Unbinder {
  private SetMealAdapter.ExistedMealViewHolder target;

  @UiThread
  public SetMealAdapter$ExistedMealViewHolder_ViewBinding(
      SetMealAdapter.ExistedMealViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the inflated layout or the view has
    // another type. The holder therefore never gets a null view here, and the field name in quotes
    // identifies the lookup in the error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_product_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_product_price, "field 'tvPrice'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_product_quantity, "field 'tvQuantity'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_set_meal_product_reduce, "field 'ivReduce'", ImageView.class);
    target.ivIncrease = Utils.findRequiredViewAsType(source, R.id.iv_set_meal_product_increase, "field 'ivIncrease'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealAdapter.ExistedMealViewHolder target = this.target;
    // Clearing target first marks the binding as spent; any later unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvQuantity = null;
    target.ivReduce = null;
    target.ivIncrease = null;
  }
}
