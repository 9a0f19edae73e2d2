/*
 * Binds a section-header holder to its row view by finding four TextViews by id and storing them
 * in the holder's fields. unbind drops the holder reference first and then nulls each field, so it
 * can run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class InventoryHistoryAdapter$SectionTransactionHolder_ViewBinding implements Unbinder {
  private InventoryHistoryAdapter.SectionTransactionHolder target;

  @UiThread
  public InventoryHistoryAdapter$SectionTransactionHolder_ViewBinding(
      InventoryHistoryAdapter.SectionTransactionHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not a TextView; the
    // quoted field name goes into that error message.
    target.tvDateOfMonth = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_dayofmonth, "field 'tvDateOfMonth'", TextView.class);
    target.tvDateOfWeek = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_dayofweek, "field 'tvDateOfWeek'", TextView.class);
    target.tvMonthYear = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_monthyear, "field 'tvMonthYear'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryHistoryAdapter.SectionTransactionHolder target = this.target;
    // A second unbind arrives here with a null target and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateOfMonth = null;
    target.tvDateOfWeek = null;
    target.tvMonthYear = null;
    target.tvTotal = null;
  }
}
