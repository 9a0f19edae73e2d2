/*
 * Looks up the divider and name views of a wallet row by resource id and stores them in the
 * holder's fields, and unbind clears both fields again so the holder stops referencing the row's
 * views.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SimpleWalletAdapter$SimpleWalletHolder_ViewBinding implements Unbinder {
  private SimpleWalletAdapter.SimpleWalletHolder target;

  @UiThread
  public SimpleWalletAdapter$SimpleWalletHolder_ViewBinding(SimpleWalletAdapter.SimpleWalletHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the row, with the quoted field name in the
    // message.
    target.vLine = Utils.findRequiredView(source, R.id.v_select_wallet_name, "field 'vLine'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_select_wallet_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleWalletAdapter.SimpleWalletHolder target = this.target;
    // A second unbind fails here, because the first one set this.target to null; the local copy
    // still lets this call clear the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLine = null;
    target.tvName = null;
  }
}
