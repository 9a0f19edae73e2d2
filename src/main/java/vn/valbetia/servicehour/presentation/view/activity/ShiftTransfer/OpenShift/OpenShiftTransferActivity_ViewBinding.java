/*
 * Binds OpenShiftTransferActivity's toolbar, refresh icon and progress view fields and clears them
 * on unbind. ButterKnife.bind(activity) uses this class.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.OpenShift;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class OpenShiftTransferActivity_ViewBinding implements Unbinder {
  private OpenShiftTransferActivity target;

  @UiThread
  public OpenShiftTransferActivity_ViewBinding(OpenShiftTransferActivity target) {
    // The activity form searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenShiftTransferActivity_ViewBinding(OpenShiftTransferActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progessView, "field 'progressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenShiftTransferActivity target = this.target;
    // Throws if bindings were already cleared; like the constructor lookups, it keeps to the
    // one-bind, one-unbind order.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.imgRefresh = null;
    target.progressView = null;
  }
}
