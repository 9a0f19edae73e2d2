/*
 * Fills the four view fields of a single item-row holder (name text, check box, card and status
 * text) from its inflated row, and unbind sets the same four fields back to null. Binding happens
 * once per holder. After unbind the holder reference is gone, so a repeated call throws
 * IllegalStateException instead of clearing twice.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentGroupByTable$GroupTableLoadMoreAdapter$SubGroupTableViewHolder_ViewBinding implements Unbinder {
  private FragmentGroupByTable.GroupTableLoadMoreAdapter.SubGroupTableViewHolder target;

  @UiThread
  public FragmentGroupByTable$GroupTableLoadMoreAdapter$SubGroupTableViewHolder_ViewBinding(FragmentGroupByTable.GroupTableLoadMoreAdapter.SubGroupTableViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a row layout that is missing one of these ids, or uses another
    // view type for it, fails at construction with the quoted field name in the error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_group_table_food_name, "field 'tvName'", TextView.class);
    target.cbxChange = Utils.findRequiredViewAsType(source, R.id.cbx_item_sub_group_table, "field 'cbxChange'", CheckBox.class);
    target.cvTable = Utils.findRequiredViewAsType(source, R.id.cv_item_sub_group_by_table, "field 'cvTable'", CardView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_group_table_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGroupByTable.GroupTableLoadMoreAdapter.SubGroupTableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.cbxChange = null;
    target.cvTable = null;
    target.tvStatus = null;
  }
}
