/*
 * Looks up the four views of one ordered-item row inside the row's view and stores them in a
 * ViewHolder of OrderedAdapter. unbind clears them again. The ViewHolder constructor triggers this
 * binding, so the fields are set before onBindViewHolder reads them. A missing id or wrong view
 * type makes the lookup throw, so a row layout without these ids cannot produce a holder.
 */
package vn.valbetia.servicehour.presentation.view.activity.deliver;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OrderedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderedAdapter.ViewHolder target;

  @UiThread
  public OrderedAdapter$ViewHolder_ViewBinding(OrderedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'tvProductAmount'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.imRemove = Utils.findRequiredViewAsType(source, R.id.im_remove, "field 'imRemove'", ImageView.class);
  }

  /**
   * The target is nulled before the fields are cleared, so a second unbind throws instead of
   * silently running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvProductAmount = null;
    target.tvProductPrice = null;
    target.imRemove = null;
  }
}
