/*
 * Binds the toolbar, amount field and method list of AddPayMethodActivity from a view tree and
 * clears them in unbind. The one-argument constructor uses the window's decor view as the root.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.method_payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MCurrencyEditText;

public class AddPayMethodActivity_ViewBinding implements Unbinder {
  private AddPayMethodActivity target;

  @UiThread
  public AddPayMethodActivity_ViewBinding(AddPayMethodActivity target) {
    // The content view must already be set, otherwise the ids are not under the decor view and the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPayMethodActivity_ViewBinding(AddPayMethodActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtKeyDown = Utils.findRequiredViewAsType(source, R.id.edt_activity_add_payment_method_value, "field 'edtKeyDown'", MCurrencyEditText.class);
    target.rvListPayMethod = Utils.findRequiredViewAsType(source, R.id.rv_activity_add_pay_method_list_method, "field 'rvListPayMethod'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPayMethodActivity target = this.target;
    // Rejects a second unbind, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtKeyDown = null;
    target.rvListPayMethod = null;
  }
}
