/*
 * Looks up the six views of a table header row in a given root view and stores them in the header
 * holder's fields, then clears those fields again on unbind. The constructor must run before any
 * of those fields are read. Unbind may be called only once, because the first call drops the
 * target and a second call finds none and throws.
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

public class GroupByTableWithSectionAdapter$SectionGroupTableViewHolder_ViewBinding implements Unbinder {
    private GroupByTableWithSectionAdapter.SectionGroupTableViewHolder target;

    @UiThread
    public GroupByTableWithSectionAdapter$SectionGroupTableViewHolder_ViewBinding(GroupByTableWithSectionAdapter.SectionGroupTableViewHolder target, View source) {
        this.target = target;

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
        GroupByTableWithSectionAdapter.SectionGroupTableViewHolder target = this.target;
        // Dropping target before nulling the fields makes any later unbind throw at once instead
        // of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTableName = null;
        target.rvListSub = null;
        target.cbxSelectAll = null;
        target.lnExtension = null;
        target.tvItemsQuantity = null;
        target.tvTime = null;
    }
}
