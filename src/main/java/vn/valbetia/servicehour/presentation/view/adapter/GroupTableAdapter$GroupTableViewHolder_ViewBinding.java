/*
 * Binds the six view fields of a GroupTableViewHolder to views found in its item layout by id, and
 * clears them again. The constructor fills each field through Utils.findRequiredViewAsType, which
 * throws if an id is absent or the view has another type, naming the quoted field. unbind nulls
 * the fields and drops the holder, so it may run only once per binding.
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

public class GroupTableAdapter$GroupTableViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind; null here means the bindings were already cleared.
     */
    private GroupTableAdapter.GroupTableViewHolder target;

    @UiThread
    public GroupTableAdapter$GroupTableViewHolder_ViewBinding(GroupTableAdapter.GroupTableViewHolder target, View source) {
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
        GroupTableAdapter.GroupTableViewHolder target = this.target;
        // A second unbind call fails here instead of silently nulling fields on a holder already
        // released.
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
