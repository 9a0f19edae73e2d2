/*
 * Connects the views of one offline-order row to the public fields of an
 * OfflineOrderAdapter.ViewHolderItem, and disconnects them later. The constructor looks up each
 * view by id in the inflated row and stores it, so the adapter can fill the row. unbind drops
 * those references and may succeed only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OfflineOrderAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected and
   * rejected.
   */
  private OfflineOrderAdapter.ViewHolderItem target;

  @UiThread
  public OfflineOrderAdapter$ViewHolderItem_ViewBinding(OfflineOrderAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // Each lookup requires a view with this id and type inside source. The quoted field name goes
    // into the error raised when the view is missing or has the wrong type.
    target.tvFateTime = Utils.findRequiredViewAsType(source, R.id.tv_item_offline_order_fate_time, "field 'tvFateTime'", TextView.class);
    target.tvNameTable = Utils.findRequiredViewAsType(source, R.id.tv_item_offline_order_table_name, "field 'tvNameTable'", TextView.class);
    target.tvOffOrderId = Utils.findRequiredViewAsType(source, R.id.tv_item_offline_order_id, "field 'tvOffOrderId'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_offline_order_total, "field 'tvTotal'", TextView.class);
    target.cbOrder = Utils.findRequiredViewAsType(source, R.id.cbx_item_offline_order_item, "field 'cbOrder'", CheckBox.class);
    target.llOfflineOrder = Utils.findRequiredViewAsType(source, R.id.ll_item_offline_order, "field 'llOfflineOrder'", LinearLayout.class);
    target.ivSync = Utils.findRequiredViewAsType(source, R.id.iv_offline_order_failed, "field 'ivSync'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineOrderAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails fast with the exception above instead
    // of nulling an already cleared holder.
    this.target = null;

    target.tvFateTime = null;
    target.tvNameTable = null;
    target.tvOffOrderId = null;
    target.tvTotal = null;
    target.cbOrder = null;
    target.llOfflineOrder = null;
    target.ivSync = null;
  }
}
