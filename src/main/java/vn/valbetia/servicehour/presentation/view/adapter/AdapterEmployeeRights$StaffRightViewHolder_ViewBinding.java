/*
 * Connects a StaffRightViewHolder's staff name text and selection checkbox to the matching views
 * in an employee rights row. Each lookup checks that the id exists with the expected type and
 * throws otherwise. unbind nulls the target first, so it works once and throws on any later call,
 * and then clears both fields.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AdapterEmployeeRights$StaffRightViewHolder_ViewBinding implements Unbinder {
  private AdapterEmployeeRights.StaffRightViewHolder target;

  @UiThread
  public AdapterEmployeeRights$StaffRightViewHolder_ViewBinding(
      AdapterEmployeeRights.StaffRightViewHolder target, View source) {
    this.target = target;

    target.tvNameStaft = Utils.findRequiredViewAsType(source, R.id.tv_item_employee_rights_name, "field 'tvNameStaft'", TextView.class);
    target.chkSelected = Utils.findRequiredViewAsType(source, R.id.chk_item_employee_rights_check, "field 'chkSelected'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterEmployeeRights.StaffRightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameStaft = null;
    target.chkSelected = null;
  }
}
