/*
 * Butter Knife binding for the payment screen of FragmentOrderItemPayment. The constructor looks
 * up sixteen views in the inflated layout by id and assigns them straight into the fragment's
 * fields; unbind later sets every one of them back to null. Every lookup is required, so a missing
 * id or a view of another class stops binding with an exception naming the field. The constructor
 * stores the fragment so unbind can reach it, and unbind clears that reference first, which makes
 * a second call throw rather than run twice.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class FragmentOrderItemPayment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private FragmentOrderItemPayment target;

  @UiThread
  public FragmentOrderItemPayment_ViewBinding(FragmentOrderItemPayment target, View source) {
    this.target = target;

    // The ids name the layout and the field name is only used in the error message, so renaming a
    // field means changing both this string and the assignment.
    target.lnTime = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_item_payment_ln_time, "field 'lnTime'", LinearLayout.class);
    target.tvTimeIn = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_item_payment_in_time, "field 'tvTimeIn'", TextView.class);
    target.tvTimeUse = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_item_payment_time_use, "field 'tvTimeUse'", TextView.class);
    target.tvTotalPayment = Utils.findRequiredViewAsType(source, R.id.tv_create_order_total_payment_payment, "field 'tvTotalPayment'", TextView.class);
    target.tvQuantityPayment = Utils.findRequiredViewAsType(source, R.id.tv_create_order_product_total_quantity_payment, "field 'tvQuantityPayment'", TextView.class);
    target.btnPayment = Utils.findRequiredViewAsType(source, R.id.btn_create_order_payment_payment, "field 'btnPayment'", Button.class);
    target.btnConfirmed = Utils.findRequiredViewAsType(source, R.id.btn_create_order_payment_confirmed, "field 'btnConfirmed'", Button.class);
    target.btnConfirmedAndPrint = Utils.findRequiredViewAsType(source, R.id.btn_create_order_payment_confirmed_and_print, "field 'btnConfirmedAndPrint'", Button.class);
    // The view's class comes from the class argument, not the field name, so this "button" must be
    // an ImageView in the layout or binding fails.
    target.btnDeleteOrder = Utils.findRequiredViewAsType(source, R.id.btn_delete_order, "field 'btnDeleteOrder'", ImageView.class);
    target.btnPrintOrder = Utils.findRequiredViewAsType(source, R.id.btn_create_order_payment_print_order, "field 'btnPrintOrder'", Button.class);
    target.rvCreateOrder = Utils.findRequiredViewAsType(source, R.id.rv_create_new_order_product_payment, "field 'rvCreateOrder'", RecyclerView.class);
    target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_item_payment_title_amount, "field 'tvAmountTitle'", TextView.class);
    target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_item_payment_title_total, "field 'tvTotalTitle'", TextView.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_item_payment_table_name, "field 'tvTableName'", TextView.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_order_item_payment_surcharge, "field 'tvSurcharge'", TextView.class);
    // ProgressView comes from the rey material widget library, so the layout must declare that
    // class for this id.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.fragment_order_item_payment_progress_pv_circular_inout, "field 'mProgressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderItemPayment target = this.target;
    // Guards against a double unbind, which would otherwise silently null already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound, so the fragment holds no views
    // after unbind.
    target.lnTime = null;
    target.tvTimeIn = null;
    target.tvTimeUse = null;
    target.tvTotalPayment = null;
    target.tvQuantityPayment = null;
    target.btnPayment = null;
    target.btnConfirmed = null;
    target.btnConfirmedAndPrint = null;
    target.btnDeleteOrder = null;
    target.btnPrintOrder = null;
    target.rvCreateOrder = null;
    target.tvAmountTitle = null;
    target.tvTotalTitle = null;
    target.tvTableName = null;
    target.tvSurcharge = null;
    target.mProgressView = null;
  }
}
