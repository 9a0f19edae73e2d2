/*
 * Connects TransactionSettingActivity's eight view fields to their layout ids and clears them in
 * unbind. The one-argument constructor looks them up under the activity window's decor view. Each
 * lookup checks the view's type, so the save button and both checkboxes must be com.rey.material
 * widgets and the three cards must be CardView; otherwise construction throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.transaction;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;

import vn.valbetia.servicehour.R;

public class TransactionSettingActivity_ViewBinding implements Unbinder {
  private TransactionSettingActivity target;

  @UiThread
  public TransactionSettingActivity_ViewBinding(TransactionSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionSettingActivity_ViewBinding(TransactionSettingActivity target, View source) {
    this.target = target;

    target.cbxShowInPrice = Utils.findRequiredViewAsType(source, R.id.cbx_fragment_shop_info_show_in_price, "field 'cbxShowInPrice'", CheckBox.class);
    target.cbxShowIncome = Utils.findRequiredViewAsType(source, R.id.cbx_fragment_shop_info_show_income, "field 'cbxShowIncome'", CheckBox.class);
    target.cbxShowExpensive = Utils.findRequiredViewAsType(source, R.id.cbx_fragment_shop_info_show_expensive, "field 'cbxShowExpensive'", CheckBox.class);
    // btnSave uses the com.rey.material Button imported above, not android.widget.Button.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_shop_config_save_tax, "field 'btnSave'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cvShowExpensive = Utils.findRequiredViewAsType(source, R.id.show_expensive, "field 'cvShowExpensive'", CardView.class);
    target.cvShowInPrice = Utils.findRequiredViewAsType(source, R.id.show_in_price, "field 'cvShowInPrice'", CardView.class);
    target.cvShowInCome = Utils.findRequiredViewAsType(source, R.id.show_income, "field 'cvShowInCome'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionSettingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity keeps no view references after
    // unbind.
    target.cbxShowInPrice = null;
    target.cbxShowIncome = null;
    target.cbxShowExpensive = null;
    target.btnSave = null;
    target.toolbar = null;
    target.cvShowExpensive = null;
    target.cvShowInPrice = null;
    target.cvShowInCome = null;
  }
}
