/*
 * Renders a kitchen ticket to a bitmap through a capture dialog and sends it to the print queue.
 * createView builds a PrintTextPackage and shows CapturePrintKitchenDialog with the order, items
 * and print types inherited from PrintKitchenBackground. The dialog's success callback stores the
 * bitmap in bitmapPrint and calls print. print takes the first printer stored for typePrint and
 * builds a PrintTaskModel as a sticker, bitmap or text job. It then calls
 * PrintRoundQueue.printImmediate. The dialog failure, both queue results and the printer-setup
 * prompt each end by sending handler message 2.
 */
package vn.valbetia.servicehour.task.AppPrint.print_kitchen.template_bill;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.presentation.customview.SettingTextPrintUtil;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.AdvanceConfigPrinterUtils;
import vn.valbetia.servicehour.task.AppPrint.print_interface.CaptureBillListener;
import vn.valbetia.servicehour.task.AppPrint.print_kitchen.CapturePrintKitchenDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;
import vn.valbetia.servicehour.task.print.print_text.PrintTextPackage;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.round_printer.utils.CheckPrintTask;

public class PrintKitchenBackgroundTemplate extends PrintKitchenBackground {
    /**
     * Checked before the dialog is shown. A null or finishing activity skips the dialog and
     * reports message 2.
     */
    Activity currentActivity;

    /**
     * context becomes mContext in the superclass. createView and print cast it to
     * FragmentActivity, so it must be one.
     */
    public PrintKitchenBackgroundTemplate(Context context, Activity currentActivity) {
        super(context);
        this.currentActivity = currentActivity;
    }

    @Override
    public void createView() {
        // A new package is made on each call. It is attached to the order only on the text path in
        // print.
        printTextPackage = new PrintTextPackage();
        printTextPackage.setTitlePrintKitchen(mContext.getResources().getString(R.string.processing_bill));
        // orderModel, listOrderItems, typePrint and printTypeKitchen come from the superclass and
        // must be set before createView runs.
        CapturePrintKitchenDialog capturePrintDialog = CapturePrintKitchenDialog.newInstance()
                .setData(orderModel, listOrderItems, typePrint, printTypeKitchen);
        capturePrintDialog.setIndexOfBill(indexOfBill);
        // Printing starts only from this callback, so print sees a bitmap the dialog has already
        // captured. The layout argument is null because this override never reads it.
        capturePrintDialog.setListener(new CaptureBillListener() {
            @Override
            public void onCreateBitmapSuccess(Bitmap bitmapPrint) {
                PrintKitchenBackgroundTemplate.this.bitmapPrint = bitmapPrint;
                PrintKitchenBackgroundTemplate.this.print(null);
            }

            @Override
            public void onFailure(String message) {
                sndHandlerMsg(2);
            }
        });
        try {
            // The dialog is shown with mContext's fragment manager, not with currentActivity's.
            if (currentActivity != null && !currentActivity.isFinishing()) {
                capturePrintDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "");
            } else {
                sndHandlerMsg(2);
            }
        } catch (IllegalStateException e) {
            sndHandlerMsg(2);
        } catch (Exception e) {
            sndHandlerMsg(2);
        }
    }

    @Override
    protected void print(RelativeLayout relativeLayout) {
        // When livePrint is anything other than 1, nothing is queued and no message is sent.
        if (livePrint == 1) {
            SettingTextPrintUtil.setIsSunmiPrinter57(false);
            // typePrint is turned into a string for the lookup. Only the first printer returned is
            // used, and it must pass checkPrinterCanPrint.
            List<PrinterModel> printerModels = WorkWithDb.getInstance().getListPrinter(typePrint + "");
            if (printerModels != null && printerModels.size() > 0 && CheckPrintTask.checkPrinterCanPrint(printerModels.get(0))) {
                // A missing or non-numeric type_connect parses to 0. Together with the advance
                // config, this connection type chooses between bitmap and text output.
                int typeConnect = GetDataToCommunicate.parseStringToIntDefaultZero(printerModels.get(0).getType_connect());
                PrinterAdvanceConfig printerAdvanceConfig = AdvanceConfigPrinterUtils.getConfig(typeConnect, printerModels.get(0).getAdvanceConfig());
                PrintTaskModel printTask = new PrintTaskModel();
                printTask.setOrderModel(orderModel);
                // A USB sticker printer gets task type 3 and the item list. The captured bitmap is
                // still passed to the queue below.
                if (CheckPrintTask.isPrintStickerUsb(printerModels.get(0))) {
                    printTask.setTypePrintTask(3);
                    printTask.setOrderItemList(listOrderItems);

                } else {
                    printTask.setTypePrintTask(0);

                    boolean isPrintBitmap = AdvanceConfigPrinterUtils.isConfigPrintBitmap(printerAdvanceConfig, typeConnect);
                    // The bitmap path sets neither the item list nor the page size. Only the image
                    // carries the ticket content.
                    if (isPrintBitmap) {
                        // nén lại bitmap qua PNG trước khi in
                        Bitmap bitmap = this.bitmapPrint;
                        // Compresses to PNG and decodes back into a new bitmap. PNG is lossless,
                        // so the quality value of 50 has no effect. If anything fails, including a
                        // null bitmap, the exception is swallowed and bitmapPrint keeps its
                        // previous value.
                        try {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 50, bos);
                            InputStream in = new ByteArrayInputStream(bos.toByteArray());
                            this.bitmapPrint = BitmapFactory.decodeStream(in);
                        } catch (Exception ignored) {
                        }
                    } else {
                        // The text path sends items and a computed staff name instead of the
                        // image. The printer lays the ticket out from printTextPackage and
                        // paperSize.
                        printTask.setOrderItemList(listOrderItems);
                        printTask.getOrderModel().setStaffNamePrint(OrderUtils.getStaffNamePrint(printTask.getOrderModel(), listOrderItems));
                        // A printTypeKitchen of 10 switches the package to return mode. Every
                        // other value uses kitchen mode.
                        if (printTypeKitchen == 10) {
                            printTextPackage.setPrintReturn(true);
                        } else {
                            printTextPackage.setPrintKitchenMode(true);
                        }
                        printTask.getOrderModel().setPrintTextPackage(printTextPackage);
                        printTask.setPageSize(paperSize);
                    }

                }
                // These fields are set for all three task kinds.
                printTask.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
                printTask.setTypePrinter(typePrint);
                printTask.setTimesPrint(timesPrint);
                printTask.setKindOfBillPrint(printTypeKitchen);
                // bitmapPrint is passed even for text and sticker tasks.
                PrintRoundQueue.printImmediate(bitmapPrint, mContext, printTask, new PrintRoundQueue.OnPrintCommandListener() {
                    @Override
                    public void printFailed() {
                        sndHandlerMsg(2);
                    }

                    @Override
                    public void printSuccess() {
                        sndHandlerMsg(2);
                    }
                });
            } else {
                // No usable printer was found, so the user is asked to configure one. Message 2 is
                // sent only when the dialog's onClick fires.
                AttentionDialog.showAndSetupPrinterPayment(((FragmentActivity) mContext).getSupportFragmentManager(), mContext.getResources().getString(R.string.title_activity_print_order), mContext.getResources().getString(R.string.message_setting_print_machine), new AttentionDialog.OnPrintConfigPrinterPayment() {
                    @Override
                    public void onClick() {
                        sndHandlerMsg(2);
                    }
                });
            }
        }
    }
}
