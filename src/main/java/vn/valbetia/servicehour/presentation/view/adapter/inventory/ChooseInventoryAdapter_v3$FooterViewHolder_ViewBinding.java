/*
 * Connects a footer row's holder to its layout. The constructor looks up the required button by id
 * and stores it on the holder, and unbind() clears that field and the stored holder.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ChooseInventoryAdapter_v3$FooterViewHolder_ViewBinding implements Unbinder {
  private ChooseInventoryAdapter_v3.FooterViewHolder target;

  @UiThread
  public ChooseInventoryAdapter_v3$FooterViewHolder_ViewBinding(
      ChooseInventoryAdapter_v3.FooterViewHolder target, View source) {
    this.target = target;
    target.btnFooter = Utils.findRequiredViewAsType(source, R.id.btn_footer, "field 'btnFooter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseInventoryAdapter_v3.FooterViewHolder target = this.target;
    // A second unbind() call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFooter = null;
  }
}
