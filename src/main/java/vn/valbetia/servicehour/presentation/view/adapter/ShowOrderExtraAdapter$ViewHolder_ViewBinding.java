/*
 * Wires a ShowOrderExtraAdapter row holder to its layout. The constructor finds the extra's row
 * container, price text and checkbox in the row view by id and stores them in the holder, and
 * unbind() clears all three. A missing id or a wrong view type throws during the lookup.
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

public class ShowOrderExtraAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second call then throws IllegalStateException instead of clearing
   * the fields again.
   */
  private ShowOrderExtraAdapter.ViewHolder target;

  @UiThread
  public ShowOrderExtraAdapter$ViewHolder_ViewBinding(ShowOrderExtraAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rangeItem = Utils.findRequiredViewAsType(source, R.id.range_item_show_order_extra, "field 'rangeItem'", LinearLayout.class);
    target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tv_create_order_extra_price, "field 'tvExtraPrice'", TextView.class);
    target.cbExtraSelection = Utils.findRequiredViewAsType(source, R.id.cb_create_order_extra, "field 'cbExtraSelection'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowOrderExtraAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rangeItem = null;
    target.tvExtraPrice = null;
    target.cbExtraSelection = null;
  }
}
