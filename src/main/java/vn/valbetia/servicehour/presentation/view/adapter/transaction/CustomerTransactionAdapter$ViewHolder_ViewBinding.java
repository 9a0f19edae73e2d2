/*
 * Connects a CustomerTransactionAdapter.ViewHolder to its row layout: the constructor looks up the
 * name and phone TextViews by id and stores them in the holder's fields, and unbind clears them
 * again.
 */
package vn.valbetia.servicehour.presentation.view.adapter.transaction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CustomerTransactionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerTransactionAdapter.ViewHolder target;

  @UiThread
  public CustomerTransactionAdapter$ViewHolder_ViewBinding(CustomerTransactionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks this id or the view is
    // not a TextView, so the field is never left null after construction.
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_transaction_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomnerPhone = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_transaction_phone, "field 'tvCustomnerPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerTransactionAdapter.ViewHolder target = this.target;
    // Unbinding happens once: target is set to null below, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerName = null;
    target.tvCustomnerPhone = null;
  }
}
