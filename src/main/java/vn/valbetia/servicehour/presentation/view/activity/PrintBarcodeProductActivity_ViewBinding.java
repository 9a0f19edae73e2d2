/*
 * Binds the activity's toolbar by id from a view tree, using the window decor view when no root is
 * given, and nulls it on unbind. A second unbind throws IllegalStateException because the first
 * one clears the target.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PrintBarcodeProductActivity_ViewBinding implements Unbinder {
  private PrintBarcodeProductActivity target;

  @UiThread
  public PrintBarcodeProductActivity_ViewBinding(PrintBarcodeProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintBarcodeProductActivity_ViewBinding(PrintBarcodeProductActivity target, View source) {
    this.target = target;

    // Fails at bind time if R.id.toolbar is missing or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintBarcodeProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
