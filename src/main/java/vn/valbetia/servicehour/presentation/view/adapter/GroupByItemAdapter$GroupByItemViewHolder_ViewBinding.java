/*
 * Binds a GroupByItemAdapter row holder to its views: the product-name TextView, the nested
 * RecyclerView for the product's orders and the select-all CheckBox are looked up by id inside the
 * row view and written into the holder's fields. unbind nulls the same three fields and drops the
 * target.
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

public class GroupByItemAdapter$GroupByItemViewHolder_ViewBinding implements Unbinder {
  private GroupByItemAdapter.GroupByItemViewHolder target;

  @UiThread
  public GroupByItemAdapter$GroupByItemViewHolder_ViewBinding(
      GroupByItemAdapter.GroupByItemViewHolder target, View source) {
    this.target = target;

    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_item_group_table_name, "field 'tvTableName'", TextView.class);
    target.rvListSub = Utils.findRequiredViewAsType(source, R.id.rv_item_group_table_list_sub, "field 'rvListSub'", RecyclerView.class);
    target.cbxSelectAll = Utils.findRequiredViewAsType(source, R.id.cbx_item_group_table, "field 'cbxSelectAll'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupByItemAdapter.GroupByItemViewHolder target = this.target;
    // unbind works once; a cleared target means a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTableName = null;
    target.rvListSub = null;
    target.cbxSelectAll = null;
  }
}
