/*
 * Attaches the six view fields of ReportSettingActivity to their views by id, and clears them
 * again on unbind. The one-argument constructor searches the window's whole decor view, so the
 * layout must be set before binding. findRequiredViewAsType fails when a view is missing or has
 * another type, naming the field in its message.
 */
package vn.valbetia.servicehour.presentation.view.activity.report.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;

import vn.valbetia.servicehour.R;

public class ReportSettingActivity_ViewBinding implements Unbinder {
  private ReportSettingActivity target;

  @UiThread
  public ReportSettingActivity_ViewBinding(ReportSettingActivity target) {
    // Uses the decor view as the root, so every id must be present in the content view set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSettingActivity_ViewBinding(ReportSettingActivity target, View source) {
    this.target = target;

    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_shop_config_save_tax, "field 'btnSave'", Button.class);
    target.cbFundsProductInExpense = Utils.findRequiredViewAsType(source, R.id.cb_funds_product_bala, "field 'cbFundsProductInExpense'", CheckBox.class);
    target.txtFirstTimeOfDay = Utils.findRequiredViewAsType(source, R.id.curr_first_time_of_day, "field 'txtFirstTimeOfDay'", TextView.class);
    target.cvSetFirstTimeOfDay = Utils.findRequiredViewAsType(source, R.id.set_first_time_of_day, "field 'cvSetFirstTimeOfDay'", CardView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cvInpriceExportTranReport = Utils.findRequiredViewAsType(source, R.id.cv_funds_product_bala, "field 'cvInpriceExportTranReport'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSettingActivity target = this.target;
    // A second unbind throws, because the first one has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.cbFundsProductInExpense = null;
    target.txtFirstTimeOfDay = null;
    target.cvSetFirstTimeOfDay = null;
    target.toolbar = null;
    target.cvInpriceExportTranReport = null;
  }
}
