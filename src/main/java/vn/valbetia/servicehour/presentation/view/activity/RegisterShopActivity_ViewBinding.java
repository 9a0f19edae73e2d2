/*
 * Binds the registration form's views into RegisterShopActivity fields, and ButterKnife.bind in
 * that activity reaches this class by its name. The two-argument constructor does the work: it
 * resolves sixteen views by id beneath a root and writes them into the activity's fields, so every
 * listed id must exist in the content view with a matching type. unbind drops the activity
 * reference first, then nulls every field, and throws if it is called twice.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.CheckBox;

import vn.valbetia.servicehour.R;

public class RegisterShopActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private RegisterShopActivity target;

  @UiThread
  public RegisterShopActivity_ViewBinding(RegisterShopActivity target) {
    // Searches from the decor view, so it must run after setContentView has inflated the form.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterShopActivity_ViewBinding(RegisterShopActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_register_shop_done, "field 'btnDone'", Button.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_register_shop_email, "field 'edtEmail'", AutoCompleteTextView.class);
    // The phone-number field is resolved from this id, and the activity reads it as the phone
    // number when it builds the request.
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_register_shop_password, "field 'edtPhoneNumber'", EditText.class);
    target.edtShopName = Utils.findRequiredViewAsType(source, R.id.edt_register_shop_name, "field 'edtShopName'", EditText.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_register_shop_username, "field 'edtUserName'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_register_shop_matkhau, "field 'edtPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_register_shop_matkhau_confirm, "field 'edtConfirmPassword'", EditText.class);
    // CheckBox here is the com.rey.material widget, matching the activity's field type; a view of
    // another type under this id fails the type check.
    target.cbxTemplate = Utils.findRequiredViewAsType(source, R.id.cbx_activity_register_shop_data_template, "field 'cbxTemplate'", CheckBox.class);
    target.rgShop2 = Utils.findRequiredViewAsType(source, R.id.rg_register_shop_2, "field 'rgShop2'", RadioGroup.class);
    target.rbKaraokeBillard = Utils.findRequiredViewAsType(source, R.id.rb_register_shop_karaoke_billard, "field 'rbKaraokeBillard'", RadioButton.class);
    target.rbHotelGuest = Utils.findRequiredViewAsType(source, R.id.rb_register_shop_hotel_guest, "field 'rbHotelGuest'", RadioButton.class);
    target.rgShop3 = Utils.findRequiredViewAsType(source, R.id.rg_register_shop_3, "field 'rgShop3'", RadioGroup.class);
    target.rblaundry = Utils.findRequiredViewAsType(source, R.id.rb_register_shop_laundry, "field 'rblaundry'", RadioButton.class);
    target.edtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_register_shop_code, "field 'edtInviteCode'", AutoCompleteTextView.class);
    target.tvNumberHeadPhone = Utils.findRequiredViewAsType(source, R.id.tv_digit_number_head_phone, "field 'tvNumberHeadPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.btnDone = null;
    target.edtEmail = null;
    target.edtPhoneNumber = null;
    target.edtShopName = null;
    target.edtUserName = null;
    target.edtPassword = null;
    target.edtConfirmPassword = null;
    target.cbxTemplate = null;
    target.rgShop2 = null;
    target.rbKaraokeBillard = null;
    target.rbHotelGuest = null;
    target.rgShop3 = null;
    target.rblaundry = null;
    target.edtInviteCode = null;
    target.tvNumberHeadPhone = null;
  }
}
