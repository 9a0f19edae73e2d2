/*
 * Fills the three view fields of a wallet row holder by resource id when constructed, failing if
 * any id is missing or has the wrong view type. unbind clears them again, and only one unbind is
 * allowed per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class EWalletAdapter$EWalletViewHolder_ViewBinding implements Unbinder {
  private EWalletAdapter.EWalletViewHolder target;

  @UiThread
  public EWalletAdapter$EWalletViewHolder_ViewBinding(EWalletAdapter.EWalletViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not the stated class, so a layout
    // mismatch fails while the holder is being created rather than later.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'imgLogo'", ImageView.class);
    target.tvEWalletName = Utils.findRequiredViewAsType(source, R.id.tvEWalletName, "field 'tvEWalletName'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.im_check, "field 'imgCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EWalletAdapter.EWalletViewHolder target = this.target;
    // A second unbind is rejected because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.tvEWalletName = null;
    target.imgCheck = null;
  }
}
