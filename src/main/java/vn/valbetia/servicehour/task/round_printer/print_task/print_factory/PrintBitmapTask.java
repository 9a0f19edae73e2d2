/*
 * Sends one prepared receipt to the first saved printer for the isTiengViet value, choosing a
 * driver by the printer's connection-type code and sending either a bitmap or, for some LAN types,
 * formatted order text. The expected order is: construct (loads the printer and registers two
 * broadcast receivers), setParamPrint (stores the task and may decode its bitmap), print
 * (dispatches on the type code), then destroyPrintBitmap (unregisters and recycles). Results reach
 * onPrinterListener by several routes: the LAN result handler, the broadcast receivers, this
 * class's own OnStartPrinterListener callbacks, callbacks from helper SDK wrappers, or direct
 * calls from print(). The bitmap and printTaskModel fields are shared by print() and those
 * asynchronous callbacks.
 */
package vn.valbetia.servicehour.task.round_printer.print_task.print_factory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.remote.model.print.DeviceDataModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.UsbUtils;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.AdvanceConfigPrinterUtils;
import vn.valbetia.servicehour.service.PrintServiceCustom;
import vn.valbetia.servicehour.task.BlueToothService;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.EncodeDecode;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ResizeImage;
import vn.valbetia.servicehour.task.ServiceRunning;
import vn.valbetia.servicehour.task.print.GeneralUsbPrinter;
import vn.valbetia.servicehour.task.print.LanPrinter;
import vn.valbetia.servicehour.task.print.PCPrinter;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;
import vn.valbetia.servicehour.task.print.StartPrinter.Bluetooth.StarBluetoothPrinter;
import vn.valbetia.servicehour.task.print.StartPrinter.Bluetooth.StarmPOPBluetoothPrinter;
import vn.valbetia.servicehour.task.print.StartPrinter.Lan.StarLanPrinter;
import vn.valbetia.servicehour.task.print.StartPrinter.OnStartPrinterListener;
import vn.valbetia.servicehour.task.print.StartPrinter.Usb.StartUsbPrinter;
import vn.valbetia.servicehour.task.print.epson_printer.EpsonPrinterLanUtil;
import vn.valbetia.servicehour.task.print.genera_bluetooth_print.GeneralBtService;
import vn.valbetia.servicehour.task.print.gprinter.GprinterUtils;
import vn.valbetia.servicehour.task.print.print_text.FormatPrintText;
import vn.valbetia.servicehour.task.print.starpos_b06.StarPosB06;
import vn.valbetia.servicehour.task.print.starpos_b06.StarPosPrinterManager;
import vn.valbetia.servicehour.task.print.sunmi_printer.utils.AidlUtil;
import vn.valbetia.servicehour.task.print.sunmi_printer.utils.PrinterCallback;
import vn.valbetia.servicehour.task.print.xprinter.ServiceXPrinterUtil;
import vn.valbetia.servicehour.task.print.zkc_printer.AidZkcUtil;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;

public class PrintBitmapTask extends APrintTask implements OnStartPrinterListener {
    /**
     * Used to register and unregister the receivers, start services, build Bluetooth services and
     * show toasts, so it must outlive the task until destroyPrintBitmap runs.
     */
    private Context context;
    /**
     * Set by setBitmapPrint or decoded in setParamPrint. print() resizes copies from it, but some
     * paths receive it directly; destroyPrintBitmap recycles it.
     */
    protected Bitmap bitmap = null;
    /**
     * Built by processHandlerMessage; its only action is to stop the Bluetooth scan on a
     * state-change message.
     */
    public Handler handler = null;
    /**
     * Replaced on each Bluetooth print (types 1, 2 and 7) and read later by the handler built in
     * processHandlerMessage.
     */
    private BlueToothService mBTService = null;
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    /**
     * Built by setHandler and handed to BlueToothService so that connection state changes show
     * toasts.
     */
    public Handler mhandler;
    /**
     * Must be set through setParamPrint before print(), which reads its order model without a null
     * check.
     */
    private PrintTaskModel printTaskModel;

    /**
     * Picks the printer from the database and subscribes to the print-service result broadcasts;
     * every instance registers two receivers that only destroyPrintBitmap removes.
     */
    public PrintBitmapTask(Context context, int isTiengViet) {
        this.context = context;
        // The int flag is turned into a string to match the query's parameter, so 1 queries with
        // "1".
        List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter(isTiengViet + "");
        if (!CollectionUtils.isEmpty(listPrinter)) {
            // Only the first printer in the list is used; for an empty list printerModel is not
            // assigned here.
            printerModel = listPrinter.get(0);
        }
        // Registration failures are only logged, so a task can exist without receiving the service
        // result broadcasts.
        try {
            IntentFilter f = new IntentFilter("vn.valbetia.servicehour.payment.PAYMENT_PRINT_SERVICE_FAILED");
            context.registerReceiver(receiverPrintServiceFailed, f);
            IntentFilter f1 = new IntentFilter("vn.valbetia.servicehour.payment.PAYMENT_PRINT_SERVICE_SUCCESS");
            context.registerReceiver(receiverPrintServiceSucess, f1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the outcome posted by each LanPrinter built in print() (types 0, 23, 3 and 5) and
     * turns it into one listener call.
     */
    final Handler handlerLanPrinter = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            LanPrinter.ResultPrinter resultPrinter = (LanPrinter.ResultPrinter) msg.obj;
            // Only signal 1 counts as success; any other value reports "Error".
            boolean isSucess = resultPrinter.signal == 1;
            if (onPrinterListener != null) {
                if (isSucess) {
                    onPrinterListener.onSuccess();
                } else {
                    onPrinterListener.onFailed("Error");
                }
            }
            // Returning false passes the message on to the Handler's own handleMessage, which a
            // plain Handler leaves empty.
            return false;
        }
    });

    /**
     * Fires for the success broadcast action; it calls the listener without a null check, so the
     * listener must be set before such a broadcast arrives.
     */
    BroadcastReceiver receiverPrintServiceSucess = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            onPrinterListener.onSuccess();
        }
    };

    /**
     * Fires for the failure broadcast action and reports an empty message.
     */
    BroadcastReceiver receiverPrintServiceFailed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            onPrinterListener.onFailed("");
        }
    };

    /**
     * Decides whether LAN and Star LAN jobs switch on the printer alarm, reading a different saved
     * switch depending on the bill kind.
     */
    private boolean isBuzzPrinter() {
        // Stays true when the bill kind or the setting cannot be read
        boolean isPrint = true;
        try {
            int kindOfBillPrint = printTaskModel.getKindOfBillPrint();
            // Bill kinds 4, 5 and 9 read the alarm switch; any other kind, such as 1, reads the
            // bill alarm switch. Both default to false when nothing is saved.
            if (kindOfBillPrint == 4
                    || kindOfBillPrint == 5
                    || kindOfBillPrint == 9) {
                isPrint = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.alarm", false);
            } else {
                isPrint = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_ALARM_BILL", false);
            }
        } catch (Exception ignored) {
        }
        return isPrint;
    }

    /**
     * Releases what the constructor and setParamPrint took; call it once, after the job's result
     * has arrived, since callbacks may still read the bitmap.
     */
    public void destroyPrintBitmap() {
        try {
            context.unregisterReceiver(receiverPrintServiceFailed);
            context.unregisterReceiver(receiverPrintServiceSucess);
            // The three steps share one try block, so an exception from an earlier unregister
            // skips the later steps. After recycle the bitmap can no longer be drawn.
            if (bitmap != null) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the Star printer helpers, which receive this task as their listener; it forwards
     * only when a listener is set.
     */
    @Override
    public void onSuccess() {
        if (onPrinterListener != null) {
            onPrinterListener.onSuccess();
        }
    }

    /**
     * Checks whether there is anything to print, then picks a driver from the connection-type
     * code; each branch either reports a result at once or hands the job to a component that
     * reports later.
     */
    @Override
    public void print() {
        LanPrinter printer;
        int typeUsed = GetDataToCommunicate.parseStringToIntDefaultZero(printerModel.getType_connect());
        // The config is built from the numeric type code; several branches below rebuild it for a
        // fixed type instead of reusing it.
        PrinterAdvanceConfig printConfig = AdvanceConfigPrinterUtils.getConfig(typeUsed, this.printerModel.getAdvanceConfig());
        OrderModel orderModel = printTaskModel.getOrderModel();
        // Text printing is possible only when the task carries an order model.
        boolean isPrintText = false;
        if (orderModel != null) {
            isPrintText = true;
        }
        // In bitmap mode (forced by the config, or no order) a missing bitmap means nothing to
        // print, and that is reported as success, not failure.
        if (printConfig.getIsPrintBitmap() == 1 || !isPrintText) {
            if (bitmap == null) {
                onPrinterListener.onSuccess();
                return;
            }
        }
        // Type codes are compared as strings, so "01" would not match "1" and would fall to the
        // final branch.
        if (this.printerModel.getType_connect().equals("1")) {
            mBTService = new BlueToothService(context, mhandler);
            // When the adapter is closed, this call asks to open it and reports this attempt as
            // failed with "bluetooth" instead of waiting.
            if (!mBTService.IsOpen()) {
                mBTService.OpenDevice();
                onPrinterListener.onFailed("bluetooth");
            } else {
                /**
                 * In nội dung
                 */
                if (this.bitmap != null) {
                    // The per-bill delay from the config travels to the service as the TimeSleep
                    // extra.
                    Long sizeOfDelay = (long) printConfig.getTimeSleepPerBillPrint();
                    Intent intent = new Intent(context, GeneralBtService.class);
                    intent.setAction("ACTION_PRINT_IMAGE");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Width is paper size times 8 and height is kept, so paper size "48" gives a
                    // 384-pixel-wide image; a non-numeric paper size throws NumberFormatException.
                    Bitmap bm = ResizeImage.resizeImage(bitmap, Integer.parseInt(this.printerModel.getPaperSize()) * 8, bitmap.getHeight());
                    // PNG is lossless, so the quality value 100 has no effect; the encoded bytes
                    // travel in the intent extras together with the printer's MAC field.
                    bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("BUNDLE_KEY_BITMAP", stream.toByteArray());
                    bundle.putString("BUNDLE_KEY_ADDRESS", this.printerModel.getMac());
                    bundle.putLong("TimeSleep", sizeOfDelay);
                    intent.putExtras(bundle);
                    // This branch makes no listener call after starting the service.
                    ServiceRunning.startServiceMainOrBackgroundThread(context, intent);
                } else {
                    onPrinterListener.onFailed("Error");
                }
            }
        } else {
            // LAN type 0 can print either the bitmap or the order as text through LanPrinter.
            if (this.printerModel.getType_connect().equals("0")) {
                /**
                 * In lan
                 */
                printer = new LanPrinter(handlerLanPrinter, 0);
                // The alarm function is set before printing, so the same job prints and signals.
                if (isBuzzPrinter()) {
                    printer.setFunction(LanPrinter.Function.ALARM);
                }
                // The early return above guarantees a non-null bitmap in this bitmap-mode branch.
                if (printConfig.getIsPrintBitmap() == 1 || !isPrintText) {
                    Bitmap bm = ResizeImage.resizeImage(bitmap, Integer.valueOf(this.printerModel.getPaperSize()) * 8, bitmap.getHeight());
                    printer.printGeneral(this.printerModel.getMac(), bm, AdvanceConfigPrinterUtils.getConfig(0, this.printerModel.getAdvanceConfig()));
                } else {
                    // Text mode for this type always disables Unicode output and takes the
                    // large-text flag from the config.
                    printTaskModel.getOrderModel().getPrintTextPackage().setPrintUnicode(false);
                    printTaskModel.getOrderModel().getPrintTextPackage().setPrintTextLarge(printConfig.getIsPrintTextLarge() == 1);

                    // The config handed to the printer is rebuilt for type 0 rather than taken
                    // from printConfig.
                    printer.printGeneralText(this.printerModel.getMac(), printTaskModel.getOrderModel(),
                            printTaskModel.getOrderItemList(), printTaskModel.getPageSize(), AdvanceConfigPrinterUtils.getConfig(0, this.printerModel.getAdvanceConfig()));
                }
            } else if (this.printerModel.getType_connect().equals("23")) {
                // Type 23 uses the same LanPrinter but its Epson method, and passes a config
                // rebuilt for type 0 while the mode decision above uses printConfig built for type
                // 23.
                printer = new LanPrinter(handlerLanPrinter, 0);
                if (isBuzzPrinter()) {
                    printer.setFunction(LanPrinter.Function.ALARM);
                }
                if (printConfig.getIsPrintBitmap() == 1 || !isPrintText) {
                    Bitmap bm = ResizeImage.resizeImage(bitmap, Integer.valueOf(this.printerModel.getPaperSize()) * 8, bitmap.getHeight());
                    printer.printEpson(this.printerModel.getMac(), bm, AdvanceConfigPrinterUtils.getConfig(0, this.printerModel.getAdvanceConfig()));
                } else {
                    // Unicode comes from the config; the large-text flag is not set in this
                    // branch, so the package keeps whatever value it already had.
                    printTaskModel.getOrderModel().getPrintTextPackage().setPrintUnicode(printConfig.getIsPrintUnicode() == 1);

                    printer.printGeneralText(this.printerModel.getMac(), printTaskModel.getOrderModel(),
                            printTaskModel.getOrderItemList(), printTaskModel.getPageSize(), AdvanceConfigPrinterUtils.getConfig(0, this.printerModel.getAdvanceConfig()));
                }
            } else if (this.printerModel.getType_connect().equals("18")) {
                // This check matters only in text mode, since bitmap mode with no bitmap has
                // already returned.
                if (bitmap == null) {
                    onPrinterListener.onFailed("Error");
                    return;
                }
                // The image width is paper size times 8, but maxLength gets the raw paper size,
                // for example 48, not 384.
                printXPrinterLan(
                        this.printerModel.getMac(),
                        ResizeImage.resizeImage(bitmap, Integer.valueOf(this.printerModel.getPaperSize()) * 8, bitmap.getHeight()),
                        GetDataToCommunicate.parseStringToInt(this.printerModel.getPaperSize()),
                        isBuzzPrinter(),
                        AdvanceConfigPrinterUtils.getConfig(0, this.printerModel.getAdvanceConfig())
                );
            } else if (this.printerModel.getType_connect().equals("3")) {
                if (bitmap == null) {
                    onPrinterListener.onFailed("Error");
                    return;
                }
                // Type 3 uses fixed widths instead of paper size times 8: 48 gives 432 pixels, any
                // other size 504.
                int paperSize = GetDataToCommunicate.parseStringToInt(this.printerModel.getPaperSize());
                int sizePrint = 504;
                if (paperSize == 48) {
                    sizePrint = 432;
                }
                printer = new LanPrinter(handlerLanPrinter, 0);
                // This LAN path sets no alarm and uses a config built for type 3.
                printer.printGeneral(this.printerModel.getMac(),
                        ResizeImage.resizeImage(bitmap, sizePrint, bitmap.getHeight()),
                        AdvanceConfigPrinterUtils.getConfig(3, this.printerModel.getAdvanceConfig()));
            } else if (this.printerModel.getType_connect().equals("6")) {
                // The task is passed twice, as the job owner and as the result listener, so
                // results come back through onSuccess/onFailed above. The bitmap is passed
                // unresized with the target width beside it.
                StarLanPrinter.print(this,
                        bitmap,
                        this.printerModel.getMac(),
                        GetDataToCommunicate.parseStringToInt(this.printerModel.getPaperSize()) * 8,
                        context,
                        isBuzzPrinter(),
                        this,
                        printConfig
                );
            } else if (this.printerModel.getType_connect().equals("14")) {
                // The USB variant takes no address; the result again returns through this task's
                // listener methods.
                StartUsbPrinter.print(this,
                        bitmap,
                        GetDataToCommunicate.parseStringToInt(this.printerModel.getPaperSize()) * 8,
                        context,
                        this,
                        printConfig
                );
            } else if (this.printerModel.getType_connect().equals("2") || this.printerModel.getType_connect().equals("7")) {
                // Types 2 and 7 share the Bluetooth setup: toast handler first, then the service,
                // then the scan handler.
                try {
                    // setHandler must run before BlueToothService is built so the service receives
                    // a non-null handler, and processHandlerMessage after it so its handler finds
                    // mBTService assigned.
                    setHandler();
                    mBTService = new BlueToothService(context, mhandler);
                    processHandlerMessage();
                    if (!mBTService.IsOpen()) {
                        mBTService.OpenDevice();
                        onPrinterListener.onFailed("bluetooth");
                    } else {
                        /**
                         * In nội dung
                         */
                        if (this.bitmap != null) {
                            // Type 2 hands the job to PrintServiceCustom through shared
                            // preferences: it writes the bitmap height, the printer type and the
                            // Base64 PNG of the bitmap under fixed keys, and the intent carries no
                            // extras.
                            if (this.printerModel.getType_connect().equals("2")) {
                                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.print.detail.height", bitmap.getHeight());
                                SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.print.PRINTER", GetDataToCommunicate.parseStringToIntDefaultZero(this.printerModel.getType()));
                                String bitmapEncode = EncodeDecode.encodeToBase64(bitmap, Bitmap.CompressFormat.PNG, 100);
                                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.print.detail.bitmap", bitmapEncode);
                                Intent intent = new Intent(context, PrintServiceCustom.class);
                                ServiceRunning.startServiceMainOrBackgroundThread(context,intent);
                                // Success is reported as soon as the service is started, not when
                                // printing finishes.
                                onPrinterListener.onSuccess();
                            } else {
                                // Type 7 prints through the Star Bluetooth helper, with the result
                                // returning through this task.
                                StarBluetoothPrinter.print(this,
                                        bitmap,
                                        this.printerModel.getMac(),
                                        GetDataToCommunicate.parseStringToInt(this.printerModel.getPaperSize()) * 8,
                                        context,
                                        this,
                                        printConfig
                                );
                            }
                        } else {
                            onPrinterListener.onFailed("Error");
                        }
                    }
                } catch (NullPointerException ignored) {
                    ignored.printStackTrace();
                }
            } else if (this.printerModel.getType_connect().equals("16")) {
                // Star mPOP Bluetooth takes the same arguments as the other Star helpers and
                // reports through this task.
                StarmPOPBluetoothPrinter.print(
                        this,
                        bitmap,
                        this.printerModel.getMac(),
                        GetDataToCommunicate.parseStringToInt(this.printerModel.getPaperSize()) * 8,
                        context,
                        this,
                        printConfig
                );
            } else if (this.printerModel.getType_connect().equals("4") || this.printerModel.getType_connect().equals("8")) {
                // The USB permission check runs only when both the product and vendor ids are
                // nonzero; with either at 0 printing goes ahead unchecked.
                if (printerModel != null && printerModel.getProduct_id() != 0 && printerModel.getVendor_id() != 0) {
                    boolean isCheckPermission = UsbUtils.checkPermissionUnitDevice(context, printerModel.getProduct_id(), printerModel.getVendor_id());
                    if (!isCheckPermission) {
                        // The failure message tells the user that USB permission has not been
                        // granted, and no print is attempted.
                        onPrinterListener.onFailed("Chưa được cấp quyền");
                        return;
                    }
                }
                GeneralUsbPrinter printerPrint;
                if (printerModel != null) {
                    // Width is paper size times 8, and the config is built for the numeric type
                    // code.
                    printerPrint = new GeneralUsbPrinter(context,
                            bitmap,
                            Integer.parseInt(printerModel.getPaperSize()) * 8,
                            AdvanceConfigPrinterUtils.getConfig(typeUsed, this.printerModel.getAdvanceConfig()),
                            printerModel);
                } else {
                    printerPrint = new GeneralUsbPrinter(context,
                            bitmap,
                            Integer.parseInt(printerModel.getPaperSize()) * 8,
                            AdvanceConfigPrinterUtils.getConfig(typeUsed, this.printerModel.getAdvanceConfig()));
                }
                // The USB callback maps its success flag to onSuccess and otherwise forwards its
                // own message.
                printerPrint.setCallback(new GeneralUsbPrinter.OnResultUsbStatus() {
                    @Override
                    public void onResult(String msg, Boolean success) {
                        if (onPrinterListener != null) {
                            if (success) {
                                onPrinterListener.onSuccess();
                            } else {
                                onPrinterListener.onFailed(msg);
                            }
                        }

                    }
                });
                printerPrint.print();
            } else if (this.printerModel.getType_connect().equals("4")
                    || this.printerModel.getType_connect().equals("19")) {
                // The Gprinter helper receives the listener directly and reports through it.
                GprinterUtils.printImage(context, bitmap, Integer.parseInt(printerModel.getPaperSize()) * 8, onPrinterListener,AdvanceConfigPrinterUtils.getConfig(typeUsed, this.printerModel.getAdvanceConfig()));
            } else if (this.printerModel.getType_connect().equals("5")) {
                // Type 5 is an Epson LAN path with the alarm option; only text mode goes through
                // FormatPrintText.
                printer = new LanPrinter(handlerLanPrinter, 0);
                if (isBuzzPrinter()) {
                    printer.setFunction(LanPrinter.Function.ALARM);
                }
                /**
                 * In nội dung
                 */
                if (printConfig.getIsPrintBitmap() != 1 && isPrintText) {
                    // With an order but no item list, a bitmap that is present is printed instead
                    // of text.
                    if (printTaskModel.getOrderItemList() == null && bitmap != null) {
                        Bitmap bm = ResizeImage.resizeImage(bitmap, Integer.valueOf(this.printerModel.getPaperSize()) * 8, bitmap.getHeight());
                        printer.printEpson(this.printerModel.getMac(), bm, AdvanceConfigPrinterUtils.getConfig(0, this.printerModel.getAdvanceConfig()));
                    } else {
                        boolean printUnicode = printConfig.getIsPrintUnicode() == 1;
                        printTaskModel.getOrderModel().getPrintTextPackage().setPrintUnicode(printUnicode);
                        printTaskModel.getOrderModel().getPrintTextPackage().setPrintTextLarge(printConfig.getIsPrintTextLarge() == 1);
                        // The formatter gets the raw advance-config string and the listener
                        // itself, so it reports the result directly.
                        FormatPrintText printService = new FormatPrintText(5);
                        printService.startPrintEpson(this.printerModel.getMac(), this.printerModel.getAdvanceConfig(),
                                printTaskModel.getOrderModel(),
                                printTaskModel.getOrderItemList(), printTaskModel.getPageSize(), onPrinterListener);
                    }
                } else {
                    // In bitmap mode the early return has already ensured the bitmap is non-null.
                    Bitmap bm = ResizeImage.resizeImage(bitmap, Integer.valueOf(this.printerModel.getPaperSize()) * 8, bitmap.getHeight());
                    printer.printEpson(this.printerModel.getMac(), bm, AdvanceConfigPrinterUtils.getConfig(0, this.printerModel.getAdvanceConfig()));
                }
            } else if (this.printerModel.getType_connect().equals("12")) {
                // Sunmi type 12 needs a bitmap even in text mode, since only bitmap printing is
                // used here.
                if (bitmap == null) {
                    onPrinterListener.onFailed("Error");
                    return;
                }
                Bitmap bm = ResizeImage.resizeImage(bitmap, Integer.valueOf(this.printerModel.getPaperSize()) * 8, bitmap.getHeight());
                printSunmi(bm, printConfig);

            } else if (this.printerModel.getType_connect().equals("17")) {
                // The ZKC path receives paper size times 8 as its length limit and a config built
                // for the type code.
                printZkcThroughAidl(
                        bitmap,
                        Integer.valueOf(this.printerModel.getPaperSize()) * 8,
                        AdvanceConfigPrinterUtils.getConfig(typeUsed, this.printerModel.getAdvanceConfig())
                );
            } else if (this.printerModel.getType_connect().equals("13")) {
                // Type 13 sends the resized image through a PC relay built from the printer's memo
                // fields.
                if (bitmap == null) {
                    onPrinterListener.onFailed("Error");
                    return;
                }
                Bitmap bm = ResizeImage.resizeImage(bitmap, Integer.valueOf(this.printerModel.getPaperSize()) * 8, bitmap.getHeight());
                printThoughPC(printerModel, bm);
            } else if (this.printerModel.getType_connect().equals("21")) {
                // typePrint is parsed from the same code, so it is 21; the app context is used
                // instead of this task's context.
                EpsonPrinterLanUtil lanUtil = new EpsonPrinterLanUtil();
                int typePrint = GetDataToCommunicate.parseStringToInt(this.printerModel.getType_connect());
                String advanceConfig = "";
                if (printerModel != null) {
                    advanceConfig = printerModel.getAdvanceConfig();
                }
                lanUtil.print(MyApp.getAppContext(),
                        this.printerModel.getMac(),
                        bitmap,
                        AdvanceConfigPrinterUtils.getConfig(typePrint, advanceConfig),
                        onPrinterListener);
            } else if (this.printerModel.getType_connect().equals("22")) {
                // Printing waits until the StarPos service connects, and the callback reads the
                // bitmap field at that moment, not when print() was called.
                final StarPosB06 starPosB06 = StarPosB06.getInstance();
                starPosB06.connect(MyApp.getActivity(), new StarPosPrinterManager.PrinterManagerListener() {
                    @Override
                    public void onServiceConnected() {
                        starPosB06.onPrintBitmap(bitmap, printConfig, onPrinterListener);
                    }
                });
            } else {
                // Any unrecognised type code is reported as success without printing.
                onPrinterListener.onSuccess();
            }
        }
    }

    /**
     * Binds to the Sunmi printer service first and prints only after it connects; a failed bind
     * reports "Not connect to printer".
     */
    private void printSunmi(final Bitmap bm, final PrinterAdvanceConfig config) {
        AidlUtil.getInstance().connectPrinterService(context, new AidlUtil.OnConnectPrinterService() {
            @Override
            public void connectSuccess() {
                AidlUtil.getInstance().printBitmap(bm, new PrinterCallback() {
                    @Override
                    public void printFailed(String msg) {
                        onPrinterListener.onFailed(msg);
                    }

                    @Override
                    public void printSuccess() {
                        onPrinterListener.onSuccess();
                    }
                }, config);
            }

            @Override
            public void notConnectToService() {
                onPrinterListener.onFailed("Not connect to printer");
            }
        });
    }

    /**
     * Text counterpart of printSunmi: after binding, prints the order and items for the page size
     * and maps the same callbacks to the listener.
     */
    private void printSunmiText(final OrderModel orderModel, final List<OrderItemModel> listOrderItems, final int pageSize,
                                final PrinterAdvanceConfig config) {
        AidlUtil.getInstance().connectPrinterService(context, new AidlUtil.OnConnectPrinterService() {
            @Override
            public void connectSuccess() {
                AidlUtil.getInstance().printText(orderModel, listOrderItems, pageSize, new PrinterCallback() {
                    @Override
                    public void printFailed(String msg) {
                        onPrinterListener.onFailed(msg);
                    }

                    @Override
                    public void printSuccess() {
                        onPrinterListener.onSuccess();
                    }
                }, config);
            }

            @Override
            public void notConnectToService() {
                onPrinterListener.onFailed("Not connect to printer");
            }
        });

    }

    /**
     * The PC relay receives the memo_3 field first, then the MAC field, then a device model built
     * from memo_1 and memo_2, and reports straight to the listener.
     */
    private void printThoughPC(PrinterModel printerModel, Bitmap bitmap) {
        PCPrinter.print(printerModel.getMemo_3(), printerModel.getMac(), new DeviceDataModel(printerModel.getMemo_1(), printerModel.getMemo_2()), bitmap, onPrinterListener);
    }

    /**
     * Connects the XPrinter service to the given IP and, once connected, prints with the length
     * limit and alarm flag; a failed connection reports "Not connect to printer".
     */
    private void printXPrinterLan(String ip, final Bitmap bitmap, final int maxLength, final boolean isOpenBuzz, final PrinterAdvanceConfig config) {
        ServiceXPrinterUtil.getInstance().connectPrinterService(context, new ServiceXPrinterUtil.OnConnectPrinterService() {
            @Override
            public void connectSuccess() {
                ServiceXPrinterUtil.getInstance().printBitmap(bitmap, maxLength, isOpenBuzz, config, new PrinterCallback() {
                    @Override
                    public void printFailed(String msg) {
                        onPrinterListener.onFailed(msg);
                    }

                    @Override
                    public void printSuccess() {
                        onPrinterListener.onSuccess();
                    }
                });
            }

            @Override
            public void notConnectToService() {
                onPrinterListener.onFailed("Not connect to printer");
            }
        }, ip);

    }

    /**
     * Binds the ZKC printer service, then prints the bitmap with the config and length limit; the
     * two print callbacks and the bind failure each make one listener call.
     */
    private void printZkcThroughAidl(final Bitmap bm, final int maxLength, final PrinterAdvanceConfig config) {
        AidZkcUtil.getInstance().connectPrinterService(context, new AidZkcUtil.OnConnectPrinterService() {
            @Override
            public void connectSuccess() {
                AidZkcUtil.getInstance().printBitmap(bm, config, maxLength, new PrinterCallback() {
                    @Override
                    public void printFailed(String msg) {
                        onPrinterListener.onFailed(msg);
                    }

                    @Override
                    public void printSuccess() {
                        onPrinterListener.onSuccess();
                    }
                });
            }

            @Override
            public void notConnectToService() {
                onPrinterListener.onFailed("Not connect to printer");
            }
        });
    }

    /**
     * Forwards failures from the Star helpers, which receive this task as their listener, and only
     * when a listener is set.
     */
    @Override
    public void onFailed(String message) {
        if (onPrinterListener != null) {
            onPrinterListener.onFailed(message);
        }
    }

    /**
     * Builds the toast handler for Bluetooth state; the no-argument Handler binds to the calling
     * thread's Looper, so this must run on a thread that has one.
     */
    protected void setHandler() {
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MESSAGE_STATE_CHANGE) {
                    // On a state change, arg1 selects the toast: 4 shows the close message only
                    // when arg2 is -1, 5 the connection error and 6 the connection success; other
                    // values show nothing.
                    switch (msg.arg1) {
                        case 4:
                            if (msg.arg2 == -1) {
                                CustomToast.customToast(context, context.getResources().getString(R.string.message_close_connect), 1);
                            }
                            break;
                        case 5:
                            CustomToast.customToast(context, context.getResources().getString(R.string.message_error_connection), 1);
                            break;
                        case 6:
                            CustomToast.customToast(context, context.getResources().getString(R.string.message_success_connection), 1);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }


    /**
     * Builds a handler that stops the Bluetooth scan when a state-change message arrives.
     */
    protected void processHandlerMessage() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);
                switch (msg.what) {
                    case MESSAGE_STATE_CHANGE:
                        // mBTService is read when the message arrives, so it refers to the service
                        // from the latest Bluetooth print.
                        mBTService.StopScan();

                        break;

                }
            }
        };
    }

    /**
     * Replaces the bitmap without recycling the previous one; a later setParamPrint with a
     * non-empty path overwrites it again.
     */
    public void setBitmapPrint(Bitmap bitmapPrint) {
        bitmap = bitmapPrint;
    }

    /**
     * Stores the job parameters and, when the task names a bitmap file, loads that file in place
     * of any bitmap set earlier.
     */
    @Override
    public void setParamPrint(PrintTaskModel printTaskModel) {
        if (!TextUtils.isEmpty(printTaskModel.getPathBitmap())) {
            // BitmapFactory.decodeFile returns null for a missing or undecodable file, which
            // print() then treats as nothing to print in bitmap mode.
            bitmap = BitmapFactory.decodeFile(printTaskModel.getPathBitmap());
        }
        // The model is stored even when no path is given, keeping any bitmap from setBitmapPrint.
        this.printTaskModel = printTaskModel;
    }
}
