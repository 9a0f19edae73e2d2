/*
 * ButterKnife view binding for a booking row holder. The constructor looks up seven required
 * TextViews in the row view and assigns them to the holder's fields; a missing id makes
 * ButterKnife throw, naming the field in the error. unbind nulls every field and drops the target,
 * so a second unbind throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.activity.booking;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class BookingAdapter$BookingViewHolder_ViewBinding implements Unbinder {
  private BookingAdapter.BookingViewHolder target;

  @UiThread
  public BookingAdapter$BookingViewHolder_ViewBinding(BookingAdapter.BookingViewHolder target,
      View source) {
    // The target is saved so unbind can later clear the same holder's fields.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvRegdate = Utils.findRequiredViewAsType(source, R.id.tv_regdate, "field 'tvRegdate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvMenus = Utils.findRequiredViewAsType(source, R.id.tv_menus, "field 'tvMenus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingAdapter.BookingViewHolder target = this.target;
    // The target being null means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails at the guard
    // above.
    this.target = null;

    target.tvName = null;
    target.tvTel = null;
    target.tvRegdate = null;
    target.tvAddress = null;
    target.tvEmail = null;
    target.tvNote = null;
    target.tvMenus = null;
  }
}
