/*
 * Butter Knife view binding for FragmentListStaff. The constructor finds the RecyclerView in the
 * inflated view and stores it in the fragment's field. unbind clears that field and its own target
 * reference, so binding is one-shot and a second unbind throws.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentListStaff_ViewBinding implements Unbinder {
  private FragmentListStaff target;

  @UiThread
  public FragmentListStaff_ViewBinding(FragmentListStaff target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.rvStaffs = Utils.findRequiredViewAsType(source, R.id.rv_list_staff, "field 'rvStaffs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentListStaff target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStaffs = null;
  }
}
