/*
 * Fills an order row holder's date, user name and status icon fields from views found by id in the
 * inflated row, and clears them in unbind. The constructor uses required, typed lookups. Unbind is
 * single-use: the target is nulled before the fields, so calling it again throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListTableChooseOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListTableChooseOrderAdapter.ViewHolder target;

  @UiThread
  public ListTableChooseOrderAdapter$ViewHolder_ViewBinding(
      ListTableChooseOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_table_list_order_date, "field 'tvDate'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_item_table_list_order_username, "field 'tvUsername'", TextView.class);
    target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_item_table_list_order_failed, "field 'ivFailed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListTableChooseOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first is what lets the check above reject a second unbind.
    this.target = null;

    target.tvDate = null;
    target.tvUsername = null;
    target.ivFailed = null;
  }
}
