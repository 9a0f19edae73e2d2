/*
 * Binds the sixteen view fields of an order header holder to views looked up by id in the header's
 * root view, and nulls every one of them on unbind. Lookups go through ButterKnife's Utils, which
 * fails with the quoted field name when an id is absent or the view is of another class, so the
 * header layout must hold all sixteen ids. ButterKnife.bind in the holder's constructor finds this
 * class by its name.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OrderSectionAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private OrderSectionAdapter.OrderViewHolder target;

  /**
   * Views are resolved in field order on the UI thread, so the first missing or mistyped id throws
   * and leaves every later field unset.
   */
  @UiThread
  public OrderSectionAdapter$OrderViewHolder_ViewBinding(OrderSectionAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderTableName = Utils.findRequiredViewAsType(source, R.id.tv_order_table_name, "field 'tvOrderTableName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_order_users_name, "field 'tvUserName'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvTotalToPayment = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvTotalToPayment'", TextView.class);
    target.rvOrderDetails = Utils.findRequiredViewAsType(source, R.id.rv_orders_details, "field 'rvOrderDetails'", RecyclerView.class);
    target.cvRange = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'cvRange'", CardView.class);
    target.ivSound = Utils.findRequiredViewAsType(source, R.id.iv_order_sound, "field 'ivSound'", ImageView.class);
    target.tvStaffPayment = Utils.findRequiredViewAsType(source, R.id.tv_item_order_staff_paymnet, "field 'tvStaffPayment'", TextView.class);
    target.lnRange = Utils.findRequiredViewAsType(source, R.id.ln_item_order_range_staff_payment, "field 'lnRange'", LinearLayout.class);
    target.lnRange_1 = Utils.findRequiredViewAsType(source, R.id.ln_item_order_range_1, "field 'lnRange_1'", LinearLayout.class);
    target.lnRange_3 = Utils.findRequiredViewAsType(source, R.id.ln_item_order_range_3, "field 'lnRange_3'", LinearLayout.class);
    target.cbxReady = Utils.findRequiredViewAsType(source, R.id.cbx_order_ready, "field 'cbxReady'", CheckBox.class);
    target.reRange = Utils.findRequiredViewAsType(source, R.id.re_item_order_range_list, "field 'reRange'", RelativeLayout.class);
    target.tvTitleTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_order_title_total, "field 'tvTitleTotal'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_item_order_note, "field 'tvNote'", TextView.class);
    target.ivSync = Utils.findRequiredViewAsType(source, R.id.iv_item_order_not_sync, "field 'ivSync'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSectionAdapter.OrderViewHolder target = this.target;
    // A second call throws IllegalStateException rather than repeating the clear, so each binding
    // can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer references the views, and any later use of these fields by
    // the holder finds null.
    target.tvOrderTableName = null;
    target.tvUserName = null;
    target.tvOrderDate = null;
    target.tvTotalToPayment = null;
    target.rvOrderDetails = null;
    target.cvRange = null;
    target.ivSound = null;
    target.tvStaffPayment = null;
    target.lnRange = null;
    target.lnRange_1 = null;
    target.lnRange_3 = null;
    target.cbxReady = null;
    target.reRange = null;
    target.tvTitleTotal = null;
    target.tvNote = null;
    target.ivSync = null;
  }
}
