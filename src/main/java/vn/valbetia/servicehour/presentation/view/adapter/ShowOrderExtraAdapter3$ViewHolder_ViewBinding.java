/*
 * Connects the three view fields of a ShowOrderExtraAdapter3.ViewHolder to views in its row and
 * releases them on unbind. The price and checkbox ids carry a _2 suffix, unlike
 * ShowOrderExtraAdapter2, while the row container shares the same id. Each lookup throws when the
 * view is missing or has another type.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ShowOrderExtraAdapter3$ViewHolder_ViewBinding implements Unbinder {
  private ShowOrderExtraAdapter3.ViewHolder target;

  @UiThread
  public ShowOrderExtraAdapter3$ViewHolder_ViewBinding(ShowOrderExtraAdapter3.ViewHolder target,
      View source) {
    this.target = target;

    target.rangeItem = Utils.findRequiredViewAsType(source, R.id.range_item_show_order_extra, "field 'rangeItem'", LinearLayout.class);
    target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tv_create_order_extra_price_2, "field 'tvExtraPrice'", TextView.class);
    target.cbExtraSelection = Utils.findRequiredViewAsType(source, R.id.cb_create_order_extra_2, "field 'cbExtraSelection'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowOrderExtraAdapter3.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rangeItem = null;
    target.tvExtraPrice = null;
    target.cbExtraSelection = null;
  }
}
