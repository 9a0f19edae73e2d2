/*
 * Connects the surcharge form's views to a SurchargeActivity's fields and clears the same twelve
 * fields on unbind. The views are the toolbar, the title, percent and price inputs, the
 * TextInputLayout wrappers for percent and price, two checkboxes, the done and update buttons, and
 * two date ShimmerButtons. The views are looked up either in a view the caller passes or in the
 * activity's decor view. A second unbind throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.rey.material.widget.CheckBox;
import com.romainpiel.shimmer.ShimmerButton;

import vn.valbetia.servicehour.R;

public class SurchargeActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is non-null from construction until the first unbind, after which its null
   * value marks the bindings as cleared.
   */
  private SurchargeActivity target;

  @UiThread
  public SurchargeActivity_ViewBinding(SurchargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurchargeActivity_ViewBinding(SurchargeActivity target, View source) {
    this.target = target;

    // Each lookup names its target field in the failure message and requires the view to exist
    // with the given type. CheckBox here is the imported material widget type, not the platform
    // one, so the layout must use that class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_activity_config_surcharge_title, "field 'edtTitle'", EditText.class);
    target.edtPercent = Utils.findRequiredViewAsType(source, R.id.edt_activity_config_surcharge_percent, "field 'edtPercent'", EditText.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_activity_config_surcharge_price, "field 'edtPrice'", EditText.class);
    target.cbxFlag = Utils.findRequiredViewAsType(source, R.id.cbx_activity_surcharge_flag_person, "field 'cbxFlag'", CheckBox.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_activity_surcharge_done, "field 'btnDone'", Button.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_activity_surcharge_update, "field 'btnUpdate'", Button.class);
    target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txt_input_surcharge_percent, "field 'txtPercent'", TextInputLayout.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_input_surcharge_price, "field 'txtPrice'", TextInputLayout.class);
    target.cbxApplyAll = Utils.findRequiredViewAsType(source, R.id.cbx_activity_surcharge_flag_apply_all, "field 'cbxApplyAll'", CheckBox.class);
    target.btnStartDate = Utils.findRequiredViewAsType(source, R.id.btn_activity_surcharge_start_date, "field 'btnStartDate'", ShimmerButton.class);
    target.btnEndDate = Utils.findRequiredViewAsType(source, R.id.btn_activity_surcharge_end_date, "field 'btnEndDate'", ShimmerButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurchargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind throws instead of clearing the fields
    // twice.
    this.target = null;

    target.toolbar = null;
    target.edtTitle = null;
    target.edtPercent = null;
    target.edtPrice = null;
    target.cbxFlag = null;
    target.btnDone = null;
    target.btnUpdate = null;
    target.txtPercent = null;
    target.txtPrice = null;
    target.cbxApplyAll = null;
    target.btnStartDate = null;
    target.btnEndDate = null;
  }
}
