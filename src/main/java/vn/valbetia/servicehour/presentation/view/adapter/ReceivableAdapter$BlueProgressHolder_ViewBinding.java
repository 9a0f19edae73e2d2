/*
 * Binds and releases the loading row's progress bar for ReceivableAdapter.BlueProgressHolder under
 * ButterKnife's Unbinder contract. The constructor finds the view in the inflated row and stores
 * it on the holder, and unbind clears it again.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ReceivableAdapter$BlueProgressHolder_ViewBinding implements Unbinder {
  private ReceivableAdapter.BlueProgressHolder target;

  @UiThread
  public ReceivableAdapter$BlueProgressHolder_ViewBinding(ReceivableAdapter.BlueProgressHolder target,
      View source) {
    this.target = target;

    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_item_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivableAdapter.BlueProgressHolder target = this.target;
    // Nulling target before clearing the field makes a second unbind fail fast with
    // IllegalStateException rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
  }
}
