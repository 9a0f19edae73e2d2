/*
 * Connects a date filter row's holder to its layout. The constructor finds the required title text
 * view and selection image by id and stores them on the holder, and unbind() nulls both after
 * dropping its reference to the holder. A second unbind() throws, so each binding is released
 * once.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DateTimeFilterAdapter$DateTimeFilterViewHolder_ViewBinding implements Unbinder {
  private DateTimeFilterAdapter.DateTimeFilterViewHolder target;

  @UiThread
  public DateTimeFilterAdapter$DateTimeFilterViewHolder_ViewBinding(
      DateTimeFilterAdapter.DateTimeFilterViewHolder target, View source) {
    this.target = target;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_datetime_filter_by_day, "field 'tvTitle'", TextView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_dialog_datetime_filter_by_day, "field 'ivSelection'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateTimeFilterAdapter.DateTimeFilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSelection = null;
  }
}
