/*
 * Assigns the activity's toolbar field by looking up its id under the window's decor view, or
 * under a given root, and fails if the view is missing or of another type; unbind clears the field
 * again.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PrinterSettingsActivity_ViewBinding implements Unbinder {
  private PrinterSettingsActivity target;

  @UiThread
  public PrinterSettingsActivity_ViewBinding(PrinterSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterSettingsActivity_ViewBinding(PrinterSettingsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterSettingsActivity target = this.target;
    // A second unbind throws, because the first one cleared the target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
