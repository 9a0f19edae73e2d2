/*
 * Binds and clears the room-name text view of a room row holder, throwing if the id is missing or
 * not a TextView, or if unbind runs twice.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OrderRoomAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private OrderRoomAdapter.ViewHolderItem target;

  @UiThread
  public OrderRoomAdapter$ViewHolderItem_ViewBinding(OrderRoomAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRoomAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
  }
}
