/*
 * Binds the name text, phone text and card fields of a filter row holder to views looked up by id,
 * and nulls them on unbind. Each lookup is required. unbind works once and throws if repeated.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FilterAdvanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterAdvanceAdapter.ViewHolder target;

  @UiThread
  public FilterAdvanceAdapter$ViewHolder_ViewBinding(FilterAdvanceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_phone, "field 'tvPhone'", TextView.class);
    // The card must be a CardView, or the lookup throws with the field name in its message.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.crdv_item_customer, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAdvanceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail on the null check above.
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.cardView = null;
  }
}
