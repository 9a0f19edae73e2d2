/*
 * Binds the toolbar, save text, image and ListView of AddPriceRoomActivity to views found under a
 * source view, and drops those references on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AddPriceRoomActivity_ViewBinding implements Unbinder {
  private AddPriceRoomActivity target;

  @UiThread
  public AddPriceRoomActivity_ViewBinding(AddPriceRoomActivity target) {
    // Uses the activity's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPriceRoomActivity_ViewBinding(AddPriceRoomActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.pricegroup_detail_save, "field 'btnSave'", TextView.class);
    target.imv_activity_add_price_room = Utils.findRequiredViewAsType(source, R.id.imv_activity_add_price_room, "field 'imv_activity_add_price_room'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.rv_add_price_room1, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPriceRoomActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, these four fields stay null until a new binding assigns them.
    target.toolbar = null;
    target.btnSave = null;
    target.imv_activity_add_price_room = null;
    target.listview = null;
  }
}
