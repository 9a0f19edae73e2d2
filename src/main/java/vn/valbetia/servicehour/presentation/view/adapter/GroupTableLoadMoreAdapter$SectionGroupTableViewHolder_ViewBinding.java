/*
 * Binds the six views of a section header row into the fields of a SectionGroupTableViewHolder and
 * clears them again. The constructor looks up each view by id under the source view and stores it
 * on the target, keeping the target so that unbind can null every field. Unbind may run only once:
 * a second call finds no target and throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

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

public class GroupTableLoadMoreAdapter$SectionGroupTableViewHolder_ViewBinding implements Unbinder {
  private GroupTableLoadMoreAdapter.SectionGroupTableViewHolder target;

  @UiThread
  public GroupTableLoadMoreAdapter$SectionGroupTableViewHolder_ViewBinding(GroupTableLoadMoreAdapter.SectionGroupTableViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the header layout must contain all six ids.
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
    GroupTableLoadMoreAdapter.SectionGroupTableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above instead
    // of clearing the fields again.
    this.target = null;

    target.tvTableName = null;
    target.rvListSub = null;
    target.cbxSelectAll = null;
    target.lnExtension = null;
    target.tvItemsQuantity = null;
    target.tvTime = null;
  }
}
