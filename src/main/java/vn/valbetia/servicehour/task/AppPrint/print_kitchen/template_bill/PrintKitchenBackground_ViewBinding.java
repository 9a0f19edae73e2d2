/*
 * Connects a PrintKitchenBackground object to the views of its kitchen-ticket layout and later
 * releases them. Construction looks up each required id in source, casts the view to the declared
 * class and writes it into the matching field of target. unbind nulls those same fields and its
 * own target reference. Because the reference is cleared, a second unbind throws. The set of
 * fields handled here matches the one bound for PrintKitchenBackgroundAnotherDevice.
 */
package vn.valbetia.servicehour.task.AppPrint.print_kitchen.template_bill;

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

/**
 * Each instance serves one target and one view tree. The holder calls unbind once that tree is
 * discarded.
 */
public class PrintKitchenBackground_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. Its null state is what blocks a repeated
   * unbind.
   */
  private PrintKitchenBackground target;

  /**
   * Runs on the UI thread. A missing id or a view of an unexpected class makes the lookup throw,
   * with the quoted field name in the message, so a broken layout is caught at bind time.
   */
  @UiThread
  public PrintKitchenBackground_ViewBinding(PrintKitchenBackground target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_print_kitchen_title, "field 'tvTitle'", TextView.class);
    target.tvSoPhieu = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_kitchen_sophieu, "field 'tvSoPhieu'", TextView.class);
    target.tvTable = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_kitchen_table, "field 'tvTable'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_kitchen_datetime, "field 'tvDateTime'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_kitchen_staff, "field 'tvStaff'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_print_kitchen_list, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scv_fragment_print_kitchen, "field 'scrollView'", ScrollView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_kitchen_order_note, "field 'tvNote'", TextView.class);
    target.llBillCode = Utils.findRequiredViewAsType(source, R.id.ll_bill_code, "field 'llBillCode'", LinearLayout.class);
    // Looked up without a class argument, so viewAmount is typed only as View.
    target.viewAmount = Utils.findRequiredView(source, R.id.viewAmount, "field 'viewAmount'");
    target.lnListItem = Utils.findRequiredViewAsType(source, R.id.ln_list_item_print_kitchen, "field 'lnListItem'", LinearLayout.class);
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
   * Overrides must call this implementation so that every field is released.
   */
  @Override
  @CallSuper
  public void unbind() {
    PrintKitchenBackground target = this.target;
    // After the first unbind, target is null here and the call fails instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call reaches the exception above.
    this.target = null;

    // Nulling the fields frees the views while target can still be used. Any field added to the
    // constructor needs a matching line in this list.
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
