/*
 * Connects the eleven view fields of a PaymentDisplay to the widgets with matching ids, and clears
 * them again in unbind. The one-argument constructor uses the target's window decor view as the
 * search root. The two-argument constructor looks up each id, checks its widget type and assigns
 * it to the field. unbind works only once: it nulls the target reference first and then every
 * field the constructor set.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.present;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PaymentDisplay_ViewBinding implements Unbinder {
  private PaymentDisplay target;

  @UiThread
  public PaymentDisplay_ViewBinding(PaymentDisplay target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentDisplay_ViewBinding(PaymentDisplay target, View source) {
    this.target = target;

    // A missing id or a widget of another class fails the lookup with an exception naming the
    // quoted field, so the layout must contain all eleven views.
    target.tvNameShop = Utils.findRequiredViewAsType(source, R.id.tv_payment_display_name_shop, "field 'tvNameShop'", TextView.class);
    target.tvThanks = Utils.findRequiredViewAsType(source, R.id.tv_payment_display_shop_thank, "field 'tvThanks'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_display_date, "field 'tvDateTime'", TextView.class);
    target.imvLogoShop = Utils.findRequiredViewAsType(source, R.id.imv_payment_display_logo, "field 'imvLogoShop'", ImageView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_payment_display_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalProduct = Utils.findRequiredViewAsType(source, R.id.tv_total_product, "field 'tvTotalProduct'", TextView.class);
    target.tvLabelTotal = Utils.findRequiredViewAsType(source, R.id.tv_payment_displayt_label_total, "field 'tvLabelTotal'", TextView.class);
    target.tvLabelTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_payment_display_label_total_price, "field 'tvLabelTotalPrice'", TextView.class);
    target.imvDown = Utils.findRequiredViewAsType(source, R.id.imv_payment_display_down, "field 'imvDown'", ImageView.class);
    target.rvListItem = Utils.findRequiredViewAsType(source, R.id.rv_payment_display_list, "field 'rvListItem'", RecyclerView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_layout_payment_display_qr_code, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDisplay target = this.target;
    // A repeated call fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameShop = null;
    target.tvThanks = null;
    target.tvDateTime = null;
    target.imvLogoShop = null;
    target.tvTotalPrice = null;
    target.tvTotalProduct = null;
    target.tvLabelTotal = null;
    target.tvLabelTotalPrice = null;
    target.imvDown = null;
    // Adding a bound field means adding its lookup in the constructor and its reset here.
    target.rvListItem = null;
    target.ivQrcode = null;
  }
}
