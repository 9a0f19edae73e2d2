/*
 * Fills the six view fields of a surcharge row holder from the row's root view and nulls them on
 * unbind. The views are the name text, the value text, the start and end date texts, the date
 * container and the remove button. Each is found by resource id and cast to its expected type, and
 * the lookup throws if a view is missing. unbind can be called once; after it the target is null,
 * and a second call throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SurchargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SurchargeAdapter.ViewHolder target;

  @UiThread
  public SurchargeAdapter$ViewHolder_ViewBinding(SurchargeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_discount_surcharge_name, "field 'tvName'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_item_discount_surcharge_percent, "field 'tvPercent'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_item_discount_surcharge_start, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_item_discount_surcharge_end, "field 'tvEndDate'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container_item_discount_surcharge_date, "field 'container'", LinearLayout.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_item_discount_surcharge_remove, "field 'ivRemove'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurchargeAdapter.ViewHolder target = this.target;
    // Detects a repeated unbind. The target is cleared before the fields, so the check fails on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPercent = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.container = null;
    target.ivRemove = null;
  }
}
