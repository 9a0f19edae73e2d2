/*
 * Links the seven views of a combo product row to the fields of a
 * ComboAdapter.ProductComboViewHolder: name, price, quantity, reduce and increase buttons, default
 * label and extra price. Binding happens once in the constructor on the UI thread. A later unbind
 * clears the holder reference and then every field, so the holder no longer points at the row's
 * views. unbind may run at most once.
 */
package vn.valbetia.servicehour.presentation.view.dialog.selectCombo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ComboAdapter$ProductComboViewHolder_ViewBinding implements Unbinder {
  private ComboAdapter.ProductComboViewHolder target;

  @UiThread
  public ComboAdapter$ProductComboViewHolder_ViewBinding(ComboAdapter.ProductComboViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the layout lacks the id, so the
    // row layout must define all seven ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_add_product_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_add_product_price, "field 'tvPrice'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_add_product_quantity, "field 'tvQuantity'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_add_product_reduce, "field 'ivReduce'", ImageView.class);
    target.ivIncrease = Utils.findRequiredViewAsType(source, R.id.iv_add_product_increase, "field 'ivIncrease'", ImageView.class);
    target.tvMandatoryProduct = Utils.findRequiredViewAsType(source, R.id.text_type_mandatory, "field 'tvMandatoryProduct'", TextView.class);
    target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tv_extra_price, "field 'tvExtraPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboAdapter.ProductComboViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call throws instead of
    // repeating.
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvQuantity = null;
    target.ivReduce = null;
    target.ivIncrease = null;
    target.tvMandatoryProduct = null;
    target.tvExtraPrice = null;
  }
}
