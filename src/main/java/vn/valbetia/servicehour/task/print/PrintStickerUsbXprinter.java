/*
 * Prints labels on a sticker printer through the bound PosprinterService, either as text and
 * barcode commands from DataForSendToPrinterTSC or as bitmaps drawn from inflated sticker layouts.
 * The constructor binds the service, and onServiceConnected stores the binder and fires
 * onBindSuccess. A caller then connects over the network or USB, waits for
 * onConnectPrintStickerSuccess, and calls one of the print methods. Each label is queued as its
 * own asynchronous job. The result callbacks update three counters shared by the whole batch; when
 * failures plus successes reach the planned total, they report the batch, call onPrintDone(true),
 * and disconnect and unbind. Layout options such as paper size, print offsets and which fields to
 * show are read from SharedPreferenceManage every time a label is built, so a change in settings
 * applies to the next label.
 */
package vn.valbetia.servicehour.task.print;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterTSC;
import net.posprinter.utils.PosPrinterDev;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.UsbUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.convert.VNCharacterUtils;

public class PrintStickerUsbXprinter {

    private static final String TAG = PrintStickerUsbXprinter.class.getSimpleName();
    public static String DISCONNECT = "com.posconsend.net.disconnetct";
    /**
     * Becomes true only in the connect success callbacks. It is cleared by a failed connect or a
     * successful disconnect. print, printQRcode, printBarCode, printBarcodeProduct and
     * printTextSticker check it before writing; printBitmap and printBitmapSample write without
     * checking.
     */
    public boolean isConnect = false;//is connect the printer
    private Context context;
    private OnPrintStickerListener onPrintStickerListener;
    private OnConnectPrintStickerListener onConnectPrintStickerListener;
    private OnBindServicePrintStickerListener onBindServicePrintStickerListener;
    /**
     * Currency formatter from the shop setting, with "#,###đ" passed in as the fallback pattern.
     * It is used for regular prices on product labels; order-item prices use
     * getFormatCurrencyWithoutSymbol instead.
     */
    private DecimalFormat priceFormat;
    /**
     * These three batch counters are shared by every queued job. Reset them and set
     * numberStickerToPrint before the first job is queued, because completion fires only when
     * failed plus success equals the planned total exactly.
     */
    private int numberStickerPrintSuccess = 0;
    private int numberStickerPrintFailed = 0;
    private int numberStickerToPrint = 0;
    /**
     * Stays null until onServiceConnected runs, so connect and print calls made before
     * onBindSuccess find no binder.
     */
    private IMyBinder binder;
    /**
     * Resolved once in the constructor with the one-argument lookup and only returned by
     * getUsbDevice; connectUSB resolves its own path.
     */
    private String usbDevice = "";
    private Intent intent = null;
    /**
     * Text cursor in printer dots, shared by the byte-array builders. Each builder resets it from
     * the stored offsets and then moves Y down as it adds lines, so two builds must not run
     * interleaved on one instance.
     */
    private int X = 10;
    private int Y = 10;
    /**
     * Font names passed to the text command. The matching *Height fields below are how many dots Y
     * moves after a line in that font.
     */
    String titleSize = "3";
    String nameSize = "2";
    String contentSize = "2";
    String priceSize = "3";
    String timeSize = "2";
    String tableNameSize = "2";
    int titleHeight = 32;
    int nameHeight = 28;
    int contentHeight = 25;
    int priceHeight = 32;
    int tableNameHeight = 28;
    /**
     * Zero for both ids means no particular USB device is preferred. connect(String, PrinterModel)
     * overwrites them only when the printer has a nonzero id.
     */
    private int vendor_id = 0;
    private int product_id = 0;
    //define print type
    private static final int PRINT_TYPE_TEXT = 0;
    /**
     * Selectors for getDefaultXPrint and getDefaultYPrint. Only PRINT_TYPE_TEXT and
     * PRINT_TYPE_BITMAP_30X50 have their own case; the other values take the bitmap default.
     */
    private static final int PRINT_TYPE_BITMAP_30X50 = 1;   // 3x5
    private static final int PRINT_TYPE_BITMAP_30X40 = 2; // 3x4
    private static final int PRINT_TYPE_BITMAP_25X15 = 3;
    /**
     * Fallback bitmap origin, used when no offset is stored and always used by printBitmapSample.
     */
    public static final int DEFAULT_X_BITMAP = 6;
    public static final int DEFAULT_Y_BITMAP = 8;

    public static final int DEFAULT_X = 10;
    public static final int DEFAULT_Y = 10;
    //define size Sticker
    private static int heightStickerInDp25x15 = 113 ;
    /**
     * These widths and heights go straight to View.layout, which takes pixels, to size the
     * rendered sticker before it is drawn into a bitmap.
     */
    private static int heightStickerInDp4x3 = 228 ;
    private static int heightStickerInDp5x3 = 228 ;

    private static int widthStickerInDp25x15 = 189 ;
    private static int widthStickerInDp4x3 = 307 ;
    private static int widthStickerInDp5x3 = 384 ;

    /**
     * The stored paper-size setting is compared with equalsIgnoreCase against string literals of
     * these values, so "22x76" and "22X76" select the same layout.
     */
    public static final String STICKER_PAPER_SIZE_30X50 = "30x50";
    public static final String STICKER_PAPER_SIZE_30X40 = "30x40";
    public static final String STCIKER_PAPER_SIZE_22X76 = "22X76";
    public static final String STICKER_PAPER_SIZE_25X15 = "25X15";

    //barcode settings
    private static final int  BARCODE_HEIGHT = 90;
    /**
     * Barcode settings used only by convertProductModelToByteArray; BARCODE_HEIGHT is also added
     * to Y, plus 40 dots, after the barcode is placed.
     */
    private static final int  BARCODE_WIDE = 2;
    private static final int  BARCODE_NARROW = 2;
    private static final int  BARCODE_HUMAN_READABLE = 1;
    private static final String BARCODE_TYPE_128 = "128";

    /*split content item*/
    public static final String splitContentItem = "\n";

    //barcode normal
    private static final int BARCODE_MAX_LENGTH_PRODUCT_NAME = 23;
    /**
     * Character widths for the product barcode label: a name is wrapped and centered within 23
     * characters, and the price line is centered within 24.
     */
    private static final int BARCODE_MAX_LENGTH_PRODUCT_PRICE = 24;

    //normal sticker
    private static final int STICKER_MAX_LENGTH_SHOP_NAME = 23;
    /**
     * The shop name on text stickers is centered within 23 characters, and product names wrap at
     * the last space within 26.
     */
    private static final int STICKER_MAX_LENGTH_PRODUCT_NAME = 26;
    private static final int STICKER_MAX_LENGTH_TOPPING = 24;


    /**
     * Merge two byte arrays
     *
     * @param bytes_1 byte array 1
     * @param bytes_2 byte array 2
     * @return merged byte array
     */
    private byte[] byteMerger(byte[] bytes_1, byte[] bytes_2) {
        // Allocates a new array of the combined length, for example 3 + 5 bytes gives 8. The
        // builders call it in a loop, so each piece copies everything merged so far.
        byte[] result = new byte[bytes_1.length + bytes_2.length];
        System.arraycopy(bytes_1, 0, result, 0, bytes_1.length);
        System.arraycopy(bytes_2, 0, result, bytes_1.length, bytes_2.length);
        return result;
    }

    /**
     * Counts newline characters. Callers append one newline first, so "A\nB" becomes "A\nB\n" and
     * counts 2. An input of exactly "\n", which is what empty topping text becomes, is
     * special-cased to 0.
     */
    private int getNumberOfTopping (String topping) {
        if(topping.equalsIgnoreCase(splitContentItem)) {
            return 0;
        }
        Pattern p = Pattern.compile("([\n])");
        Matcher m = p.matcher(topping);
        int toppingQuantity = 0;
        while (m.find()) {
            toppingQuantity ++;
        }
        return toppingQuantity;
    }

    /**
     * Returns 0 when the text fits or when no space lies within the limit; otherwise it returns
     * the index of the last space at or before maxLengthToPrint. Trace with max 26 and "Tra sua
     * tran chau duong den" (27 chars): spaces at 3, 7, 12, 17 and 23 all qualify, the next search
     * finds none, so 23 is returned and the name splits into "Tra sua tran chau duong" and "den".
     */
    private int getPositionToBreakLine(String text, int maxLengthToPrint) {
        int positionSpace = 0;
        int positionTemp = 0;
        if(text.length() <= maxLengthToPrint) {
            return 0;
        }
        if(!TextUtils.isEmpty(text)) {
            positionSpace = text.indexOf(" ");
            while (positionSpace >= 0) {
                if(positionSpace > maxLengthToPrint) {
                    break;
                }
                positionTemp = positionSpace;
                positionSpace = text.indexOf(" ", positionTemp + 1);
            }
        }
        return positionTemp;
    }

    /**
     * Skips null, which stringToByteArray and stringToBarcodeByteArray return for empty text, so
     * an empty field adds no command and no bytes to the merged job.
     */
    private void addToArrayList(ArrayList<byte[]> arrayList, byte[] bytes) {

        if(bytes == null) {
            return;
        }else {
            arrayList.add(bytes);
        }
    }

    /**
     * Left-pads trimmed text with half the spare width. For example, "ABC" with maxLength 23 gets
     * (23 - 3) / 2 = 10 spaces. Text at or over the limit, and blank text, comes back trimmed with
     * no padding.
     */
    private String addSpaceToCenterAlignmentText(String text, int maxLength) {
        text = text.trim();
        if(TextUtils.isEmpty(text)) {
            return text;
        }
        String spaceString = "";
        int textLength = text.length();
        if(text.length() < maxLength) {
            int spaceNumber = (maxLength - textLength) / 2;
            for(int i = 0 ; i < spaceNumber; i++) {
                spaceString += " ";
            }
        }
        return spaceString + text;
    }

    /**
     * @param text      chuỗi ký tự muốn chuyển đổi
     * @param x         vị trí tạo ảnh trên tờ in theo phương trục x tính theo đv đơn vị (1mm = 8 units)
     * @param y         vị trí tạo ảnh trên tờ in theo phương trục y tính theo đv đơn vị (1mm = 8 units)
     * @param font      font hiển thị: thông thường là "3"
     * @param fontWidth hệ số phóng ngang và dọc của ký tự
     * @return mảng byte của lệnh in text, null nếu chuỗi rỗng
     */
    private byte[] stringToByteArray(String text, int x, int y, String font, int fontWidth) {
        byte[] textByteArray = null;
        // Accents are removed before the length check, so emptiness is judged on the converted
        // text. A null result is dropped later by addToArrayList.
        text = VNCharacterUtils.removeAccent(text);
        if (text.length() > 0) {
            textByteArray = DataForSendToPrinterTSC.text(
                    //tọa độ bắt đầu tạo ảnh
                    x, y,
                    //font
                    font,
                    // rotation = 1, x-multiplication = fontWidth, y-multiplication = fontWidth
                    1, fontWidth, fontWidth,
                    //chuỗi cần in
                    text
            );
        }
        return textByteArray;
    }

    /**
     * @param text         chuỗi ký tự để chuyển thành barcode
     * @param x            vị trí tạo ảnh trên tờ in theo phương trục x tính theo đv đơn vị (1mm = 8 units)
     * @param y            vị trí tạo ảnh trên tờ in theo phương trục y tính theo đv đơn vị (1mm = 8 units)
     * @param bCodeType    loại barcode - ở đây là kiểu 128
     * @param height       chiều cao của barcode
     * @param readable     có bao gồm chữ hay không
     * @param narrowWidth  chiều rộng barcode by dot
     * @param wideWidth    chiều rộng barcode by dot bự nhất
     * @return mảng byte
     */
    private byte[] stringToBarcodeByteArray(String text, int x, int y, String bCodeType, int height, int readable, int narrowWidth, int wideWidth){
        // Accents are stripped as for text. Empty input returns null so the barcode command is
        // left out rather than sent with no data.
        text = VNCharacterUtils.removeAccent(text);
        if (text.length() > 0) {
            return DataForSendToPrinterTSC.barCode(x,y,
                    bCodeType,
                    height,
                    readable,
                    0,
                    narrowWidth,
                    wideWidth,
                    text);
        }
        return null;
    }
    /**
     * Sums every item's quantity; this is the "total" shown as index/total on each sticker of the
     * order.
     */
    private int getTotalNumberOrderItem(List<OrderItemModel> orderItems) {
        int totalOrderItem = 0;
        for(OrderItemModel orderItemModel : orderItems) {
            totalOrderItem += orderItemModel.getQuantity();
        }
        return totalOrderItem;
    }

    /**
     * Gives the 1-based position of a sticker across the whole list, where each item contributes
     * as many stickers as its quantity. Each item passed before the match adds 1 to index and
     * quantity - 1 to quantity. For items A (qty 2) and B (qty 3), B's third sticker (i = 2) gives
     * 1 + 1 (from A) + 2 + 1 (A's extra) = 5. An id that is not found yields 1 + list size.
     */
    private int getCurrentIndex(String orderItemLocalId, List<OrderItemModel> orderItemModels, int quantityInsideOrderItemModel) {
        //index start at 1
        int index = 1;
        int quantity = 0;
        // The loop stops at the first item whose local id equals the given one, so duplicate ids
        // all map to the first item's positions.
        for(OrderItemModel orderItemModel : orderItemModels) {
            if(orderItemLocalId != null && orderItemLocalId.equals(orderItemModel.getLocalId())) {
                index += quantityInsideOrderItemModel + quantity;
                return index;
            }else {
                quantity += (orderItemModel.getQuantity() - 1);
                index ++;
            }
        }
        return index;
    }

    /**
     * Walks the parent order of the given item, not just the item itself, and keeps the items
     * whose product passes isAllowPrint. It returns an empty list when the order or its item list
     * is null.
     */
    private List<OrderItemModel> getAllItemAllowPrint(OrderItemModel orderItemModel) {
        List<OrderItemModel> orderItemModels = new ArrayList<>();
        if(orderItemModel.getOrder() != null && orderItemModel.getOrder().getOrderItems() != null) {
            for(OrderItemModel item : orderItemModel.getOrder().getOrderItems()) {
                if(isAllowPrint(item)) {
                    orderItemModels.add(item);
                }
            }
        }
        return orderItemModels;
    }

    // an item is printable when its product is assigned to at least one kitchen
    private boolean isAllowPrint(OrderItemModel orderItemModel) {
        // Looks the product up in the local database for each item; a product missing there makes
        // the item not printable.
        ProductModel productModel = WorkWithDb.getInstance().getProduct(orderItemModel.getProductServerId());
        return productModel != null && (productModel.getKitchen_1() == 1 || productModel.getKitchen_2() == 1
                || productModel.getKitchen_3() == 1 || productModel.getKitchen_4() == 1
                || productModel.getKitchen_5() == 1 || productModel.getKitchen_6() == 1);
    }

    /**
     * Returns the first USB printer path the SDK reports, or an empty string when it reports a
     * null list.
     */
    public static String getUsbPrintSticker (Context context) {
        List<String> l = PosPrinterDev.GetUsbPathNames(context);
        if(l != null) {
            return l.get(0);
        }
        return "";
    }

    /**
     * Prefers the device whose vendor and product id match, as found by UsbUtils, and returns its
     * device name. Without a match, or when both ids are zero, it falls back to the first reported
     * path, and then to an empty string.
     */
    public static String getUsbPrintSticker (Context context, int vendor_id, int product_id) {
        List<String> l = PosPrinterDev.GetUsbPathNames(context);

        if (vendor_id != 0 || product_id != 0) {
            UsbDevice usbDevice = UsbUtils.getUsbDefine(context, vendor_id, product_id);
            if (usbDevice != null) {
                return usbDevice.getDeviceName();
            } else if (l != null) {
                return l.get(0);
            }
        } else if (l != null) {
            return l.get(0);
        }

        return "";
    }

    public PrintStickerUsbXprinter(Context context, OnBindServicePrintStickerListener onBindServicePrintStickerListener, OnConnectPrintStickerListener onConnectPrintStickerListener, OnPrintStickerListener onPrintStickerListener) {
        this.context = context;
        this.onBindServicePrintStickerListener = onBindServicePrintStickerListener;
        this.onConnectPrintStickerListener = onConnectPrintStickerListener;
        this.onPrintStickerListener = onPrintStickerListener;
        // The cached path uses the lookup without ids, because vendor_id and product_id are still
        // zero at this point.
        this.usbDevice = getUsbPrintSticker(context);
        X = DEFAULT_X;
        Y = DEFAULT_Y;
        // Stored offsets replace the defaults; any exception while reading keeps DEFAULT_X and
        // DEFAULT_Y.
        try {
            X = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_X", DEFAULT_X);
            Y = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_Y", DEFAULT_Y);
        }catch (Exception exception) {
            //do nothing
        }
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
        // Binding comes last, after the listeners are stored, so onBindSuccess can reach the bind
        // listener passed in here.
        setBinderService();
    }

    public boolean isConnect() {
        return isConnect;
    }

    /**
     * Context.unbindService throws IllegalArgumentException when conn is not bound, for example on
     * a second call. That exception is logged here and does not propagate.
     */
    public void unbindService() {
        try {
            context.unbindService(conn);
        } catch (IllegalArgumentException e) {
            AppLog.error(TAG, "unbind failed");
            e.printStackTrace();
        } catch (Exception e) {
            AppLog.error(TAG, "unbind failed");
            e.printStackTrace();
        }
    }

    /**
     * Parameters come in the order print, connect, bind, which is the reverse of the constructor.
     * Any of them may be null except the bind listener, which onServiceConnected calls without a
     * check.
     */
    public void setListener (OnPrintStickerListener onPrintStickerListener, OnConnectPrintStickerListener onConnectPrintStickerListener, OnBindServicePrintStickerListener onBindServicePrintStickerListener) {
        this.onPrintStickerListener = onPrintStickerListener;
        this.onConnectPrintStickerListener = onConnectPrintStickerListener;
        this.onBindServicePrintStickerListener = onBindServicePrintStickerListener;
    }

    /**
     * onPrintMultiStickerSuccess fires once per batch, when every planned sticker has a result,
     * and carries the planned total and the success count even if some failed.
     * onPrintStickerFailed receives the number of stickers handled so far. onPrintDone is called
     * with false when a connection attempt fails and with true after a print attempt.
     */
    public interface OnPrintStickerListener {
        void onPrintMultiStickerSuccess (int totalNumberOfStickerOrder, int numberOfStickerPrintSuccess);
        void onPrintStickerSuccess ();
        void onPrintStickerFailed (int totalStickerPrint);
        void onPrintDone (boolean isConnectedPrinter);
    }

    public interface OnConnectPrintStickerListener {
        void onConnectPrintStickerSuccess ();
        void onConnectPrintStickerFailed ();
    }

    public interface OnBindServicePrintStickerListener {
        void onBindSuccess ();
    }

    public String getUsbDevice() {
        return usbDevice;
    }

    /**
     * Connects to the given address on port 9100. An empty path does nothing, and then no listener
     * is called at all.
     */
    public void connectNet(final String devicePath) {
        if (!devicePath.equals(null) && !devicePath.equals("")) {
            try {
                binder.connectNetPort(devicePath, 9100, new UiExecute() {

                    @Override
                    public void onfailed() {
                        AppLog.error(TAG, "connect failed");
                        isConnect = false;
                        if (onConnectPrintStickerListener!= null) {
                            onConnectPrintStickerListener.onConnectPrintStickerFailed();
                        }
                        if (onPrintStickerListener != null) {
                            onPrintStickerListener.onPrintDone(false);
                            // Disconnect and unbind run only when a print listener is set; without
                            // one, the service stays bound after a failed connect.
                            disConnectPrinter();
                        }
                    }

                    @Override
                    public void onsucess() {
                        AppLog.error(TAG, "connect success");
                        isConnect = true;
                        if(onConnectPrintStickerListener != null) {
                            onConnectPrintStickerListener.onConnectPrintStickerSuccess();
                        }
                    }
                });
            } catch (Exception e) {
                // A synchronous exception reports the same failure but does not disconnect or
                // unbind, unlike onfailed.
                e.printStackTrace();
                isConnect = false;
                if (onConnectPrintStickerListener != null) {
                    onConnectPrintStickerListener.onConnectPrintStickerFailed();
                }
                if (onPrintStickerListener != null) {
                    onPrintStickerListener.onPrintDone(false);
                }
            }
        }

    }

    /**
     * A non-empty argument is treated as a network address. An empty one selects USB, with the
     * path resolved from the stored vendor and product ids.
     */
    public void connect(String deviceType) {
        if(!TextUtils.isEmpty(deviceType)) {
            connectNet(deviceType);
        }else {
            connectUSB("");
        }
    }

    /**
     * The printer's ids are kept only if at least one is nonzero. A printer with both ids zero
     * leaves the ids from an earlier call, or zeros, in place.
     */
    public void connect(String deviceType, PrinterModel printer) {
        if (printer != null) {
            if (printer.getVendor_id() != 0 || printer.getProduct_id() != 0) {
                vendor_id = printer.getVendor_id();
                product_id = printer.getProduct_id();
            }
        }
        if(!TextUtils.isEmpty(deviceType)) {
            connectNet(deviceType);
        }else {
            connectUSB("");
        }
    }

    public void connectUSB(final String devicePathOld) {
        try {
            String devicePath;

            // An empty argument resolves the path from vendor_id and product_id; otherwise the
            // given path is used as is.
            if (TextUtils.isEmpty(devicePathOld)) {
                devicePath =  getUsbPrintSticker(context, vendor_id, product_id) ;
            } else {
                devicePath = devicePathOld;
            }

            // Throws NullPointerException when the service is not bound yet and binder is null;
            // the catch below turns that into a failed-connection report.
            binder.connectUsbPort(context, devicePath, new UiExecute() {
                @Override
                public void onfailed() {
                    AppLog.error("Kaix", "Bug cua Kai nha");
                    isConnect = false;
                    if (onConnectPrintStickerListener!= null) {
                        onConnectPrintStickerListener.onConnectPrintStickerFailed();
                    }
                    if (onPrintStickerListener != null) {
                        onPrintStickerListener.onPrintDone(false);
                        disConnectPrinter();
                    }
                }

                @Override
                public void onsucess() {

                    isConnect = true;
                    if(onConnectPrintStickerListener != null) {
                        onConnectPrintStickerListener.onConnectPrintStickerSuccess();
                    }
                }
            });
        }catch (NullPointerException nullPointerException) {
            // As in onfailed, onPrintDone(false) and teardown happen only when a print listener is
            // set.
            AppLog.error("Kaix", "Bug 2 cua Kai nha");
            nullPointerException.printStackTrace();
            if (onConnectPrintStickerListener!= null) {
                onConnectPrintStickerListener.onConnectPrintStickerFailed();
            }
            if (onPrintStickerListener != null) {
                onPrintStickerListener.onPrintDone(false);
                disConnectPrinter();
            }
        }
    }

    /**
     * Disconnect the printer
     */
    public void disconnect() {
        // Does nothing when no port is open. isConnect is cleared only when the SDK reports
        // success, and each outcome shows a toast.
        if (isConnect)
            binder.disconnectCurrentPort(new UiExecute() {
                @Override
                public void onfailed() {

                    CustomToast.customToast(context,"Disconnect Failed" ,0);
                }

                @Override
                public void onsucess() {
                    isConnect = false;
                    CustomToast. customToast(context,"Disconnect success" ,0);
                }
            });
    }

    public void disConnectPrinter() {
        // The port close is asynchronous, and unbinding is requested right after it is queued,
        // without waiting for the callback. Because intent stays set, setBinderService will not
        // bind again on this instance.
        binder.disconnectCurrentPort(new UiExecute() {
            @Override
            public void onfailed() {
            }

            @Override
            public void onsucess() {
                isConnect = false;
            }
        });
        // Every batch that completes ends here, so the instance cannot print again unless it is
        // bound again.
        unbindService();
    }

    /**
     * print qrcode
     *
     * @param contentqrcodetxt
     */
    public void printQRcode(String contentqrcodetxt) {

        // Requires an open connection. Success and failure both report onPrintDone(true) and then
        // disconnect and unbind, so the caller cannot tell the two outcomes apart through this
        // listener.
        if (isConnect) {
            binder.writeDataByYouself(
                    new UiExecute() {
                        @Override
                        public void onfailed() {
                            if (onPrintStickerListener != null) {
                                onPrintStickerListener.onPrintDone(true);
                                disConnectPrinter();
                            }
                        }

                        @Override
                        public void onsucess() {
                            if (onPrintStickerListener != null) {
                                onPrintStickerListener.onPrintDone(true);
                                disConnectPrinter();
                            }
                        }
                    },
                    new ProcessData() {
                        @Override
                        public List<byte[]> processDataBeforeSend() {
                            List<byte[]> list = new ArrayList<byte[]>();
                            // A 50 x 30 mm label with gap detection, cleared, then a QR code
                            // placed at dots (160, 20) and printed once.
                            list.add(DataForSendToPrinterTSC.sizeBymm(50, 30));
                            list.add(DataForSendToPrinterTSC.gapDetect());
                            list.add(DataForSendToPrinterTSC.cls());
                            list.add(DataForSendToPrinterTSC.qrCode(160, 20, "H", 3, "A", 0, contentqrcodetxt));
                            list.add(DataForSendToPrinterTSC.print(1));
                            return list;
                        }
                    }
            );
        } else
            CustomToast. customToast(context,"Connect failed" ,1);
    }


    public void printBarCode(String contentBarcodeTxt) {
        //size 50 30
        int height = 250;
        // A fixed 400 x 250 dot label with zero gap and a Code 128 barcode at (100, 20). The empty
        // callbacks mean no listener hears the result, the counters are left alone, and the
        // connection stays open.
        int width = 400;
        int x = 100;
        int y = 20;


        if (isConnect) {
            binder.writeDataByYouself(
                    new UiExecute() {
                        @Override
                        public void onfailed() {

                        }

                        @Override
                        public void onsucess() {

                        }
                    },
                    new ProcessData() {
                        @Override
                        public List<byte[]> processDataBeforeSend() {
                            List<byte[]> list = new ArrayList<byte[]>();
                            list.add(DataForSendToPrinterTSC.sizeBydot(width, height));
                            list.add(DataForSendToPrinterTSC.gapBymm(0, 0));
                            list.add(DataForSendToPrinterTSC.cls());
                            list.add(DataForSendToPrinterTSC.barCode(x, y, "128", 80, 1, 0, 2, 2, contentBarcodeTxt));
                            list.add(DataForSendToPrinterTSC.print(1));
                            return list;
                        }
                    }
            );
        } else
            CustomToast. customToast(context,"No printer connected" ,1);
    }


    public void print(String text) {
        // Reloads the stored offsets so a changed setting applies to this print. The text uses
        // font "4" at scale 1.
        X = DEFAULT_X;
        Y = DEFAULT_Y;
        try {
            X = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_X", DEFAULT_X);
            Y = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_Y", DEFAULT_Y);
        }catch (Exception exception) {
            //do nothing
        }
        byte[] bytesize = DataForSendToPrinterTSC.sizeBydot(400, 250);
        byte[] clester = DataForSendToPrinterTSC.cls();
        byte[] byes = (DataForSendToPrinterTSC.text(X, Y, "4", 1, 1, 1, text));
        byte[] open = DataForSendToPrinterTSC.print(1);
        byte[] opend = DataForSendToPrinterTSC.direction(1);

        // The nested merges produce one buffer in the order size, clear, text, print, direction,
        // and it is written with a single call.
        byte[] alldata = byteMerger(byteMerger(byteMerger(byteMerger(bytesize, clester), byes), open), opend);
        if (isConnect) {
            binder.write(alldata, new UiExecute() {
                @Override
                public void onfailed() {
                    // A failure first ends the session with onPrintDone(true) and teardown, then
                    // reports onPrintStickerFailed with whatever the batch counters already hold,
                    // since this method does not change them.
                    if(onPrintStickerListener != null) {
                        onPrintStickerListener.onPrintDone(true);
                        disConnectPrinter();
                    }
                    CustomToast. customToast(context,"Failed" ,0);
                    if(onPrintStickerListener != null) {
                        onPrintStickerListener.onPrintStickerFailed(numberStickerPrintSuccess + numberStickerPrintFailed);
                    }
                }

                @Override
                public void onsucess() {
                    if(onPrintStickerListener != null) {
                        onPrintStickerListener.onPrintDone(true);
                        disConnectPrinter();
                    }
                }
            });
        } else
            CustomToast. customToast(context,"Failed" ,1);
    }

    /**
     * print text sticker or 128 barcode for product
     *
     * @param productModel
     */
    public void printBarcodeProduct(ProductModel productModel) {
        // Sends one product label built from text and barcode commands. Its result counts toward
        // the batch counters, so the caller has to set numberStickerToPrint first.
        byte[] bytesize = DataForSendToPrinterTSC.sizeBydot(400, 250);
        byte[] clester = DataForSendToPrinterTSC.cls();
        byte[] open = DataForSendToPrinterTSC.print(1);
        byte[] opend = DataForSendToPrinterTSC.direction(1);
        // convertProductModelToByteArray returns an empty array for a null product, so the job
        // then holds only the size, clear, print and direction commands.
        byte[] alldata = byteMerger(byteMerger(byteMerger(byteMerger(bytesize, clester), convertProductModelToByteArray(productModel)), open), opend);
        if (isConnect) {
            binder.write(alldata, new UiExecute() {
                @Override
                public void onfailed() {
                    numberStickerPrintFailed ++;
                    // Only the callback that brings failed plus success up to the planned total
                    // closes the batch. Later callbacks, or a total that was never set, do not end
                    // the session.
                    if ((numberStickerPrintFailed + numberStickerPrintSuccess) == numberStickerToPrint) {
                        if(onPrintStickerListener != null) {
                            onPrintStickerListener.onPrintMultiStickerSuccess(numberStickerToPrint, numberStickerPrintSuccess);
                            onPrintStickerListener.onPrintDone(true);
                            disConnectPrinter();
                        }
                    }
                    // The per-sticker notification comes after the completion check, so for the
                    // last sticker the listener sees onPrintDone before onPrintStickerFailed or
                    // onPrintStickerSuccess.
                    if(onPrintStickerListener != null) {
                        onPrintStickerListener.onPrintStickerFailed(numberStickerPrintSuccess + numberStickerPrintFailed);
                    }
                }

                @Override
                public void onsucess() {
                    numberStickerPrintSuccess ++;
                    if ((numberStickerPrintFailed + numberStickerPrintSuccess) == numberStickerToPrint) {
                        if(onPrintStickerListener != null) {
                            onPrintStickerListener.onPrintMultiStickerSuccess(numberStickerToPrint, numberStickerPrintSuccess);
                            onPrintStickerListener.onPrintDone(true);
                            disConnectPrinter();
                        }
                    }
                    if(onPrintStickerListener != null) {
                        onPrintStickerListener.onPrintStickerSuccess();
                    }
                }
            });
        } else
            CustomToast. customToast(context,"Print Failed" ,1);
    }

    /**
     * print barcode sticker for product as bitmap
     *
     * @param productModel
     */
    public void printBarcodeProductBitmap(ProductModel productModel) {
        // Renders the product to a bitmap and queues one copy. printBitmap does not check
        // isConnect, and it queues nothing when the bitmap is null, in which case no callback
        // fires.
        printBitmap(convertProductModelToBitmap(productModel), 1);
    }

    /**
     * @param textContent
     * @param transferModel
     */
    public void printTextSticker(OrderItemModel textContent, TransferModel transferModel) {
        // Same flow and counter rules as printBarcodeProduct, but the label content comes from the
        // order item and its TransferModel.
        byte[] bytesize = DataForSendToPrinterTSC.sizeBydot(400, 250);
        byte[] clester = DataForSendToPrinterTSC.cls();
        byte[] open = DataForSendToPrinterTSC.print(1);
        byte[] opend = DataForSendToPrinterTSC.direction(1);

        byte[] alldata = byteMerger(byteMerger(byteMerger(byteMerger(bytesize, clester), convertOrderItemToByteArray(textContent, transferModel)), open), opend);
        if (isConnect) {
            binder.write(alldata, new UiExecute() {
                @Override
                public void onfailed() {
                    numberStickerPrintFailed ++;
                    if ((numberStickerPrintFailed + numberStickerPrintSuccess) == numberStickerToPrint) {
                        if(onPrintStickerListener != null) {
                            onPrintStickerListener.onPrintMultiStickerSuccess(numberStickerToPrint, numberStickerPrintSuccess);
                            onPrintStickerListener.onPrintDone(true);
                            disConnectPrinter();
                        }
                    }
                    if(onPrintStickerListener != null) {
                        onPrintStickerListener.onPrintStickerFailed(numberStickerPrintSuccess + numberStickerPrintFailed);
                    }
                }

                @Override
                public void onsucess() {
                    numberStickerPrintSuccess ++;
                    if ((numberStickerPrintFailed + numberStickerPrintSuccess) == numberStickerToPrint) {
                        if(onPrintStickerListener != null) {
                            onPrintStickerListener.onPrintMultiStickerSuccess(numberStickerToPrint, numberStickerPrintSuccess);
                            onPrintStickerListener.onPrintDone(true);
                            disConnectPrinter();
                        }
                    }
                    if(onPrintStickerListener != null) {
                        onPrintStickerListener.onPrintStickerSuccess();
                    }
                }
            });
        } else
            CustomToast. customToast(context,"Print Failed" ,1);
    }

    public void printStickerByBitmapTest (OrderItemModel orderItemModel, String shopName) {
        // The whole quantity becomes one job printed numberCopy times. Math.round gives, for
        // example, 2.5 → 3. The single callback adds the full count at once, so the batch
        // completes in one step. Index and total of 0 keep the index/total marker off the sticker.
        numberStickerPrintFailed = 0;
        numberStickerPrintSuccess = 0;
        numberStickerToPrint = Math.round(orderItemModel.getQuantity());

        TransferModel transferModel = new TransferModel(shopName.toUpperCase(), 0, 0);
        printBitmap(convertOrderItemToBitmap(orderItemModel, transferModel),Math.round(orderItemModel.getQuantity()));
    }

    /**
     * @param orderItemModels
     */
    public void printStickerFromOrderItemListByBitmap(List<OrderItemModel> orderItemModels) {
        // The planned total counts one sticker per unit of quantity, so an item of quantity 3 adds
        // 3. It is set before the shop lookup; if the shop is missing, no job is queued and the
        // batch never completes.
        numberStickerPrintFailed = 0;
        numberStickerPrintSuccess = 0;
        numberStickerToPrint = 0;
        for(OrderItemModel orderItemModel : orderItemModels) {
            for(int i = 1; i <= orderItemModel.getQuantity(); i ++) {
                numberStickerToPrint ++;
            }
        }
        ShopModel shopModel = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(context));
        if(shopModel != null && orderItemModels != null) {
            // The bitmap path trims and uppercases the shop name but does not pad it; the layout
            // handles alignment, unlike the text path.
            String shopName = shopModel.getName().trim();
            int totalNumberOfOrderItem = getTotalNumberOrderItem(orderItemModels);

            for (OrderItemModel orderItemModel : orderItemModels) {
                for (int i = 0; i < orderItemModel.getQuantity(); i++) {
                    // Each unit of quantity gets its own bitmap and job, numbered by
                    // getCurrentIndex out of the order's total quantity.
                    int currentIndex = getCurrentIndex(orderItemModel.getLocalId(), orderItemModels, i);
                    TransferModel transferModel = new TransferModel(shopName.toUpperCase(), currentIndex, totalNumberOfOrderItem);
                    printBitmap(convertOrderItemToBitmap(orderItemModel, transferModel),1);
                }
            }
        }
    }

    /**
     * Queues one bitmap job of numberCopy copies. Its callbacks move the batch counters by
     * numberCopy, which matches the single print(numberCopy) command sent.
     */
    private void printBitmap (Bitmap bitMap, int numberCopy) {
        if (bitMap != null) {
            binder.writeDataByYouself(
                    new UiExecute() {
                        @Override
                        public void onfailed() {
                            numberStickerPrintFailed += numberCopy;
                            // Completion uses the same exact-equality rule as the text jobs; the
                            // batch ends once, on the callback that reaches the planned total.
                            if ((numberStickerPrintFailed + numberStickerPrintSuccess) == numberStickerToPrint) {
                                if(onPrintStickerListener != null) {
                                    onPrintStickerListener.onPrintMultiStickerSuccess(numberStickerToPrint, numberStickerPrintSuccess);
                                    onPrintStickerListener.onPrintDone(true);
                                    disConnectPrinter();
                                }
                            }
                            if(onPrintStickerListener != null) {
                                onPrintStickerListener.onPrintStickerFailed(numberStickerPrintSuccess + numberStickerPrintFailed);
                            }
                        }

                        @Override
                        public void onsucess() {
                            numberStickerPrintSuccess += numberCopy;
                            if ((numberStickerPrintFailed + numberStickerPrintSuccess) == numberStickerToPrint) {
                                if(onPrintStickerListener != null) {
                                    onPrintStickerListener.onPrintMultiStickerSuccess(numberStickerToPrint, numberStickerPrintSuccess);
                                    onPrintStickerListener.onPrintDone(true);
                                    disConnectPrinter();
                                }
                            }
                            if(onPrintStickerListener != null) {
                                onPrintStickerListener.onPrintStickerSuccess();
                            }
                        }
                    },
                    new ProcessData() {
                        @Override
                        public List<byte[]> processDataBeforeSend() {
                            List<byte[]> list = new ArrayList<byte[]>();

                            // A 400 x 240 dot label with a 2 mm gap, cleared and with direction 1
                            // set before the image is placed.
                            list.add(DataForSendToPrinterTSC.sizeBydot(400, 240));
                            list.add(DataForSendToPrinterTSC.gapBymm(2,0));
                            list.add(DataForSendToPrinterTSC.cls());
                            list.add(DataForSendToPrinterTSC.direction(1));
                            // Paper size picks the offsets. 30x40 and 22X76 share the 30x40
                            // offsets, and 25X15 takes the default branch of the offset getters.
                            // Any other stored size adds no bitmap command, so the label prints
                            // blank.
                            if(getPaperSize().equalsIgnoreCase("30x40")) {
                                list.add(DataForSendToPrinterTSC.bitmap(getDefaultXPrint(PRINT_TYPE_BITMAP_30X40), getDefaultYPrint(PRINT_TYPE_BITMAP_30X40), 0, bitMap, BitmapToByteData.BmpType.Dithering));
                            } else if(getPaperSize().equalsIgnoreCase("30x50")) {
                                list.add(DataForSendToPrinterTSC.bitmap(getDefaultXPrint(PRINT_TYPE_BITMAP_30X50), getDefaultYPrint(PRINT_TYPE_BITMAP_30X50), 0, bitMap, BitmapToByteData.BmpType.Dithering));
                            } else if (getPaperSize().equalsIgnoreCase("25X15")) {
                                list.add(DataForSendToPrinterTSC.bitmap(getDefaultXPrint(PRINT_TYPE_BITMAP_25X15), getDefaultYPrint(PRINT_TYPE_BITMAP_25X15), 0, bitMap, BitmapToByteData.BmpType.Dithering));
                            } else if (getPaperSize().equalsIgnoreCase("22X76")) {
                                list.add(DataForSendToPrinterTSC.bitmap(getDefaultXPrint(PRINT_TYPE_BITMAP_30X40), getDefaultYPrint(PRINT_TYPE_BITMAP_30X40), 0, bitMap, BitmapToByteData.BmpType.Dithering));

                            }
                            // One print command with numberCopy copies of the same image, rather
                            // than one job per copy.
                            list.add(DataForSendToPrinterTSC.print(numberCopy));
                            return list;
                        }
                    }
            );
        }
    }

    /**
     * Prints a bitmap at the fixed DEFAULT_X_BITMAP and DEFAULT_Y_BITMAP origin, ignoring stored
     * offsets, with no connection check, no counters and no listener callbacks.
     */
    public void printBitmapSample (Bitmap bitMap) {
        if (bitMap != null) {
            binder.writeDataByYouself(
                    new UiExecute() {
                        @Override
                        public void onfailed() {

                        }

                        @Override
                        public void onsucess() {

                        }
                    },
                    new ProcessData() {
                        @Override
                        public List<byte[]> processDataBeforeSend() {
                            List<byte[]> list = new ArrayList<byte[]>();
                            list.add(DataForSendToPrinterTSC.cls());
                            list.add(DataForSendToPrinterTSC.sizeBydot(400, 240));
                            list.add(DataForSendToPrinterTSC.gapBymm(2,0));
                            list.add(DataForSendToPrinterTSC.cls());
                            list.add(DataForSendToPrinterTSC.bitmap(DEFAULT_X_BITMAP, DEFAULT_Y_BITMAP, 0, bitMap, BitmapToByteData.BmpType.Dithering));
                            list.add(DataForSendToPrinterTSC.print(1));
                            return list;
                        }
                    }
            );
        }
    }

    private String getPaperSize() {
        // Defaults to "30x50" when nothing is stored, so bitmap printing and layout choice fall on
        // the 30x50 branches.
        return  SharedPreferenceManage.getInstance().getStringDefault("vn.valbetia.servicehour.PRINT_STICKER_PAPER_SIZE", STICKER_PAPER_SIZE_30X50);
    }

    private boolean isPriderOrderCode() {
        // Of the display flags read here and below, only price and shop name are on by default;
        // order code, phone, table name and time are off unless set.
        return SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_ORDER_CODE", false);
    }

    private boolean isPrintPhoneNumber() {
        return SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_SHOP_PHONE_NUMBER", false);
    }

    private boolean isPrintPrice() {
        return SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_PRICE", true);
    }

    private boolean isPrintShopName() {
        return SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_SHOP_NAME", true);
    }

    private boolean isPrintTableName() {
        return SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_TABLE_NAME", false);
    }

    private boolean isPrintTime() {
        return SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.PRINT_STICKER_PRINT_TIME", false);
    }

    /**
     * All three cases read the same stored key; only the fallback differs. With nothing stored,
     * text gets 10 and every bitmap type gets 6.
     */
    private int getDefaultXPrint(int printType) {
        switch (printType) {
            case PRINT_TYPE_TEXT:
                return SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_X", DEFAULT_X);
            case PRINT_TYPE_BITMAP_30X50:
                return SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_X", DEFAULT_X_BITMAP);
            default:
                return SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_X", DEFAULT_X_BITMAP);
        }
    }

    /**
     * Same scheme for Y: with nothing stored, text gets 10 and bitmaps get 8.
     */
    private int getDefaultYPrint(int printType) {
        switch (printType) {
            case PRINT_TYPE_TEXT:
                return SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_Y", DEFAULT_Y);
            case PRINT_TYPE_BITMAP_30X50:
                return SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_Y", DEFAULT_Y_BITMAP);
            default:
                return SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_Y", DEFAULT_Y_BITMAP);
        }
    }

    /**
     * @param productModels
     */
    public void printBarcodeFromProductList(List<ProductModel> productModels) {
        // One bitmap label per product, so the planned total is the list size. An empty list
        // queues nothing and fires no callback.
        numberStickerPrintFailed = 0;
        numberStickerPrintSuccess = 0;
        numberStickerToPrint = productModels.size();
        for(ProductModel productModel : productModels) {
            printBarcodeProductBitmap(productModel);
        }
    }

    /**
     * @param orderItemModels
     */
    public void printStickersFromOrderItemListByText(List<OrderItemModel> orderItemModels) {
        // The planned total and the per-sticker indexing work the same way as in
        // printStickerFromOrderItemListByBitmap; only the job format differs.
        numberStickerPrintFailed = 0;
        numberStickerPrintSuccess = 0;
        numberStickerToPrint = 0;
        for(OrderItemModel orderItemModel : orderItemModels) {
            for(int i = 1; i <= orderItemModel.getQuantity(); i ++) {
                numberStickerToPrint ++;
            }
        }
        ShopModel shopModel = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(context));
        if(shopModel != null && orderItemModels != null) {
            // The shop name is centered by padding to 23 characters before it is uppercased. The
            // padding spaces are kept, so the name prints centered from the X offset.
            String shopName = addSpaceToCenterAlignmentText(shopModel.getName(), STICKER_MAX_LENGTH_SHOP_NAME);
            int totalNumberOfOrderItem = getTotalNumberOrderItem(orderItemModels);

            for (OrderItemModel orderItemModel : orderItemModels) {
                for (int i = 0; i < orderItemModel.getQuantity(); i++) {
                    int currentIndex = getCurrentIndex(orderItemModel.getLocalId(), orderItemModels, i);
                    TransferModel transferModel = new TransferModel(shopName.toUpperCase(), currentIndex, totalNumberOfOrderItem);
                    printTextSticker(orderItemModel, transferModel);
                }
            }
        }
    }


    /**
     * Builds the product label image: the accent-free name, a barcode image and its caption from
     * the same barcode value, and a price label with the formatted regular price. The layout
     * chosen by paper size is filled, then sized and drawn with PrintUtils.getViewBitmap.
     */
    public Bitmap convertProductModelToBitmap(ProductModel productModel) {
        //tên sản phẩm
        String itemName = productModel.getName().trim();

        // The extra name is appended only when it is non-empty and not the literal text "null".
        if(!TextUtils.isEmpty(productModel.getExtra_name()) && !productModel.getExtra_name().equalsIgnoreCase("null")) {
            itemName += " " + productModel.getExtra_name().trim();
        }
        //bỏ dấu tên sản phẩm
        itemName = VNCharacterUtils.removeAccent(itemName);

        String barcodedata = GetDataToCommunicate.convertObjectToString(productModel.getBarCode());
        String barcodedatatext = GetDataToCommunicate.convertObjectToString(productModel.getBarCode());

        //nhãn giá tiền
        String hintPrice = context.getResources().getString(R.string.title_price1);
        hintPrice = VNCharacterUtils.removeAccent(hintPrice);

        //giá tiền
        String price = priceFormat.format(productModel.getRegularPrice());
        //cũng phải bỏ dấu luôn
        price = VNCharacterUtils.removeAccent(price);


        View contentView;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        boolean is2view = false;
        // Any stored size other than 30x40, 30x50 or 22X76 uses the 25x15 layout.
        if(getPaperSize().equalsIgnoreCase("30x40")) {
             contentView = inflater.inflate(R.layout.print_sticker_barcode_layout_4x3, null);
        } else if (getPaperSize().equalsIgnoreCase("30x50")) {
            contentView = inflater.inflate(R.layout.print_sticker_barcode_layout_5x3, null);
        } else if (getPaperSize().equalsIgnoreCase("22X76")) {
            contentView = inflater.inflate(R.layout.print_sticker_barcode_layout_22x76, null);
            is2view = true;
        } else {
            contentView = inflater.inflate(R.layout.print_sticker_barcode_layout_25x15, null);
        }

        TextView productNameTextView = (TextView) contentView.findViewById(R.id.tv_sticker_product_name);
        productNameTextView.setText(GetDataToCommunicate.convertObjectToString(itemName));

        ImageView imageView = (ImageView) contentView.findViewById(R.id.im_sticker_barcode);
        imageView.setImageBitmap(GetDataToCommunicate.generateCodeBitMapByBarcodeFormat(barcodedata));

        TextView barcodeTextView = (TextView) contentView.findViewById(R.id.tv_sticker_barcode_code);
        barcodeTextView.setText(GetDataToCommunicate.convertObjectToString(barcodedatatext));

        TextView hintPriceTextView = (TextView) contentView.findViewById(R.id.tv_sticker_price_name);
        hintPriceTextView.setText(GetDataToCommunicate.convertObjectToString(hintPrice));

        TextView priceTextView = (TextView) contentView.findViewById(R.id.tv_sticker_price);
        priceTextView.setText(GetDataToCommunicate.convertObjectToString(price));

        // The 22X76 layout holds two labels side by side; the second set of views gets the same
        // values as the first.
        if(is2view) {
            TextView itemNameTextView2 = (TextView) contentView.findViewById(R.id.tv_sticker_product_name_2);
            itemNameTextView2.setText(GetDataToCommunicate.convertObjectToString(itemName));

            ImageView imageView2 = (ImageView) contentView.findViewById(R.id.im_sticker_barcode_2);
            imageView2.setImageBitmap(GetDataToCommunicate.generateCodeBitMapByBarcodeFormat(barcodedata));

            TextView barcodeTextView2 = (TextView) contentView.findViewById(R.id.tv_sticker_barcode_code_2);
            barcodeTextView2.setText(GetDataToCommunicate.convertObjectToString(barcodedatatext));

            TextView hintPriceTextView2 = (TextView) contentView.findViewById(R.id.tv_sticker_price_name_2);
            hintPriceTextView2.setText(GetDataToCommunicate.convertObjectToString(hintPrice));

            TextView priceTextView2 = (TextView) contentView.findViewById(R.id.tv_sticker_price_2);
            priceTextView2.setText(GetDataToCommunicate.convertObjectToString(price));
        }

        // Only the four known sizes get layout bounds before drawing.
        if(getPaperSize().equalsIgnoreCase("30x40")) {
            contentView.layout(0, 0, widthStickerInDp4x3, heightStickerInDp4x3);
        } else if (getPaperSize().equalsIgnoreCase("30x50")) {
            contentView.layout(0, 0, widthStickerInDp5x3, heightStickerInDp5x3);
        } else if (getPaperSize().equalsIgnoreCase("25X15")) {
            contentView .layout(0, 0, widthStickerInDp25x15, heightStickerInDp25x15);
        } else if (getPaperSize().equalsIgnoreCase("22X76")) {
            contentView .layout(0, 0, 585, 175);
        }
        Bitmap image = PrintUtils.getViewBitmap(contentView);
        return image;
    }

    /**
     * Builds an order-item sticker image. Shop name, product name, topping lines, price, table,
     * time, order code, phone and index/total are placed into the layout chosen by paper size.
     * Fields that are turned off in settings, or have no value, are hidden.
     */
    public Bitmap convertOrderItemToBitmap(OrderItemModel orderItemModel, TransferModel transferModel) {
        //tên sản phẩm
        String itemName = orderItemModel.getProductName().trim();

        //Tên bàn
        String tableName = "";


        // The item's own table name comes first; the parent order's table name is used only when
        // the item has none.
        if(isPrintTableName()) {
            tableName =  orderItemModel.getTableName();
            if(TextUtils.isEmpty(tableName)) {
                if(orderItemModel.getOrder() != null &&
                        !TextUtils.isEmpty(orderItemModel.getOrder().getTableName())) {
                    tableName = orderItemModel.getOrder().getTableName();
                }
            }
        }

        String contentTopping = "";
        // The topping text comes from the extra JSON when it is present, parsed into
        // OrderToppingModel. Otherwise it comes from the trimmed note. Malformed JSON also falls
        // back to the note.
        if(!TextUtils.isEmpty(orderItemModel.getNote()) || !TextUtils.isEmpty(orderItemModel.getExtra())) {
            String temp ;
            try {
                if(!TextUtils.isEmpty(orderItemModel.getExtra())) {
                    OrderToppingModel orderToppingModel = GsonUtils.getParser().fromJson(orderItemModel.getExtra(), OrderToppingModel.class);
                    temp = orderToppingModel.getOrderToppingText(isPrintPrice());
                }else {
                    if(orderItemModel.getNote() != null) {
                        temp = orderItemModel.getNote().trim();
                    }else {
                        temp = "";
                    }
                }
            }catch (JsonSyntaxException clastError) {
                if(orderItemModel.getNote() != null) {
                    temp = orderItemModel.getNote().trim();
                }else {
                    temp = "";
                }
            }
            String toppingItem = "";
            // A separator is appended so the last line also ends with one. For "Size L\nIce", the
            // loop yields "+ Size L\n+ Ice\n" and stops once no separator is left. A blank line
            // ends the list, so text after it is not shown.
            temp += splitContentItem;
            int indexSplit = temp.indexOf(splitContentItem);
            //mỗi dòng topping được in thành một dòng có dấu "+ " ở đầu
            String temp2 = temp.substring(0, indexSplit);
            // Each pass takes the text up to the next newline, adds it with a "+ " prefix, and
            // drops it from temp.
            while (!TextUtils.isEmpty(temp2)) {
                    //không bỏ dấu dấu nội dung topping để lên đầu dòng
                    toppingItem = "+ " + temp2.trim();
                    contentTopping += toppingItem + splitContentItem;
                    temp = temp.substring(temp.indexOf(splitContentItem) + 1, temp.length());
                    if(!TextUtils.isEmpty(temp)) {
                        temp2 = temp.substring(0, temp.indexOf(splitContentItem));
                    }else {
                        temp2 = "";
                    }

                //check again
                if(temp.length() < 0 || temp.indexOf(splitContentItem) < 0) {
                    break;
                }
            }
        }


        String price = "";
        // Negative prices leave the price text empty; zero is formatted and shown.
        if(orderItemModel.getPrice() >= 0) {
            price = GetDataToCommunicate.getFormatCurrencyWithoutSymbol().format(orderItemModel.getPrice());
        }

        //view time
        String timeString = "";
        // Only the hour and minute are shown, formatted according to the date setting.
        if(orderItemModel.getTimeCreated() != null) {
            timeString = StringDateFormat.formatDateTimeBySetting(orderItemModel.getTimeCreated(),"HH:mm");
        }

        View contentView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        boolean is2view = false;
        if(getPaperSize().equalsIgnoreCase("30x40")) {
            contentView = inflater.inflate(R.layout.print_sticker_layout_4x3, null);
        } else if (getPaperSize().equalsIgnoreCase("30x50")) {
            contentView = inflater.inflate(R.layout.print_sticker_layout_5x3, null);
        } else if (getPaperSize().equalsIgnoreCase("22X76")) {
            contentView = inflater.inflate(R.layout.print_sticker_layout_7x3, null);
            is2view = true;
        } else {
            contentView = inflater.inflate(R.layout.print_sticker_layout_25x15, null);
        }

        TextView shopNameTextView = (TextView) contentView.findViewById(R.id.tv_sticker_shop_name);
        shopNameTextView.setText(transferModel.getShopName());

        TextView productNameTextView = (TextView) contentView.findViewById(R.id.tv_sticker_product_name);
        productNameTextView.setText(itemName);

        TextView content = (TextView) contentView.findViewById(R.id.tv_sticker_topping);
        content.setText(contentTopping.trim());

        TextView priceTextView = (TextView) contentView.findViewById(R.id.tv_sticker_price);
        priceTextView.setText(price);
        LinearLayout priceLayout = (LinearLayout) contentView.findViewById(R.id.ln_sticker_price);

        TextView tableTextView = (TextView) contentView.findViewById(R.id.tv_sticker_table);
        tableTextView.setText(tableName);

        TextView timeTextView = (TextView) contentView.findViewById(R.id.tv_sticker_time);
        timeTextView.setText(timeString);

        TextView tv_order_code = (TextView) contentView.findViewById(R.id.tv_order_code);
        // The order code appears with a "#" prefix only when the order exists, has a code and the
        // order-code flag is on; otherwise the view keeps the layout's own text.
        if(orderItemModel.getOrder() != null && orderItemModel.getOrder().getOrderCode() != null && isPriderOrderCode()) {
            tv_order_code.setText("#" + orderItemModel.getOrder().getOrderCode());
        }

        TextView phoneTextView = (TextView) contentView.findViewById(R.id.tv_sticker_phone_number);
        TextView phoneNumberLable = (TextView) contentView.findViewById(R.id.tv_phone_number_label);
        // The phone number is read from stored login data and shown only when it is non-empty and
        // the phone flag is on; otherwise both the value and its label are hidden.
        String phone = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.phone");
        if(phone != null && !phone.equals("") && isPrintPhoneNumber()) {
            phoneTextView.setText(phone);
        }else {
            phoneTextView.setVisibility(View.GONE);
            phoneNumberLable.setVisibility(View.GONE);
        }
        //Number term
        if(transferModel.getTotalTemp() > 1) {
            // The index/total marker is set only when the order has more than one sticker in
            // total; single stickers and the test path, which passes 0, keep the layout's own
            // text.
            TextView numberTerm = (TextView) contentView.findViewById(R.id.tv_number_term);
            numberTerm.setText(transferModel.getIndex() + "/" + transferModel.getTotalTemp());
        }
        if(getPaperSize().equalsIgnoreCase("30x40")) {
            contentView.layout(0, 0, widthStickerInDp4x3, heightStickerInDp4x3);
        } else if (getPaperSize().equalsIgnoreCase("30x50")) {
            contentView.layout(0, 0, widthStickerInDp5x3, heightStickerInDp5x3);
        } else if (getPaperSize().equalsIgnoreCase("25X15")) {
            contentView .layout(0, 0, widthStickerInDp25x15, heightStickerInDp25x15);
        }  else if (getPaperSize().equalsIgnoreCase("22X76")) {
            contentView.layout(0, 0, 585, 175);
        }

        // Visibility rules: the table is hidden when turned off or empty, topping when there is no
        // topping text, and shop name, time and price when their flags are off.
        if(!isPrintTableName() || TextUtils.isEmpty(tableName)) {
            //ẩn table_name
            tableTextView.setVisibility(View.GONE);
        }

        if(!isPrintShopName()) {
            //ẩn shopName
            shopNameTextView.setVisibility(View.GONE);
        }

        if(!isPrintTime()) {
            timeTextView.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(contentTopping)) {
            content.setVisibility(View.GONE);
        }

        if(!isPrintPrice()) {
            priceLayout.setVisibility(View.GONE);
        }

        // The second label on 22X76 paper repeats the first label's values and its visibility
        // rules.
        if(is2view) {
            TextView shopNameTextView2 = (TextView) contentView.findViewById(R.id.tv_sticker_shop_name_2);
            shopNameTextView2.setText(transferModel.getShopName());

            TextView productNameTextView2 = (TextView) contentView.findViewById(R.id.tv_sticker_product_name_2);
            productNameTextView2.setText(itemName);

            TextView content2 = (TextView) contentView.findViewById(R.id.tv_sticker_topping_2);
            content2.setText(contentTopping.trim());

            TextView priceTextView2 = (TextView) contentView.findViewById(R.id.tv_sticker_price_2);
            priceTextView2.setText(price);
            LinearLayout priceLayout2 = (LinearLayout) contentView.findViewById(R.id.ln_sticker_price_2);

            TextView tableTextView2 = (TextView) contentView.findViewById(R.id.tv_sticker_table_2);
            tableTextView2.setText(tableName);

            TextView timeTextView2 = (TextView) contentView.findViewById(R.id.tv_sticker_time_2);
            timeTextView2.setText(timeString);

            TextView orderCode2TextView = (TextView) contentView.findViewById(R.id.tv_order_code_2);
            // Copies whatever the first order-code view shows, so both labels match even when the
            // first kept its layout text.
            orderCode2TextView.setText(tv_order_code.getText().toString());

            if(!isPrintTableName() || TextUtils.isEmpty(tableName)) {
                //ẩn table_name
                tableTextView2.setVisibility(View.GONE);
            }

            if(!isPrintShopName()) {
                //ẩn shopName
                shopNameTextView2.setVisibility(View.GONE);
            }

            if(!isPrintTime()) {
                timeTextView2.setVisibility(View.GONE);
            }

            if(TextUtils.isEmpty(contentTopping)) {
                content2.setVisibility(View.GONE);
            }

            if(!isPrintPrice()) {
                priceLayout2.setVisibility(View.GONE);
            }
        }

        // The view is drawn as it stands after the visibility changes above, with the bounds set
        // earlier.
        Bitmap image = PrintUtils.getViewBitmap(contentView);
        return image;
    }

    /**
     * Builds text and barcode commands for one product label, moving Y down line by line from the
     * stored offsets. A null product returns an empty array.
     */
    public byte[] convertProductModelToByteArray(ProductModel productModel) {
        byte[] result = new byte[0];
        X = DEFAULT_X;
        Y = DEFAULT_Y;
        try {
            X = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_X", DEFAULT_X);
            Y = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_Y", DEFAULT_Y);
        }catch (Exception exception) {
            //do nothing
        }
        if(productModel != null) {
            ArrayList<byte[]> byteList = new ArrayList<>();

            String contentItem2 = "";

            //nội dung in tên sản phẩm
            String itemName = productModel.getName().trim();
            // The name is decomposed and its combining marks are removed. The extra name is
            // appended after this step and keeps its accents until stringToByteArray removes them.
            itemName = Normalizer.normalize(itemName, Normalizer.Form.NFD);
            itemName = itemName.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

            //nội dung của extra name
            if(!TextUtils.isEmpty(productModel.getExtra_name()) && !productModel.getExtra_name().equalsIgnoreCase("null")) {
                itemName +=  " " + productModel.getExtra_name().trim();
            }

            String contentItem = itemName;

            // A name longer than 23 characters splits at the last space that fits. The space
            // itself is dropped, which is why the second part starts at index + 1.
            int indexSplitItemName = getPositionToBreakLine(itemName, BARCODE_MAX_LENGTH_PRODUCT_NAME);
            if(indexSplitItemName > 0) {
                contentItem = itemName.substring(0, indexSplitItemName);
                contentItem2 = itemName.substring(indexSplitItemName + 1, itemName.length());
            }

            // A one-line name starts 10 dots lower than a two-line one.
            if(contentItem2.equalsIgnoreCase("")) {
                Y += 10;
            }

            addToArrayList(byteList, stringToByteArray(addSpaceToCenterAlignmentText(contentItem, BARCODE_MAX_LENGTH_PRODUCT_NAME), X, Y, titleSize, 1));
            if(!contentItem2.equalsIgnoreCase("")) {
                // Y trace with defaults X = 10 and Y = 10. For a two-line name, the first line
                // goes at 10, the second at 38, and the barcode at 70, after which Y becomes 200
                // for the price. A one-line name goes at 20, the barcode at 52, and the price at
                // 182.
                Y += nameHeight;
                addToArrayList(byteList, stringToByteArray(addSpaceToCenterAlignmentText(contentItem2, BARCODE_MAX_LENGTH_PRODUCT_NAME), X, Y, titleSize, 1));
                Y += titleHeight;
            }else {
                Y += titleHeight;
            }

            //print barcode when productModel have barcode data
            if(!TextUtils.isEmpty(productModel.getBarCode())) {
                // Barcodes of 13 or more characters start at X + 62 and shorter ones at X + 86.
                // Both are plain offsets from X.
                if(productModel.getBarCode().length() >= 13) {
                    addToArrayList(byteList, stringToBarcodeByteArray(productModel.getBarCode(), X + 62, Y, BARCODE_TYPE_128, BARCODE_HEIGHT, BARCODE_HUMAN_READABLE, BARCODE_WIDE, BARCODE_NARROW));
                }else {
                    addToArrayList(byteList, stringToBarcodeByteArray(productModel.getBarCode(), X + 86, Y, BARCODE_TYPE_128, BARCODE_HEIGHT, BARCODE_HUMAN_READABLE, BARCODE_WIDE, BARCODE_NARROW));

                }
                // Moves past the barcode height plus 40 dots, which leaves room for its
                // human-readable text before the price.
                Y += BARCODE_HEIGHT + 40;
            }

            // The price line is the string resource followed by the formatted regular price,
            // centered within 24 characters; accents are removed when it becomes a command.
            String temp = context.getResources().getString(R.string.title_price1) + " " + priceFormat.format(productModel.getRegularPrice());
            addToArrayList(byteList, stringToByteArray(addSpaceToCenterAlignmentText(temp, BARCODE_MAX_LENGTH_PRODUCT_PRICE), X, Y, titleSize, 1));

            for (int i = 0; i < byteList.size(); i++) {
                result = byteMerger(result, byteList.get(i));
            }
        }
        return result;
    }


    /**
     * Builds text commands for one order-item sticker. First it counts the topping and table lines
     * to choose a starting Y, then it adds shop name, name lines, toppings, price, time, table,
     * phone and the order code or index/total, moving Y after each line.
     */
    public byte[] convertOrderItemToByteArray(OrderItemModel orderItemModel, TransferModel transferModel) {
        ArrayList<byte[]> byteList = new ArrayList<>();
        byte[] result = new byte[0];
        X = DEFAULT_X;
        Y = DEFAULT_Y;
        try {
            X = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_X", DEFAULT_X);
            Y = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SETUP_STICKER_PRINTER_X350B_Y", DEFAULT_Y);
        }catch (Exception exception) {
            //do nothing
        }

        //nội dung in tên sản phẩm
        String contentItem2 = "";
        String orderItemName = orderItemModel.getProductName().trim();

        String toppingFormat;

        // The second part must be taken from the full name before orderItemName is cut to the
        // first part; swapping the two lines would take it from the shortened string.
        int indexSplitItemName = getPositionToBreakLine(orderItemName, STICKER_MAX_LENGTH_PRODUCT_NAME);
        if(indexSplitItemName > 0) {
            contentItem2 = orderItemName.substring(indexSplitItemName + 1, orderItemName.length());
            orderItemName = orderItemName.substring(0, indexSplitItemName);
        }



        //nội dung in topping giá tiền
        String numberOfItemTopping = "";
        // The topping text is worked out here only to count lines. It is worked out again further
        // down for printing, with the note trimmed there but not here.
        if(!TextUtils.isEmpty(orderItemModel.getExtra())) {
            try {
                OrderToppingModel orderToppingModel = GsonUtils.getParser().fromJson(orderItemModel.getExtra(), OrderToppingModel.class);
                numberOfItemTopping = orderToppingModel.getOrderToppingText(isPrintPrice());
            }catch (JsonSyntaxException cLastException) {
                if(orderItemModel.getNote() != null) {
                    numberOfItemTopping = orderItemModel.getNote();
                }else {
                    numberOfItemTopping = "";
                }
            }
        }else {
            if(orderItemModel.getNote() != null) {
                numberOfItemTopping = orderItemModel.getNote();
            }else {
                numberOfItemTopping = "";
            }
        }
        int numberOfTopping;
        // With the separator added, "A" counts 1, "A\nB" counts 2, and empty text, which becomes
        // "\n", counts 0.
        numberOfItemTopping += splitContentItem;
        numberOfTopping = getNumberOfTopping(numberOfItemTopping);

        String table_name = "";

        // A table line that will be printed counts as one more line in the start-position switch.
        if(isPrintTableName()) {
            table_name = orderItemModel.getTableName();
            if(TextUtils.isEmpty(table_name)) {
                if(orderItemModel.getOrder() != null &&
                        !TextUtils.isEmpty(orderItemModel.getOrder().getTableName())) {
                    table_name = orderItemModel.getOrder().getTableName();
                    numberOfTopping ++;
                }
            }else {
                numberOfTopping ++;
            }
        }

        String phone = "";
        if(isPrintPhoneNumber()) {
            phone = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.phone");
        }

        //vẽ khoảng trống phía trên sticker theo số dòng topping
        switch (numberOfTopping) {
            case 0 :
                if(!TextUtils.isEmpty(contentItem2)) {
                    Y += contentHeight;
                }else {
                    Y = DEFAULT_Y + contentHeight * 2 - 5;
                }
                break;
            // have 1 item topping
            case 1:
                if(!TextUtils.isEmpty(contentItem2)) {
                    Y = DEFAULT_Y + contentHeight - 10;
                }else {
                    Y = DEFAULT_Y + contentHeight;
                }
                break;
            // have 2 item topping
            case 2:
                if(!TextUtils.isEmpty(contentItem2)) {
                    Y = DEFAULT_Y + contentHeight - 12;
                }else {
                    Y = DEFAULT_Y + contentHeight;
                }
                break;
            case 3 :
                if(!TextUtils.isEmpty(contentItem2)) {
                    Y = DEFAULT_Y;
                }else {
                    Y = DEFAULT_Y + 10;
                }
                break;
            default:
                Y = DEFAULT_Y;
                break;
        }

        if(orderItemModel != null) {
            // The shop name is printed at X in the title font, then Y moves down 32 dots.
            if(isPrintShopName()) {
                //nội dung in tên hiệu
                addToArrayList(byteList, stringToByteArray(transferModel.getShopName(), X, Y, titleSize, 1));
                Y += titleHeight;
            }

            if(!TextUtils.isEmpty(orderItemModel.getProductName())) {
                if(!TextUtils.isEmpty(contentItem2)) {
                    addToArrayList(byteList, stringToByteArray(orderItemName, X + 10, Y, nameSize, 1));
                    Y += nameHeight;
                    addToArrayList(byteList, stringToByteArray(contentItem2, X + 10, Y, nameSize, 1));
                    Y += nameHeight;
                }else {
                    addToArrayList(byteList, stringToByteArray(orderItemName, X + 10, Y, nameSize, 1));
                    Y += nameHeight;
                }
            }

                // Name lines are indented 10 dots, and each moves Y down 28 dots.
                String topping = "";
            // The topping lines use the same source precedence as the bitmap path. Here, text that
            // starts with a newline gives index 0 and prints no topping lines.
            if(!TextUtils.isEmpty(orderItemModel.getNote()) || !TextUtils.isEmpty(orderItemModel.getExtra())) {
                String temp ;
                try {
                    if(!TextUtils.isEmpty(orderItemModel.getExtra())) {
                        OrderToppingModel orderToppingModel = GsonUtils.getParser().fromJson(orderItemModel.getExtra(), OrderToppingModel.class);
                        temp = orderToppingModel.getOrderToppingText(isPrintPrice());
                    }else {
                        if(orderItemModel.getNote() != null) {
                            temp = orderItemModel.getNote().trim();
                        }else {
                            temp = "";
                        }

                    }
                }catch (JsonSyntaxException cLassError) {
                    if(orderItemModel.getNote() != null) {
                        temp = orderItemModel.getNote().trim();
                    }else {
                        temp = "";
                    }
                }
                temp += splitContentItem;
                int index = temp.indexOf(splitContentItem);
                String temp2 = "";
                if(index > 0) {
                    temp2 = temp.substring(0, index);
                }
                while (!TextUtils.isEmpty(temp2)) {
                    //không bỏ dấu dấu nội dung topping để lên đầu dòng
                    toppingFormat = "+ " + temp2.trim();
                    // Each topping line is indented 12 dots and moves Y down 25 dots. The command
                    // is built twice: once to test for null, once to add it.
                    if (stringToByteArray(toppingFormat, X + 12, Y, contentSize, 1) != null) {
                        addToArrayList(byteList, stringToByteArray(toppingFormat.trim(), X+12, Y, contentSize, 1));
                        temp = temp.substring(temp.indexOf(splitContentItem) + 1, temp.length());
                        if(!TextUtils.isEmpty(temp)) {
                            temp2 = temp.substring(0, temp.indexOf(splitContentItem));
                        }else {
                            temp2 = "";
                        }
                        Y += contentHeight;
                    }
                    //check again
                    if(temp.length() < 0 || temp.indexOf(splitContentItem) < 0) {
                        break;
                    }
                }
            }
            // A fixed 5-dot gap separates the toppings from the price.
            Y += 5;

            // The price needs both the price flag and a non-negative price. It prints as the
            // string resource, a space and the amount without a currency symbol.
            if(isPrintPrice()) {
                if (orderItemModel.getPrice() >= 0) {
                    //nội dung in giá tiền
                    topping = " " + GetDataToCommunicate.getFormatCurrencyWithoutSymbol().format(orderItemModel.getPrice());
                    String temp = context.getResources().getString(R.string.title_price1) + topping;

                    addToArrayList(byteList, stringToByteArray(temp, X, Y, priceSize, 1));
                    Y += priceHeight;
                }
            }

            // Time prints only when it exists and the time flag is on. Y then moves by the
            // table-name height, as it does for table and phone.
            if(orderItemModel.getTimeCreated() != null) {
                //nội dung in time
                if(isPrintTime()) {
                    String timeString = StringDateFormat.formatDateTimeBySetting(orderItemModel.getTimeCreated(),"HH:mm");
                    addToArrayList(byteList, stringToByteArray(timeString, X, Y, timeSize, 1));
                    Y += tableNameHeight;
                }
            }

            //nội dung in tên bàn
            if(isPrintTableName()) {
                // table_name was chosen earlier with the same fallback to the order's table name
                // that the line count used.
                if (!TextUtils.isEmpty(table_name)) {
                    addToArrayList(byteList, stringToByteArray(table_name, X, Y, tableNameSize, 1));
                    Y += tableNameHeight;
                }
            }

            // phone was read only if the phone flag was on, so this check sees an empty string
            // otherwise.
            if(isPrintPhoneNumber()) {
                if(!TextUtils.isEmpty(phone)) {
                    addToArrayList(byteList, stringToByteArray(phone, X, Y, tableNameSize, 1));
                    Y += tableNameHeight;
                }
            }

            // With the order-code flag on: a code and a total over 1 give "CODE - 2/5"; no code
            // gives "2/5"; a total of 1 gives just the code, or nothing when there is no code,
            // because empty text is dropped.
            if(isPriderOrderCode()) {
                String orderCodeText = "";
                String splitTextIndex = "";
                if(orderItemModel.getOrder() != null && orderItemModel.getOrder().getOrderCode() != null) {
                    orderCodeText = orderItemModel.getOrder().getOrderCode();
                    splitTextIndex = " - ";
                }
                //nội dung in tên order code
                if (transferModel.getTotalTemp() > 1) {
                    // The index and total come from getCurrentIndex and getTotalNumberOrderItem in
                    // the caller.
                    addToArrayList(
                            byteList
                            ,stringToByteArray(orderCodeText + splitTextIndex +transferModel.getIndex() + "/" +transferModel.getTotalTemp(), X,Y,tableNameSize, 1)
                    );
                }else {
                        addToArrayList(
                                byteList
                                ,stringToByteArray(orderCodeText, X,Y,tableNameSize, 1)
                        );
                }

            }else {
                // Without the order-code flag, only the index/total marker prints, and only when
                // the order has more than one sticker.
                if (transferModel.getTotalTemp() > 1) {
                    //nội dung in tên in tổng số sticker của 1 tổng đơn hàng
                    addToArrayList(
                            byteList
                            ,stringToByteArray(transferModel.getIndex() + "/" + transferModel.getTotalTemp(), X,Y,tableNameSize, 1)
                    );
                }
            }



            for (int i = 0; i < byteList.size(); i++) {
                result = byteMerger(result, byteList.get(i));
            }

        }
        return result;
    }

    /**
     * Per-sticker data passed from the batch loops to the builders: display shop name, 1-based
     * index and the order's total sticker count. A total of 1 or less hides the index/total
     * marker.
     */
    class TransferModel {
        private String shopName;
        int totalTemp;
        int index;

        public TransferModel(String shopName, int index , int totalTemp) {
            this.shopName = shopName;
            this.totalTemp = totalTemp;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public String getShopName() {
            return shopName;
        }

        public int getTotalTemp() {
            return totalTemp;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setTotalTemp(int totalTemp) {
            this.totalTemp = totalTemp;
        }
    }

    /**
     * Exposes the same connection object used for binding, so a caller can unbind with it
     * directly.
     */
    public ServiceConnection getServiceConnection(){return conn;}
    /**
     * BIND SERVICE
     */
    public void setBinderService(){
        // Binds once per instance, guarded by intent, with BIND_AUTO_CREATE so the service starts
        // if it is not running.
        if(intent == null) {
            intent = new Intent(context, PosprinterService.class);
            context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        }
    }
    /**
     * conn
     */
    ServiceConnection conn = new ServiceConnection() {
        //binder comunication with service
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The SDK's IBinder is cast to IMyBinder. From here on, connect and print calls can
            // use binder.
            binder = (IMyBinder) service;
            // Called without a null check, so the bind listener must be non-null by the time the
            // service connects.
            onBindServicePrintStickerListener.onBindSuccess();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
