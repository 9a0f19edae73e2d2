/*
 * Binds the title text and the remove icon of a ListAdvanceAdapter.ViewHolder from its row view,
 * and unbind later sets both fields back to null.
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

public class ListAdvanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListAdvanceAdapter.ViewHolder target;

  @UiThread
  public ListAdvanceAdapter$ViewHolder_ViewBinding(ListAdvanceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the row or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_advance_title, "field 'tvTitle'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove_item_advance, "field 'ivRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAdvanceAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRemove = null;
  }
}
