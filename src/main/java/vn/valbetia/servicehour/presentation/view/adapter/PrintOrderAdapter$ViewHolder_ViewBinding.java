/*
 * Binds the views of one print-order row into the fields of PrintOrderAdapter.ViewHolder and
 * clears them again. The constructor looks up each view id in the row's root view and stores the
 * result in the matching holder field. unbind nulls the same fields and can run only once for each
 * binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.AutoFitTextViewPrint;

public class PrintOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private PrintOrderAdapter.ViewHolder target;

  @UiThread
  public PrintOrderAdapter$ViewHolder_ViewBinding(PrintOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row view, so any layout used for this holder
    // must contain all nine ids. The quoted string names the field in that error message.
    target.viewAmountItem = Utils.findRequiredView(source, R.id.viewAmountItem, "field 'viewAmountItem'");
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_print_order_product_name, "field 'tvProductName'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_print_order_product_quantity, "field 'tvQuantity'", TextView.class);
    // tvPrice and tvTotal are looked up as AutoFitTextViewPrint, so a view of another type under
    // these ids also fails the lookup.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_print_order_product_price, "field 'tvPrice'", AutoFitTextViewPrint.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_print_order_product_multiple, "field 'tvTotal'", AutoFitTextViewPrint.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_item_print_order_note, "field 'tvNote'", TextView.class);
    target.lnPrice = Utils.findRequiredViewAsType(source, R.id.ln_item_print_order_price, "field 'lnPrice'", LinearLayout.class);
    target.lnPrint = Utils.findRequiredViewAsType(source, R.id.ln_print_order, "field 'lnPrint'", LinearLayout.class);
    target.viewNote = Utils.findRequiredView(source, R.id.viewNote, "field 'viewNote'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintOrderAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAmountItem = null;
    target.tvProductName = null;
    target.tvQuantity = null;
    target.tvPrice = null;
    target.tvTotal = null;
    target.tvNote = null;
    target.lnPrice = null;
    target.lnPrint = null;
    target.viewNote = null;
  }
}
