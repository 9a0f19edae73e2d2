/*
 * Connects a RoomMergeAdapter.ViewHolder to its row view by finding the room name text by id and
 * storing it in the holder. unbind nulls that field and the holder reference; a second call throws
 * IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class RoomMergeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomMergeAdapter.ViewHolder target;

  @UiThread
  public RoomMergeAdapter$ViewHolder_ViewBinding(RoomMergeAdapter.ViewHolder target, View source) {
    // The holder is kept so that unbind can clear this same holder's field.
    this.target = target;

    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMergeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
  }
}
