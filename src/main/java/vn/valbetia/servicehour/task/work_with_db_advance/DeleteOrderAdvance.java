/*
 * Removes orders and their order items from the local store through the WorkWithDb singleton,
 * always deleting an order's items before the order itself. The list and single-order entry points
 * both go through the per-order item lookup, which matches items by numeric id, local id and
 * server id. Two further helpers look up a single item by its local id, so a duplicate insert can
 * be replaced or inspected.
 */
package vn.valbetia.servicehour.task.work_with_db_advance;

import android.content.Context;

import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;

public class DeleteOrderAdvance {

    public static boolean deleteOrdersAndItems(final Context context, List<OrderModel> orders) {
        deleteOrderItemByIdAndServerId(context, orders);
        // Items are cleared before this check even when the list is empty; a null list makes the
        // helper return at once, so nothing is deleted and true is still returned.
        if (orders != null && orders.size() > 0) {
            WorkWithDb.getInstance().delete(orders);
        }
        return true;
    }

    public static void deleteOrderItemByIdAndServerId(final Context context,
                                                             long mLocalOrderId, OrderModel order) {
        final List<OrderItemModel> orderItemLists = WorkWithDb.getInstance().getAllOrderItem(mLocalOrderId,
                order != null ? order.getLocalId() : "", order != null ? order.getOrderServerId() : "");
        if (orderItemLists != null) {
            deleteEachOrderItem(context, orderItemLists);
        }
    }

    private static void deleteEachOrderItem(final Context context,
                                                   List<OrderItemModel> orderItemLists) {
        WorkWithDb instance = WorkWithDb.getInstance();
        instance.deleteAllOrderItem(orderItemLists);
    }
    private static void deleteOrderItemByIdAndServerId(final Context context,
                                                       List<OrderModel> orders) {
        if (orders == null) return;
        for (OrderModel order : orders) {
            deleteOrderItemByIdAndServerId(context, order.getId(), order);
        }
    }


    /**
     * model must not be null, because its id is read before anything is deleted.
     */
    public static boolean deleteOrderAndItems(final Context context, OrderModel model) {
        deleteOrderItemByIdAndServerId(context, model.getId(), model);
        WorkWithDb.getInstance().delete(model);
        return true;
    }

    /**
     * Returns whether an item with that local id existed, and deletes it when it did, so the
     * caller can insert the new copy without leaving two rows.
     */
    public static boolean checkAndDeleteOrderItemWhenInsertDupplicate(String local_id) {
        OrderItemModel itemByItemLocalId = WorkWithDb.getInstance().getItemByItemLocalId(local_id);
        boolean b = itemByItemLocalId != null;
        if(b) WorkWithDb.getInstance().delete(itemByItemLocalId);
        return b;
    }
    public static OrderItemModel getOrderItemWhenInsertDupplicate(String local_id) {
        OrderItemModel itemByItemLocalId = WorkWithDb.getInstance().getItemByItemLocalId(local_id);
        return itemByItemLocalId;
    }
}
