/*
 * Fills the header holder's name, total and collect-all text views from the header layout by id,
 * and fails at construction if any id is missing. unbind drops the target reference first and then
 * the three fields. A second call therefore hits the null check and throws instead of silently
 * doing nothing.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PayableAdapter$PayableHeaderViewHolder_ViewBinding implements Unbinder {
  private PayableAdapter.PayableHeaderViewHolder target;

  @UiThread
  public PayableAdapter$PayableHeaderViewHolder_ViewBinding(
      PayableAdapter.PayableHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only within source, the root view of the header item.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_receivable_header_name, "field 'tvName'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_receivable_header_total, "field 'tvTotal'", TextView.class);
    target.tvCollectAll = Utils.findRequiredViewAsType(source, R.id.tv_collect_all, "field 'tvCollectAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayableAdapter.PayableHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTotal = null;
    target.tvCollectAll = null;
  }
}
