/*
 * Connects the dialog's annotated view fields to views found under an inflated layout root, and
 * clears them again on unbind. The constructor looks up each id and casts the view to the field's
 * type. unbind nulls every field and the stored target, so a second call throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import vn.valbetia.servicehour.R;

public class UpdatePricePolicyDialog_ViewBinding implements Unbinder {
  private UpdatePricePolicyDialog target;

  @UiThread
  public UpdatePricePolicyDialog_ViewBinding(UpdatePricePolicyDialog target, View source) {
    this.target = target;

    // Each lookup passes the field description for its error message. A missing id or wrong widget
    // type therefore fails here at bind time, not later as a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.viewInputLayout = Utils.findRequiredViewAsType(source, R.id.viewInputLayout, "field 'viewInputLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePricePolicyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtName = null;
    target.btnOk = null;
    target.btnCancel = null;
    target.viewInputLayout = null;
  }
}
