/*
 * Uses ButterKnife to bind OrderedDetailFragment.rvItemsOrdered to the RecyclerView with id
 * rv_items_ordered, and sets it back to null on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordered;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OrderedDetailFragment_ViewBinding implements Unbinder {
  private OrderedDetailFragment target;

  @UiThread
  public OrderedDetailFragment_ViewBinding(OrderedDetailFragment target, View source) {
    this.target = target;

    target.rvItemsOrdered = Utils.findRequiredViewAsType(source, R.id.rv_items_ordered, "field 'rvItemsOrdered'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderedDetailFragment target = this.target;
    // unbind can run only once; a second call throws, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItemsOrdered = null;
  }
}
