/*
 * Connects SuggestMoneyFragment to its layout: the constructor finds the RecyclerView by id and
 * stores it in the fragment's field, and unbind clears that field again.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SuggestMoneyFragment_ViewBinding implements Unbinder {
  private SuggestMoneyFragment target;

  @UiThread
  public SuggestMoneyFragment_ViewBinding(SuggestMoneyFragment target, View source) {
    this.target = target;

    // The field name is passed so the error raised for a missing or mistyped view names the field.
    target.rvListMoneySuggestion = Utils.findRequiredViewAsType(source, R.id.rv_payment_fragment_list_money_suggestion, "field 'rvListMoneySuggestion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestMoneyFragment target = this.target;
    // A second unbind call throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListMoneySuggestion = null;
  }
}
