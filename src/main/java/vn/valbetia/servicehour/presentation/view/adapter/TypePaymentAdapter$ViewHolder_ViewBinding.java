/*
 * Sets the single title text field of a TypePaymentAdapter.ViewHolder from its id in the item
 * view, and nulls it on unbind. Both item layouts the adapter inflates must contain that id, since
 * the lookup is required.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TypePaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TypePaymentAdapter.ViewHolder target;

  @UiThread
  public TypePaymentAdapter$ViewHolder_ViewBinding(TypePaymentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_type_payment_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypePaymentAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
