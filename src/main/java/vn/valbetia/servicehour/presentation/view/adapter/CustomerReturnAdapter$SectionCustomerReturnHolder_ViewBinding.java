/*
 * Connects a section header holder of the customer-return list to its date TextView and later
 * releases it. The constructor looks the view up by id in the inflated row and stores it on the
 * holder. unbind nulls both the holder field and its own target reference, so a second unbind
 * throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CustomerReturnAdapter$SectionCustomerReturnHolder_ViewBinding implements Unbinder {
  private CustomerReturnAdapter.SectionCustomerReturnHolder target;

  @UiThread
  public CustomerReturnAdapter$SectionCustomerReturnHolder_ViewBinding(
      CustomerReturnAdapter.SectionCustomerReturnHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_return_header_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerReturnAdapter.SectionCustomerReturnHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
