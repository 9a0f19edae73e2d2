/*
 * Attaches the icon and four text views of a ReceivableAdapter transaction row to its holder, and
 * detaches them on unbind. The holder fields are valid only between the constructor and unbind.
 * ReceivableAdapter.onBindViewHolder writes to them, so a holder must not be bound after its
 * bindings are cleared.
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

public class ReceivableAdapter$ReceivableViewHolder_ViewBinding implements Unbinder {
  private ReceivableAdapter.ReceivableViewHolder target;

  @UiThread
  public ReceivableAdapter$ReceivableViewHolder_ViewBinding(ReceivableAdapter.ReceivableViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row layout or the view has a different
    // class, so a layout edit that drops or retypes one of these views breaks row creation.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_receivable_icon, "field 'ivIcon'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_receivable_label, "field 'tvLabel'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_receivable_amount, "field 'tvAmount'", TextView.class);
    target.tvWhowith = Utils.findRequiredViewAsType(source, R.id.tv_item_receivable_whowith, "field 'tvWhowith'", TextView.class);
    target.tvDebtAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_receivable_debt_amount, "field 'tvDebtAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivableAdapter.ReceivableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvLabel = null;
    target.tvAmount = null;
    target.tvWhowith = null;
    target.tvDebtAmount = null;
  }
}
