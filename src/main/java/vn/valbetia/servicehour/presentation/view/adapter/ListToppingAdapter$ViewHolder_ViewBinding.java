/*
 * Fills a topping row holder's seven fields from views found by id in the inflated row. These are
 * the title, price, quantity text, the plus and remove icons, and two containers, all typed
 * lookups that must be present. Unbind clears them all and may run once only: the target is nulled
 * first, so a repeat call throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListToppingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListToppingAdapter.ViewHolder target;

  @UiThread
  public ListToppingAdapter$ViewHolder_ViewBinding(ListToppingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_advance_title, "field 'tvTitle'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove_item_advance, "field 'ivRemove'", ImageView.class);
    target.lnExtraQuantity = Utils.findRequiredViewAsType(source, R.id.ln_extra_quantity, "field 'lnExtraQuantity'", LinearLayout.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_extra_quantity, "field 'tvQuantity'", TextView.class);
    // This container is the view the adapter clicks through code before it handles each tap on the
    // row, the plus icon or the remove icon.
    target.lnContainer = Utils.findRequiredViewAsType(source, R.id.ln_container_advance, "field 'lnContainer'", LinearLayout.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_item_list_topping_plus, "field 'ivPlus'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_list_topping_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListToppingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivRemove = null;
    target.lnExtraQuantity = null;
    target.tvQuantity = null;
    target.lnContainer = null;
    target.ivPlus = null;
    target.tvPrice = null;
  }
}
