/*
 * Connects an inventory item row's holder to its layout. The constructor looks up the required
 * checkbox and container by id and assigns them to the holder's fields, and unbind() nulls both
 * fields after dropping its own reference to the holder.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ChooseInventoryAdapter_v3$ItemViewHolder_ViewBinding implements Unbinder {
  private ChooseInventoryAdapter_v3.ItemViewHolder target;

  @UiThread
  public ChooseInventoryAdapter_v3$ItemViewHolder_ViewBinding(
      ChooseInventoryAdapter_v3.ItemViewHolder target, View source) {
    this.target = target;
    // A required lookup fails when the id is absent from source or the found view is not of the
    // given class, so the item layout must contain both views with these types.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_item_choose_inventory, "field 'checkBox'", CheckBox.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_item_choose_inventory, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseInventoryAdapter_v3.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.llMain = null;
  }
}
