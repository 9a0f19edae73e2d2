/*
 * Connects the three TextViews of a RetailOutLetAdapter row holder to views in the row layout, and
 * clears them again on unbind. It pairs with the ButterKnife.bind call in the holder's
 * constructor.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class RetailOutLetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RetailOutLetAdapter.ViewHolder target;

  @UiThread
  public RetailOutLetAdapter$ViewHolder_ViewBinding(RetailOutLetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row or is not a TextView, and the
    // quoted field name goes into that error message.
    target.tvOutletIndex = Utils.findRequiredViewAsType(source, R.id.tv_outlet_index, "field 'tvOutletIndex'", TextView.class);
    target.tvOutLetname = Utils.findRequiredViewAsType(source, R.id.tv_outlet_name, "field 'tvOutLetname'", TextView.class);
    target.tvOutletAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount_outlet_total, "field 'tvOutletAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailOutLetAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOutletIndex = null;
    target.tvOutLetname = null;
    target.tvOutletAmount = null;
  }
}
