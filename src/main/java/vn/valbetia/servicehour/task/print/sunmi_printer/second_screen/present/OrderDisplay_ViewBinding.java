/*
 * Connects each view field of an OrderDisplay to the widget with the matching id in its layout,
 * and later disconnects them. The one-argument constructor uses the target's window decor view as
 * the root and passes it to the two-argument constructor. That constructor looks up all 32 ids in
 * turn and writes each result straight into a field of the target. unbind reverses this by setting
 * the same fields to null, and it can run only once per binding object.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.present;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OrderDisplay_ViewBinding implements Unbinder {
  /**
   * The object whose fields were filled; unbind sets it to null, and that null marks the binding
   * as already released.
   */
  private OrderDisplay target;

  @UiThread
  public OrderDisplay_ViewBinding(OrderDisplay target) {
    // Searching from the decor view covers the whole window, so the ids may sit anywhere in the
    // content the target has set; the target must already have a window with its content view in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDisplay_ViewBinding(OrderDisplay target, View source) {
    this.target = target;

    // Each lookup must find the id under source and match the given widget class, otherwise it
    // fails with an exception whose message uses the quoted field description; one missing or
    // mistyped id in the layout therefore stops the binding at construction, and the fields bound
    // before it stay set.
    target.rvListOrder = Utils.findRequiredViewAsType(source, R.id.rv_layout_order_display_list_order, "field 'rvListOrder'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_layout_order_display_total, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalTemp = Utils.findRequiredViewAsType(source, R.id.tv_layout_order_display_total_temp, "field 'tvTotalTemp'", TextView.class);
    target.rvListProduct = Utils.findRequiredViewAsType(source, R.id.rv_layout_order_display_list_product, "field 'rvListProduct'", RecyclerView.class);
    target.rvListCategory = Utils.findRequiredViewAsType(source, R.id.rv_layout_order_display_category, "field 'rvListCategory'", RecyclerView.class);
    target.tvNoProduct = Utils.findRequiredViewAsType(source, R.id.tv_order_display_no_product, "field 'tvNoProduct'", TextView.class);
    target.btnViewCard = Utils.findRequiredViewAsType(source, R.id.ibt_order_display_view_card, "field 'btnViewCard'", ImageButton.class);
    target.btnViewGrid = Utils.findRequiredViewAsType(source, R.id.ibt_order_display_view_grid, "field 'btnViewGrid'", ImageButton.class);
    target.btnViewList = Utils.findRequiredViewAsType(source, R.id.ibt_order_display_view_list, "field 'btnViewList'", ImageButton.class);
    target.tvNotifyViewCombo = Utils.findRequiredViewAsType(source, R.id.tv_layout_order_display_notify_combo, "field 'tvNotifyViewCombo'", TextView.class);
    target.lnlToppingManager = Utils.findRequiredViewAsType(source, R.id.lnl_order_display_topping_layout, "field 'lnlToppingManager'", LinearLayout.class);
    target.lnlOrderingManager = Utils.findRequiredViewAsType(source, R.id.lnl_order_display_list_ordering, "field 'lnlOrderingManager'", LinearLayout.class);
    // Views for notes, combo selection and child items come from the same source as the order
    // lists, so the layout has to hold all of them together.
    target.rvNoteExtra = Utils.findRequiredViewAsType(source, R.id.rv_layout_order_display_note, "field 'rvNoteExtra'", RecyclerView.class);
    target.edtNoteSelected = Utils.findRequiredViewAsType(source, R.id.edt_layout_order_display_order_extra, "field 'edtNoteSelected'", EditText.class);
    // The field name btnClerExtra is used as written in both the assignment and the error
    // description, so renaming it on the target means changing both places here.
    target.btnClerExtra = Utils.findRequiredViewAsType(source, R.id.btn_layout_order_display_extra_clear, "field 'btnClerExtra'", ImageButton.class);
    target.btnCloseDialogNote = Utils.findRequiredViewAsType(source, R.id.btn_layout_order_display_close_dialog, "field 'btnCloseDialogNote'", Button.class);
    target.btnAcceptNote = Utils.findRequiredViewAsType(source, R.id.btn_layout_order_display_accept_note, "field 'btnAcceptNote'", Button.class);
    target.tvLabelTotalItems = Utils.findRequiredViewAsType(source, R.id.tv_order_display_number_items, "field 'tvLabelTotalItems'", TextView.class);
    target.tvLabelTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_display_total_price, "field 'tvLabelTotalPrice'", TextView.class);
    target.tvLabelOrdering = Utils.findRequiredViewAsType(source, R.id.tv_order_display_label_ordering, "field 'tvLabelOrdering'", TextView.class);
    target.tvLabelAddTopping = Utils.findRequiredViewAsType(source, R.id.tv_order_display_label_add_topping, "field 'tvLabelAddTopping'", TextView.class);
    target.lnlAreaSelectProducts = Utils.findRequiredViewAsType(source, R.id.lnl_layout_order_display_area_select_product, "field 'lnlAreaSelectProducts'", LinearLayout.class);
    target.lnlAreaSelectCombo = Utils.findRequiredViewAsType(source, R.id.lnl_layout_order_display_area_combo, "field 'lnlAreaSelectCombo'", LinearLayout.class);
    target.ibtCloseViewSelectCombo = Utils.findRequiredViewAsType(source, R.id.ibt_layout_order_display_close_select_combo, "field 'ibtCloseViewSelectCombo'", ImageButton.class);
    target.btnCloseDialogSelectCombo = Utils.findRequiredViewAsType(source, R.id.btn_layout_order_display_cancel_select_combo, "field 'btnCloseDialogSelectCombo'", Button.class);
    target.btnDoneSelectCombo = Utils.findRequiredViewAsType(source, R.id.btn_layout_order_display_done_select_combo, "field 'btnDoneSelectCombo'", Button.class);
    target.rvListCombo = Utils.findRequiredViewAsType(source, R.id.rv_layout_order_display_list_combo_item, "field 'rvListCombo'", RecyclerView.class);
    target.lnlAreaItemChild = Utils.findRequiredViewAsType(source, R.id.lnl_layout_order_display_area_child, "field 'lnlAreaItemChild'", LinearLayout.class);
    target.ibtCloseViewSelectItemChild = Utils.findRequiredViewAsType(source, R.id.ibt_layout_order_display_close_select_item_child, "field 'ibtCloseViewSelectItemChild'", ImageButton.class);
    target.tvNotifyItemChild = Utils.findRequiredViewAsType(source, R.id.tv_layout_order_display_notify_item_child, "field 'tvNotifyItemChild'", TextView.class);
    target.rvListItemChild = Utils.findRequiredViewAsType(source, R.id.rv_layout_order_display_list_item_child, "field 'rvListItemChild'", RecyclerView.class);
    target.btnCloseViewItemChild = Utils.findRequiredViewAsType(source, R.id.btn_layout_order_display_cancel_select_item_child, "field 'btnCloseViewItemChild'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDisplay target = this.target;
    // A second call, or a call after the target was cleared, fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy is used for the field resets below, which is why the field
    // itself can already be null.
    this.target = null;

    // Nulling every bound field drops the references to the views, so the target's view fields
    // must not be used after this; each field set in the constructor is reset here, and a new
    // field needs a line in both places.
    target.rvListOrder = null;
    target.tvTotalPrice = null;
    target.tvTotalTemp = null;
    target.rvListProduct = null;
    target.rvListCategory = null;
    target.tvNoProduct = null;
    target.btnViewCard = null;
    target.btnViewGrid = null;
    target.btnViewList = null;
    target.tvNotifyViewCombo = null;
    target.lnlToppingManager = null;
    target.lnlOrderingManager = null;
    target.rvNoteExtra = null;
    target.edtNoteSelected = null;
    target.btnClerExtra = null;
    target.btnCloseDialogNote = null;
    target.btnAcceptNote = null;
    target.tvLabelTotalItems = null;
    target.tvLabelTotalPrice = null;
    target.tvLabelOrdering = null;
    target.tvLabelAddTopping = null;
    target.lnlAreaSelectProducts = null;
    target.lnlAreaSelectCombo = null;
    target.ibtCloseViewSelectCombo = null;
    target.btnCloseDialogSelectCombo = null;
    target.btnDoneSelectCombo = null;
    target.rvListCombo = null;
    target.lnlAreaItemChild = null;
    target.ibtCloseViewSelectItemChild = null;
    target.tvNotifyItemChild = null;
    target.rvListItemChild = null;
    target.btnCloseViewItemChild = null;
  }
}
