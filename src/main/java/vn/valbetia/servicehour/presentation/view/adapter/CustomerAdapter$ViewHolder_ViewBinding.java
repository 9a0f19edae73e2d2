/*
 * Resolves the six row views of a CustomerAdapter.ViewHolder from the inflated row and stores them
 * in the holder, and unbind clears them again. Each instance handles one holder, and unbind may
 * run only once.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here marks the bindings as already
   * released.
   */
  private CustomerAdapter.ViewHolder target;

  /**
   * Each required lookup throws if its id is missing from source or has the wrong view class, so
   * layout mismatches fail when the holder is created.
   */
  @UiThread
  public CustomerAdapter$ViewHolder_ViewBinding(CustomerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_row_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_row_phone, "field 'tvPhone'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove_customer_row, "field 'ivRemove'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.lv_item, "field 'relativeLayout'", RelativeLayout.class);
    target.imv_item_customer_row = Utils.findRequiredViewAsType(source, R.id.imv_item_customer_row, "field 'imv_item_customer_row'", ImageView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_row_point, "field 'tvPoint'", TextView.class);
  }

  /**
   * Drops this binding's own holder reference before nulling the fields, so a repeated call is
   * caught by the check below.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.ivRemove = null;
    target.relativeLayout = null;
    target.imv_item_customer_row = null;
    target.tvPoint = null;
  }
}
