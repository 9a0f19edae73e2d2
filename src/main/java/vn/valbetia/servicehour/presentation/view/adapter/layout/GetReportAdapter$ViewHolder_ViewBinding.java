/*
 * Connects a GetReportAdapter row holder to its layout: the constructor finds five views by id and
 * stores them in the holder's fields, and unbind clears those fields again. Each instance can be
 * unbound once, because the held target doubles as the record of whether unbinding has already
 * happened.
 */
package vn.valbetia.servicehour.presentation.view.adapter.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class GetReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GetReportAdapter.ViewHolder target;

  @UiThread
  public GetReportAdapter$ViewHolder_ViewBinding(GetReportAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view has another class,
    // so a layout change fails at binding time rather than later.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time_getreport, "field 'tvTime'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_quantity_getreport, "field 'tvQuantity'", TextView.class);
    target.tvDoanhthu = Utils.findRequiredViewAsType(source, R.id.tv_item_doanhthu_report, "field 'tvDoanhthu'", TextView.class);
    target.tvThucThu = Utils.findRequiredViewAsType(source, R.id.tv_item_thucthu_getreport, "field 'tvThucThu'", TextView.class);
    target.ll_item_get_report = Utils.findRequiredViewAsType(source, R.id.ll_item_get_report, "field 'll_item_get_report'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetReportAdapter.ViewHolder target = this.target;
    // A second unbind call lands here because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvQuantity = null;
    target.tvDoanhthu = null;
    target.tvThucThu = null;
    target.ll_item_get_report = null;
  }
}
