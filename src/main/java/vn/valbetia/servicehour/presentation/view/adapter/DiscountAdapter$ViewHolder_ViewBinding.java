/*
 * Binds the six view fields of a discount row holder to views looked up by id in the row view, and
 * clears them again on unbind. The constructor runs on the UI thread and needs a source view that
 * holds every listed id, because each lookup is required. After one unbind the holder's fields are
 * null, and a second unbind throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DiscountAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null so that a repeated unbind can be
   * detected.
   */
  private DiscountAdapter.ViewHolder target;

  @UiThread
  public DiscountAdapter$ViewHolder_ViewBinding(DiscountAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in its message, if the id is absent from
    // source or the view found is not of the given class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_discount_surcharge_name, "field 'tvName'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_item_discount_surcharge_percent, "field 'tvPercent'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_item_discount_surcharge_start, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_item_discount_surcharge_end, "field 'tvEndDate'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container_item_discount_surcharge_date, "field 'container'", LinearLayout.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_item_discount_surcharge_remove, "field 'ivRemove'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountAdapter.ViewHolder target = this.target;
    // The reference is copied and checked before it is cleared, so only the first unbind nulls the
    // fields and any later call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPercent = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.container = null;
    target.ivRemove = null;
  }
}
