/*
 * Connects the shop-name header holder's single text field to tv_shop_name in the header row and
 * clears it on unbind. The target is dropped on the first unbind, so calling unbind again throws
 * IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class GetReportDebtChainStoreAdapter$GetReportDebtHeaderViewHolder_ViewBinding implements Unbinder {
  private GetReportDebtChainStoreAdapter.GetReportDebtHeaderViewHolder target;

  @UiThread
  public GetReportDebtChainStoreAdapter$GetReportDebtHeaderViewHolder_ViewBinding(
      GetReportDebtChainStoreAdapter.GetReportDebtHeaderViewHolder target, View source) {
    this.target = target;

    // Binding fails here if the header row has no TextView with this id.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetReportDebtChainStoreAdapter.GetReportDebtHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
  }
}
