/*
 * Assigns VoucherSettingsActivity's annotated view fields by looking each view up by id, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view. findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package vn.valbetia.servicehour.presentation.features.voucher_settings;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class VoucherSettingsActivity_ViewBinding implements Unbinder {
  private VoucherSettingsActivity target;

  @UiThread
  public VoucherSettingsActivity_ViewBinding(VoucherSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherSettingsActivity_ViewBinding(VoucherSettingsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swUseScanDevice = Utils.findRequiredViewAsType(source, R.id.sw_activity_voucher_settings_use_scan_device, "field 'swUseScanDevice'", Switch.class);
    target.swUseListVoucher = Utils.findRequiredViewAsType(source, R.id.sw_activity_voucher_settings_show_list_voucher, "field 'swUseListVoucher'", Switch.class);
  }

  /**
   * unbind can succeed only once. target is set to null first, so a second call throws
   * IllegalStateException instead of clearing the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    VoucherSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swUseScanDevice = null;
    target.swUseListVoucher = null;
  }
}
