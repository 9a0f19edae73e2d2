/*
 * Connects a DetailReportAdapter row holder to the views of its inflated row layout, and later
 * disconnects them. The constructor looks up eight views by resource id, checks each view's type,
 * and stores it in the matching holder field. unbind nulls the same fields and can run only once,
 * because clearing the target marks the binding as spent.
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

public class DetailReportAdapter$DetailReportViewHolder_ViewBinding implements Unbinder {
  private DetailReportAdapter.DetailReportViewHolder target;

  @UiThread
  public DetailReportAdapter$DetailReportViewHolder_ViewBinding(
      DetailReportAdapter.DetailReportViewHolder target, View source) {
    // The target is kept so unbind can null this same holder's fields, and its being non-null
    // shows that unbinding has not happened yet.
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view is not of the requested class, so a mismatch between layout and holder shows up when
    // the row is bound.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_print_order_product_name, "field 'tvProductName'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_item_print_order_note, "field 'tvNote'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_print_order_product_quantity, "field 'tvQuantity'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_print_order_product_price, "field 'tvPrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_print_order_product_multiple, "field 'tvTotal'", TextView.class);
    target.lnPrice = Utils.findRequiredViewAsType(source, R.id.ln_item_print_order_price, "field 'lnPrice'", LinearLayout.class);
    target.lnPrint = Utils.findRequiredViewAsType(source, R.id.ln_print_order, "field 'lnPrint'", LinearLayout.class);
    target.llViewNote = Utils.findRequiredViewAsType(source, R.id.viewNote, "field 'llViewNote'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailReportAdapter.DetailReportViewHolder target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvNote = null;
    target.tvQuantity = null;
    target.tvPrice = null;
    target.tvTotal = null;
    target.lnPrice = null;
    target.lnPrint = null;
    target.llViewNote = null;
  }
}
