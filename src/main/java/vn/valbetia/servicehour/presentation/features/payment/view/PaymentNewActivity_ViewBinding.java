/*
 * Finds the activity's toolbar, stores it in the activity's toolbar field, and clears that field
 * again on unbind.
 */
package vn.valbetia.servicehour.presentation.features.payment.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PaymentNewActivity_ViewBinding implements Unbinder {
  private PaymentNewActivity target;

  @UiThread
  public PaymentNewActivity_ViewBinding(PaymentNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentNewActivity_ViewBinding(PaymentNewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentNewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field so a repeated unbind hits the null check and throws.
    this.target = null;

    target.toolbar = null;
  }
}
