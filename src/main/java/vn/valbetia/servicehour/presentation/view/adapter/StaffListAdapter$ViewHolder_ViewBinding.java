/*
 * Copies four views from an inflated staff row into the matching fields of a
 * StaffListAdapter.ViewHolder, looking each one up by resource id, and later sets those fields
 * back to null. The constructor fills the fields and unbind clears them; unbind works once per
 * binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class StaffListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StaffListAdapter.ViewHolder target;

  @UiThread
  public StaffListAdapter$ViewHolder_ViewBinding(StaffListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the view to the given class.
    // The quoted field name only appears in the exception raised when the view is absent or has
    // another type.
    target.rcl_item_list_staff = Utils.findRequiredViewAsType(source, R.id.rcl_item_list_staff, "field 'rcl_item_list_staff'", RecyclerView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_item_staff_permission, "field 'tvPermission'", TextView.class);
    target.lnBackground = Utils.findRequiredViewAsType(source, R.id.ln_staff_selected_background, "field 'lnBackground'", LinearLayout.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_item_staff_remove, "field 'ivRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffListAdapter.ViewHolder target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcl_item_list_staff = null;
    target.tvPermission = null;
    target.lnBackground = null;
    target.ivRemove = null;
  }
}
