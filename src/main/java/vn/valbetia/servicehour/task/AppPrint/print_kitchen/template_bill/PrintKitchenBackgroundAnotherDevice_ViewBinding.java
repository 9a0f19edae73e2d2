/*
 * Attaches the views of a kitchen-ticket layout to fields of a PrintKitchenBackgroundAnotherDevice
 * object, then detaches them. The constructor finds each id under source, checks its type and
 * stores it on target. unbind later sets the same fields to null, so the object stops holding the
 * view tree. The binding keeps its own reference to target, which lets unbind run only once.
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
 * One instance links exactly one target to one view tree. Callers keep it and call unbind when
 * that view tree is no longer used.
 */
public class PrintKitchenBackgroundAnotherDevice_ViewBinding implements Unbinder {
  /**
   * Holds a value from construction until unbind. Null here means the bindings were already
   * cleared.
   */
  private PrintKitchenBackgroundAnotherDevice target;

  /**
   * Each ButterKnife lookup fails at once if an id is missing from source or points to a view of
   * another class. The quoted text names the field in that error, so a layout without one of these
   * ids fails here and not on first use.
   */
  @UiThread
  public PrintKitchenBackgroundAnotherDevice_ViewBinding(PrintKitchenBackgroundAnotherDevice target,
      View source) {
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
    // viewAmount uses the untyped lookup, so the field receives a plain View with no class check.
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
   * Subclasses that override this must call it, or the fields below stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    PrintKitchenBackgroundAnotherDevice target = this.target;
    // A second call finds the reference already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later call takes the throwing branch
    // above.
    this.target = null;

    // Setting each field to null lets the views be freed while target lives on. This list mirrors
    // the constructor field by field, so a field added there must also be cleared here.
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
