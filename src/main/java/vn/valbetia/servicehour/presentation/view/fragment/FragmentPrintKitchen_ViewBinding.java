/*
 * Binds the 23 view fields of FragmentPrintKitchen to views found by id in a layout, and nulls the
 * same fields again on unbind. The constructor fills the fields and unbind clears them. A binding
 * can be unbound only once, because the stored target is cleared on the first call.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentPrintKitchen_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is the check
   * against a second unbind.
   */
  private FragmentPrintKitchen target;

  /**
   * Must run on the UI thread, with source being a layout that contains every listed id; otherwise
   * the first missing or mistyped view throws an exception naming its field.
   */
  @UiThread
  public FragmentPrintKitchen_ViewBinding(FragmentPrintKitchen target, View source) {
    this.target = target;

    // Header, item list, scroll container and note views come first; each cast is checked against
    // the class passed in.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_print_kitchen_title, "field 'tvTitle'", TextView.class);
    target.tvSoPhieu = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_kitchen_sophieu, "field 'tvSoPhieu'", TextView.class);
    target.tvTable = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_kitchen_table, "field 'tvTable'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_kitchen_datetime, "field 'tvDateTime'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_kitchen_staff, "field 'tvStaff'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_print_kitchen_list, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scv_fragment_print_kitchen, "field 'scrollView'", ScrollView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_kitchen_order_note, "field 'tvNote'", TextView.class);
    // llBillCode is a LinearLayout that sits next to the header text views.
    target.llBillCode = Utils.findRequiredViewAsType(source, R.id.ll_bill_code, "field 'llBillCode'", LinearLayout.class);
    // viewAmount uses findRequiredView without a type check, so the field accepts any View
    // subclass found at that id.
    target.viewAmount = Utils.findRequiredView(source, R.id.viewAmount, "field 'viewAmount'");
    target.lnListItem = Utils.findRequiredViewAsType(source, R.id.ln_list_item_print_kitchen, "field 'lnListItem'", LinearLayout.class);
    // From here on, the views make up the change-quantity and change-price block: a container, the
    // item name, old and new values, arrow images, and the two change rows with their text.
    target.lnChangeQuantityPriceOrderItem = Utils.findRequiredViewAsType(source, R.id.ln_change_quantity_price_order_item, "field 'lnChangeQuantityPriceOrderItem'", LinearLayout.class);
    target.tvOrderItemNameChange = Utils.findRequiredViewAsType(source, R.id.tv_order_item_name_change, "field 'tvOrderItemNameChange'", TextView.class);
    target.tvOldQuantity = Utils.findRequiredViewAsType(source, R.id.tv_order_item_old_quantity, "field 'tvOldQuantity'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_item_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvNewQuantity = Utils.findRequiredViewAsType(source, R.id.tv_order_item_new_quantity, "field 'tvNewQuantity'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_item_new_price, "field 'tvNewPrice'", TextView.class);
    target.ivArrowPrice = Utils.findRequiredViewAsType(source, R.id.iv_arrow_price, "field 'ivArrowPrice'", ImageView.class);
    target.ivArrowQuantity = Utils.findRequiredViewAsType(source, R.id.iv_arrow_quantity, "field 'ivArrowQuantity'", ImageView.class);
    target.lnChangeQuantity = Utils.findRequiredViewAsType(source, R.id.ln_change_quantity, "field 'lnChangeQuantity'", LinearLayout.class);
    target.lnChangePrice = Utils.findRequiredViewAsType(source, R.id.ln_change_price, "field 'lnChangePrice'", LinearLayout.class);
    target.tvChangePrice = Utils.findRequiredViewAsType(source, R.id.tv_change_price, "field 'tvChangePrice'", TextView.class);
    target.tvChangeQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity_change, "field 'tvChangeQuantity'", TextView.class);
  }

  /**
   * Clears exactly the 23 fields the constructor set, in the same order. Overrides must call
   * super, and calling it after the target is cleared throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentPrintKitchen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSoPhieu = null;
    target.tvTable = null;
    target.tvDateTime = null;
    target.tvStaff = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.tvNote = null;
    target.llBillCode = null;
    target.viewAmount = null;
    target.lnListItem = null;
    target.lnChangeQuantityPriceOrderItem = null;
    target.tvOrderItemNameChange = null;
    target.tvOldQuantity = null;
    target.tvOldPrice = null;
    target.tvNewQuantity = null;
    target.tvNewPrice = null;
    target.ivArrowPrice = null;
    target.ivArrowQuantity = null;
    target.lnChangeQuantity = null;
    target.lnChangePrice = null;
    target.tvChangePrice = null;
    target.tvChangeQuantity = null;
  }
}
