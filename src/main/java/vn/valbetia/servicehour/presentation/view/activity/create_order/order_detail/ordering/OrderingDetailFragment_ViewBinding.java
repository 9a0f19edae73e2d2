/*
 * Binds OrderingDetailFragment's rvItemsOrdering field to the RecyclerView with id
 * rv_items_ordering inside the inflated view, and unbind clears that field again.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordering;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OrderingDetailFragment_ViewBinding implements Unbinder {
  private OrderingDetailFragment target;

  @UiThread
  public OrderingDetailFragment_ViewBinding(OrderingDetailFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view found is not a RecyclerView.
    target.rvItemsOrdering = Utils.findRequiredViewAsType(source, R.id.rv_items_ordering, "field 'rvItemsOrdering'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderingDetailFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItemsOrdering = null;
  }
}
