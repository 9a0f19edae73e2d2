/*
 * Binds the footer row holder's load-more text view from its item view and clears it again on
 * unbind. Unbind may run only once, because the holder reference is dropped on the first call.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SelectInventoryAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private SelectInventoryAdapter.FooterViewHolder target;

  @UiThread
  public SelectInventoryAdapter$FooterViewHolder_ViewBinding(SelectInventoryAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required: if btn_footer is missing or is not a TextView, binding fails with an
    // error that names the field.
    target.btn_loadmore = Utils.findRequiredViewAsType(source, R.id.btn_footer, "field 'btn_loadmore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInventoryAdapter.FooterViewHolder target = this.target;
    // Because target is cleared first, a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_loadmore = null;
  }
}
