/*
 * Resolves the five views of a transaction row (icon, label, amount, weekday line and
 * remaining-balance line) into the holder's fields when the holder is built. The binding keeps the
 * holder until unbind. unbind drops that reference before nulling the fields, so calling unbind
 * again throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PayableAdapter$PayableViewHolder_ViewBinding implements Unbinder {
  private PayableAdapter.PayableViewHolder target;

  @UiThread
  public PayableAdapter$PayableViewHolder_ViewBinding(PayableAdapter.PayableViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order. The first missing id stops construction, so the fields after it
    // are never set.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_receivable_icon, "field 'ivIcon'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_receivable_label, "field 'tvLabel'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_receivable_amount, "field 'tvAmount'", TextView.class);
    // tvWhowith later receives the weekday and timestamp text written by PayableAdapter.
    target.tvWhowith = Utils.findRequiredViewAsType(source, R.id.tv_item_receivable_whowith, "field 'tvWhowith'", TextView.class);
    target.tvDebtAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_receivable_debt_amount, "field 'tvDebtAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayableAdapter.PayableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvLabel = null;
    target.tvAmount = null;
    target.tvWhowith = null;
    target.tvDebtAmount = null;
  }
}
