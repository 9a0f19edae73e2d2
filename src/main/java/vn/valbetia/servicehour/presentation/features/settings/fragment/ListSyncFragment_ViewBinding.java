/*
 * Looks up ListSyncFragment's btnSync and rvListSync by id in an inflated view and assigns them to
 * the fragment; unbind sets both fields back to null.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListSyncFragment_ViewBinding implements Unbinder {
  private ListSyncFragment target;

  @UiThread
  public ListSyncFragment_ViewBinding(ListSyncFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view or the view has a different type.
    target.btnSync = Utils.findRequiredViewAsType(source, R.id.btnSync, "field 'btnSync'", Button.class);
    target.rvListSync = Utils.findRequiredViewAsType(source, R.id.rv_activity_list_sync, "field 'rvListSync'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListSyncFragment target = this.target;
    // A second unbind throws, because the first unbind has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSync = null;
    target.rvListSync = null;
  }
}
