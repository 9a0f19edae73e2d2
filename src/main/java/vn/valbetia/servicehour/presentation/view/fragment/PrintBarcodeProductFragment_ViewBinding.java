/*
 * Looks up thirteen views by id in the inflated layout and stores them in the product fragment's
 * fields when the binding is built, then sets each of those fields back to null in unbind. The
 * views form two parallel groups, one for the normal product list and one for the search list,
 * each with its own RecyclerView, layout rows and print-all checkbox, plus the print and quantity
 * buttons and an empty-state text. Construction must happen on the UI thread, after the layout has
 * been inflated.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PrintBarcodeProductFragment_ViewBinding implements Unbinder {
  private PrintBarcodeProductFragment target;

  @UiThread
  public PrintBarcodeProductFragment_ViewBinding(PrintBarcodeProductFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or the view has another
    // type, naming the quoted field in the message, so a layout change that drops one of these ids
    // fails here at bind time rather than later in the fragment.
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_product_name_category, "field 'tvCategoryName'", TextView.class);
    target.cbPrintAll = Utils.findRequiredViewAsType(source, R.id.cb_print_all, "field 'cbPrintAll'", CheckBox.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.btn_print, "field 'btnPrint'", Button.class);
    target.btnQuantity = Utils.findRequiredViewAsType(source, R.id.btn_quantity, "field 'btnQuantity'", Button.class);
    target.rvSearchProducts = Utils.findRequiredViewAsType(source, R.id.rv_products_search, "field 'rvSearchProducts'", RecyclerView.class);
    target.lnSearchProduct = Utils.findRequiredViewAsType(source, R.id.ln_search_product, "field 'lnSearchProduct'", LinearLayout.class);
    target.lnProduct = Utils.findRequiredViewAsType(source, R.id.ln_product, "field 'lnProduct'", LinearLayout.class);
    target.lnProductTitle = Utils.findRequiredViewAsType(source, R.id.ln_product_title, "field 'lnProductTitle'", LinearLayout.class);
    target.lnProductTitleSearch = Utils.findRequiredViewAsType(source, R.id.ln_product_title_search, "field 'lnProductTitleSearch'", LinearLayout.class);
    target.tvProductSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_fragment_product_search_result, "field 'tvProductSearchResult'", TextView.class);
    target.cbPrintAllSearch = Utils.findRequiredViewAsType(source, R.id.cb_print_all_search, "field 'cbPrintAllSearch'", CheckBox.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintBarcodeProductFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of silently nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old view tree after unbind; this list
    // must stay in step with the assignments in the constructor when views are added or removed.
    target.tvCategoryName = null;
    target.cbPrintAll = null;
    target.rvProducts = null;
    target.btnPrint = null;
    target.btnQuantity = null;
    target.rvSearchProducts = null;
    target.lnSearchProduct = null;
    target.lnProduct = null;
    target.lnProductTitle = null;
    target.lnProductTitleSearch = null;
    target.tvProductSearchResult = null;
    target.cbPrintAllSearch = null;
    target.tvEmptyView = null;
  }
}
