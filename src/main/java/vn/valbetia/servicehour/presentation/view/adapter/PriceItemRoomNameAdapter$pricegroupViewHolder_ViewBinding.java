/*
 * ButterKnife view binding for the room price row holder: the constructor looks up the five views
 * in the inflated row and stores them in the holder's fields, and unbind clears them again. Each
 * required lookup throws an exception naming the field when the id is absent or the view has the
 * wrong type.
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

public class PriceItemRoomNameAdapter$pricegroupViewHolder_ViewBinding implements Unbinder {
  private PriceItemRoomNameAdapter.pricegroupViewHolder target;

  @UiThread
  public PriceItemRoomNameAdapter$pricegroupViewHolder_ViewBinding(
      PriceItemRoomNameAdapter.pricegroupViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_pricegroup_name, "field 'tvName'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_item_pricegroup_delete, "field 'ivDelete'", ImageView.class);
    target.tv_item_price_room_name_hour = Utils.findRequiredViewAsType(source, R.id.tv_item_price_room_name_hour, "field 'tv_item_price_room_name_hour'", TextView.class);
    target.tv_item_price_room_name_price = Utils.findRequiredViewAsType(source, R.id.tv_item_price_room_name_price, "field 'tv_item_price_room_name_price'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_item_role_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceItemRoomNameAdapter.pricegroupViewHolder target = this.target;
    // Unbinding is allowed once: target is set to null here, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivDelete = null;
    target.tv_item_price_room_name_hour = null;
    target.tv_item_price_room_name_price = null;
    target.vLine = null;
  }
}
