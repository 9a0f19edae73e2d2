/*
 * Wires the header row views of GroupByItemWithSectionAdapter's section holder. The constructor
 * finds the table name text, the nested list and the select-all checkbox in the row view and
 * stores them in the holder, and unbind clears them again.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class GroupByItemWithSectionAdapter$SectionItemViewHolder_ViewBinding implements Unbinder {
  private GroupByItemWithSectionAdapter.SectionItemViewHolder target;

  @UiThread
  public GroupByItemWithSectionAdapter$SectionItemViewHolder_ViewBinding(
      GroupByItemWithSectionAdapter.SectionItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view is of another type.
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_item_group_table_name, "field 'tvTableName'", TextView.class);
    target.rvListSub = Utils.findRequiredViewAsType(source, R.id.rv_item_group_table_list_sub, "field 'rvListSub'", RecyclerView.class);
    target.cbxSelectAll = Utils.findRequiredViewAsType(source, R.id.cbx_item_group_table, "field 'cbxSelectAll'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupByItemWithSectionAdapter.SectionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails the null check above.
    this.target = null;

    target.tvTableName = null;
    target.rvListSub = null;
    target.cbxSelectAll = null;
  }
}
