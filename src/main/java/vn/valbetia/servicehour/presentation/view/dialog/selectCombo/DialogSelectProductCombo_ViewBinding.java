/*
 * Links the dialog's RecyclerView, Done button and Cancel button fields to the views with matching
 * ids in the inflated layout, and clears them again on unbind.
 */
package vn.valbetia.servicehour.presentation.view.dialog.selectCombo;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DialogSelectProductCombo_ViewBinding implements Unbinder {
  private DialogSelectProductCombo target;

  @UiThread
  public DialogSelectProductCombo_ViewBinding(DialogSelectProductCombo target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, so all three fields
    // are non-null once construction finishes.
    target.rvCombo = Utils.findRequiredViewAsType(source, R.id.rv_combo, "field 'rvCombo'", RecyclerView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSelectProductCombo target = this.target;
    // A second unbind fails at once instead of clearing a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCombo = null;
    target.btnDone = null;
    target.btnCancel = null;
  }
}
