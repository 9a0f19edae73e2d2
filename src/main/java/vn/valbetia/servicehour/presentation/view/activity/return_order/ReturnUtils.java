/*
 * Turns the order's items into return rows one for one and in the same order, so index i of the
 * result matches index i of the input. Each row copies the item's id, product name, unit and
 * quantity, and its return count starts at zero.
 */
package vn.valbetia.servicehour.presentation.view.activity.return_order;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.presentation.view.activity.return_order.Model.OrderReturnModel;

public class ReturnUtils {
    private static OrderReturnModel createOrderReturn(OrderItemModel orderItemModel) {
        OrderReturnModel orderReturnModel = new OrderReturnModel();
        orderReturnModel.setOrderItemId(orderItemModel.getId());
        orderReturnModel.setProductName(orderItemModel.getProductName());
        // The cast narrows the item's quantity to int, and that value is the upper bound
        // increaseReturn enforces.
        orderReturnModel.setQuantity((int) orderItemModel.getQuantity());
        orderReturnModel.setUnit(orderItemModel.getProductUnit());
        return orderReturnModel;
    }

    public static List<OrderReturnModel> getReturnOrderFromOrderItem(List<OrderItemModel> listItemModels) {
        List<OrderReturnModel> listReturnItem = new ArrayList<>();
        for (OrderItemModel orderItemModel : listItemModels) {
            listReturnItem.add(createOrderReturn(orderItemModel));
        }
        return listReturnItem;
    }
}
