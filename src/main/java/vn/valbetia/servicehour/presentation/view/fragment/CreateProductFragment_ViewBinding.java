/*
 * Connects CreateProductFragment's view fields to its layout and routes clicks on the add-product
 * button to onAddProductButtonClicked. The constructor throws if any required view is missing or
 * has the wrong type, and unbind clears every field, detaches the button's listener and may run
 * only once.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateProductFragment_ViewBinding implements Unbinder {
  private CreateProductFragment target;

  /**
   * Keeps the add-product button after the fields are cleared, so unbind can still remove its
   * click listener.
   */
  private View view7f0900f3;

  @UiThread
  public CreateProductFragment_ViewBinding(final CreateProductFragment target, View source) {
    this.target = target;

    View view;
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    target.etProductPrice = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'etProductPrice'", EditText.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_product_name_category, "field 'tvCategoryName'", TextView.class);
    // Looked up as a plain View first, because the same view becomes both the btnAddProduct field
    // and the view that receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_add_product, "field 'btnAddProduct' and method 'onAddProductButtonClicked'");
    target.btnAddProduct = Utils.castView(view, R.id.btn_add_product, "field 'btnAddProduct'", Button.class);
    view7f0900f3 = view;
    // A debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs onAddProductButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProductButtonClicked();
      }
    });
    target.lnAdd = Utils.findRequiredViewAsType(source, R.id.ln_add_product, "field 'lnAdd'", LinearLayout.class);
    target.tvTurnback = Utils.findRequiredViewAsType(source, R.id.txt_turnback, "field 'tvTurnback'", TextView.class);
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_fragment_product_search_result, "field 'tvSearchResult'", TextView.class);
    target.rvProductsSearch = Utils.findRequiredViewAsType(source, R.id.rv_products_search, "field 'rvSearchProducts'", RecyclerView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateProductFragment target = this.target;
    // Fails on a second call, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etProductName = null;
    target.etProductPrice = null;
    target.rvProducts = null;
    target.tvCategoryName = null;
    target.btnAddProduct = null;
    target.lnAdd = null;
    target.tvTurnback = null;
    target.tvSearchResult = null;
    target.rvProductsSearch = null;
    target.tvEmptyView = null;

    // Removing the listener drops the anonymous listener's captured reference to target along with
    // the button.
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
  }
}
