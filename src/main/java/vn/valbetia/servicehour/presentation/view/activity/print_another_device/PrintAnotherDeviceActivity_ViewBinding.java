/*
 * Binds the activity's toolbar and progress view fields by looking up required views by id under a
 * root view, which defaults to the window's decor view, and sets both fields back to null on
 * unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.print_another_device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class PrintAnotherDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which nulls it so that a repeated call can be detected.
   */
  private PrintAnotherDeviceActivity target;

  @UiThread
  public PrintAnotherDeviceActivity_ViewBinding(PrintAnotherDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintAnotherDeviceActivity_ViewBinding(PrintAnotherDeviceActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.pv_fragment_print_payment, "field 'mProgressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintAnotherDeviceActivity target = this.target;
    // A second unbind throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProgressView = null;
  }
}
