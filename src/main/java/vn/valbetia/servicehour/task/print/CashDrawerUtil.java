/*
 * Opens the cash drawer through the first printer in a list, choosing a driver by the printer's
 * connection-type code, and tells whether a wallet counts as a cash payment. Each branch calls a
 * different printer helper. Most failures surface as toasts, while the caller's callback hears
 * only about an empty list or a Bluetooth exception.
 */
package vn.valbetia.servicehour.task.print;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.print.StartPrinter.CashDrawer.StarCashDrawer;
import vn.valbetia.servicehour.task.print.StartPrinter.OnStarCashDrawerListener;
import vn.valbetia.servicehour.task.print.genera_bluetooth_print.GeneralBtService;
import vn.valbetia.servicehour.task.print.gprinter.GprinterUtils;
import vn.valbetia.servicehour.task.print.sunmi_printer.utils.AidlUtil;
import vn.valbetia.servicehour.task.round_printer.print_task.OnPrinterListener;

public class CashDrawerUtil {


    /**
     * True only when a wallet with this id exists and its type is 0. An unknown id gives a null
     * wallet and returns false.
     */
    public static boolean isOpenCashDrawerWhenCashPay(String methodPay) {
        CardModel cardModel = WorkWithDb.getInstance().getWalletById(methodPay);
        if (cardModel != null && cardModel.getType() == 0) {
            return true;
        }
        return false;
    }

    public static void openCashDrawerByDefaultPrinter(BaseActivity mActivity, List<PrinterModel> printerList, OnCallBackCashDrawer onCallBackCashDrawer) {
        // Built before the type check with a callback that handles nothing, and used only by the
        // LAN branch.
        LanPrinter lanPrinter = new LanPrinter(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        }), 0);

        // Only the first printer is used. A null or empty list goes straight to onFail. The type
        // code must be non-null, since equals is called on it.
        if (printerList != null && printerList.size() > 0) {
            // Codes "0", "3" and "5" open the drawer over LAN, using the printer's mac field as
            // the target.
            if (printerList.get(0).getType_connect().equals("0") || printerList.get(0).getType_connect().equals("3") || printerList.get(0).getType_connect().equals("5")) {
                lanPrinter.openDrawer(printerList.get(0).getMac());
            } else if (printerList.get(0).getType_connect().equals("4") || printerList.get(0).getType_connect().equals("8")) {
                // Codes "4" and "8" use USB; a failure is toasted, and success gives no feedback.
                GeneralUsbPrinter usbPrinter = new GeneralUsbPrinter(mActivity, printerList.get(0));
                usbPrinter.setCallback(new GeneralUsbPrinter.OnResultUsbStatus() {
                    @Override
                    public void onResult(String message, Boolean isSuccess) {
                        if (!isSuccess) {
                            CustomToast.customToast(message, mActivity);
                        }
                    }
                });

                usbPrinter.openDrawer();
            } else if (printerList.get(0).getType_connect().equals("1") || printerList.get(0).getType_connect().equals("2") || printerList.get(0).getType_connect().equals("7")) {
                // Codes "1", "2" and "7" use Bluetooth. An exception from this call is the only
                // driver failure reported through onFail, and onSuccess is never called by this
                // method.
                try {
                    GeneralBtService.openDrawer(mActivity, printerList.get(0).getMac());
                } catch (Exception ex) {
                    onCallBackCashDrawer.onFail();
                }

            } else if (printerList.get(0).getType_connect().equals("6") || printerList.get(0).getType_connect().equals("16")) {
                // Code "6" passes 0 and code "16" passes 1 as the first argument. The activity is
                // passed both as context and as the fourth argument.
                StarCashDrawer.openCashDrawer(printerList.get(0).getType_connect().equals("6") ? 0 : 1, mActivity, printerList.get(0).getMac(), mActivity, new OnStarCashDrawerListener() {
                    @Override
                    public void openSuccess() {

                    }

                    @Override
                    public void openFailed(String s) {
                        CustomToast.customToast(s, mActivity);
                    }
                });
            } else if (printerList.get(0).getType_connect().equals("12")) {
                // Code "12" opens the drawer only after the service connects; if it does not
                // connect, nothing happens.
                AidlUtil.getInstance().connectPrinterService(mActivity, new AidlUtil.OnConnectPrinterService() {
                    @Override
                    public void connectSuccess() {
                        AidlUtil.getInstance().openCashDrawer();
                    }

                    @Override
                    public void notConnectToService() {

                    }
                });
            } else if (printerList.get(0).getType_connect().equals("13")) {
                // Code "13" hands the whole printer model over, and failures are toasted.
                PCPrinter.openCashDrawer(printerList.get(0), new OnPrinterListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed(String data) {
                        CustomToast.customToast(data, mActivity);
                    }
                });
            } else if (printerList.get(0).getType_connect().equals("19")) {
                // Code "19" needs no printer details. Any code not matched by these branches does
                // nothing and calls no callback.
                GprinterUtils.openCashDrawer(new OnPrinterListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed(String data) {
                        CustomToast.customToast(data, mActivity);
                    }
                });
            }
        } else {
            onCallBackCashDrawer.onFail();
        }
    }

    public interface OnCallBackCashDrawer {
        void onSuccess();

        void onFail();
    }
}
