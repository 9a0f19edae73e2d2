/*
 * Binds the name, status, checkbox and card views of an item row into a SubGroupTableViewHolder
 * and nulls them on unbind. The target is kept between the two calls, and unbind throws if it has
 * already run.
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

public class GroupTableLoadMoreAdapter$SubGroupTableViewHolder_ViewBinding implements Unbinder {
  private GroupTableLoadMoreAdapter.SubGroupTableViewHolder target;

  @UiThread
  public GroupTableLoadMoreAdapter$SubGroupTableViewHolder_ViewBinding(GroupTableLoadMoreAdapter.SubGroupTableViewHolder target,
      View source) {
    this.target = target;

    // Any of these four ids missing from the row layout, or bound to another view type, makes the
    // lookup throw with the quoted field name.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_group_table_food_name, "field 'tvName'", TextView.class);
    target.cbxChange = Utils.findRequiredViewAsType(source, R.id.cbx_item_sub_group_table, "field 'cbxChange'", CheckBox.class);
    target.cvTable = Utils.findRequiredViewAsType(source, R.id.cv_item_sub_group_by_table, "field 'cvTable'", CardView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_group_table_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupTableLoadMoreAdapter.SubGroupTableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a second unbind fail the null check.
    this.target = null;

    target.tvName = null;
    target.cbxChange = null;
    target.cvTable = null;
    target.tvStatus = null;
  }
}
