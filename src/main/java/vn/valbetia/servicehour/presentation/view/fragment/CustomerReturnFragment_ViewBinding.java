/*
 * On construction, writes the RecyclerView with the given id into the target's recyclerView field;
 * unbind clears that field again and throws if called a second time.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Binds the returned-items list of CustomerReturnFragment to its layout.
 */
public class CustomerReturnFragment_ViewBinding implements Unbinder {
  private CustomerReturnFragment target;

  @UiThread
  public CustomerReturnFragment_ViewBinding(CustomerReturnFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or holds another type of view there.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_customer_return, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerReturnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the check above.
    this.target = null;

    target.recyclerView = null;
  }
}
