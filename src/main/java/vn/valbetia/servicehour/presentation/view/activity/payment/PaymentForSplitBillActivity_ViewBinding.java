/*
 * Fills and clears the three view fields of PaymentForSplitBillActivity in the same way as the
 * deposit keypad's binding: lookup by id with a type check, and an unbind that works once.
 */
package vn.valbetia.servicehour.presentation.view.activity.payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class PaymentForSplitBillActivity_ViewBinding implements Unbinder {
  private PaymentForSplitBillActivity target;

  @UiThread
  public PaymentForSplitBillActivity_ViewBinding(PaymentForSplitBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentForSplitBillActivity_ViewBinding(PaymentForSplitBillActivity target, View source) {
    this.target = target;

    // Field names differ from the ids: toolbar comes from list_toolbar, mRecyclerView from
    // rv_list_toolbar_menu and progressView from pv_fragment_print_payment, so renaming a layout
    // id means editing these lines.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.list_toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_toolbar_menu, "field 'mRecyclerView'", RecyclerView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.pv_fragment_print_payment, "field 'progressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentForSplitBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.progressView = null;
  }
}
