/*
 * The constructor looks up each view under source by id and writes it into the fragment's fields.
 * findRequiredViewAsType throws when a view is missing or of another type, naming the field in the
 * message, so the layout must hold every one of these ids. unbind is called once, when the
 * fragment's views go away: it nulls every field set here. A second call throws.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MSwitchButton;

/**
 * Binds the account form fields, the update and change-password controls and the device info rows
 * of AccountInformationFragment to its layout, and clears them in unbind.
 */
public class AccountInformationFragment_ViewBinding implements Unbinder {
  private AccountInformationFragment target;

  @UiThread
  public AccountInformationFragment_ViewBinding(AccountInformationFragment target, View source) {
    this.target = target;

    // Each lookup is independent, so the order of these lines does not matter. Adding a field
    // means adding a line here and a matching null in unbind.
    target.edtFullName = Utils.findRequiredViewAsType(source, R.id.edt_activity_account_info_fullname, "field 'edtFullName'", EditText.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_activity_account_info_username, "field 'edtUserName'", EditText.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_activity_account_info_phone_number, "field 'edtPhoneNumber'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_activity_account_info_email, "field 'edtEmail'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_activity_account_info_address, "field 'edtAddress'", EditText.class);
    // The push control is the app's MSwitchButton, so the view with this id must be of that type.
    target.btnPush = Utils.findRequiredViewAsType(source, R.id.btn_activity_account_info_push, "field 'btnPush'", MSwitchButton.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_activity_account_info_update, "field 'btnUpdate'", Button.class);
    // This field is bound to a RelativeLayout, not a TextView, so the fragment's field must be
    // declared with a type that accepts a RelativeLayout.
    target.tvChangePassword = Utils.findRequiredViewAsType(source, R.id.shimmer_btn_change_password, "field 'tvChangePassword'", RelativeLayout.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.role, "field 'tvRole'", TextView.class);
    target.edtOrderByPasscode = Utils.findRequiredViewAsType(source, R.id.edt_order_by_passcode, "field 'edtOrderByPasscode'", EditText.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceID = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceID'", TextView.class);
    target.tvCrashlyticsKey = Utils.findRequiredViewAsType(source, R.id.tv_crashlytics_key, "field 'tvCrashlyticsKey'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInformationFragment target = this.target;
    // A binding can be cleared only once; a second unbind fails here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so after unbind the binding no longer refers to the fragment.
    this.target = null;

    target.edtFullName = null;
    target.edtUserName = null;
    target.edtPhoneNumber = null;
    target.edtEmail = null;
    target.edtAddress = null;
    target.btnPush = null;
    target.btnUpdate = null;
    target.tvChangePassword = null;
    target.tvRole = null;
    target.edtOrderByPasscode = null;
    target.tvDeviceName = null;
    target.tvDeviceID = null;
    target.tvCrashlyticsKey = null;
  }
}
