/*
 * Connects the three view fields of a ShowOrderExtraAdapter2.ViewHolder to the views with matching
 * ids inside one row and later releases them. The constructor looks up each view with
 * Utils.findRequiredViewAsType, which throws when the id is missing or the view has another type.
 * unbind nulls the fields.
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

public class ShowOrderExtraAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private ShowOrderExtraAdapter2.ViewHolder target;

  @UiThread
  public ShowOrderExtraAdapter2$ViewHolder_ViewBinding(ShowOrderExtraAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.rangeItem = Utils.findRequiredViewAsType(source, R.id.range_item_show_order_extra, "field 'rangeItem'", LinearLayout.class);
    target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tv_create_order_extra_price, "field 'tvExtraPrice'", TextView.class);
    target.cbExtraSelection = Utils.findRequiredViewAsType(source, R.id.cb_create_order_extra, "field 'cbExtraSelection'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowOrderExtraAdapter2.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rangeItem = null;
    target.tvExtraPrice = null;
    target.cbExtraSelection = null;
  }
}
