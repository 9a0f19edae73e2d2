/*
 * Fills a shop-extra row holder's title text and remove icon from views found by id in the
 * inflated row, and clears them again in unbind. The constructor sets both fields with required,
 * typed lookups. Unbind may run once only: the stored target is nulled before the fields, so a
 * second call finds null and throws.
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

public class ListShopExtraAdapter$ShopExtraViewHolder_ViewBinding implements Unbinder {
  private ListShopExtraAdapter.ShopExtraViewHolder target;

  @UiThread
  public ListShopExtraAdapter$ShopExtraViewHolder_ViewBinding(
      ListShopExtraAdapter.ShopExtraViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_advance_title, "field 'tvTitle'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove_item_advance, "field 'ivRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListShopExtraAdapter.ShopExtraViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields, so any later call to unbind fails at the null check
    // above instead of clearing again.
    this.target = null;

    target.tvTitle = null;
    target.ivRemove = null;
  }
}
