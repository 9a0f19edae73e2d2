/*
 * Links the two text views of a category header row to the fields of a
 * ComboAdapter.CategoryComboViewHolder, and later detaches them. The constructor finds both views
 * in the row and assigns them, and unbind clears the holder reference and both fields. unbind may
 * run only once.
 */
package vn.valbetia.servicehour.presentation.view.dialog.selectCombo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ComboAdapter$CategoryComboViewHolder_ViewBinding implements Unbinder {
  private ComboAdapter.CategoryComboViewHolder target;

  @UiThread
  public ComboAdapter$CategoryComboViewHolder_ViewBinding(ComboAdapter.CategoryComboViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the row has no view with this id or
    // it is not a TextView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAddProduct = Utils.findRequiredViewAsType(source, R.id.txt_add_product, "field 'txtAddProduct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboAdapter.CategoryComboViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtAddProduct = null;
  }
}
