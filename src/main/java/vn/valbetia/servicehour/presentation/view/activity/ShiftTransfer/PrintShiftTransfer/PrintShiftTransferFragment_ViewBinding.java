/*
 * Connects the report fragment to its layout. The constructor finds each required view by id in
 * the inflated layout, casts it to the field's type and stores it in the fragment.
 * ButterKnife.bind in onCreateView leads here. unbind reverses this by nulling every field, and
 * only one unbind is allowed per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.PrintShiftTransfer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PrintShiftTransferFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the binding as already cleared.
   */
  private PrintShiftTransferFragment target;

  /**
   * Must run on the UI thread. After it returns, every bound field in the fragment is non-null, so
   * setupUi can use them directly.
   */
  @UiThread
  public PrintShiftTransferFragment_ViewBinding(PrintShiftTransferFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description, which findRequiredViewAsType uses in its error when
    // the id is missing or the view has the wrong type.
    target.sclPrintShiftTransfer = Utils.findRequiredViewAsType(source, R.id.sclPrintShiftTransfer, "field 'sclPrintShiftTransfer'", ScrollView.class);
    target.tvHeaderShiftNameAndDate = Utils.findRequiredViewAsType(source, R.id.tvHeaderShiftNameAndDate, "field 'tvHeaderShiftNameAndDate'", TextView.class);
    target.tvCurrentShift = Utils.findRequiredViewAsType(source, R.id.tv_current_shift, "field 'tvCurrentShift'", TextView.class);
    target.tvWalletName = Utils.findRequiredViewAsType(source, R.id.tvWalletName, "field 'tvWalletName'", TextView.class);
    target.tvTimeOpenShift = Utils.findRequiredViewAsType(source, R.id.tvTimeOpenShift, "field 'tvTimeOpenShift'", TextView.class);
    target.tvTimeCloseShift = Utils.findRequiredViewAsType(source, R.id.tvTimeCloseShift, "field 'tvTimeCloseShift'", TextView.class);
    target.tvNameAccountCloseShift = Utils.findRequiredViewAsType(source, R.id.tvNameAccountCloseShift, "field 'tvNameAccountCloseShift'", TextView.class);
    target.tvNameAccountTransferSign = Utils.findRequiredViewAsType(source, R.id.tvNameAccountTransferSign, "field 'tvNameAccountTransferSign'", TextView.class);
    target.tvNameAccountReceiveTransferSign = Utils.findRequiredViewAsType(source, R.id.tvNameAccountReceiveTransferSign, "field 'tvNameAccountReceiveTransferSign'", TextView.class);
    target.tvStartShift = Utils.findRequiredViewAsType(source, R.id.tvStartShift, "field 'tvStartShift'", TextView.class);
    target.tvSaleInShift = Utils.findRequiredViewAsType(source, R.id.tvSaleInShift, "field 'tvSaleInShift'", TextView.class);
    target.tvEndShift = Utils.findRequiredViewAsType(source, R.id.tvEndShift, "field 'tvEndShift'", TextView.class);
    target.tvInfactInBank = Utils.findRequiredViewAsType(source, R.id.tvInfactInBank, "field 'tvInfactInBank'", TextView.class);
    target.tvMoneyDifference = Utils.findRequiredViewAsType(source, R.id.tvMoneyDifference, "field 'tvMoneyDifference'", TextView.class);
    target.tvTransferAmount = Utils.findRequiredViewAsType(source, R.id.tvTransferAmount, "field 'tvTransferAmount'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderNumNotPay = Utils.findRequiredViewAsType(source, R.id.tvOrderNumNotPay, "field 'tvOrderNumNotPay'", TextView.class);
    target.tvShowMore = Utils.findRequiredViewAsType(source, R.id.txt_show_more, "field 'tvShowMore'", TextView.class);
    target.rcvProductItem = Utils.findRequiredViewAsType(source, R.id.rl_product_items, "field 'rcvProductItem'", RecyclerView.class);
    target.rlProductItem = Utils.findRequiredViewAsType(source, R.id.rl_group_item_shift, "field 'rlProductItem'", RelativeLayout.class);
    // llNote and viewDebtAmount are plain View fields, so they need no type cast, and
    // findRequiredView is used instead.
    target.llNote = Utils.findRequiredView(source, R.id.llNote, "field 'llNote'");
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvSaleAmount = Utils.findRequiredViewAsType(source, R.id.tv_sale_amount, "field 'tvSaleAmount'", TextView.class);
    target.tvDebtAmount = Utils.findRequiredViewAsType(source, R.id.tv_debt_amount, "field 'tvDebtAmount'", TextView.class);
    target.viewDebtAmount = Utils.findRequiredView(source, R.id.tb_debt, "field 'viewDebtAmount'");
    target.tvOtherExpense = Utils.findRequiredViewAsType(source, R.id.tv_other_expense, "field 'tvOtherExpense'", TextView.class);
    target.tvOtherIncome = Utils.findRequiredViewAsType(source, R.id.tv_other_income, "field 'tvOtherIncome'", TextView.class);
    target.tbRowTitleWallet = Utils.findRequiredViewAsType(source, R.id.row_title_other_wallet, "field 'tbRowTitleWallet'", TableRow.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout_report, "field 'tableLayout'", TableLayout.class);
    target.tvTitleOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_other_info, "field 'tvTitleOtherInfo'", TextView.class);
    target.tvTitleShowMore = Utils.findRequiredViewAsType(source, R.id.title_order, "field 'tvTitleShowMore'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super, or the fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    PrintShiftTransferFragment target = this.target;
    // A second call fails fast here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the fragment before clearing its fields, so later calls hit the check
    // above.
    this.target = null;

    // Clears each view reference so the fragment holds no views after unbinding. Any later use of
    // these fields would see null.
    target.sclPrintShiftTransfer = null;
    target.tvHeaderShiftNameAndDate = null;
    target.tvCurrentShift = null;
    target.tvWalletName = null;
    target.tvTimeOpenShift = null;
    target.tvTimeCloseShift = null;
    target.tvNameAccountCloseShift = null;
    target.tvNameAccountTransferSign = null;
    target.tvNameAccountReceiveTransferSign = null;
    target.tvStartShift = null;
    target.tvSaleInShift = null;
    target.tvEndShift = null;
    target.tvInfactInBank = null;
    target.tvMoneyDifference = null;
    target.tvTransferAmount = null;
    target.tvOrderNum = null;
    target.tvOrderNumNotPay = null;
    target.tvShowMore = null;
    target.rcvProductItem = null;
    target.rlProductItem = null;
    target.llNote = null;
    target.tvNote = null;
    target.tvSaleAmount = null;
    target.tvDebtAmount = null;
    target.viewDebtAmount = null;
    target.tvOtherExpense = null;
    target.tvOtherIncome = null;
    target.tbRowTitleWallet = null;
    target.tableLayout = null;
    target.tvTitleOtherInfo = null;
    target.tvTitleShowMore = null;
  }
}
