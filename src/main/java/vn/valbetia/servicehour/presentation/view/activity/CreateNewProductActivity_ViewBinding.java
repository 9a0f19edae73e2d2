/*
 * Binds the widgets of the create-product screen to fields of CreateNewProductActivity, and later
 * releases them. The constructor looks up each widget by resource id inside a source view, casts
 * it to the stated class and stores it directly in the activity's field. unbind nulls those same
 * fields in turn. This class attaches no listeners, so it only supplies references to widgets.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.CheckBox;

import vn.valbetia.servicehour.R;

public class CreateNewProductActivity_ViewBinding implements Unbinder {
  private CreateNewProductActivity target;

  @UiThread
  public CreateNewProductActivity_ViewBinding(CreateNewProductActivity target) {
    // Searching from the decor view assumes the activity's content view is already set; before
    // that the required widgets are absent and the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNewProductActivity_ViewBinding(CreateNewProductActivity target, View source) {
    this.target = target;

    // A missing id or a widget of the wrong class makes the lookup throw an exception naming the
    // quoted field. Construction then stops before the later fields are set.
    target.lnl_activity_create_new_product_click = Utils.findRequiredViewAsType(source, R.id.lnl_activity_create_new_product_click, "field 'lnl_activity_create_new_product_click'", RelativeLayout.class);
    target.rlt_activity_create_new_product_6 = Utils.findRequiredViewAsType(source, R.id.rlt_activity_create_new_product_6, "field 'rlt_activity_create_new_product_6'", RelativeLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_create_new_product_name, "field 'edtName'", EditText.class);
    // The checkbox class is the one imported from the material widget library, not
    // android.widget.CheckBox, so the layout must use that library's widget for the cast to
    // succeed.
    target.cbxRealChange = Utils.findRequiredViewAsType(source, R.id.cbx_activity_create_new_product_real_change, "field 'cbxRealChange'", CheckBox.class);
    target.rGroup = Utils.findRequiredViewAsType(source, R.id.rbtn_group_create_new_product, "field 'rGroup'", RadioGroup.class);
    target.rbtnFood = Utils.findRequiredViewAsType(source, R.id.rbtn_create_new_product_food, "field 'rbtnFood'", RadioButton.class);
    target.rbtnDrinkPhache = Utils.findRequiredViewAsType(source, R.id.rbtn_create_new_product_drink_phache, "field 'rbtnDrinkPhache'", RadioButton.class);
    target.rbtnDrinkDongchai = Utils.findRequiredViewAsType(source, R.id.rbtn_create_new_product_drink_donghcai, "field 'rbtnDrinkDongchai'", RadioButton.class);
    target.edtKitchenSelection = Utils.findRequiredViewAsType(source, R.id.edt_create_new_product_screen_kitchen, "field 'edtKitchenSelection'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_create_new_product_category, "field 'tvCategory'", TextView.class);
    target.tv_activity_create_new_product = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_product, "field 'tv_activity_create_new_product'", TextView.class);
    // The widget at this id must be a Button for the cast to succeed, whatever the field name
    // suggests.
    target.lnViewAddContainer = Utils.findRequiredViewAsType(source, R.id.ln__view_dynamic_add, "field 'lnViewAddContainer'", Button.class);
    target.rvMeal = Utils.findRequiredViewAsType(source, R.id.rv_set_meal, "field 'rvMeal'", RecyclerView.class);
    target.edtautoProductUnit = Utils.findRequiredViewAsType(source, R.id.edtauto_product_unit, "field 'edtautoProductUnit'", AutoCompleteTextView.class);
    // This field is filled from the ln_type_food id, not from an id matching its own name;
    // renaming either side must keep this pairing intact.
    target.rlt_activity_create_new_product_click = Utils.findRequiredViewAsType(source, R.id.ln_type_food, "field 'rlt_activity_create_new_product_click'", RelativeLayout.class);
    target.imv_activity_create_new_product = Utils.findRequiredViewAsType(source, R.id.imv_activity_create_new_product, "field 'imv_activity_create_new_product'", ImageView.class);
    target.btnActionSave = Utils.findRequiredViewAsType(source, R.id.btn_activity_create_new_product_save, "field 'btnActionSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewProductActivity target = this.target;
    // A second unbind finds the target already nulled and throws, rather than clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first leaves the binding with no hold on the activity. The lines that
    // follow null the activity's widget fields.
    this.target = null;

    target.lnl_activity_create_new_product_click = null;
    target.rlt_activity_create_new_product_6 = null;
    target.edtName = null;
    target.cbxRealChange = null;
    target.rGroup = null;
    target.rbtnFood = null;
    target.rbtnDrinkPhache = null;
    target.rbtnDrinkDongchai = null;
    target.edtKitchenSelection = null;
    target.tvCategory = null;
    target.tv_activity_create_new_product = null;
    target.lnViewAddContainer = null;
    target.rvMeal = null;
    target.edtautoProductUnit = null;
    target.rlt_activity_create_new_product_click = null;
    target.imv_activity_create_new_product = null;
    target.btnActionSave = null;
  }
}
