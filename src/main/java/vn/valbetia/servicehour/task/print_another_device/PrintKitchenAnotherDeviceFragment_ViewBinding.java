/*
 * Binds the kitchen-ticket fragment's views. The constructor looks up each required view under the
 * source view by its resource id, casts it where a class is given, and stores it in the matching
 * field of the target. unbind later sets every one of those fields back to null. The binding holds
 * the target only between those two calls, so unbind must follow the constructor and may run only
 * once.
 */
package vn.valbetia.servicehour.task.print_another_device;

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

public class PrintKitchenAnotherDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is null once unbind has run, which is how a second unbind
   * is detected.
   */
  private PrintKitchenAnotherDeviceFragment target;

  /**
   * Must run on the main thread after source has been inflated. Each lookup throws
   * IllegalStateException if its id is not found under source or the view is not of the requested
   * class, so the layout must contain every one of these views.
   */
  @UiThread
  public PrintKitchenAnotherDeviceFragment_ViewBinding(PrintKitchenAnotherDeviceFragment target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when this view cannot be bound.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_print_kitchen_title, "field 'tvTitle'", TextView.class);
    target.tvSoPhieu = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_kitchen_sophieu, "field 'tvSoPhieu'", TextView.class);
    target.tvTable = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_kitchen_table, "field 'tvTable'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_kitchen_datetime, "field 'tvDateTime'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_kitchen_staff, "field 'tvStaff'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_print_kitchen_list, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scv_fragment_print_kitchen, "field 'scrollView'", ScrollView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_kitchen_order_note, "field 'tvNote'", TextView.class);
    target.llBillCode = Utils.findRequiredViewAsType(source, R.id.ll_bill_code, "field 'llBillCode'", LinearLayout.class);
    // Looked up without a class, so viewAmount is bound as a plain View and no cast check applies.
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
   * A subclass overriding this must call super so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the fragment's fields are cleared.
    PrintKitchenAnotherDeviceFragment target = this.target;
    // A second call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the view tree be released while the fragment object may
    // still be alive.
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
