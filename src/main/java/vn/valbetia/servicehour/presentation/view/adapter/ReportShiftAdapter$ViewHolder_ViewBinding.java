/*
 * Attaches the color swatch, name and money views of a ReportShiftAdapter row to its holder, and
 * clears them on unbind. After unbind the holder fields are null, and a second unbind throws
 * IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ReportShiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportShiftAdapter.ViewHolder target;

  @UiThread
  public ReportShiftAdapter$ViewHolder_ViewBinding(ReportShiftAdapter.ViewHolder target, View source) {
    this.target = target;

    // The swatch is fetched as a plain View because the holder only sets its background color,
    // while the two text views are checked to be TextView.
    target.imgRpTodayColor = Utils.findRequiredView(source, R.id.item_view_rp_today_color, "field 'imgRpTodayColor'");
    target.tvRpTodayName = Utils.findRequiredViewAsType(source, R.id.item_tv_rp_today_name, "field 'tvRpTodayName'", TextView.class);
    target.tvRpTodayMoney = Utils.findRequiredViewAsType(source, R.id.item_tv_rp_today_money, "field 'tvRpTodayMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportShiftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRpTodayColor = null;
    target.tvRpTodayName = null;
    target.tvRpTodayMoney = null;
  }
}
