/*
 * Binds the views of the create-inventory screen onto the activity's fields, and later clears
 * them. The one-argument constructor uses the window's decor view as the lookup root and passes it
 * to the two-argument constructor. That constructor finds each view by id and casts it to the
 * field's type. unbind then nulls every field and the stored target, so each binding can be
 * cleared only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class CreateNewInventoryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs and is null afterwards, which is how unbind recognises a
   * second call.
   */
  private CreateNewInventoryActivity target;

  @UiThread
  public CreateNewInventoryActivity_ViewBinding(CreateNewInventoryActivity target) {
    // The decor view is the root of the whole window, so lookups reach every view in the inflated
    // content, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNewInventoryActivity_ViewBinding(CreateNewInventoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and the quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtStockName = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_inventory_name, "field 'edtStockName'", EditText.class);
    target.edtBalance = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_inventory_balance, "field 'edtBalance'", EditText.class);
    target.edtPrimaryUnit = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_inventory_primary_unit, "field 'edtPrimaryUnit'", EditText.class);
    target.edtWarningLevel = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_inventory_warning_level, "field 'edtWarningLevel'", EditText.class);
    target.edtDisplayUnit = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_inventory_display_unit, "field 'edtDisplayUnit'", EditText.class);
    target.edtEqual = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_inventory_equal, "field 'edtEqual'", EditText.class);
    target.tvPrimaryUnit = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_inventory_primary_unit, "field 'tvPrimaryUnit'", TextView.class);
    // edtCategory and edtSupplier are looked up as TextView, so the matching activity fields must
    // accept a plain TextView.
    target.edtCategory = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_inventory_category, "field 'edtCategory'", TextView.class);
    target.edtSupplier = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_inventory_supplier, "field 'edtSupplier'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_activity_create_new_inventory_save, "field 'btnSave'", Button.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_activity_create_new_inventory_price, "field 'edtPrice'", EditText.class);
    target.tvBaseUnit = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_inventory_base_unit, "field 'tvBaseUnit'", TextView.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_activity_create_new_inventory, "field 'pvLoading'", ProgressView.class);
    target.edtAvgPrice = Utils.findRequiredViewAsType(source, R.id.edt_avgprice, "field 'edtAvgPrice'", EditText.class);
    target.tvAvgPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_avgprice_unit, "field 'tvAvgPriceUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewInventoryActivity target = this.target;
    // A second unbind on the same binding fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding no longer refers to the
    // activity even though the local copy is still in use.
    this.target = null;

    // After this point any code in the activity that reads these fields gets null, so view access
    // must not outlive the unbind call.
    target.toolbar = null;
    target.edtStockName = null;
    target.edtBalance = null;
    target.edtPrimaryUnit = null;
    target.edtWarningLevel = null;
    target.edtDisplayUnit = null;
    target.edtEqual = null;
    target.tvPrimaryUnit = null;
    target.edtCategory = null;
    target.edtSupplier = null;
    target.btnSave = null;
    target.edtPrice = null;
    target.tvBaseUnit = null;
    target.pvLoading = null;
    target.edtAvgPrice = null;
    target.tvAvgPriceUnit = null;
  }
}
