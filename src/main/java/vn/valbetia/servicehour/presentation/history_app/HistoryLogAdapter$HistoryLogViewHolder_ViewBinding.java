/*
 * Binds the view holder's log TextView from the item view by id, throwing if it is missing or not
 * a TextView, and clears it again in unbind.
 */
package vn.valbetia.servicehour.presentation.history_app;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class HistoryLogAdapter$HistoryLogViewHolder_ViewBinding implements Unbinder {
  private HistoryLogAdapter.HistoryLogViewHolder target;

  @UiThread
  public HistoryLogAdapter$HistoryLogViewHolder_ViewBinding(HistoryLogAdapter.HistoryLogViewHolder target,
      View source) {
    this.target = target;

    target.tvLogContent = Utils.findRequiredViewAsType(source, R.id.tv_content_log, "field 'tvLogContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryLogAdapter.HistoryLogViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogContent = null;
  }
}
