/*
 * Connects the eleven customer-panel views of CustomerInfoFragment to the layout inflated in its
 * onCreateView and releases them in unbind. The constructor resolves each field by resource id
 * under the source view. unbind nulls the same eleven fields and the stored target, and fails if
 * called twice. Fields stay null until this binding exists, so code in the fragment that touches
 * views relies on construction having happened first.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.widgets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CustomerInfoFragment_ViewBinding implements Unbinder {
  private CustomerInfoFragment target;

  @UiThread
  public CustomerInfoFragment_ViewBinding(CustomerInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class. The
    // quoted field name is reported in that error.
    target.lnlAreaCustomer = Utils.findRequiredViewAsType(source, R.id.lnl_payment_fragment_area_customer, "field 'lnlAreaCustomer'", LinearLayout.class);
    target.tvNameCustomer = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_name_customer, "field 'tvNameCustomer'", TextView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    target.tvPointCustomer = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_point, "field 'tvPointCustomer'", TextView.class);
    target.tvCustomerDebt = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_customer_debt, "field 'tvCustomerDebt'", TextView.class);
    target.tvCustomerDebtTitle = Utils.findRequiredViewAsType(source, R.id.tvCustomerDebtTitle, "field 'tvCustomerDebtTitle'", TextView.class);
    // The remove control is bound as ImageButton, so the layout view with this id must be that
    // type.
    target.imgRemoveCustomer = Utils.findRequiredViewAsType(source, R.id.img_remove_customer, "field 'imgRemoveCustomer'", ImageButton.class);
    target.lnlAreaDebt = Utils.findRequiredViewAsType(source, R.id.lnl_fragment_customer_info_are_debt, "field 'lnlAreaDebt'", LinearLayout.class);
    target.lnlAreaPointCustomer = Utils.findRequiredViewAsType(source, R.id.lnl_fragment_customer_info_area_point_customer, "field 'lnlAreaPointCustomer'", LinearLayout.class);
    target.lnlAreaCustomerUse = Utils.findRequiredViewAsType(source, R.id.lnl_fragment_customer_info_area_customer_use, "field 'lnlAreaCustomerUse'", LinearLayout.class);
    target.tvPriceUsed = Utils.findRequiredViewAsType(source, R.id.tv_fragment_customer_info_price_used, "field 'tvPriceUsed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerInfoFragment target = this.target;
    // A cleared binding cannot be unbound again; the null target signals that state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnlAreaCustomer = null;
    target.tvNameCustomer = null;
    target.tvCustomerPhone = null;
    target.tvPointCustomer = null;
    target.tvCustomerDebt = null;
    target.tvCustomerDebtTitle = null;
    target.imgRemoveCustomer = null;
    target.lnlAreaDebt = null;
    target.lnlAreaPointCustomer = null;
    target.lnlAreaCustomerUse = null;
    target.tvPriceUsed = null;
  }
}
