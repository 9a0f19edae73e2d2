/*
 * Connects a DialogStringAdapter holder to its title text view. The constructor looks it up by id
 * and type and stores it, and unbind clears it, throwing if the binding was already cleared.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DialogStringAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogStringAdapter.ViewHolder target;

  @UiThread
  public DialogStringAdapter$ViewHolder_ViewBinding(DialogStringAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming tvTitle when the row lacks this id or that view is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_dialog_string, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogStringAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
