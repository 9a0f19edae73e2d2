/*
 * Looks up the four views of the print-type dialog by id and assigns them to its fields, and on
 * unbind sets all four back to null. The binding keeps the dialog as its target until unbind, then
 * drops it so a repeated unbind is detected.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;

public class SelectTypePrintDeliverDialog_ViewBinding implements Unbinder {
  private SelectTypePrintDeliverDialog target;

  @UiThread
  public SelectTypePrintDeliverDialog_ViewBinding(SelectTypePrintDeliverDialog target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and the message names the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mvt_dialog_select_type_print_deliver_title, "field 'mTitle'", MViewTitle.class);
    target.swPrintDeliver = Utils.findRequiredViewAsType(source, R.id.sw_dialog_select_print_deliver_print_deliver, "field 'swPrintDeliver'", Switch.class);
    target.swPrintKitchen = Utils.findRequiredViewAsType(source, R.id.sw_dialog_select_type_print_print_kitchen, "field 'swPrintKitchen'", Switch.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_dialog_select_type_print_deliver_done, "field 'btnDone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTypePrintDeliverDialog target = this.target;
    // Once target is cleared, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.swPrintDeliver = null;
    target.swPrintKitchen = null;
    target.btnDone = null;
  }
}
