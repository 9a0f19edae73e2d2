/*
 * Binds the customer RecyclerView of a ListCustomerFragment from a root view and releases it on
 * unbind, throwing if unbind is called a second time.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListCustomerFragment_ViewBinding implements Unbinder {
  private ListCustomerFragment target;

  @UiThread
  public ListCustomerFragment_ViewBinding(ListCustomerFragment target, View source) {
    this.target = target;

    // A required binding fails if the layout has no rv_fragment_list_customer view or that view is
    // not a RecyclerView, so the layout and the field must agree.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_list_customer, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListCustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
