/*
 * Binds the four child views of a voucher header row to the holder's fields, and clears them
 * again. The constructor finds each view by id inside the row's view and casts it to the field's
 * type. unbind nulls the same fields and can run only once for each binding.
 */
package vn.valbetia.servicehour.presentation.features.voucher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class VoucherListAdapter$VoucherViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which marks the binding as cleared.
   */
  private VoucherListAdapter.VoucherViewHolder target;

  @UiThread
  public VoucherListAdapter$VoucherViewHolder_ViewBinding(VoucherListAdapter.VoucherViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.tvNameProgram = Utils.findRequiredViewAsType(source, R.id.tv_item_header_voucher_name, "field 'tvNameProgram'", TextView.class);
    target.tvNumVoucher = Utils.findRequiredViewAsType(source, R.id.tv_item_header_voucher_number_voucher, "field 'tvNumVoucher'", TextView.class);
    target.ivIconShowList = Utils.findRequiredViewAsType(source, R.id.iv_item_header_voucher_icon_show_list, "field 'ivIconShowList'", ImageView.class);
    target.rvListVoucher = Utils.findRequiredViewAsType(source, R.id.rv_item_header_voucher_list_voucher, "field 'rvListVoucher'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherListAdapter.VoucherViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameProgram = null;
    target.tvNumVoucher = null;
    target.ivIconShowList = null;
    target.rvListVoucher = null;
  }
}
