/*
 * Connects one edit-property row's title and value views to its view holder and lets them be
 * released later. The constructor assigns each view found by id under the row's root to the
 * holder's fields. unbind sets those fields back to null, and a second call throws because the
 * target is already cleared.
 */
package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.edit_property_customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class EditPropertyAdapter$EditPropertyViewHolder_ViewBinding implements Unbinder {
  private EditPropertyAdapter.EditPropertyViewHolder target;

  @UiThread
  public EditPropertyAdapter$EditPropertyViewHolder_ViewBinding(
      EditPropertyAdapter.EditPropertyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the row layout or the view found is not
    // of the requested type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edtValue = Utils.findRequiredViewAsType(source, R.id.edtValue, "field 'edtValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPropertyAdapter.EditPropertyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtValue = null;
  }
}
