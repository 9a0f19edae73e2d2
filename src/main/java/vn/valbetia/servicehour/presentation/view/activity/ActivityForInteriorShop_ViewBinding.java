/*
 * Binds the interior shop screen's toolbar, total-quantity text and charge button to views found
 * under a source view, and clears those fields again on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ActivityForInteriorShop_ViewBinding implements Unbinder {
  private ActivityForInteriorShop target;

  @UiThread
  public ActivityForInteriorShop_ViewBinding(ActivityForInteriorShop target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityForInteriorShop_ViewBinding(ActivityForInteriorShop target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view has another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTotalOrderItem = Utils.findRequiredViewAsType(source, R.id.tv_total_quantity_interior_shop, "field 'tvTotalOrderItem'", TextView.class);
    target.buttonCharging = Utils.findRequiredViewAsType(source, R.id.button_charging_interior_shop, "field 'buttonCharging'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityForInteriorShop target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTotalOrderItem = null;
    target.buttonCharging = null;
  }
}
