/*
 * Binds the two views of an option row to its holder's fields and clears them again. Construction
 * fills the fields from the row view, and unbind undoes that once.
 */
package vn.valbetia.servicehour.presentation.view.dialog.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OptionOrderAdapter$OptionViewHolder_ViewBinding implements Unbinder {
  private OptionOrderAdapter.OptionViewHolder target;

  @UiThread
  public OptionOrderAdapter$OptionViewHolder_ViewBinding(
      OptionOrderAdapter.OptionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source, so the
    // row layout must contain both ids.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTextTitle'", TextView.class);
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_general_setting, "field 'mImageIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionOrderAdapter.OptionViewHolder target = this.target;
    // Nulling target first makes a second unbind throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mImageIcon = null;
  }
}
