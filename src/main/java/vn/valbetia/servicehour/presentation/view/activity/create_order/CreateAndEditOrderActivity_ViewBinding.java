/*
 * Looks up seven views of a CreateAndEditOrderActivity by resource id and stores them in the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any root it is given. unbind
 * may run only once per binding object.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateAndEditOrderActivity_ViewBinding implements Unbinder {
  private CreateAndEditOrderActivity target;

  @UiThread
  public CreateAndEditOrderActivity_ViewBinding(CreateAndEditOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAndEditOrderActivity_ViewBinding(CreateAndEditOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ProgressBar.class);
    target.tvTotalQuantity = Utils.findRequiredViewAsType(source, R.id.tv_total_quantity, "field 'tvTotalQuantity'", TextView.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
    target.lnContainer = Utils.findRequiredViewAsType(source, R.id.ln_print_container, "field 'lnContainer'", RelativeLayout.class);
    target.tvPaymentAction = Utils.findRequiredViewAsType(source, R.id.tv_payment_action, "field 'tvPaymentAction'", TextView.class);
    target.tvSaveAction = Utils.findRequiredViewAsType(source, R.id.tv_save_action, "field 'tvSaveAction'", TextView.class);
    target.tvSaveAndPrintAction = Utils.findRequiredViewAsType(source, R.id.tv_save_print_action, "field 'tvSaveAndPrintAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAndEditOrderActivity target = this.target;
    // A second call finds target already null and throws, so unbind runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.progressView = null;
    target.tvTotalQuantity = null;
    target.tvTableName = null;
    target.lnContainer = null;
    target.tvPaymentAction = null;
    target.tvSaveAction = null;
    target.tvSaveAndPrintAction = null;
  }
}
