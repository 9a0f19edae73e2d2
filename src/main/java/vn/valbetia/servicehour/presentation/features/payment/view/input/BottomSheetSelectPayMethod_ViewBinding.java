/*
 * Connects the pay-method sheet's list and close button to views in its inflated layout and clears
 * them again. Each lookup fails if the id is missing or the view has another type, and unbind
 * nulls both fields so a second unbind throws.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.input;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class BottomSheetSelectPayMethod_ViewBinding implements Unbinder {
  private BottomSheetSelectPayMethod target;

  @UiThread
  public BottomSheetSelectPayMethod_ViewBinding(BottomSheetSelectPayMethod target, View source) {
    this.target = target;

    target.rvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rv_payment_fragment_payment_method, "field 'rvPaymentMethod'", RecyclerView.class);
    target.ibtClose = Utils.findRequiredViewAsType(source, R.id.ibt_bottom_sheet_select_pay_method_close, "field 'ibtClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetSelectPayMethod target = this.target;
    // Throws on a second unbind because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPaymentMethod = null;
    target.ibtClose = null;
  }
}
