/*
 * Looks up the RecyclerView with id rv_list_staff in the inflated view and stores it in
 * StaffManagerFragment.rvStaffs when ButterKnife.bind runs in onCreateView. unbind clears that
 * field and drops the target, and a second unbind throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class StaffManagerFragment_ViewBinding implements Unbinder {
  private StaffManagerFragment target;

  @UiThread
  public StaffManagerFragment_ViewBinding(StaffManagerFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.rvStaffs = Utils.findRequiredViewAsType(source, R.id.rv_list_staff, "field 'rvStaffs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStaffs = null;
  }
}
