/*
 * Connects a ContactViewHolder's name, phone and email text fields and its selection checkbox to
 * the matching views in a contact row. Each lookup by id checks that the view exists and has the
 * expected type, throwing otherwise. unbind clears the stored target and then nulls all four
 * fields, so the holder no longer holds the row's views.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AdapterContact$ContactViewHolder_ViewBinding implements Unbinder {
  private AdapterContact.ContactViewHolder target;

  @UiThread
  public AdapterContact$ContactViewHolder_ViewBinding(AdapterContact.ContactViewHolder target,
      View source) {
    this.target = target;

    target.tvNameContact = Utils.findRequiredViewAsType(source, R.id.tv_name_contact, "field 'tvNameContact'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvEmailContact = Utils.findRequiredViewAsType(source, R.id.tv_email_contact, "field 'tvEmailContact'", TextView.class);
    target.chkIsSelect = Utils.findRequiredViewAsType(source, R.id.cb_contact_check, "field 'chkIsSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterContact.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.tvNameContact = null;
    target.tvPhoneNumber = null;
    target.tvEmailContact = null;
    target.chkIsSelect = null;
  }
}
