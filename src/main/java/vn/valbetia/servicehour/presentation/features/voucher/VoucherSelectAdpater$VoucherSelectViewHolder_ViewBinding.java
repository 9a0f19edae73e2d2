/*
 * Binds the five child views of a selectable voucher row, two buttons and three texts, to the
 * holder's fields, and clears them on unbind. Each lookup searches the row's view by id and casts
 * the result to the field's type.
 */
package vn.valbetia.servicehour.presentation.features.voucher;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class VoucherSelectAdpater$VoucherSelectViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null to mark the binding as cleared.
   */
  private VoucherSelectAdpater.VoucherSelectViewHolder target;

  @UiThread
  public VoucherSelectAdpater$VoucherSelectViewHolder_ViewBinding(
      VoucherSelectAdpater.VoucherSelectViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes findRequiredViewAsType throw, naming the
    // quoted field.
    target.ibtDown = Utils.findRequiredViewAsType(source, R.id.ibt_item_voucher_select_down, "field 'ibtDown'", ImageButton.class);
    target.ibtUp = Utils.findRequiredViewAsType(source, R.id.ibt_item_voucher_select_up, "field 'ibtUp'", ImageButton.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_voucher_select_amount, "field 'tvAmount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_voucher_select_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_voucher_select_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherSelectAdpater.VoucherSelectViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtDown = null;
    target.ibtUp = null;
    target.tvAmount = null;
    target.tvName = null;
    target.tvPrice = null;
  }
}
