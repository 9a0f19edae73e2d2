/*
 * Binds the four views of a kitchen-print row into PrintKitchenAdapter.ViewHolder and releases
 * them on unbind. A second call to unbind throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PrintKitchenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrintKitchenAdapter.ViewHolder target;

  @UiThread
  public PrintKitchenAdapter$ViewHolder_ViewBinding(PrintKitchenAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_print_kitchen_product_name, "field 'tvProductName'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_print_kitchen_product_quantity, "field 'tvQuantity'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_print_kitchen_product_price, "field 'tvPrice'", TextView.class);
    // Unlike the lookups above, this one keeps the plain View type, because the adapter only
    // toggles its visibility.
    target.viewAmountItem = Utils.findRequiredView(source, R.id.viewAmountItem, "field 'viewAmountItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintKitchenAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above instead of nulling the
    // fields a second time.
    this.target = null;

    target.tvProductName = null;
    target.tvQuantity = null;
    target.tvPrice = null;
    target.viewAmountItem = null;
  }
}
