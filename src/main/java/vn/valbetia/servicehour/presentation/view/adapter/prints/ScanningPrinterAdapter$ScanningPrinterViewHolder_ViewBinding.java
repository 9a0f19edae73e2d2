/*
 * Binds the printer icon and address text of a ScanningPrinterAdapter.ScanningPrinterViewHolder
 * when constructed, and nulls both references in unbind.
 */
package vn.valbetia.servicehour.presentation.view.adapter.prints;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ScanningPrinterAdapter$ScanningPrinterViewHolder_ViewBinding implements Unbinder {
  private ScanningPrinterAdapter.ScanningPrinterViewHolder target;

  @UiThread
  public ScanningPrinterAdapter$ScanningPrinterViewHolder_ViewBinding(
      ScanningPrinterAdapter.ScanningPrinterViewHolder target, View source) {
    this.target = target;

    // Throws with a message naming ivPrinter if iv_item_scanning_printer is missing from the row
    // or is not an ImageView.
    target.ivPrinter = Utils.findRequiredViewAsType(source, R.id.iv_item_scanning_printer, "field 'ivPrinter'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_scanning_printer_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanningPrinterAdapter.ScanningPrinterViewHolder target = this.target;
    // A cleared binding cannot be unbound again; a repeat call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrinter = null;
    target.tvAddress = null;
  }
}
