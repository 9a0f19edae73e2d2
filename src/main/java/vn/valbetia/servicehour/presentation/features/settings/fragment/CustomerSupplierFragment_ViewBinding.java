/*
 * Connects CustomerSupplierFragment's list, swipe-refresh container and add button fields to the
 * views under a given root view, and detaches them again. The constructor looks each view up by id
 * and type. unbind clears the fields and drops the held fragment, so it may run only once per
 * binding.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import vn.valbetia.servicehour.R;

public class CustomerSupplierFragment_ViewBinding implements Unbinder {
  private CustomerSupplierFragment target;

  @UiThread
  public CustomerSupplierFragment_ViewBinding(CustomerSupplierFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or has another type, and the message names
    // the field.
    target.rvCustomers = Utils.findRequiredViewAsType(source, R.id.rv_fragment_customers, "field 'rvCustomers'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_activity_customer_refresh, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.btnNew = Utils.findRequiredViewAsType(source, R.id.btn_activity_customer_new, "field 'btnNew'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSupplierFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCustomers = null;
    target.mSwipe = null;
    target.btnNew = null;
  }
}
