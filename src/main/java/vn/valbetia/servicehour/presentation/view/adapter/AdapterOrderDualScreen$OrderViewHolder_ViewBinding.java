/*
 * Wires the nine child views of one dual-screen order row into an
 * AdapterOrderDualScreen.OrderViewHolder, and can release them again. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's binary name plus _ViewBinding and calls
 * the constructor below. Because of that lookup, this class's name must keep following the
 * holder's name.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AdapterOrderDualScreen$OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private AdapterOrderDualScreen.OrderViewHolder target;

  @UiThread
  public AdapterOrderDualScreen$OrderViewHolder_ViewBinding(
      AdapterOrderDualScreen.OrderViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing view
    // or a wrong type throws, and the quoted field name appears in that error. The ids must exist
    // in item_list_order_dual_screen.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_list_order_dual_screen_amout, "field 'tvAmount'", TextView.class);
    target.tvNameFood = Utils.findRequiredViewAsType(source, R.id.tv_item_list_order_dual_screen_name_food, "field 'tvNameFood'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_list_order_dual_screen_price, "field 'tvPrice'", TextView.class);
    target.lnlBackground = Utils.findRequiredViewAsType(source, R.id.lnl_list_order_dual_backgroud, "field 'lnlBackground'", LinearLayout.class);
    target.lnlAreaControl = Utils.findRequiredViewAsType(source, R.id.lnl_area_control_item_ordering, "field 'lnlAreaControl'", LinearLayout.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_item_list_order_dual_screen_remove, "field 'btnRemove'", Button.class);
    target.btnAddTopping = Utils.findRequiredViewAsType(source, R.id.btn_item_list_order_dual_screen_add_topping, "field 'btnAddTopping'", Button.class);
    target.lnlAreaNote = Utils.findRequiredViewAsType(source, R.id.lnl_area_note_item_ordering, "field 'lnlAreaNote'", LinearLayout.class);
    target.tvNoteOrder = Utils.findRequiredViewAsType(source, R.id.tv_item_list_order_dual_screen_note, "field 'tvNoteOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterOrderDualScreen.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields are nulled, so any later call fails at the
    // check above.
    this.target = null;

    target.tvAmount = null;
    target.tvNameFood = null;
    target.tvPrice = null;
    target.lnlBackground = null;
    target.lnlAreaControl = null;
    target.btnRemove = null;
    target.btnAddTopping = null;
    target.lnlAreaNote = null;
    target.tvNoteOrder = null;
  }
}
