/*
 * Looks up the month inventory fragment's name label, three total labels, swipe-refresh layout and
 * progress view by ID in the given root view, and stores them in the fragment's fields; unbind
 * clears them again. The constructor lets the parent binding run first, while unbind clears this
 * class's fields before the parent's.
 */
package vn.valbetia.servicehour.presentation.view.fragment.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class PagerInventoryMonthFragment_ViewBinding extends APageInventoryFragment_ViewBinding {
  /**
   * Held only until unbind; null here means the bindings are already cleared.
   */
  private PagerInventoryMonthFragment target;

  @UiThread
  public PagerInventoryMonthFragment_ViewBinding(PagerInventoryMonthFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the ID is absent or the view has another type; the quoted text names the field in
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
    PagerInventoryMonthFragment target = this.target;
    // A second unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTotalIn = null;
    target.tvTotalOut = null;
    target.tvTotalBalance = null;
    target.swipe = null;
    target.pvLoading = null;

    // The parent clears its own bindings only after this class's fields are nulled.
    super.unbind();
  }
}
