/*
 * Wires a SelectItemPrintAdapter row holder to its layout. The constructor looks up the checkbox
 * with id cbx_item_select_print in the row view and stores it in the holder, and unbind() drops
 * that reference. ButterKnife.bind in the holder reaches this class by its name.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MCheckBox;

public class SelectItemPrintAdapter$SelectItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder of the current binding; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private SelectItemPrintAdapter.SelectItemViewHolder target;

  @UiThread
  public SelectItemPrintAdapter$SelectItemViewHolder_ViewBinding(
      SelectItemPrintAdapter.SelectItemViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the row view or is not an MCheckBox; the quoted text names
    // the field in the error message.
    target.cbxSelect = Utils.findRequiredViewAsType(source, R.id.cbx_item_select_print, "field 'cbxSelect'", MCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectItemPrintAdapter.SelectItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbxSelect = null;
  }
}
