/*
 * Connects CreateRoomFragment's rvRooms field to the R.id.rv_rooms view when constructed, and
 * clears that field again on unbind.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateRoomFragment_ViewBinding implements Unbinder {
  private CreateRoomFragment target;

  @UiThread
  public CreateRoomFragment_ViewBinding(CreateRoomFragment target, View source) {
    this.target = target;

    target.rvRooms = Utils.findRequiredViewAsType(source, R.id.rv_rooms, "field 'rvRooms'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateRoomFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRooms = null;
  }
}
