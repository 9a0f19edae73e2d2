/*
 * Attaches the scroll view, list, progress view, title and close button of DialogPrintDetailWallet
 * to views found under a given root. The dialog calls it with the view it inflates in
 * onCreateView, which is why there is no window-based constructor. Every lookup is required and
 * fails on a missing or mistyped view. unbind clears all five fields once.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class DialogPrintDetailWallet_ViewBinding implements Unbinder {
  private DialogPrintDetailWallet target;

  @UiThread
  public DialogPrintDetailWallet_ViewBinding(DialogPrintDetailWallet target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_for_wallet_printing, "field 'scrollView'", ScrollView.class);
    target.rvWalletList = Utils.findRequiredViewAsType(source, R.id.rv_wallet_list, "field 'rvWalletList'", RecyclerView.class);
    target.pvPrint = Utils.findRequiredViewAsType(source, R.id.pv_print, "field 'pvPrint'", ProgressView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // imgClose is bound as a plain View, so any clickable view with this id works as the close
    // button.
    target.imgClose = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPrintDetailWallet target = this.target;
    // Target is nulled on the first unbind, so a repeated call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.rvWalletList = null;
    target.pvPrint = null;
    target.tvTitle = null;
    target.imgClose = null;
  }
}
