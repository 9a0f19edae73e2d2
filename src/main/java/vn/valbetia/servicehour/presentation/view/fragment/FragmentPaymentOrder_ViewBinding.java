/*
 * Binds the six view fields of FragmentPaymentOrder (four EditTexts and two RecyclerViews) to
 * views found by id, and clears them on unbind.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentPaymentOrder_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; nulled by unbind so that a repeated unbind can be detected.
   */
  private FragmentPaymentOrder target;

  @UiThread
  public FragmentPaymentOrder_ViewBinding(FragmentPaymentOrder target, View source) {
    this.target = target;

    // Each required lookup throws, with the quoted field name in its message, when the view is
    // absent or is not of the given class.
    target.edtTotal = Utils.findRequiredViewAsType(source, R.id.edt_fragment_quick_payment_detail_total, "field 'edtTotal'", EditText.class);
    target.edtPay = Utils.findRequiredViewAsType(source, R.id.edt_fragment_quick_payment_detail_pay, "field 'edtPay'", EditText.class);
    target.edtReturn = Utils.findRequiredViewAsType(source, R.id.edt_fragment_quick_payment_detail_return, "field 'edtReturn'", EditText.class);
    target.edtTotalChange = Utils.findRequiredViewAsType(source, R.id.edt_fragment_quick_payment_detail_total_change, "field 'edtTotalChange'", EditText.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_fragment_payment_detail, "field 'rvType'", RecyclerView.class);
    target.rvSuggestCash = Utils.findRequiredViewAsType(source, R.id.rv_fragment_payment_suggest_cash, "field 'rvSuggestCash'", RecyclerView.class);
  }

  /**
   * Throws IllegalStateException if called twice. Otherwise it nulls every field it set, so the
   * fragment keeps no reference to the old layout; overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentPaymentOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTotal = null;
    target.edtPay = null;
    target.edtReturn = null;
    target.edtTotalChange = null;
    target.rvType = null;
    target.rvSuggestCash = null;
  }
}
