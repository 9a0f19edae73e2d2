/*
 * Connects the business report settings screen's views to fields of the activity, and later clears
 * them. These include the type and date rows, an OK label, a filter RadioGroup with three
 * RadioButtons, and a material CheckBox for showing prices. The one-argument constructor searches
 * the window's decor view. The two-argument constructor resolves every id and casts it to the
 * field type. unbind nulls each field and may run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.LinearLayout;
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

public class NewReportActivtitySettingBusiness_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses the null state to refuse a second
   * call.
   */
  private NewReportActivtitySettingBusiness target;

  @UiThread
  public NewReportActivtitySettingBusiness_ViewBinding(
      NewReportActivtitySettingBusiness target) {
    // The window's decor view is searched, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewReportActivtitySettingBusiness_ViewBinding(NewReportActivtitySettingBusiness target,
      View source) {
    this.target = target;

    // Every view here is required: a missing id, or a view of another class, raises an error
    // naming the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llSettingType = Utils.findRequiredViewAsType(source, R.id.ll_rp_setting_type, "field 'llSettingType'", LinearLayout.class);
    target.llSettingDate = Utils.findRequiredViewAsType(source, R.id.ll_rp_settting_date, "field 'llSettingDate'", LinearLayout.class);
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_fromdate, "field 'tvFromDate'", TextView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_todate, "field 'tvToDate'", TextView.class);
    target.tvOkay = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_ok, "field 'tvOkay'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_rp_settting_type, "field 'tvType'", TextView.class);
    // The group and its three buttons are bound separately, so the activity can read the checked
    // id or set a single button directly.
    target.rgFilterType = Utils.findRequiredViewAsType(source, R.id.rg_filter_report_type, "field 'rgFilterType'", RadioGroup.class);
    target.rbFilterAll = Utils.findRequiredViewAsType(source, R.id.rb_filter_report_all, "field 'rbFilterAll'", RadioButton.class);
    target.rbFilterIncome = Utils.findRequiredViewAsType(source, R.id.rb_filter_report_income, "field 'rbFilterIncome'", RadioButton.class);
    target.rbFilterExpense = Utils.findRequiredViewAsType(source, R.id.rb_filter_report_expense, "field 'rbFilterExpense'", RadioButton.class);
    target.llReportCategoryOption = Utils.findRequiredViewAsType(source, R.id.ll_rp_category_option, "field 'llReportCategoryOption'", LinearLayout.class);
    target.llShowInPrice = Utils.findRequiredViewAsType(source, R.id.ll_report_show_in_price, "field 'llShowInPrice'", LinearLayout.class);
    target.tvShowInPrice = Utils.findRequiredViewAsType(source, R.id.tv_report_show_in_price, "field 'tvShowInPrice'", TextView.class);
    // This is the material library's CheckBox, not the platform one, so the layout must declare
    // that class for the cast to succeed.
    target.cbShowInPrice = Utils.findRequiredViewAsType(source, R.id.cbx_report_show_in_price, "field 'cbShowInPrice'", CheckBox.class);
    target.tvCategoryOption = Utils.findRequiredViewAsType(source, R.id.tv_rp_category_option, "field 'tvCategoryOption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportActivtitySettingBusiness target = this.target;
    // Guards against double unbinding, which would otherwise clear fields a later binding had set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any further call is rejected even if clearing stops partway.
    this.target = null;

    // Releasing all bound views keeps the finished view hierarchy from being held through the
    // activity.
    target.toolbar = null;
    target.llSettingType = null;
    target.llSettingDate = null;
    target.tvFromDate = null;
    target.tvToDate = null;
    target.tvOkay = null;
    target.tvType = null;
    target.rgFilterType = null;
    target.rbFilterAll = null;
    target.rbFilterIncome = null;
    target.rbFilterExpense = null;
    target.llReportCategoryOption = null;
    target.llShowInPrice = null;
    target.tvShowInPrice = null;
    target.cbShowInPrice = null;
    target.tvCategoryOption = null;
  }
}
