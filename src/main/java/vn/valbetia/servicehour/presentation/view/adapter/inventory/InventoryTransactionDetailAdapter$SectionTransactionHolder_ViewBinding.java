/*
 * Binds the four text views of a date section header to its holder: the constructor looks up each
 * id in the inflated header row, and unbind releases them and throws on a second call.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class InventoryTransactionDetailAdapter$SectionTransactionHolder_ViewBinding implements Unbinder {
  private InventoryTransactionDetailAdapter.SectionTransactionHolder target;

  @UiThread
  public InventoryTransactionDetailAdapter$SectionTransactionHolder_ViewBinding(
      InventoryTransactionDetailAdapter.SectionTransactionHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, raises IllegalStateException naming the
    // field when the header holder is created.
    target.tvDateOfMonth = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_dayofmonth, "field 'tvDateOfMonth'", TextView.class);
    target.tvDateOfWeek = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_dayofweek, "field 'tvDateOfWeek'", TextView.class);
    target.tvMonthYear = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_monthyear, "field 'tvMonthYear'", TextView.class);
    // The adapter sets tvTotal to GONE on every header bind, so this reference serves only that
    // purpose.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryTransactionDetailAdapter.SectionTransactionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateOfMonth = null;
    target.tvDateOfWeek = null;
    target.tvMonthYear = null;
    target.tvTotal = null;
  }
}
