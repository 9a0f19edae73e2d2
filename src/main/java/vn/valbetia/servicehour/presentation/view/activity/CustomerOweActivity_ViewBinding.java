/*
 * Wires the activity's seven view fields to their layout views and clears them again. The
 * constructor looks up each id under the source view and assigns it to the matching field;
 * ButterKnife's findRequiredViewAsType throws when a view is missing or has the wrong type. unbind
 * nulls the fields and works only once.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CustomerOweActivity_ViewBinding implements Unbinder {
  private CustomerOweActivity target;

  @UiThread
  public CustomerOweActivity_ViewBinding(CustomerOweActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerOweActivity_ViewBinding(CustomerOweActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_customer_owe_back, "field 'toolbar'", ImageView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swp_refresh_customer_owe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group_customer_owe, "field 'group'", RadioGroup.class);
    target.rBtnDetail = Utils.findRequiredViewAsType(source, R.id.rbtn_owe_detail, "field 'rBtnDetail'", RadioButton.class);
    target.rBtnCashFlow = Utils.findRequiredViewAsType(source, R.id.rbtn_owe_cash_flow, "field 'rBtnCashFlow'", RadioButton.class);
    target.rBtnReturn = Utils.findRequiredViewAsType(source, R.id.rbtn_owe_returns, "field 'rBtnReturn'", RadioButton.class);
    target.tv_toolbar_customer_owe = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_customer_owe, "field 'tv_toolbar_customer_owe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerOweActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSwipe = null;
    target.group = null;
    target.rBtnDetail = null;
    target.rBtnCashFlow = null;
    target.rBtnReturn = null;
    target.tv_toolbar_customer_owe = null;
  }
}
