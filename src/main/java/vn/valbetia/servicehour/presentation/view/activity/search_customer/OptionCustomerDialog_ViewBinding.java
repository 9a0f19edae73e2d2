/*
 * Connects the dialog's view fields to the inflated layout: the constructor finds each view by id
 * and assigns it to the dialog's package-visible field, failing when a view is missing or has the
 * wrong type. unbind clears the link and sets every field back to null.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OptionCustomerDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; null means the bindings were already cleared.
   */
  private OptionCustomerDialog target;

  @UiThread
  public OptionCustomerDialog_ViewBinding(OptionCustomerDialog target, View source) {
    this.target = target;

    // The quoted field description appears in the exception thrown when the id is absent from the
    // layout or the cast fails.
    target.llCustomerInfo = Utils.findRequiredViewAsType(source, R.id.ll_customer_info, "field 'llCustomerInfo'", LinearLayout.class);
    target.ivCustomerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_customer_avatar, "field 'ivCustomerAvatar'", ImageView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    // Plain View fields need no cast, so findRequiredView is used.
    target.viewMore = Utils.findRequiredView(source, R.id.viewMore, "field 'viewMore'");
    target.btnDetailTransaction = Utils.findRequiredViewAsType(source, R.id.btn_option1, "field 'btnDetailTransaction'", Button.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_option2, "field 'btnRemove'", Button.class);
    target.llSubMenu = Utils.findRequiredViewAsType(source, R.id.ll_sub_menu, "field 'llSubMenu'", LinearLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.viewDetail = Utils.findRequiredView(source, R.id.viewDetail, "field 'viewDetail'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionCustomerDialog target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCustomerInfo = null;
    target.ivCustomerAvatar = null;
    target.tvCustomerName = null;
    target.tvPhoneNumber = null;
    target.tvCode = null;
    target.viewMore = null;
    target.btnDetailTransaction = null;
    target.btnRemove = null;
    target.llSubMenu = null;
    target.tvBalance = null;
    target.viewDetail = null;
  }
}
