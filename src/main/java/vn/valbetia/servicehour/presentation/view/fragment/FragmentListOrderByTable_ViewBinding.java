/*
 * On construction, finds the orders RecyclerView by id in the given view and stores it in the
 * target's recyclerView field; unbind sets it back to null and works only once.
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
 * Binds the list of a table's orders in FragmentListOrderByTable to its layout.
 */
public class FragmentListOrderByTable_ViewBinding implements Unbinder {
  private FragmentListOrderByTable target;

  @UiThread
  public FragmentListOrderByTable_ViewBinding(FragmentListOrderByTable target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view found is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvOrdersByTableServerId, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentListOrderByTable target = this.target;
    // The target is cleared on the first unbind, so a repeated call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
