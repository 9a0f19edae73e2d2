/*
 * Fills the five view fields of a WalletAdapter row holder from the row layout and clears them
 * again. Each lookup uses the resource id and expected class, and a missing or mismatched view
 * throws an exception naming the field. unbind works once; a second call throws
 * IllegalStateException because target is already null.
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

public class WalletAdapter$WalletViewHolder_ViewBinding implements Unbinder {
  private WalletAdapter.WalletViewHolder target;

  @UiThread
  public WalletAdapter$WalletViewHolder_ViewBinding(WalletAdapter.WalletViewHolder target,
      View source) {
    this.target = target;

    target.tvWalletName = Utils.findRequiredViewAsType(source, R.id.tv_wallet_name, "field 'tvWalletName'", TextView.class);
    target.currencyName = Utils.findRequiredViewAsType(source, R.id.tv_currency_name, "field 'currencyName'", TextView.class);
    target.currencySymbol = Utils.findRequiredViewAsType(source, R.id.tv_currency_symbol, "field 'currencySymbol'", TextView.class);
    // Looked up as a TextView, matching the declared type of imgDefaultWallet.
    target.imgDefaultWallet = Utils.findRequiredViewAsType(source, R.id.img_default_wallet, "field 'imgDefaultWallet'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.iv_item_currency_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletAdapter.WalletViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalletName = null;
    target.currencyName = null;
    target.currencySymbol = null;
    target.imgDefaultWallet = null;
    target.imgDelete = null;
  }
}
