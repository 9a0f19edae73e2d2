/*
 * Connects EditTaxActivity's view fields to the views in its layout and later clears them. The
 * one-argument constructor searches the window's decor view, and the two-argument one fills each
 * field by id and checks its type. unbind releases the fields and may run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.tax_config.EditTax;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.CheckBox;
import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MButtonPurple;

public class EditTaxActivity_ViewBinding implements Unbinder {
  private EditTaxActivity target;

  @UiThread
  public EditTaxActivity_ViewBinding(EditTaxActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTaxActivity_ViewBinding(EditTaxActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_shop_config_tax_1, "field 'edtName'", EditText.class);
    target.edtValue = Utils.findRequiredViewAsType(source, R.id.edt_shop_config_value_tax_1, "field 'edtValue'", EditText.class);
    target.cbAutoApply = Utils.findRequiredViewAsType(source, R.id.cbx_fragment_shop_info_tax_flag, "field 'cbAutoApply'", CheckBox.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_shop_config_save_tax, "field 'btnSave'", MButtonPurple.class);
    target.progessView = Utils.findRequiredViewAsType(source, R.id.progessView, "field 'progessView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTaxActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail at once instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtName = null;
    target.edtValue = null;
    target.cbAutoApply = null;
    target.btnSave = null;
    target.progessView = null;
  }
}
