/*
 * Butter Knife binding for FragmentOrderListTable that assigns eight required views by id when the
 * layout is inflated and sets them back to null on unbind. A missing id or a wrong view class
 * makes binding fail with an exception naming the field. The subclass binding for the list display
 * calls this constructor and unbind, so these fields are bound and cleared for it as well. Calling
 * unbind a second time throws.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class FragmentOrderListTable_ViewBinding implements Unbinder {
  /**
   * Private, so a subclass binding keeps its own reference to the same fragment.
   */
  private FragmentOrderListTable target;

  @UiThread
  public FragmentOrderListTable_ViewBinding(FragmentOrderListTable target, View source) {
    this.target = target;

    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_fragment_list_room, "field 'rvRoom'", RecyclerView.class);
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rv_fragment_list_table, "field 'rvTable'", RecyclerView.class);
    target.lnRoom = Utils.findRequiredViewAsType(source, R.id.ln_fragment_order_list_rooms, "field 'lnRoom'", LinearLayout.class);
    // The swipe-to-refresh container must be this AndroidX class in the layout, or the typed
    // lookup fails.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_tabls_list, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.progressViewCircular = Utils.findRequiredViewAsType(source, R.id.fragment_order_list_table_progress_pv_circular_inout, "field 'progressViewCircular'", ProgressView.class);
    target.relativeLayoutLine = Utils.findRequiredViewAsType(source, R.id.view_fragment_order_list_table, "field 'relativeLayoutLine'", RelativeLayout.class);
    // The floating action button is the Material Components class and must be declared as such in
    // the layout.
    target.fabAutoCreateOrder = Utils.findRequiredViewAsType(source, R.id.fab_transaction_new_auto_order, "field 'fabAutoCreateOrder'", FloatingActionButton.class);
    target.rlAreaAddButton = Utils.findRequiredViewAsType(source, R.id.rl_fragment_order_list_table_area_add_button, "field 'rlAreaAddButton'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderListTable target = this.target;
    // The reference is cleared right after this check, so a repeated call ends here with the
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoom = null;
    target.rvTable = null;
    target.lnRoom = null;
    target.mRefreshLayout = null;
    target.progressViewCircular = null;
    target.relativeLayoutLine = null;
    target.fabAutoCreateOrder = null;
    target.rlAreaAddButton = null;
  }
}
