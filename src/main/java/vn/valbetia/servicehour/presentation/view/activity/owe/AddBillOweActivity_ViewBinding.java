/*
 * Connects AddBillOweActivity's debt, prepaid, new-debt and note edit fields, its save button and
 * its toolbar to views in the layout. No click handling is wired here, and unbind clears the
 * activity's fields once, throwing if it is called again.
 */
package vn.valbetia.servicehour.presentation.view.activity.owe;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AddBillOweActivity_ViewBinding implements Unbinder {
  private AddBillOweActivity target;

  @UiThread
  public AddBillOweActivity_ViewBinding(AddBillOweActivity target) {
    // Searches from the decor view, so the activity must have set its content view before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBillOweActivity_ViewBinding(AddBillOweActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not an EditText, so the
    // layout must contain all six ids.
    target.etDebt = Utils.findRequiredViewAsType(source, R.id.et_add_bill_owe_debt, "field 'etDebt'", EditText.class);
    target.etPrepaid = Utils.findRequiredViewAsType(source, R.id.et_add_bill_owe_prepaid, "field 'etPrepaid'", EditText.class);
    target.etNewDebt = Utils.findRequiredViewAsType(source, R.id.et_add_bill_owe_new_debt, "field 'etNewDebt'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_add_bill_owe_note, "field 'etNote'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_add_bill_owe_save, "field 'btnSave'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBillOweActivity target = this.target;
    // Because this.target is nulled straight after this check, a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDebt = null;
    target.etPrepaid = null;
    target.etNewDebt = null;
    target.etNote = null;
    target.btnSave = null;
    target.toolbar = null;
  }
}
