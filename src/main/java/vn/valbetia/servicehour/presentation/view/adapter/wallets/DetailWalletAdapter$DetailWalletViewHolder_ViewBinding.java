/*
 * Connects each view field of a DetailWalletAdapter row holder to its view in the row layout and
 * clears those fields again. The constructor looks up each field by resource id and expected
 * class; a missing or mismatched view throws an exception whose message names the field. unbind
 * can run only once: it drops the holder reference and nulls all eight fields, and a second call
 * throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.adapter.wallets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DetailWalletAdapter$DetailWalletViewHolder_ViewBinding implements Unbinder {
  private DetailWalletAdapter.DetailWalletViewHolder target;

  @UiThread
  public DetailWalletAdapter$DetailWalletViewHolder_ViewBinding(
      DetailWalletAdapter.DetailWalletViewHolder target, View source) {
    this.target = target;

    // The quoted string serves only as the field description in the error message if the lookup
    // fails.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_item_detail_wallet_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_wallet_name, "field 'tvName'", TextView.class);
    target.tvIncomeOrder = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_wallet_income_order, "field 'tvIncomeOrder'", TextView.class);
    target.tvIncomeAnother = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_wallet_income_another, "field 'tvIncomeAnother'", TextView.class);
    target.tvExpense = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_wallet_expense, "field 'tvExpense'", TextView.class);
    target.tvDebt = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_wallet_debt, "field 'tvDebt'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_wallet_total, "field 'tvTotal'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_wallet_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailWalletAdapter.DetailWalletViewHolder target = this.target;
    // Nulling target before the fields marks the binding as spent, so a repeated unbind stops here
    // and does not touch the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvName = null;
    target.tvIncomeOrder = null;
    target.tvIncomeAnother = null;
    target.tvExpense = null;
    target.tvDebt = null;
    target.tvTotal = null;
    target.tvEdit = null;
  }
}
