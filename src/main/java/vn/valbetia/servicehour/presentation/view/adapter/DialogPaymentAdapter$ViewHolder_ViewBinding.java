/*
 * Connects a DialogPaymentAdapter holder to its name text view. The constructor looks it up by id
 * and type, and unbind clears it, throwing when called a second time.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DialogPaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogPaymentAdapter.ViewHolder target;

  @UiThread
  public DialogPaymentAdapter$ViewHolder_ViewBinding(DialogPaymentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming tvName when the row has no view with this id or that view is not
    // a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_dialog_payment_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPaymentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
