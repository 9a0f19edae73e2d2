/*
 * Butter Knife binding for FragmentOrderItem that looks up twelve views by id when the fragment's
 * layout is inflated and nulls them all on unbind. Each lookup is required and fails with an
 * exception if the id is missing or the view is of another class. unbind clears target first, so
 * calling it twice throws instead of clearing the fields again.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentOrderItem_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind.
   */
  private FragmentOrderItem target;

  @UiThread
  public FragmentOrderItem_ViewBinding(FragmentOrderItem target, View source) {
    this.target = target;

    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_item_table_name, "field 'tvTableName'", TextView.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_item_surcharge, "field 'tvSurcharge'", TextView.class);
    // These three time views use ids named after the payment layout, so that layout and this
    // fragment's layout must both define them with the same classes.
    target.lnTime = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_item_payment_ln_time, "field 'lnTime'", LinearLayout.class);
    target.tvTimeIn = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_item_payment_in_time, "field 'tvTimeIn'", TextView.class);
    target.tvTimeUse = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_item_payment_time_use, "field 'tvTimeUse'", TextView.class);
    target.btnPayment = Utils.findRequiredViewAsType(source, R.id.btn_create_order_save_payment, "field 'btnPayment'", Button.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_create_order_update_datmon, "field 'btnUpdate'", Button.class);
    target.btnKitchenPrinter = Utils.findRequiredViewAsType(source, R.id.btn_create_order_update_print_kitchen, "field 'btnKitchenPrinter'", Button.class);
    target.llSavePrint = Utils.findRequiredViewAsType(source, R.id.button_save_print_container, "field 'llSavePrint'", LinearLayout.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_button_save_container, "field 'llSave'", LinearLayout.class);
    target.llPaymentContainer = Utils.findRequiredViewAsType(source, R.id.button_payment_container, "field 'llPaymentContainer'", LinearLayout.class);
    target.rvCreateOrder = Utils.findRequiredViewAsType(source, R.id.rv_create_new_order_product_datmon, "field 'rvCreateOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderItem target = this.target;
    // The exception marks a second unbind. Callers must unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTableName = null;
    target.tvSurcharge = null;
    target.lnTime = null;
    target.tvTimeIn = null;
    target.tvTimeUse = null;
    target.btnPayment = null;
    target.btnUpdate = null;
    target.btnKitchenPrinter = null;
    target.llSavePrint = null;
    target.llSave = null;
    target.llPaymentContainer = null;
    target.rvCreateOrder = null;
  }
}
