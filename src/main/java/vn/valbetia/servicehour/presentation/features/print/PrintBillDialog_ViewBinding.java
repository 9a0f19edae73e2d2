/*
 * Finds the dialog's four views in the inflated layout by id, stores them in its fields, and
 * clears those fields again on unbind.
 */
package vn.valbetia.servicehour.presentation.features.print;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class PrintBillDialog_ViewBinding implements Unbinder {
  private PrintBillDialog target;

  @UiThread
  public PrintBillDialog_ViewBinding(PrintBillDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here, and the message names
    // the field.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.pv_fragment_print_payment, "field 'mProgressView'", ProgressView.class);
    target.fragment_print_payment_parent = Utils.findRequiredView(source, R.id.fragment_print_payment_parent, "field 'fragment_print_payment_parent'");
    target.fragment_print_payment = Utils.findRequiredView(source, R.id.fragment_print_payment, "field 'fragment_print_payment'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintBillDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.mProgressView = null;
    target.fragment_print_payment_parent = null;
    target.fragment_print_payment = null;
  }
}
