/*
 * Connects CreateOrderFragment's five view fields to the views in an inflated layout and clears
 * them again on unbind. The constructor looks up each id in source and throws if a view is missing
 * or has the wrong type, so the layout must contain all five.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateOrderFragment_ViewBinding implements Unbinder {
  private CreateOrderFragment target;

  @UiThread
  public CreateOrderFragment_ViewBinding(CreateOrderFragment target, View source) {
    this.target = target;

    target.btnTableNumber = Utils.findRequiredViewAsType(source, R.id.btn_create_order_table_number, "field 'btnTableNumber'", Button.class);
    target.btnPayment = Utils.findRequiredViewAsType(source, R.id.btn_create_order_payment, "field 'btnPayment'", Button.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_create_order_update, "field 'btnUpdate'", Button.class);
    target.rvCreateOrder = Utils.findRequiredViewAsType(source, R.id.rv_create_new_order_product, "field 'rvCreateOrder'", RecyclerView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_fragment_create_new_order_room, "field 'tvRoom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call fails here
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTableNumber = null;
    target.btnPayment = null;
    target.btnUpdate = null;
    target.rvCreateOrder = null;
    target.tvRoom = null;
  }
}
