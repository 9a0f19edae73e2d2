/*
 * Binds the RecyclerView field of ListSupplierFragment by its view id and later releases it. The
 * constructor performs the lookup, which fails if the view is missing or has another type, and
 * unbind clears the reference.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListSupplierFragment_ViewBinding implements Unbinder {
  private ListSupplierFragment target;

  @UiThread
  public ListSupplierFragment_ViewBinding(ListSupplierFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_list_customer, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListSupplierFragment target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
