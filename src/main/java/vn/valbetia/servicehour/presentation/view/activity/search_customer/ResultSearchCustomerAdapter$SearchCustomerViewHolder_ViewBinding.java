/*
 * Binds the nine view fields of a search-result row holder to views in its layout, and clears them
 * again. The constructor looks up each id under the given source view with Butter Knife's Utils
 * and stores the holder as target. unbind nulls target and every field it set. A binding is built
 * once per holder, and unbind may run at most once: the null target is what marks it as already
 * cleared.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ResultSearchCustomerAdapter$SearchCustomerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  private ResultSearchCustomerAdapter.SearchCustomerViewHolder target;

  @UiThread
  public ResultSearchCustomerAdapter$SearchCustomerViewHolder_ViewBinding(
      ResultSearchCustomerAdapter.SearchCustomerViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not of the requested type, and the
    // message names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    // Only a plain View is needed here, so no type check or cast is done.
    target.viewLineSplit = Utils.findRequiredView(source, R.id.viewLineSplit, "field 'viewLineSplit'");
    target.lnlAreaDebt = Utils.findRequiredViewAsType(source, R.id.lnl_item_suggestion_area_debt, "field 'lnlAreaDebt'", LinearLayout.class);
    target.tvDebt = Utils.findRequiredViewAsType(source, R.id.item_suggestion_debt, "field 'tvDebt'", TextView.class);
    target.tvTitleDebt = Utils.findRequiredViewAsType(source, R.id.tv_title_debt, "field 'tvTitleDebt'", TextView.class);
    target.lnExtraInfo = Utils.findRequiredViewAsType(source, R.id.ln_extra_info, "field 'lnExtraInfo'", LinearLayout.class);
    target.tvPointCustomer = Utils.findRequiredViewAsType(source, R.id.tvPointCustomer, "field 'tvPointCustomer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultSearchCustomerAdapter.SearchCustomerViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.tvName = null;
    target.tvEmail = null;
    target.tvPhoneNumber = null;
    target.viewLineSplit = null;
    target.lnlAreaDebt = null;
    target.tvDebt = null;
    target.tvTitleDebt = null;
    target.lnExtraInfo = null;
    target.tvPointCustomer = null;
  }
}
