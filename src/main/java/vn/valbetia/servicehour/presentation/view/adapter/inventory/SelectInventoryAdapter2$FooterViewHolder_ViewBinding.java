/*
 * Binds the footer holder's button field to its view by id when constructed and clears that field
 * on unbind. The holder is kept only until unbind, and unbinding twice throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SelectInventoryAdapter2$FooterViewHolder_ViewBinding implements Unbinder {
  private SelectInventoryAdapter2.FooterViewHolder target;

  @UiThread
  public SelectInventoryAdapter2$FooterViewHolder_ViewBinding(SelectInventoryAdapter2.FooterViewHolder target,
      View source) {
    this.target = target;

    target.btnFooter = Utils.findRequiredViewAsType(source, R.id.btn_footer, "field 'btnFooter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInventoryAdapter2.FooterViewHolder target = this.target;
    // A second unbind is rejected, because the first call has already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFooter = null;
  }
}
