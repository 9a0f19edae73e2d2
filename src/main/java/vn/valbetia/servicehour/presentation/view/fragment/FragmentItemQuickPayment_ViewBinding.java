/*
 * Connects FragmentItemQuickPayment's view fields to the views of an inflated layout and releases
 * them later. The constructor looks up each id in source with Utils.findRequiredViewAsType, which
 * fails when a view is missing or has the wrong type. It then stores the view directly in the
 * target's field, so those fields must not be private. unbind clears the same eight fields so the
 * fragment stops holding its views.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentItemQuickPayment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private FragmentItemQuickPayment target;

  @UiThread
  public FragmentItemQuickPayment_ViewBinding(FragmentItemQuickPayment target, View source) {
    this.target = target;

    // The id, not the field name, decides which view is bound: the field containers takes a
    // Button.
    target.containers = Utils.findRequiredViewAsType(source, R.id.btn_create_order_update_print_kitchen, "field 'containers'", Button.class);
    target.btnPayment = Utils.findRequiredViewAsType(source, R.id.btn_create_order_update_datmon, "field 'btnPayment'", Button.class);
    target.rvCreateOrder = Utils.findRequiredViewAsType(source, R.id.rv_create_new_order_product_datmon, "field 'rvCreateOrder'", RecyclerView.class);
    target.txtTableName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_item_table_name, "field 'txtTableName'", TextView.class);
    target.txtBill = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_item_surcharge, "field 'txtBill'", TextView.class);
    target.llButtonSaveContainer = Utils.findRequiredViewAsType(source, R.id.ll_button_save_container, "field 'llButtonSaveContainer'", LinearLayout.class);
    target.llButtonSaveAndPrintContainer = Utils.findRequiredViewAsType(source, R.id.button_save_print_container, "field 'llButtonSaveAndPrintContainer'", LinearLayout.class);
    target.llButtonPaymentContainer = Utils.findRequiredViewAsType(source, R.id.button_payment_container, "field 'llButtonPaymentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentItemQuickPayment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind detectable.
    this.target = null;

    target.containers = null;
    target.btnPayment = null;
    target.rvCreateOrder = null;
    target.txtTableName = null;
    target.txtBill = null;
    target.llButtonSaveContainer = null;
    target.llButtonSaveAndPrintContainer = null;
    target.llButtonPaymentContainer = null;
  }
}
