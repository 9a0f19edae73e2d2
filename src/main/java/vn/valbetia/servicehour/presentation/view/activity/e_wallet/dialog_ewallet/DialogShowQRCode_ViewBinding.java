/*
 * Binds and releases the view fields of DialogShowQRCode for ButterKnife. The constructor looks up
 * each of the eight annotated views in the inflated layout and assigns it to the dialog, and
 * unbind sets those fields back to null so the dialog no longer holds the views.
 */
package vn.valbetia.servicehour.presentation.view.activity.e_wallet.dialog_ewallet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class DialogShowQRCode_ViewBinding implements Unbinder {
  private DialogShowQRCode target;

  @UiThread
  public DialogShowQRCode_ViewBinding(DialogShowQRCode target, View source) {
    this.target = target;

    target.imQRCode = Utils.findRequiredViewAsType(source, R.id.im_qr_code, "field 'imQRCode'", ImageView.class);
    target.imTurnBack = Utils.findRequiredViewAsType(source, R.id.img_turn_back, "field 'imTurnBack'", ImageView.class);
    target.imgLogoEWallet = Utils.findRequiredViewAsType(source, R.id.img_logo_ewallet, "field 'imgLogoEWallet'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_loading, "field 'pvLoading'", ProgressView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogShowQRCode target = this.target;
    // The target is cleared right after this check, so a second unbind call throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imQRCode = null;
    target.imTurnBack = null;
    target.imgLogoEWallet = null;
    target.btnConfirm = null;
    target.btnRetry = null;
    target.pvLoading = null;
    target.tvAmount = null;
    target.tvCountdown = null;
  }
}
