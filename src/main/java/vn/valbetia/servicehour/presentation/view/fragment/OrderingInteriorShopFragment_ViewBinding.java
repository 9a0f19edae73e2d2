/*
 * On construction, puts the ordering detail RecyclerView, found by id in the given view, into the
 * target's recyclerView field; unbind nulls it and may run only once.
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
 * Binds the ordering detail list of OrderingInteriorShopFragment to its layout.
 */
public class OrderingInteriorShopFragment_ViewBinding implements Unbinder {
  private OrderingInteriorShopFragment target;

  @UiThread
  public OrderingInteriorShopFragment_ViewBinding(
      OrderingInteriorShopFragment target, View source) {
    this.target = target;

    // Throws while binding if the layout has no view with this id or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_ordering_detail_interior_shop, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderingInteriorShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After the first unbind the target is gone, so the check above rejects any further call.
    this.target = null;

    target.recyclerView = null;
  }
}
