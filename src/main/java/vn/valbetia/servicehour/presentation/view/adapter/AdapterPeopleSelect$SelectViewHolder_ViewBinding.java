/*
 * Looks up the name, phone number and remove button of a selected-people row and assigns them to
 * an AdapterPeopleSelect.SelectViewHolder. unbind nulls them again and throws if called a second
 * time. ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AdapterPeopleSelect$SelectViewHolder_ViewBinding implements Unbinder {
  private AdapterPeopleSelect.SelectViewHolder target;

  @UiThread
  public AdapterPeopleSelect$SelectViewHolder_ViewBinding(
      AdapterPeopleSelect.SelectViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the quoted field name is used in that
    // message.
    target.tvNameContact = Utils.findRequiredViewAsType(source, R.id.tv_people_name_select, "field 'tvNameContact'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_select, "field 'tvPhoneNumber'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove_people_selected, "field 'btnRemove'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterPeopleSelect.SelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameContact = null;
    target.tvPhoneNumber = null;
    target.btnRemove = null;
  }
}
