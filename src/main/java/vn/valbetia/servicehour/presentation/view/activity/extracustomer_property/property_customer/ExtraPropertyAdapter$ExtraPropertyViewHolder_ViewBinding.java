/*
 * Assigns the row's title text and remove icon from a row view to a view holder's fields, and sets
 * them back to null on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.property_customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ExtraPropertyAdapter$ExtraPropertyViewHolder_ViewBinding implements Unbinder {
  private ExtraPropertyAdapter.ExtraPropertyViewHolder target;

  @UiThread
  public ExtraPropertyAdapter$ExtraPropertyViewHolder_ViewBinding(
      ExtraPropertyAdapter.ExtraPropertyViewHolder target, View source) {
    this.target = target;

    // Both views are required, so a row layout that lacks either id, or has a different view type
    // there, fails when the holder is built.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_advance_title, "field 'tvTitle'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove_item_advance, "field 'ivRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtraPropertyAdapter.ExtraPropertyViewHolder target = this.target;
    // A second unbind throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRemove = null;
  }
}
