/*
 * Binds a SectionTransactionHolder's four text views from the inflated header row and clears them
 * again on unbind. The holder is remembered only so that unbind can null the same fields it
 * filled.
 */
package vn.valbetia.servicehour.presentation.view.adapter.transaction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TransactionPagerAdapter2$SectionTransactionHolder_ViewBinding implements Unbinder {
  private TransactionPagerAdapter2.SectionTransactionHolder target;

  @UiThread
  public TransactionPagerAdapter2$SectionTransactionHolder_ViewBinding(
      TransactionPagerAdapter2.SectionTransactionHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type. A layout lacking any
    // of these ids therefore fails when the holder is created, not later when a row is bound.
    target.tvDateOfMonth = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_dayofmonth, "field 'tvDateOfMonth'", TextView.class);
    target.tvDateOfWeek = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_dayofweek, "field 'tvDateOfWeek'", TextView.class);
    target.tvMonthYear = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_monthyear, "field 'tvMonthYear'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionPagerAdapter2.SectionTransactionHolder target = this.target;
    // Guards against a second unbind after the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateOfMonth = null;
    target.tvDateOfWeek = null;
    target.tvMonthYear = null;
    target.tvTotal = null;
  }
}
