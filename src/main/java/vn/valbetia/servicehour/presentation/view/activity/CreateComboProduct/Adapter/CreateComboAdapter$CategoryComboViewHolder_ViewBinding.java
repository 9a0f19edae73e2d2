/*
 * Connects a CategoryComboViewHolder to the two text views in its row and later lets them go: the
 * constructor looks each view up in source by id and stores it on the holder, and unbind nulls the
 * same fields.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateComboAdapter$CategoryComboViewHolder_ViewBinding implements Unbinder {
  private CreateComboAdapter.CategoryComboViewHolder target;

  @UiThread
  public CreateComboAdapter$CategoryComboViewHolder_ViewBinding(
      CreateComboAdapter.CategoryComboViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView;
    // the quoted field name appears in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAddProduct = Utils.findRequiredViewAsType(source, R.id.txt_add_product, "field 'txtAddProduct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateComboAdapter.CategoryComboViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtAddProduct = null;
  }
}
