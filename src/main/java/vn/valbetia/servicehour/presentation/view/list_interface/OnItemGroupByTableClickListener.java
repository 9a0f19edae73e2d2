/*
 * Callbacks from a grouped-table list: removing a table by group index, and toggling either one
 * order item or all of a table's items, each passed with its order and table.
 */
package vn.valbetia.servicehour.presentation.view.list_interface;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.TableModel;

public interface OnItemGroupByTableClickListener {
    void onRemoveTableInGroupListener(int groupIndex);

    void onGroupTableCheckChangeListener(OrderModel order, TableModel table, OrderItemModel item, boolean isChecked);

    void onCheckAllChangeListener(OrderModel order, TableModel table,  List<OrderItemModel> orderItems, boolean isChecked);
}
