package vn.valbetia.servicehour.service.socket;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.task.print_another_device.PrintBarkitchenReponse;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;

/**
 * Builds the print job a client device sends to the LAN print server: the order and its items in
 * the PrintBarkitchenReponse form that PrintAnotherDeviceActivity prints.
 */
public class BarkitchenPrintBuilder {

    /**
     * @param action     what is printed (the order's print action: bill, kitchen, cancel...)
     * @param timesPrint copies to print
     * @return null without an order
     */
    public static PrintBarkitchenReponse build(OrderModel order, List<OrderItemModel> items, int action, int timesPrint) {
        if (order == null) return null;
        order.setAction(action);
        order.setTimesPrint(timesPrint <= 0 ? 1 : timesPrint);
        PrintBarkitchenReponse response = TransferOrder.convertToOrderPrint(order);
        if (items != null) {
            for (OrderItemModel item : items) {
                response.getFood().add(TransferOrderItem.convertToFoodPrint(item));
            }
        }
        return response;
    }

    public static PrintBarkitchenReponse buildResponse(OrderModel order, List<OrderItemModel> items, int action, int timesPrint) {
        return build(order, items, action, timesPrint);
    }
}
