/*
 * Binds FragmentGroupByTable's RecyclerView and SwipeRefreshLayout fields to views found by id in
 * the source view, and releases them. Each lookup fails when its id is missing or the view has
 * another type. unbind nulls both fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentGroupByTable_ViewBinding implements Unbinder {
  private FragmentGroupByTable target;

  @UiThread
  public FragmentGroupByTable_ViewBinding(FragmentGroupByTable target, View source) {
    this.target = target;

    // The list shares its layout id with FragmentGroupByItem's list.
    target.rvGroupByTable = Utils.findRequiredViewAsType(source, R.id.rv_fragment_group_by_table, "field 'rvGroupByTable'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_fragment_group_by_table_refresh, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGroupByTable target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroupByTable = null;
    target.mSwipe = null;
  }
}
