/*
 * Connects a BarKitchenFilterViewHolder to its row view: the constructor looks up the filter title
 * TextView by id and stores it in tvTitle, and unbind clears that field and the held reference.
 */
package vn.valbetia.servicehour.presentation.view.adapter.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class BarKitchenFilterAdapter$BarKitchenFilterViewHolder_ViewBinding implements Unbinder {
  private BarKitchenFilterAdapter.BarKitchenFilterViewHolder target;

  @UiThread
  public BarKitchenFilterAdapter$BarKitchenFilterViewHolder_ViewBinding(
      BarKitchenFilterAdapter.BarKitchenFilterViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_bar_kitchen_filter_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarKitchenFilterAdapter.BarKitchenFilterViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
