/*
 * Wires the quantity text view of a person-count row into the holder on creation and clears it on
 * unbind, which throws if called twice.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PersonQuantityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonQuantityAdapter.ViewHolder target;

  @UiThread
  public PersonQuantityAdapter$ViewHolder_ViewBinding(PersonQuantityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails at construction, naming tvQuantity, if the row layout has no view with this id or the
    // view is not a TextView.
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_person_quantity, "field 'tvQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonQuantityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuantity = null;
  }
}
