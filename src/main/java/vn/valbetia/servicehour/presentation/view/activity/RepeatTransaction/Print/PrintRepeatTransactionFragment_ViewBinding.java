/*
 * Connects the fragment's annotated view fields to the views of its inflated layout, and
 * disconnects them again. The constructor looks up each view by id in the given root and assigns
 * it to the matching field. So it must run after inflation and before the fragment touches any
 * field. unbind clears the same fields and the stored target, after which the fragment must not
 * use its views.
 */
package vn.valbetia.servicehour.presentation.view.activity.RepeatTransaction.Print;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PrintRepeatTransactionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private PrintRepeatTransactionFragment target;

  @UiThread
  public PrintRepeatTransactionFragment_ViewBinding(PrintRepeatTransactionFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // the layout or the view is not of the given class, so a layout change shows up at bind time.
    target.sclPrintRepeatTransaction = Utils.findRequiredViewAsType(source, R.id.sclPrintRepeatTransaction, "field 'sclPrintRepeatTransaction'", ScrollView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDateDuration = Utils.findRequiredViewAsType(source, R.id.tvDateDuration, "field 'tvDateDuration'", TextView.class);
    target.tvAmountMoney = Utils.findRequiredViewAsType(source, R.id.tvAmountMoney, "field 'tvAmountMoney'", TextView.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tvSurcharge, "field 'tvSurcharge'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvFeeShip = Utils.findRequiredViewAsType(source, R.id.tvFeeShip, "field 'tvFeeShip'", TextView.class);
    target.tvMethodPayment = Utils.findRequiredViewAsType(source, R.id.tvMethodPayment, "field 'tvMethodPayment'", TextView.class);
    target.tvTotalCash = Utils.findRequiredViewAsType(source, R.id.tvTotalCash, "field 'tvTotalCash'", TextView.class);
    target.rowSurcharge = Utils.findRequiredViewAsType(source, R.id.rowSurcharge, "field 'rowSurcharge'", TableRow.class);
    target.rowDiscount = Utils.findRequiredViewAsType(source, R.id.rowDiscount, "field 'rowDiscount'", TableRow.class);
    target.rowFeeShip = Utils.findRequiredViewAsType(source, R.id.rowFeeShip, "field 'rowFeeShip'", TableRow.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvTitleNote = Utils.findRequiredViewAsType(source, R.id.tvTitleNote, "field 'tvTitleNote'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_detail_report_print_order_shop_name, "field 'tvShopName'", TextView.class);
    target.imgLogoShop = Utils.findRequiredViewAsType(source, R.id.img_detail_report_print_order_logo, "field 'imgLogoShop'", ImageView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvPhoneShop = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_shop_phone, "field 'tvPhoneShop'", TextView.class);
    target.tvShopThanks = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_shop_thank, "field 'tvShopThanks'", TextView.class);
    // This field is declared as a plain View, so the untyped lookup is used and any view class is
    // accepted.
    target.tabLayoutGroupTransactionDetail = Utils.findRequiredView(source, R.id.tabLayoutGroupTransactionDetail, "field 'tabLayoutGroupTransactionDetail'");
    // The field name and id differ here: tvDateDurationLabel binds to tv_date_duration, while
    // tvDateDuration binds to the tvDateDuration id.
    target.tvDateDurationLabel = Utils.findRequiredViewAsType(source, R.id.tv_date_duration, "field 'tvDateDurationLabel'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    PrintRepeatTransactionFragment target = this.target;
    // A second call throws because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view hierarchy be collected while the fragment
    // instance lives on; any code that touches these fields after this point finds null.
    target.sclPrintRepeatTransaction = null;
    target.tvCustomerName = null;
    target.tvPhoneNumber = null;
    target.tvAddress = null;
    target.tvDateDuration = null;
    target.tvAmountMoney = null;
    target.tvSurcharge = null;
    target.tvDiscount = null;
    target.tvFeeShip = null;
    target.tvMethodPayment = null;
    target.tvTotalCash = null;
    target.rowSurcharge = null;
    target.rowDiscount = null;
    target.rowFeeShip = null;
    target.tvNote = null;
    target.tvTitleNote = null;
    target.tvShopName = null;
    target.imgLogoShop = null;
    target.tvShopAddress = null;
    target.tvPhoneShop = null;
    target.tvShopThanks = null;
    target.tabLayoutGroupTransactionDetail = null;
    target.tvDateDurationLabel = null;
  }
}
