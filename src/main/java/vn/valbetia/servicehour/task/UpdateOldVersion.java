package vn.valbetia.servicehour.task;

import android.content.Context;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.remote.model.OldItemsModel;
import vn.valbetia.servicehour.data.remote.model.OldVersionModel;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.DeleteOrderAdvance;

/**
 * The server answered "old_version": the order sent was older than the server's copy. The local
 * order takes the server's copy (header fields and the whole item list) and is no longer queued.
 */
public class UpdateOldVersion {

    public static void run(Context context, OrderModel order, OldVersionModel serverVersion) {
        if (order == null || serverVersion == null) return;
        TransferOrder.transferOrderFromOldOrder(order, serverVersion);
        order.setServerFlags(0);
        DeleteOrderAdvance.deleteOrderItemByIdAndServerId(context, order.getId(), order);
        if (serverVersion.getItems() != null) {
            for (OldItemsModel oldItem : serverVersion.getItems()) {
                OrderItemModel item = new OrderItemModel();
                TransferOrderItem.transferOrderItemFromOldOrderItem(item, oldItem, order, serverVersion);
                WorkWithDb.getInstance().insert(item);
            }
        }
        order.setTotal(GetDataToCommunicate.returnOrderTotalFull(order.getId(), order.getLocalId()));
        WorkWithDb.getInstance().update(order);
    }
}
