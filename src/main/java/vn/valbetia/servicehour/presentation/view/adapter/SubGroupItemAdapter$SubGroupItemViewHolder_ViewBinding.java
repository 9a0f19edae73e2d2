/*
 * Fills the four view fields of a sub-group item row holder from the row's root view and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor finds this class by its name.
 * The constructor looks up each view by resource id and casts it, throwing if a view is absent or
 * has another type. unbind works once: it nulls the target first, so a second call throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SubGroupItemAdapter$SubGroupItemViewHolder_ViewBinding implements Unbinder {
  private SubGroupItemAdapter.SubGroupItemViewHolder target;

  @UiThread
  public SubGroupItemAdapter$SubGroupItemViewHolder_ViewBinding(
      SubGroupItemAdapter.SubGroupItemViewHolder target, View source) {
    this.target = target;

    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_group_by_item_quantity, "field 'tvQuantity'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_group_by_item_fate_time, "field 'tvDateTime'", TextView.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_item_group_by_item_table_name, "field 'tvTableName'", TextView.class);
    target.cbxChange = Utils.findRequiredViewAsType(source, R.id.cbx_item_group_by_item, "field 'cbxChange'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubGroupItemAdapter.SubGroupItemViewHolder target = this.target;
    // Guards against a second unbind. Clearing the reference before nulling the fields makes any
    // later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuantity = null;
    target.tvDateTime = null;
    target.tvTableName = null;
    target.cbxChange = null;
  }
}
