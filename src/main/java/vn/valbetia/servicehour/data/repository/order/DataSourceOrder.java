/*
 * Declares the order operations the repository offers (cancelling an order, listing print devices
 * and sending print jobs), each reporting back through a listener rather than a return value.
 * Every listener extends a shared failure callback, so callers handle errors in one place while
 * the success callbacks differ per operation.
 */
package vn.valbetia.servicehour.data.repository.order;

import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.remote.model.print.DeviceDataModel;
import vn.valbetia.servicehour.data.remote.model.print_another_device.PrintAnotherDeviceData;

public interface DataSourceOrder {
    /**
     * Base of every listener here; it receives readable failure text, such as a no-network message
     * or an HTTP or server error.
     */
    interface OnIssueWhenApiResponse {
        void onFailed(String message);
    }

    interface OnCancelOrderListener extends OnIssueWhenApiResponse{
        void cancelSuccess();
    }

    void cancelOrder(OrderModel orderModel, OnCancelOrderListener listener);

    // Get list devices
    // ============================================================================================
    interface OnGetListDeviceListener {
        interface OnGetDevices extends OnIssueWhenApiResponse {
            void getSuccess(List<DeviceDataModel> listDevice);
        }
    }

    void getListDevice(OnGetListDeviceListener.OnGetDevices listener);
    // ============================================================================================

    // Print Order
    // ============================================================================================
    interface OnPrintOrderListener {
        /**
         * printSuccess and printFailed report a server answer whose status was or was not success,
         * while the inherited onFailed covers transport, HTTP and connectivity problems.
         */
        interface OnPrintOrder extends OnIssueWhenApiResponse {
            void printSuccess();
            void printFailed();
        }

        interface OnGetDetailPrintBySession extends OnIssueWhenApiResponse {
            void onGetSuccess(PrintAnotherDeviceData data);
        }
    }

    /**
     * Asks the server to print an order already known by its server id, with an action code and a
     * target device.
     */
    void printOrderReport(String staffName, int action, String printDevice, String orderServerId, OnPrintOrderListener.OnPrintOrder listener);

    void getPrintOrderBySession(String session, OnPrintOrderListener.OnGetDetailPrintBySession listener);

    void printKitchenItemNew(boolean actionPrintKitchen, String staffName, OrderModel posOrderRecord, List<OrderItemModel> orderItemRecords, OnPrintOrderListener.OnPrintOrder listener);

    void printOrderNew(List<OrderItemModel> listOrderItems, String staffName, OrderModel posOrderRecord, int action, int numberPrint, String printDevice, OnPrintOrderListener.OnPrintOrder listener);
    // ============================================================================================
}
