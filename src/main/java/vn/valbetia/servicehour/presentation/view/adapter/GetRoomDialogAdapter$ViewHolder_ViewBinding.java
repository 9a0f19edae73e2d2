/*
 * Binds a GetRoomDialogAdapter row holder to its views: the constructor finds the room-name
 * TextView inside the row view and stores it in the holder, and unbind clears that field again.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class GetRoomDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GetRoomDialogAdapter.ViewHolder target;

  @UiThread
  public GetRoomDialogAdapter$ViewHolder_ViewBinding(GetRoomDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetRoomDialogAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
  }
}
