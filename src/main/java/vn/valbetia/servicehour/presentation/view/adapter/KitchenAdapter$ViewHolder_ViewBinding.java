/*
 * Binds a KitchenAdapter.ViewHolder to its row view: the constructor finds the checkbox by id and
 * stores it in the holder's cbxCheck field, and unbind sets that field back to null.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MCheckBox;

public class KitchenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KitchenAdapter.ViewHolder target;

  @UiThread
  public KitchenAdapter$ViewHolder_ViewBinding(KitchenAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails with an error naming cbxCheck if the row has no view with this id or the
    // view is not an MCheckBox.
    target.cbxCheck = Utils.findRequiredViewAsType(source, R.id.cbx_item_kitchen, "field 'cbxCheck'", MCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KitchenAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbxCheck = null;
  }
}
