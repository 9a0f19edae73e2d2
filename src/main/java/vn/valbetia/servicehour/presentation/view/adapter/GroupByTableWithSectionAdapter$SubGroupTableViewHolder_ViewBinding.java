/*
 * Fills the four view fields of an item row holder from its inflated layout and nulls them on
 * unbind. ButterKnife.bind in the holder's constructor leads here, so the fields are set before
 * the adapter binds any data to the row.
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

public class GroupByTableWithSectionAdapter$SubGroupTableViewHolder_ViewBinding implements Unbinder {
    private GroupByTableWithSectionAdapter.SubGroupTableViewHolder target;

    @UiThread
    public GroupByTableWithSectionAdapter$SubGroupTableViewHolder_ViewBinding(GroupByTableWithSectionAdapter.SubGroupTableViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_group_table_food_name, "field 'tvName'", TextView.class);
        target.cbxChange = Utils.findRequiredViewAsType(source, R.id.cbx_item_sub_group_table, "field 'cbxChange'", CheckBox.class);
        target.cvTable = Utils.findRequiredViewAsType(source, R.id.cv_item_sub_group_by_table, "field 'cvTable'", CardView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_group_table_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupByTableWithSectionAdapter.SubGroupTableViewHolder target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.cbxChange = null;
        target.cvTable = null;
        target.tvStatus = null;
    }
}
