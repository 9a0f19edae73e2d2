/*
 * Binds and releases the tax value label and the background layout of a tax-suggestion row holder.
 * The constructor finds both views in the row view and stores them on the holder, and unbind
 * clears them.
 */
package vn.valbetia.servicehour.presentation.features.payment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SelectTaxSuggestionAdapter$SelectTaxSuggestionViewHolder_ViewBinding implements Unbinder {
  private SelectTaxSuggestionAdapter.SelectTaxSuggestionViewHolder target;

  @UiThread
  public SelectTaxSuggestionAdapter$SelectTaxSuggestionViewHolder_ViewBinding(
      SelectTaxSuggestionAdapter.SelectTaxSuggestionViewHolder target, View source) {
    this.target = target;

    target.tvTaxValue = Utils.findRequiredViewAsType(source, R.id.tv_item_select_tax_value, "field 'tvTaxValue'", TextView.class);
    target.lnlBackground = Utils.findRequiredViewAsType(source, R.id.lnl_item_select_tax_suggestion_background, "field 'lnlBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTaxSuggestionAdapter.SelectTaxSuggestionViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once. The target reference is cleared before the holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaxValue = null;
    target.lnlBackground = null;
  }
}
