/*
 * Links a shift row holder's tvTitle to the TextView with id tv_item_config_printer in the row
 * view, and clears that field on unbind.
 */
package vn.valbetia.servicehour.presentation.view.dialog.select_shift;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SelectShiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectShiftAdapter.ViewHolder target;

  @UiThread
  public SelectShiftAdapter$ViewHolder_ViewBinding(SelectShiftAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no view with that id or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_config_printer, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectShiftAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of clearing a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
