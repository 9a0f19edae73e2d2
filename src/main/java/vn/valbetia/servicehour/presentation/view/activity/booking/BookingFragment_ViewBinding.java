/*
 * Fills BookingFragment's three @BindView fields from an inflated layout and clears them again on
 * unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.booking;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class BookingFragment_ViewBinding implements Unbinder {
  private BookingFragment target;

  @UiThread
  public BookingFragment_ViewBinding(BookingFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type, and fails with an error
    // that names the field if the view is missing.
    target.rvBooking = Utils.findRequiredViewAsType(source, R.id.rv_booking, "field 'rvBooking'", RecyclerView.class);
    target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh_layout, "field 'swRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingFragment target = this.target;
    // A second unbind throws, because the target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBooking = null;
    target.tvDataEmpty = null;
    target.swRefresh = null;
  }
}
