/*
 * Wires the item row views of GroupByItemWithSectionAdapter's sub-group holder. The constructor
 * finds the quantity, date-time and table name texts, the checkbox and the card in the row view
 * and assigns them to the holder's fields, and unbind releases them. Each binding allows only one
 * unbind.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class GroupByItemWithSectionAdapter$SubGroupItemViewHolder_ViewBinding implements Unbinder {
  private GroupByItemWithSectionAdapter.SubGroupItemViewHolder target;

  @UiThread
  public GroupByItemWithSectionAdapter$SubGroupItemViewHolder_ViewBinding(
      GroupByItemWithSectionAdapter.SubGroupItemViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, with the quoted
    // field name in the message.
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_group_by_item_quantity, "field 'tvQuantity'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_group_by_item_fate_time, "field 'tvDateTime'", TextView.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_item_group_by_item_table_name, "field 'tvTableName'", TextView.class);
    target.cbxChange = Utils.findRequiredViewAsType(source, R.id.cbx_item_group_by_item, "field 'cbxChange'", CheckBox.class);
    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cv_item_sub_group_by_item, "field 'cvItem'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupByItemWithSectionAdapter.SubGroupItemViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuantity = null;
    target.tvDateTime = null;
    target.tvTableName = null;
    target.cbxChange = null;
    target.cvItem = null;
  }
}
