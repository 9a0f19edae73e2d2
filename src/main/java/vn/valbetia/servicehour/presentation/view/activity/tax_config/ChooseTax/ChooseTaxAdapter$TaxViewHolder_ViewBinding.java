/*
 * Fills the tax row holder's tvName field from its row view when the binding is built, and clears
 * it on unbind(). unbind() also drops the holder reference, so a second call throws instead of
 * clearing twice.
 */
package vn.valbetia.servicehour.presentation.view.activity.tax_config.ChooseTax;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ChooseTaxAdapter$TaxViewHolder_ViewBinding implements Unbinder {
  private ChooseTaxAdapter.TaxViewHolder target;

  @UiThread
  public ChooseTaxAdapter$TaxViewHolder_ViewBinding(ChooseTaxAdapter.TaxViewHolder target,
      View source) {
    this.target = target;

    // If the row has no view with this id, or it is not a TextView, the lookup fails here; the
    // quoted field name appears in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_dialog_payment_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTaxAdapter.TaxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
