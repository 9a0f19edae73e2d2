/*
 * Binds the four view fields of FragmentPaidOrder to views found by id in a layout, and clears
 * them again on unbind.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentPaidOrder_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards, which marks the binding as spent.
   */
  private FragmentPaidOrder target;

  @UiThread
  public FragmentPaidOrder_ViewBinding(FragmentPaidOrder target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing or the view
    // has a different type.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_fragment_paid_order, "field 'rvOrder'", RecyclerView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_fragment_paid_order_filter, "field 'tvFilter'", TextView.class);
    target.refreshGetAllOrder = Utils.findRequiredViewAsType(source, R.id.refreshGetAllOrder, "field 'refreshGetAllOrder'", SwipeRefreshLayout.class);
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_fragment_paid_order_filter, "field 'rlFilter'", RelativeLayout.class);
  }

  /**
   * A second call throws because target is already null. Nulling the fields stops the fragment
   * from holding views after unbind, and overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentPaidOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.tvFilter = null;
    target.refreshGetAllOrder = null;
    target.rlFilter = null;
  }
}
