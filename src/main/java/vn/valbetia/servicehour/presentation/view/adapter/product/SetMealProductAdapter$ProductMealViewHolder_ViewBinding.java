/*
 * Connects a set-meal row holder's five view fields to the views with matching ids inside the row
 * view, and later disconnects them. The constructor fills the fields from the given source view.
 * unbind clears the fields and the stored target.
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

public class SetMealProductAdapter$ProductMealViewHolder_ViewBinding implements Unbinder {
  private SetMealProductAdapter.ProductMealViewHolder target;

  @UiThread
  public SetMealProductAdapter$ProductMealViewHolder_ViewBinding(
      SetMealProductAdapter.ProductMealViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if source has no view with this id or the
    // view is not of the given class. The quoted field name is used in that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_product_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_product_price, "field 'tvPrice'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_product_quantity, "field 'tvQuantity'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_set_meal_product_reduce, "field 'ivReduce'", ImageView.class);
    target.ivIncrease = Utils.findRequiredViewAsType(source, R.id.iv_set_meal_product_increase, "field 'ivIncrease'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealProductAdapter.ProductMealViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields makes the binding single-use: a second unbind
    // stops at the check above and throws IllegalStateException.
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvQuantity = null;
    target.ivReduce = null;
    target.ivIncrease = null;
  }
}
