/*
 * Looks up the today-inventory fragment's name, totals, swipe-refresh and loading views in an
 * inflated layout and stores them on the fragment, after the parent binding sets its own fields.
 * unbind clears these fields, then the parent's, and only one unbind is allowed per binding.
 */
package vn.valbetia.servicehour.presentation.view.fragment.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class PagerInventoryTodayFragment_ViewBinding extends APageInventoryFragment_ViewBinding {
  /**
   * Held only until unbind, which nulls it to mark the binding as released.
   */
  private PagerInventoryTodayFragment target;

  @UiThread
  public PagerInventoryTodayFragment_ViewBinding(PagerInventoryTodayFragment target, View source) {
    // Parent lookups run first, so a missing view there fails before these are tried.
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_pager_inventory_name, "field 'tvName'", TextView.class);
    target.tvTotalIn = Utils.findRequiredViewAsType(source, R.id.tv_fragment_pager_inventory_total_in, "field 'tvTotalIn'", TextView.class);
    target.tvTotalOut = Utils.findRequiredViewAsType(source, R.id.tv_fragment_pager_inventory_total_out, "field 'tvTotalOut'", TextView.class);
    target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tv_fragment_pager_inventory_total_balance, "field 'tvTotalBalance'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_activity_inventory_today, "field 'swipe'", SwipeRefreshLayout.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_fragment_pager, "field 'pvLoading'", ProgressView.class);
  }

  @Override
  public void unbind() {
    PagerInventoryTodayFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTotalIn = null;
    target.tvTotalOut = null;
    target.tvTotalBalance = null;
    target.swipe = null;
    target.pvLoading = null;

    // Parent fields are released last, reversing the constructor's order.
    super.unbind();
  }
}
