/*
 * Sets the activity's toolbar field from R.id.toolbar in a given view, which is the window's decor
 * view by default, and unbind() sets it back to null.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.PrintShiftTransfer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PrintShiftTransferActivity_ViewBinding implements Unbinder {
  private PrintShiftTransferActivity target;

  @UiThread
  public PrintShiftTransferActivity_ViewBinding(PrintShiftTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintShiftTransferActivity_ViewBinding(PrintShiftTransferActivity target, View source) {
    this.target = target;

    // Fails with an exception if the view has no R.id.toolbar of type Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintShiftTransferActivity target = this.target;
    // A second unbind() throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
