/*
 * Wires a ShiftAdapter row holder to its layout by looking up the shift name text, the remove icon
 * and the divider line in the row view and storing them in the holder's fields. unbind() clears
 * all three and can run only once.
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

public class ShiftAdapter$ShiftViewHolder_ViewBinding implements Unbinder {
  private ShiftAdapter.ShiftViewHolder target;

  @UiThread
  public ShiftAdapter$ShiftViewHolder_ViewBinding(ShiftAdapter.ShiftViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if its id is absent or the view has another type; the line is taken
    // as a plain View, so no type check applies to it.
    target.tvShiftName = Utils.findRequiredViewAsType(source, R.id.tvShiftName, "field 'tvShiftName'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.ivRemove, "field 'ivRemove'", ImageView.class);
    target.vLine = Utils.findRequiredView(source, R.id.line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftAdapter.ShiftViewHolder target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShiftName = null;
    target.ivRemove = null;
    target.vLine = null;
  }
}
