/*
 * Looks up the category row's checkbox and nested product list inside the inflated row view and
 * stores them on the holder's fields, then clears those fields again on unbind; a binding can be
 * unbound only once.
 */
package vn.valbetia.servicehour.presentation.view.adapter.product;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SetMealAdapter$CategoryMealViewHolder_ViewBinding implements Unbinder {
  private SetMealAdapter.CategoryMealViewHolder target;

  @UiThread
  public SetMealAdapter$CategoryMealViewHolder_ViewBinding(
      SetMealAdapter.CategoryMealViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or the view has another type, and
    // the quoted field name appears in that error.
    target.cbxGroup = Utils.findRequiredViewAsType(source, R.id.cbx_set_meal_category, "field 'cbxGroup'", CheckBox.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_set_meal_category, "field 'rvProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealAdapter.CategoryMealViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbxGroup = null;
    target.rvProduct = null;
  }
}
