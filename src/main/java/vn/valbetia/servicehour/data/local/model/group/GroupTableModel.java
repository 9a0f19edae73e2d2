/*
 * Groups a table's id and name with its list of order items and one order into a single holder
 * with no logic. The items list and the order are null until set. getItems hands back the same
 * list that was stored, so changes made to that list show in this object.
 */
package vn.valbetia.servicehour.data.local.model.group;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;

public class GroupTableModel  {
    private long tableId;
    private String tableName;
    private List<OrderItemModel> items;
    private OrderModel order;

    public List<OrderItemModel> getItems() {
        return items;
    }

    public OrderModel getOrder() {
        return order;
    }

    public long getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setItems(List<OrderItemModel> items) {
        this.items = items;
    }

    public void setOrder(OrderModel order) {
        this.order = order;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
