/*
 * Binds the footer holder of InventoryAdapterV3 by finding the footer button in the inflated view
 * and storing it on the holder; unbind releases it. Unbinding twice throws, because the target is
 * already cleared.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class InventoryAdapterV3$FooterViewHolder_ViewBinding implements Unbinder {
  private InventoryAdapterV3.FooterViewHolder target;

  @UiThread
  public InventoryAdapterV3$FooterViewHolder_ViewBinding(InventoryAdapterV3.FooterViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming 'btnFooter', if the view is missing or is not a Button.
    target.btnFooter = Utils.findRequiredViewAsType(source, R.id.btn_footer, "field 'btnFooter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryAdapterV3.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFooter = null;
  }
}
