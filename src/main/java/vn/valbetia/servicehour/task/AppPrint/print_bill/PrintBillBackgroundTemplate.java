/*
 * Prints a bill by rendering it to a bitmap through CaptureBillDialog and sending a print task to
 * the first printer returned by getListPrinter("0"). createView shows the dialog with this object
 * as its data; the bitmap callback stores the image in bitmapPrint and calls printBill. printBill
 * checks the printer, builds a PrintTaskModel as a bitmap job or an item/text job, then either
 * queues it for another device or prints right away. Failures are reported to mListener as
 * onPrintFailed with an empty message.
 */
package vn.valbetia.servicehour.task.AppPrint.print_bill;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.presentation.customview.SettingTextPrintUtil;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.AdvanceConfigPrinterUtils;
import vn.valbetia.servicehour.task.AppPrint.print_interface.CaptureBillListener;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.print_text.PrintTextPackage;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.round_printer.utils.CheckPrintTask;

public class PrintBillBackgroundTemplate extends PrintBillBackground {
    Activity currentActivity;

    /**
     * mContext is cast to FragmentActivity when the dialog is shown; currentActivity is only
     * checked for finishing.
     */
    public PrintBillBackgroundTemplate(Context mContext, Activity currentActivity) {
        super(mContext);
        this.currentActivity = currentActivity;
    }

    @Override
    public void createView() {

        // Passing this object lets the dialog rewrite listOrderItems and the totals before
        // printBill reads them.
        CaptureBillDialog captureDialog = CaptureBillDialog.newInstance()
                .setData(PrintBillBackgroundTemplate.this);

        captureDialog.setListener(new CaptureBillListener() {
            @Override
            public void onCreateBitmapSuccess(Bitmap bitmap) {
                // A null bitmap is ignored, and no callback is made.
                if (bitmap != null) {
                    bitmapPrint = bitmap;
                    printBill(isPrintForAnotherDevice, null);
                }
            }

            @Override
            public void onFailure(String errStr) {
                if (mListener != null) {
                    mListener.onPrintFailed("");
                }
            }
        });
        // A failed cast of mContext or a show-time IllegalStateException ends in onPrintFailed
        // instead of propagating.
        try {
            if (currentActivity != null && !currentActivity.isFinishing()) {
                captureDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "");
            } else {
                if (mListener != null) {
                    mListener.onPrintFailed("");
                }
            }

        } catch (IllegalStateException e) {
            if (mListener != null) {
                mListener.onPrintFailed("");
            }
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onPrintFailed("");
            }
        }
    }

    @Override
    protected void printBill(boolean isPrintForAnotherDevice, RelativeLayout relativeLayout) {
        SettingTextPrintUtil.setIsSunmiPrinter57(false);

        List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter("0");
        // An empty printer list, or a first printer rejected by checkPrinterCanPrint, fails before
        // any task is built.
        if (listPrinter == null || listPrinter.size() <= 0 ||
                !CheckPrintTask.checkPrinterCanPrint(listPrinter.get(0))) {
            if (mListener != null) {
                mListener.onPrintFailed("");
            }
            return;
        }
        PrintTaskModel printTaskModel = new PrintTaskModel();
        printTaskModel.setOrderModel(getOrderPrintAnotherDevice());
        // A printer that is not local gets a type 1 task carrying the item list already rewritten
        // by the dialog; a local printer gets type 0 and then either a bitmap or a text setup.
        if (!CheckPrintTask.isPrinterLocal(listPrinter.get(0))) {
            printTaskModel.setTypePrintTask(1);
            printTaskModel.setOrderItemList(listOrderItems);
        } else {
            printTaskModel.setTypePrintTask(0);
            if (AdvanceConfigPrinterUtils.isConfigPrintBitmap(AdvanceConfigPrinterUtils.getConfig(0, listPrinter.get(0).getAdvanceConfig()),
                    GetDataToCommunicate.parseStringToIntDefaultZero(listPrinter.get(0).getType_connect()))
            ) {
                try {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Round-trips the bitmap through PNG; if compression throws, bitmapPrint keeps
                    // the captured image, and if decoding yields null the job fails below.
                    bitmapPrint.compress(Bitmap.CompressFormat.PNG, 50, stream);
                    byte[] byteArray = stream.toByteArray();
                    bitmapPrint = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray));
                } catch (Exception e) {

                }

                if (bitmapPrint == null) {
                    if (mListener != null) {
                        mListener.onPrintFailed("");
                    }
                    return;
                }
            } else {
                // The text path carries the items, the staff name, an empty PrintTextPackage and
                // the page size instead of relying on the bitmap.
                printTaskModel.setOrderItemList(listOrderItems);
                printTaskModel.getOrderModel().setStaffNamePrint(OrderUtils.getStaffNamePrint(orderModel, listOrderItems));
                printTaskModel.getOrderModel().setPrintTextPackage(new PrintTextPackage());
                printTaskModel.setPageSize(pagerSize);
            }
        }

        printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
        printTaskModel.setTypePrinter(0);
        printTaskModel.setTimesPrint(timesPrint);
        if (orderModel != null) {
            // The bill kind is set from the order status only when an order is present.
            printTaskModel.setKindOfBillPrintByOrderStatus(orderModel.getStatus());
        }

        if (isPrintForAnotherDevice) {
            // In the other-device case success is reported as soon as the task is queued, not
            // after it prints.
            PrintRoundQueue.insertCommandPrintAndPrintQueue(mContext, printTaskModel, bitmapPrint);
            if (mListener != null) {
                mListener.onPrintSuccess();
            }
        } else {
            // The immediate print maps the queue's callbacks straight onto mListener's success and
            // failure.
            PrintRoundQueue.printImmediate(bitmapPrint, mContext, printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
                @Override
                public void printFailed() {
                    if (mListener != null) {
                        mListener.onPrintFailed("");
                    }
                }

                @Override
                public void printSuccess() {
                    if (mListener != null) {
                        mListener.onPrintSuccess();
                    }
                }
            });
        }
    }
}
