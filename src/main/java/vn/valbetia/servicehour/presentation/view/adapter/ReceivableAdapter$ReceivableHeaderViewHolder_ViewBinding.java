/*
 * Attaches the three text views of a ReceivableAdapter header row to its holder, and clears them
 * on unbind. The constructor runs on the UI thread with the row's inflated view. unbind may be
 * called only once, after which the holder's fields are null.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ReceivableAdapter$ReceivableHeaderViewHolder_ViewBinding implements Unbinder {
  private ReceivableAdapter.ReceivableHeaderViewHolder target;

  @UiThread
  public ReceivableAdapter$ReceivableHeaderViewHolder_ViewBinding(
      ReceivableAdapter.ReceivableHeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view found is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_receivable_header_name, "field 'tvName'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_receivable_header_total, "field 'tvTotal'", TextView.class);
    target.tvCollectAll = Utils.findRequiredViewAsType(source, R.id.tv_collect_all, "field 'tvCollectAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivableAdapter.ReceivableHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTotal = null;
    target.tvCollectAll = null;
  }
}
