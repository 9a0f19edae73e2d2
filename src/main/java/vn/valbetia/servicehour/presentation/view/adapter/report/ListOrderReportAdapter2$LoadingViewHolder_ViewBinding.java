/*
 * Connects a LoadingViewHolder to its progress bar. The constructor looks the view up by id and
 * stores it in the holder. unbind clears the holder reference and the field, so it may be called
 * only once.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListOrderReportAdapter2$LoadingViewHolder_ViewBinding implements Unbinder {
  private ListOrderReportAdapter2.LoadingViewHolder target;

  @UiThread
  public ListOrderReportAdapter2$LoadingViewHolder_ViewBinding(
      ListOrderReportAdapter2.LoadingViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a ProgressBar.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_item_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOrderReportAdapter2.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
  }
}
