/*
 * Extends the parent binding for QuickCreateAndEditOrderActivity. The parent constructor binds the
 * seven shared views, then this class binds the pass-code view and assigns tvTableName again. On
 * unbind it clears its own two fields, then hands over to the parent unbind, which clears the
 * rest.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class QuickCreateAndEditOrderActivity_ViewBinding extends CreateAndEditOrderActivity_ViewBinding {
  private QuickCreateAndEditOrderActivity target;

  @UiThread
  public QuickCreateAndEditOrderActivity_ViewBinding(QuickCreateAndEditOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickCreateAndEditOrderActivity_ViewBinding(QuickCreateAndEditOrderActivity target, View source) {
    // super runs first, filling the shared fields and setting the parent's own target reference.
    super(target, source);

    this.target = target;

    // Bound as a plain View with no type check, unlike the typed lookups.
    target.tvQuitOrderPassCode = Utils.findRequiredView(source, R.id.tvQuitOrderPassCode, "field 'tvQuitOrderPassCode'");
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickCreateAndEditOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuitOrderPassCode = null;
    target.tvTableName = null;

    // The parent unbind is called last, so it clears the shared fields and the parent's target
    // after this class's own fields.
    super.unbind();
  }
}
