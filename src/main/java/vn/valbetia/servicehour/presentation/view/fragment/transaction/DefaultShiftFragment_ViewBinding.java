/*
 * Binds rvShift of DefaultShiftFragment to the RecyclerView in its layout and clears that field on
 * unbind, which may be called only once.
 */
package vn.valbetia.servicehour.presentation.view.fragment.transaction;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DefaultShiftFragment_ViewBinding implements Unbinder {
  private DefaultShiftFragment target;

  @UiThread
  public DefaultShiftFragment_ViewBinding(DefaultShiftFragment target, View source) {
    this.target = target;

    target.rvShift = Utils.findRequiredViewAsType(source, R.id.rvShift, "field 'rvShift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultShiftFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShift = null;
  }
}
