/*
 * Connects the fragment's view fields and FAB click to views in the inflated layout, and
 * disconnects them on unbind. The constructor looks up each view by id through ButterKnife's
 * Utils, failing when a required view is missing or has the wrong type, and attaches a debounced
 * click listener that calls onFabNewClick. unbind nulls the fields, removes that listener and may
 * run only once.
 */
package vn.valbetia.servicehour.presentation.view.fragment.inventory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class InventoryDetailPagerFragment_ViewBinding implements Unbinder {
  private InventoryDetailPagerFragment target;

  private View view2131297459;

  @UiThread
  public InventoryDetailPagerFragment_ViewBinding(final InventoryDetailPagerFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the view is missing.
    target.rvInventoryTrans = Utils.findRequiredViewAsType(source, R.id.rv_fragment_inventory_detail_pager, "field 'rvInventoryTrans'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_fragment_inventory_detail_pager_new, "field 'fabNew' and method 'onFabNewClick'");
    target.fabNew = Utils.castView(view, R.id.fab_fragment_inventory_detail_pager_new, "field 'fabNew'", FloatingActionButton.class);
    // Keeps the FAB view so unbind can remove its click listener.
    view2131297459 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap opens the
    // new-transaction screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabNewClick();
      }
    });
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_fragment_inventory_detail_pager, "field 'swipe'", SwipeRefreshLayout.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_fragment_inventory_detal_pager, "field 'pvLoading'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryDetailPagerFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInventoryTrans = null;
    target.fabNew = null;
    target.swipe = null;
    target.pvLoading = null;

    view2131297459.setOnClickListener(null);
    view2131297459 = null;
  }
}
