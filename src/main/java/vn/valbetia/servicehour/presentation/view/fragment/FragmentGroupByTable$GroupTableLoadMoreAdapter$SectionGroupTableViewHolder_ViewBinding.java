/*
 * Binds the six view fields of the table section header holder from an inflated row, and clears
 * them again on unbind. The constructor looks each view up by resource id and assigns it straight
 * into the holder. unbind nulls the same six fields and drops its own holder reference, so a
 * second unbind call throws IllegalStateException. The holder must not read these fields after
 * unbind.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentGroupByTable$GroupTableLoadMoreAdapter$SectionGroupTableViewHolder_ViewBinding implements Unbinder {
  private FragmentGroupByTable.GroupTableLoadMoreAdapter.SectionGroupTableViewHolder target;

  @UiThread
  public FragmentGroupByTable$GroupTableLoadMoreAdapter$SectionGroupTableViewHolder_ViewBinding(FragmentGroupByTable.GroupTableLoadMoreAdapter.SectionGroupTableViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the row layout lacks the id, or the view is of another type,
    // binding stops with an error naming the quoted field.
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_item_group_table_name, "field 'tvTableName'", TextView.class);
    target.rvListSub = Utils.findRequiredViewAsType(source, R.id.rv_item_group_table_list_sub, "field 'rvListSub'", RecyclerView.class);
    target.cbxSelectAll = Utils.findRequiredViewAsType(source, R.id.cbx_item_group_table, "field 'cbxSelectAll'", CheckBox.class);
    target.lnExtension = Utils.findRequiredViewAsType(source, R.id.ln_item_group_table_extension, "field 'lnExtension'", LinearLayout.class);
    target.tvItemsQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_group_table_items_quantity, "field 'tvItemsQuantity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_group_table_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGroupByTable.GroupTableLoadMoreAdapter.SectionGroupTableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, which is what makes the null check above reject
    // any repeated call.
    this.target = null;

    target.tvTableName = null;
    target.rvListSub = null;
    target.cbxSelectAll = null;
    target.lnExtension = null;
    target.tvItemsQuantity = null;
    target.tvTime = null;
  }
}
