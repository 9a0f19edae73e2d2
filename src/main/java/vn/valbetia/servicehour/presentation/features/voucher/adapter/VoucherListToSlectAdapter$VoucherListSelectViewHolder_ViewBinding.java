/*
 * Binds the seven child views of a voucher-selection row, including the nested list of applied
 * vouchers, and clears them on unbind. Each lookup searches the row's view by id and casts the
 * result to the field's type.
 */
package vn.valbetia.servicehour.presentation.features.voucher.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class VoucherListToSlectAdapter$VoucherListSelectViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and a second unbind then throws.
   */
  private VoucherListToSlectAdapter.VoucherListSelectViewHolder target;

  @UiThread
  public VoucherListToSlectAdapter$VoucherListSelectViewHolder_ViewBinding(
      VoucherListToSlectAdapter.VoucherListSelectViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has a different type, and
    // the quoted field name appears in the message.
    target.ibtDown = Utils.findRequiredViewAsType(source, R.id.ibt_item_voucher_select_down, "field 'ibtDown'", ImageButton.class);
    target.ibtUp = Utils.findRequiredViewAsType(source, R.id.ibt_item_voucher_select_up, "field 'ibtUp'", ImageButton.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_voucher_select_amount, "field 'tvAmount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_voucher_select_name, "field 'tvName'", TextView.class);
    // The view with the price id is assigned to tvType, matching the @BindView id declared on that
    // field.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_item_voucher_select_price, "field 'tvType'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_item_voucher_list_select_value, "field 'tvValue'", TextView.class);
    // The nested list is a required view as well, so a row layout without it fails here rather
    // than later in onBindViewHolder.
    target.rvListVoucherApply = Utils.findRequiredViewAsType(source, R.id.rv_item_voucher_list_select_list_voucher, "field 'rvListVoucherApply'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherListToSlectAdapter.VoucherListSelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtDown = null;
    target.ibtUp = null;
    target.tvAmount = null;
    target.tvName = null;
    target.tvType = null;
    target.tvValue = null;
    // Clearing the RecyclerView field drops the holder's reference to the nested list along with
    // the other views.
    target.rvListVoucherApply = null;
  }
}
