/*
 * Looks up each view of a print-barcode product row by its resource id and stores it in the
 * matching field of a PrintBarcodeProductAdapter.ViewHolder, then clears those fields again on
 * unbind. The constructor must run first, with the row's root view. Unbind may be called only once
 * per binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PrintBarcodeProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrintBarcodeProductAdapter.ViewHolder target;

  @UiThread
  public PrintBarcodeProductAdapter$ViewHolder_ViewBinding(PrintBarcodeProductAdapter.ViewHolder target,
      View source) {
    // The holder is kept so that unbind can find it later. Setting it to null there is what marks
    // the binding as cleared.
    this.target = target;

    // Each lookup fails at bind time if the id is missing from source or the view is not of the
    // named class. The quoted text names the field in that error.
    target.ivShowHideExtras = Utils.findRequiredViewAsType(source, R.id.iv_show_hide_extras, "field 'ivShowHideExtras'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.ivRemoveProduct = Utils.findRequiredViewAsType(source, R.id.iv_remove_product, "field 'ivRemoveProduct'", ImageView.class);
    target.rvExtras = Utils.findRequiredViewAsType(source, R.id.rv_extras, "field 'rvExtras'", RecyclerView.class);
    target.ivProductPhoto = Utils.findRequiredViewAsType(source, R.id.iv_product_photo, "field 'ivProductPhoto'", ImageView.class);
    target.cbPrint = Utils.findRequiredViewAsType(source, R.id.acb_print, "field 'cbPrint'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintBarcodeProductAdapter.ViewHolder target = this.target;
    // A second unbind reaches this check because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShowHideExtras = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.ivRemoveProduct = null;
    target.rvExtras = null;
    target.ivProductPhoto = null;
    target.cbPrint = null;
  }
}
