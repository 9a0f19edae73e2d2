/*
 * Connects the summary row's twelve views to the fields of its holder so the adapter can fill and
 * hide them. The constructor resolves each id in the inflated row and assigns the view to the
 * target. unbind may run only once; after it the holder's fields are all null and this binding no
 * longer refers to the holder.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class InventoryTransactionDetailAdapter$GeneralTransactionViewHolder_ViewBinding implements Unbinder {
  private InventoryTransactionDetailAdapter.GeneralTransactionViewHolder target;

  @UiThread
  public InventoryTransactionDetailAdapter$GeneralTransactionViewHolder_ViewBinding(
      InventoryTransactionDetailAdapter.GeneralTransactionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the layout lacks the id or the
    // view has another type, so the layout and these ids must change together.
    target.tvImport = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transaction_pager_income_generate, "field 'tvImport'", TextView.class);
    target.tvExport = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transaction_pager_expense_generate, "field 'tvExport'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transaction_pager_surplus_generate, "field 'tvTotal'", TextView.class);
    target.tvImportLabel = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transaction_pager_income_label, "field 'tvImportLabel'", TextView.class);
    target.tvExportLabel = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transaction_pager_expense_label, "field 'tvExportLabel'", TextView.class);
    // viewLine and line are fetched as plain Views with no cast, since the adapter only changes
    // their visibility.
    target.viewLine = Utils.findRequiredView(source, R.id.v_fragment_transaction_pager_line_2_generate, "field 'viewLine'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transaction_pager_income_generate_title, "field 'tvTitle'", TextView.class);
    target.tvBalanceLabel = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transaction_pager_balance_label, "field 'tvBalanceLabel'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transaction_pager_balance, "field 'tvBalance'", TextView.class);
    target.tvPreStockLabel = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transaction_pager_pre_stock_label, "field 'tvPreStockLabel'", TextView.class);
    target.tvPreStock = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transaction_pager_pre_stock, "field 'tvPreStock'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.v_fragment_transaction_pager_line_1, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryTransactionDetailAdapter.GeneralTransactionViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw here rather than null the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be released while the holder object stays
    // alive.
    target.tvImport = null;
    target.tvExport = null;
    target.tvTotal = null;
    target.tvImportLabel = null;
    target.tvExportLabel = null;
    target.viewLine = null;
    target.tvTitle = null;
    target.tvBalanceLabel = null;
    target.tvBalance = null;
    target.tvPreStockLabel = null;
    target.tvPreStock = null;
    target.line = null;
  }
}
