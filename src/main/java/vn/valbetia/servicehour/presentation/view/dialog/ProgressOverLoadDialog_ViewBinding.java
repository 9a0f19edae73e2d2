/*
 * Assigns ProgressOverLoadDialog's progressBar from the layout by id, and clears it on unbind. The
 * lookup fails if the id is missing or is not a ProgressBar.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ProgressOverLoadDialog_ViewBinding implements Unbinder {
  private ProgressOverLoadDialog target;

  @UiThread
  public ProgressOverLoadDialog_ViewBinding(ProgressOverLoadDialog target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressOverLoadDialog target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
