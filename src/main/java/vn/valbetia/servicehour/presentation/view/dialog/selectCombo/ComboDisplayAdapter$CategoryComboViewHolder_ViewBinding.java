package vn.valbetia.servicehour.presentation.view.dialog.selectCombo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Connects the category holder's annotated fields to views in its row layout and releases them on
 * unbind.
 */
public class ComboDisplayAdapter$CategoryComboViewHolder_ViewBinding implements Unbinder {
  private ComboDisplayAdapter.CategoryComboViewHolder target;

  @UiThread
  public ComboDisplayAdapter$CategoryComboViewHolder_ViewBinding(
      ComboDisplayAdapter.CategoryComboViewHolder target, View source) {
    this.target = target;

    // Throws when the id is absent from the layout or the view is not a TextView. The quoted name
    // identifies the field in the error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAddProduct = Utils.findRequiredViewAsType(source, R.id.txt_add_product, "field 'txtAddProduct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboDisplayAdapter.CategoryComboViewHolder target = this.target;
    // A second unbind on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtAddProduct = null;
  }
}
