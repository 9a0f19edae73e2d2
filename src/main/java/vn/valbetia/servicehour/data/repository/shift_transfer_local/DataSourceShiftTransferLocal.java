/*
 * Declares the contract for shift-transfer operations: opening and closing a shift, reading recent
 * local shifts and shift details, and listing orders and food orders per shift. Results come back
 * through listeners rather than return values, and each listener extends OnFailListner, so any
 * implementation reports errors through one onFailed(String code) method beside its own success
 * method.
 */
package vn.valbetia.servicehour.data.repository.shift_transfer_local;

import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.remote.model.get_order_food_by_shift.ShiftItemOrderModel;
import vn.valbetia.servicehour.data.remote.model.get_report.ReportOrderModel2;
import vn.valbetia.servicehour.data.remote.model.shift_transfer_local.ShiftLocalDataInfo;
import vn.valbetia.servicehour.data.remote.model.shift_transfer_local.ShiftTransferServer;

public interface DataSourceShiftTransferLocal {

    interface OnGetAllLocalListener extends OnFailListner{
        void onGetAllLocalSuccess(List<ShiftTransferModel> listShift);
    }

    /**
     * Base for the listeners here; the failure path carries only a string code, never an exception
     * object.
     */
    interface OnFailListner{
        void onFailed(String code);
    }

    interface OnGetShiftInfo extends OnFailListner{
        void onGetShiftSuccess();
    }

    interface OnCloseShiftListener extends OnFailListner{
        void onCloseShiftSuccess();
    }

    interface OnGetShiftLocalClose extends OnFailListner{
        void onGetSuccess(ShiftLocalDataInfo dataInfo);
    }

    interface OnShiftTransferOpenListener extends OnFailListner{
        void onOpenSuccess();
    }

    interface OnGetOrderListener extends OnFailListner{
        void onGetSuccess(List<ReportOrderModel2> listOrder);
    }
    interface OnGetOrderFoodListener extends OnFailListner{
        void onGetSuccess(List<List<ShiftItemOrderModel>> list);
    }

    void openShiftTransfer(ShiftTransferModel shift, OnShiftTransferOpenListener onShiftTransferOpenListener);
    /**
     * isCheckClose is passed through as a flag, and the matching shifts arrive as a list through
     * onGetAllLocalSuccess.
     */
    void getRecentlyShiftLocal(boolean isCheckClose, OnGetAllLocalListener onGetAllLocalListener);
    void getShiftInfo(ShiftTransferModel shift, OnGetShiftInfo onGetShiftInfo);
    void getShiftCloseLocal(ShiftTransferModel shift, OnGetShiftInfo onGetShiftInfo);
    void closeShiftTransfer(ShiftTransferModel shift, OnCloseShiftListener onCloseShiftListener);
    void getOrdersServing(ShiftTransferModel shift, OnGetOrderListener onGetOrderListener);
    void getOrdersInSale(ShiftTransferModel shift, OnGetOrderListener onGetOrderListener);
    /**
     * Unlike the other calls, this one takes ready-built request parameters as a string map
     * instead of a ShiftTransferModel.
     */
    void getOrderFoodByShift(Map<String,String> map, OnGetOrderFoodListener onGetOrderFoodListener);

    interface OnCallAPIListener extends OnFailListner{
        void onSuccess(ShiftTransferServer server);
    }
}
