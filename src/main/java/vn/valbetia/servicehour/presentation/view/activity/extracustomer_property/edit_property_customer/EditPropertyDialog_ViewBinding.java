/*
 * Connects the edit-property dialog's add icon, property list and two buttons to the dialog's
 * fields, and clears them later. The constructor assigns each view found by id under the inflated
 * layout. unbind checks that the target is still set, drops it, and nulls all four fields, so a
 * second call throws instead of running again.
 */
package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.edit_property_customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class EditPropertyDialog_ViewBinding implements Unbinder {
  private EditPropertyDialog target;

  @UiThread
  public EditPropertyDialog_ViewBinding(EditPropertyDialog target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or names a view of another
    // type. The message names the field it was meant for.
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    target.rvExtraProperty = Utils.findRequiredViewAsType(source, R.id.rvExtraProperty, "field 'rvExtraProperty'", RecyclerView.class);
    target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btnDismiss, "field 'btnDismiss'", Button.class);
    target.btnAllow = Utils.findRequiredViewAsType(source, R.id.btnAllow, "field 'btnAllow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPropertyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAdd = null;
    target.rvExtraProperty = null;
    target.btnDismiss = null;
    target.btnAllow = null;
  }
}
