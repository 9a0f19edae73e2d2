/*
 * Binds a row view of the extra list to its holder. The constructor finds the title text view and
 * the remove icon by id and stores them in the holder's fields, and unbind() clears those fields
 * again.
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

public class ListExtraAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListExtraAdapter.ViewHolder target;

  @UiThread
  public ListExtraAdapter$ViewHolder_ViewBinding(ListExtraAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_config_printer, "field 'tvTitle'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove_item, "field 'ivRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListExtraAdapter.ViewHolder target = this.target;
    // Because the first unbind sets target to null, a second call stops here with an exception
    // before it can touch any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRemove = null;
  }
}
