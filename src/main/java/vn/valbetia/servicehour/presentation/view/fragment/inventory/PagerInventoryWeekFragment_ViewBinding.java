/*
 * Binds the week inventory page's header text views, swipe-refresh layout and progress view from
 * an inflated layout onto the fragment, and clears them again on unbind. The parent binding is
 * built first, and ButterKnife's findRequiredViewAsType throws if a view id is missing or the view
 * has another type.
 */
package vn.valbetia.servicehour.presentation.view.fragment.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class PagerInventoryWeekFragment_ViewBinding extends APageInventoryFragment_ViewBinding {
  private PagerInventoryWeekFragment target;

  @UiThread
  public PagerInventoryWeekFragment_ViewBinding(PagerInventoryWeekFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_pager_inventory_name, "field 'tvName'", TextView.class);
    target.tvTotalIn = Utils.findRequiredViewAsType(source, R.id.tv_fragment_pager_inventory_total_in, "field 'tvTotalIn'", TextView.class);
    target.tvTotalOut = Utils.findRequiredViewAsType(source, R.id.tv_fragment_pager_inventory_total_out, "field 'tvTotalOut'", TextView.class);
    target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tv_fragment_pager_inventory_total_balance, "field 'tvTotalBalance'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_activity_inventory_today, "field 'swipe'", SwipeRefreshLayout.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_fragment_pager, "field 'pvLoading'", ProgressView.class);
  }

  @Override
  public void unbind() {
    PagerInventoryWeekFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind fails fast with this
    // exception instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTotalIn = null;
    target.tvTotalOut = null;
    target.tvTotalBalance = null;
    target.swipe = null;
    target.pvLoading = null;

    // Own fields are released before delegating, the reverse of the constructor, which builds the
    // parent binding first.
    super.unbind();
  }
}
