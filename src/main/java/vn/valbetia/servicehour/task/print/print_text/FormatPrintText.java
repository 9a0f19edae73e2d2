/*
 * Builds customer bills, kitchen tickets and return slips from an order and its items, laying the
 * text out in fixed character columns. Output goes one of two ways: for a LAN printer it is
 * returned as a list of byte arrays, and for an Epson printer the text is queued on a PrintEpson
 * object and printed directly. The constructor picks a PrintTextControl implementation from the
 * printer type code, and every format method uses it for padding, splitting, Unicode conversion
 * and byte encoding. printBill, printKitchen and printReturn share one textPrintModel instance as
 * scratch space for the lines they build, so a field one call sets stays there for the next call
 * on the same object unless that call reassigns it. For Epson output, printEpson must hold a
 * connected printer first, set either through setPrintEpson or by startPrintEpson, which runs
 * connect, format, print and disconnect on a background thread and reports back on the UI handler.
 */
package vn.valbetia.servicehour.task.print.print_text;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bixolon.printer.utility.Command;
import com.epson.epos2.Epos2Exception;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.TextPrintModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.promotion.PromotionPriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.AdvanceConfigPrinterUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;
import vn.valbetia.servicehour.task.print.epson_printer.PrintEpson;
import vn.valbetia.servicehour.task.round_printer.print_task.OnPrinterListener;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * An instance is bound to one printer type for its whole life: typePrinter is fixed in the
 * constructor and chooses both the control object and which output branch every format method
 * takes.
 */
public class FormatPrintText {
    /**
     * Type code for the Epson path. The format methods also compare typePrinter against the bare
     * literal 5, so both spellings must keep the same value.
     */
    public static final int EPSON_TM_T82 = 5;
    /**
     * Type code for the LAN path, also written as the literal 0 in several checks. Only this path
     * fills the byte-array list that the format methods return.
     */
    public static final int LAN_GENERAL = 0;
    /**
     * Set once by initPrintControl. The format methods cast it to PrintTextLanControl or
     * PrintTextEpsonControl for the type-specific calls, so its class must match typePrinter or
     * those casts fail.
     */
    private PrintTextControl printTextControl;
    private int typePrinter;
    /**
     * Left margin handed to setPadding. Column widths subtract it, so a 20-character name column
     * leaves 18 characters of text after the default padding of 2. The shop name and the
     * small-page dividers use one less.
     */
    private int paddingValue;
    /**
     * Created once and reused as scratch by every format call. Lines that a call only sets under a
     * condition (staff, cashier, discount, note and so on) keep the previous call's text when the
     * condition is false.
     */
    private TextPrintModel textPrintModel;
    private Context context;
    /**
     * Controls whether kitchen tickets get a price column. It is read from preferences only in the
     * constructor.
     */
    boolean printKitchenShowPrice = false;
    /**
     * Currency formatter built from the "#,###" pattern and the currency setting. printBill uses
     * this field, while printKitchen declares its own local formatter with the same call.
     */
    DecimalFormat priceFormat;
    /**
     * Null until setPrintEpson or startPrintEpson assigns it. Every Epson branch calls methods on
     * it without a null check, so it must be set before formatting for type 5.
     */
    private PrintEpson printEpson;

    /**
     * @param typePrinter 0: lan
     */
    public FormatPrintText(int typePrinter) {
        this.typePrinter = typePrinter;
        this.context = MyApp.getAppContext();
        textPrintModel = new TextPrintModel();
        paddingValue = 2;
        // The formatter and the kitchen-price switch are fetched only here, at construction, not
        // on each print call.
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");
        // Defaults to true, so kitchen tickets show prices unless the preference was explicitly
        // stored as false.
        printKitchenShowPrice = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_PRICE_BARKITCHEN_BILL", true);
        // Must run after typePrinter is assigned, because the switch below reads it to choose the
        // control.
        initPrintControl();
    }

    private void initPrintControl() {
        // Only codes 0 and 5 get a control object. Any other typePrinter leaves printTextControl
        // null, so callers must pass one of these two codes before calling a format method.
        switch (typePrinter) {
            case LAN_GENERAL:
                printTextControl = new PrintTextLanControl();
                break;
            case EPSON_TM_T82:
                printTextControl = new PrintTextEpsonControl();
                break;
        }
    }

    public PrintEpson getPrintEpson() {
        return printEpson;
    }

    /**
     * Lays out a customer bill in this order: shop header, title and order code, date, time in and
     * out, table, staff and cashier, a four-column item table (name, quantity, unit price, line
     * total), then totals, adjustments, payment, note and the amount due. For LAN the bytes are
     * returned in print order. For Epson the same content is queued on printEpson, which is
     * printed, cut and cleared at the end, and the returned list stays empty.
     */
    public ArrayList<byte[]> printBill(OrderModel orderModel, List<OrderItemModel> items,
                                       int sizePage) {
        // The Unicode flag from the order's print package is passed to every text conversion call
        // below, so one switch decides the encoding for the whole bill.
        boolean printVietnamese = orderModel.getPrintTextPackage().isPrintUnicode();
        ArrayList<byte[]> listPrintLan = new ArrayList<>();
        // When no shop id is stored, the shop lookup is skipped and the shop name, address and
        // phone fields keep whatever textPrintModel held before.
        String shop_id = SharedPreferenceManage.getInstance()
                .getStringReturnNull("vn.mobitouch.login",
                        "vn.mobitouch.login.shop_id");
        this.textPrintModel.shop_id = shop_id;
        ShopModel shopModel = null;
        if (textPrintModel.shop_id != null) {
            shopModel = WorkWithDb.getInstance().getShop(textPrintModel.shop_id);
        }
        if (shopModel != null) {
            // The shop name uses one space less of padding than the other lines and ends in a
            // single newline.
            this.textPrintModel.nameShope = printTextControl.setPadding(paddingValue - 1)
                    + shopModel.getName() + "\n";
            this.textPrintModel.addressShope = shopModel.getShop_address();
            // The phone line ends with two newlines, which leaves a blank line before the bill
            // title.
            this.textPrintModel.phoneShop = printTextControl.setPadding(paddingValue)
                    + shopModel.getShop_tel() + "\n\n";
        }
        int priceSize, totalPriceSize;
        // The column widths are chosen so the item table fills the line. On a 72 page or an Epson
        // printer: 20 + 4 + 12 + 12 = 48. On a small LAN page: 20 + 4 + 9 + 9 = 42, which equals
        // 32 + 10.
        if (sizePage == 72 || typePrinter != LAN_GENERAL) {
            priceSize = 12;
            totalPriceSize = 12;
        } else {
            priceSize = 9;
            totalPriceSize = 9;
        }
        // a full line is lineSize + lineExtraSize characters wide
        int lineSize = 0, lineExtraSize = 0, sizeFontAddtion = 0, spaceRowLengthGeneral = 0;
        // On the LAN path the line width, font addition byte, gap size and title layout all depend
        // on sizePage: 72 gives the wide layout, and any other value gives the narrow one.
        if (typePrinter == 0) {
            if (sizePage == 72) {
                // Wide layout: 48 characters, no font addition, and a gap value of 16 passed to
                // sendSpaceRow after each block.
                lineSize = 48;
                lineExtraSize = 0;
                sizeFontAddtion = 0;
                spaceRowLengthGeneral = 16;
                this.textPrintModel.nameBill = printTextControl.getNameBill(orderModel, context) + "\n";
                // With an empty order code, idBill is set to null so that the code line is skipped
                // during output.
                if (!TextUtils.isEmpty(orderModel.getOrderCode())) {
                    this.textPrintModel.idBill = context.getResources().getString(R.string.print_text_id_bill)
                            + orderModel.getOrderCode() + "\n\n";
                } else {
                    textPrintModel.idBill = null;
                }
            } else {
                // Narrow layout: 32 + 10 = 42 characters wide. The font addition of 1 is passed to
                // sendTextWithFormat for most lines, and the gap value is 1.
                lineSize = 32;
                lineExtraSize = 10;
                sizeFontAddtion = 1;
                spaceRowLengthGeneral = 1;
                this.textPrintModel.nameBill = printTextControl.getNameBill(orderModel, context);
                // Stores the title length before padding so the code line below can be sized
                // against it.
                int startDigit = this.textPrintModel.nameBill.length();
                // The width argument is the title's own length plus 12, so the title is padded by
                // twelve more characters before its newline.
                textPrintModel.nameBill = printTextControl.addSpaceRight(textPrintModel.nameBill,
                        textPrintModel.nameBill.length() + 12) + "\n";
                if (!TextUtils.isEmpty(orderModel.getOrderCode())) {
                    this.textPrintModel.idBill = context.getResources().getString(R.string.print_text_id_bill)
                            + orderModel.getOrderCode();
                    // The width argument works out to 2 × code length + 16 − title length. For
                    // example, a 10-character title and an 8-character code line give 8 + (16 −
                    // (10 − 8)) = 22.
                    textPrintModel.idBill =
                            printTextControl.addSpaceRight(textPrintModel.idBill, textPrintModel.idBill.length() + (16 - (startDigit - textPrintModel.idBill.length()))) + "\n\n";
                } else {
                    textPrintModel.idBill = null;
                }
            }
        }

        // The Epson layout is always 48 characters wide whatever sizePage is, and uses a gap value
        // of 20 where the wide LAN layout uses 16.
        if (typePrinter == 5) {
            lineSize = 48;
            lineExtraSize = 0;
            sizeFontAddtion = 0;
            spaceRowLengthGeneral = 20;
            this.textPrintModel.nameBill = printTextControl.getNameBill(orderModel, context) + "\n";
            if (!TextUtils.isEmpty(orderModel.getOrderCode())) {
                this.textPrintModel.idBill = context.getResources().getString(R.string.print_text_id_bill)
                        + orderModel.getOrderCode() + "\n\n";
            } else {
                textPrintModel.idBill = null;
            }
        }
        // Every right-aligned label and value line below fills this width. Example: on the wide
        // layout, a padded label of 8 characters leaves 48 − 8 = 40 characters for the
        // right-aligned value.
        int lineWidth = lineSize + lineExtraSize;

        // The table line starts with a padded label; the value appended to it depends on the guest
        // count and the order type.
        this.textPrintModel.nameTable = printTextControl.setPadding(paddingValue)
                + context.getResources().getString(R.string.print_text_table_name);
        // With more than one guest, the right-aligned value is the table name (left out when it is
        // null) followed by the guest count and the "person" text in parentheses.
        if (orderModel.getPersonQuantity() > 1) {
            if (orderModel.getTableName() == null) {
                this.textPrintModel.nameTable = this.textPrintModel.nameTable + printTextControl.addSpaceLeft("(" + orderModel.getPersonQuantity() + " " + context.getString(R.string.person) + ")", lineWidth - textPrintModel.nameTable.length()) + "\n";
            } else {
                this.textPrintModel.nameTable = this.textPrintModel.nameTable + printTextControl.addSpaceLeft(orderModel.getTableName() + "(" + orderModel.getPersonQuantity() + " " + context.getString(R.string.person) + ")", lineWidth - textPrintModel.nameTable.length()) + "\n";
            }
        } else {
            // Order type 2 appends the take-away text after the table name. Any other type shows
            // the table name alone. A null name becomes an empty string in both cases.
            if (orderModel.getType() == 2) {
                this.textPrintModel.nameTable = this.textPrintModel.nameTable + printTextControl.addSpaceLeft((orderModel.getTableName() == null ? "" : orderModel.getTableName()) + " " + GetDataToCommunicate.getTakeAwayText(context), lineWidth - textPrintModel.nameTable.length()) + "\n";
            } else {
                this.textPrintModel.nameTable = this.textPrintModel.nameTable + printTextControl.addSpaceLeft((orderModel.getTableName() == null ? "" : orderModel.getTableName()), lineWidth - textPrintModel.nameTable.length()) + "\n";
            }
        }

        // Uses the order's last-modified time when there is one, otherwise the current time from
        // returnNow.
        if (orderModel.getTimeModified() != null) {
            textPrintModel.date_convert = StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "", orderModel.getTimeModified());
        } else {
            textPrintModel.date_convert = StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "", GetDataToCommunicate.returnNow());
        }

        // The date line is built like the other label lines: a padded label followed by the
        // formatted date right-aligned across the rest of lineWidth.
        this.textPrintModel.date = printTextControl.setPadding(paddingValue)
                + context.getResources().getString(R.string.print_text_date_create);
        textPrintModel.date =
                textPrintModel.date + printTextControl.addSpaceLeft(textPrintModel.date_convert,
                        lineWidth - textPrintModel.date.length()) + "\n";
        // The staff line is built only when a staff name is present; otherwise the earlier value
        // in textPrintModel.servants is left as it was.
        if (!TextUtils.isEmpty(orderModel.getStaffNamePrint())) {
            this.textPrintModel.servants = printTextControl.setPadding(paddingValue)
                    + context.getResources().getString(R.string.print_text_name_staft);
            textPrintModel.servants = textPrintModel.servants + printTextControl.addSpaceLeft(orderModel.getStaffNamePrint(), lineWidth - textPrintModel.servants.length()) + "\n";
        }
        // The cashier line follows the same rule: it is built only when the order has a cashier
        // name.
        if (!TextUtils.isEmpty(orderModel.getCashier())) {
            this.textPrintModel.cashier = printTextControl.setPadding(paddingValue)
                    + context.getResources().getString(R.string.print_text_cashier);
            textPrintModel.cashier = textPrintModel.cashier + printTextControl.addSpaceLeft(orderModel.getCashier(), lineWidth - textPrintModel.cashier.length()) + "\n";
        }

        // getTimeCreated must be non-null here, since toString is called on it before the
        // emptiness check.
        if (!TextUtils
                .isEmpty(orderModel.getTimeCreated().toString())) {
            this.textPrintModel.timeIn = new SimpleDateFormat(
                    "").format(orderModel.getTimeCreated().getTime());
        }
        // timeOut is filled only after timeIn has been, so the two are set together.
        if (textPrintModel.timeIn != null) {
            this.textPrintModel.timeOut = new SimpleDateFormat(
                    "").format(new Date().getTime());
        }

        // get time use
        if (textPrintModel.timeIn != null) {
            // The used time is computed between the current time and the creation time, with the
            // context passed along for its text.
            textPrintModel.timeUse = GetDataToCommunicate.calculateTimeUse(new Date(), orderModel.getTimeCreated(), context);
        }
        // The combined line reads as in/out (used). A part that is still null is concatenated as
        // the text "null".
        if (textPrintModel.timeIn != null || textPrintModel.timeOut != null || textPrintModel.timeUse != null) {
            this.textPrintModel.timeAll = printTextControl.setPadding(paddingValue)
            + context.getResources().getString(R.string.print_text_time_in_out);
    textPrintModel.timeAll =
            textPrintModel.timeAll + printTextControl.addSpaceLeft(textPrintModel.timeIn + "/" + textPrintModel.timeOut + " (" + textPrintModel.timeUse + ")", lineWidth - textPrintModel.timeAll.length()) + "\n";

        }
        // LAN output appends formatted byte chunks in print order, with a sendSpaceRow gap after
        // most blocks. The shop lines are each skipped when their trimmed text is empty.
        if (typePrinter == LAN_GENERAL) {
            if (!TextUtils.isEmpty(this.textPrintModel.nameShope.trim())) {
                // The last two byte arguments are 16 and 32 on a 72 page and 0 and 0 otherwise.
                // The bill title below uses the same pair.
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.nameShope, printVietnamese), null,
                        sizePage == 72 ? (byte) 16 : (byte) 0,
                        sizePage == 72 ? (byte) 32 : (byte) 0));
            }

            // An address that fits with its padding prints on one line; a longer one is split into
            // lineWidth − padding chunks. Example: on a 48 layout, a 60-character address gives
            // pieces of up to 46 characters, each padded and printed on its own line.
            if (!TextUtils.isEmpty(this.textPrintModel.addressShope.trim())) {
                if (this.textPrintModel.addressShope.length() + paddingValue <= lineWidth) {
                    listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(printTextControl.setPadding(paddingValue) + this.textPrintModel.addressShope + "\n", printVietnamese), null,
                            (byte) sizeFontAddtion));
                } else {
                    List<String> listString = printTextControl.splitString(this.textPrintModel.addressShope, lineWidth - paddingValue);
                    for (String s : listString) {
                        listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(printTextControl.setPadding(paddingValue) + s + "\n", printVietnamese), null,
                                (byte) sizeFontAddtion));
                    }
                }
            }
            if (!TextUtils.isEmpty(this.textPrintModel.phoneShop.trim())) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.phoneShop, printVietnamese), null,
                        (byte) sizeFontAddtion));
            }

            // The title is sent with the Bixolon center-alignment constant, followed by a gap row.
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.nameBill, printVietnamese),
                    Command.ALIGNMENT_CENTER, sizePage == 72 ? (byte) 16 : (byte) 0,
                    sizePage == 72 ? (byte) 32 : (byte) 0));
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
            // The order code line gets an extra newline chunk on top of the two newlines already
            // in idBill.
            if (!TextUtils.isEmpty(this.textPrintModel.idBill)) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.idBill, printVietnamese),
                        Command.ALIGNMENT_CENTER, (byte) sizeFontAddtion));
                listPrintLan.add("\n".getBytes());
            }
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.date, printVietnamese), null,
                    (byte) sizeFontAddtion));
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));

            // The time line and its gap row are added only when timeAll was built above.
            if (!TextUtils.isEmpty(textPrintModel.timeAll)) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.timeAll, printVietnamese), null, (byte) sizeFontAddtion));
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
            }

            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.nameTable, printVietnamese), null,
                    (byte) sizeFontAddtion));
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));

            // The staff line goes through printSafeAreaWithSize with lineSize and lineExtraSize
            // passed separately, unlike the neighbouring lines, which use sendTextWithFormat.
            if (!TextUtils.isEmpty(this.textPrintModel.servants)) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).printSafeAreaWithSize(this.textPrintModel.servants, lineSize, lineExtraSize, (byte) sizeFontAddtion, printVietnamese));
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.cashier)) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.cashier, printVietnamese), null,
                        (byte) sizeFontAddtion));
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
            }
        } else if (typePrinter == 5) {
            // Epson output mirrors the LAN order. The shop block uses alignment 0, the shop name
            // uses text size (2, 1), and size (1, 1) is restored before the address.
            printEpson.setTextAlign(0);
            if (!TextUtils.isEmpty(this.textPrintModel.nameShope.trim())) {
                printEpson.setTextSize(2, 1);
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.nameShope, printVietnamese));
            }
            printEpson.setTextSize(1, 1);
            if (!TextUtils.isEmpty(this.textPrintModel.addressShope.trim())) {
                // Address wrapping follows the same rule as on LAN: one padded line if it fits in
                // lineWidth, otherwise chunks of lineWidth − padding characters.
                if (this.textPrintModel.addressShope.length() + paddingValue <= lineWidth) {
                    printEpson.addText(printTextControl.changeTextSuportUnicode(printTextControl.setPadding(paddingValue) + this.textPrintModel.addressShope + "\n", printVietnamese));
                } else {
                    List<String> listString = printTextControl.splitString(this.textPrintModel.addressShope, lineWidth - paddingValue);
                    for (String s : listString) {
                        printEpson.addText(printTextControl.changeTextSuportUnicode(printTextControl.setPadding(paddingValue) + s + "\n", printVietnamese));
                    }
                }
            }
            if (!TextUtils.isEmpty(this.textPrintModel.phoneShop.trim())) {
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.phoneShop, printVietnamese));
            }


            // The title uses alignment 1 and size (2, 1). Size is reset to (1, 1) after the gap
            // row so the order code prints at normal size.
            printEpson.setTextAlign(1);
            printEpson.setTextSize(2, 1);
            printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.nameBill, printVietnamese));
            // sendSpaceRowEpson returns a collection of byte chunks, and
            // convertListColectionToByte joins them into the single array that addRaw takes. The
            // same pattern is used for every Epson gap below.
            printEpson.addRaw(
                    printTextControl.convertListColectionToByte(
                            ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                    (byte) spaceRowLengthGeneral)));
            printEpson.setTextSize(1, 1);

            if (!TextUtils.isEmpty(this.textPrintModel.idBill)) {
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.idBill, printVietnamese));
                // A feed line follows the order code, in place of the extra newline chunk that LAN
                // adds.
                printEpson.addFeedLine(1);
            }
            // Alignment returns to 0 for the date, time, table, staff and cashier lines.
            printEpson.setTextAlign(0);
            printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.date, printVietnamese));
            printEpson.addRaw(
                    printTextControl.convertListColectionToByte(
                            ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                    (byte) spaceRowLengthGeneral)));
            if (!TextUtils.isEmpty(textPrintModel.timeAll)) {
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.timeAll, printVietnamese));
                printEpson.addRaw(
                        printTextControl.convertListColectionToByte(
                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                        (byte) spaceRowLengthGeneral)));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.nameTable)) {
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.nameTable, printVietnamese));
                printEpson.addRaw(
                        printTextControl.convertListColectionToByte(
                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                        (byte) spaceRowLengthGeneral)));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.servants)) {
                // Staff again goes through printSafeAreaWithSize with both width parts; the Epson
                // control returns text that is added directly.
                printEpson.addText(((PrintTextEpsonControl) printTextControl).printSafeAreaWithSize(this.textPrintModel.servants, lineSize, lineExtraSize, (byte) sizeFontAddtion, printVietnamese));
                printEpson.addRaw(
                        printTextControl.convertListColectionToByte(
                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                        (byte) spaceRowLengthGeneral)));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.cashier)) {
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.cashier, printVietnamese));
                printEpson.addRaw(
                        printTextControl.convertListColectionToByte(
                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                        (byte) spaceRowLengthGeneral)));
            }

        }

        // The column titles are padded to the same widths as the item cells, so the header lines
        // up with the rows: name 20, quantity " " + 3, price priceSize, total totalPriceSize.
        this.textPrintModel.titleNameFood = printTextControl.setPadding(paddingValue)
                + context.getResources().getString(R.string.print_text_product_name);
        this.textPrintModel.titleAmount = context.getResources().getString(R.string.print_text_product_amount);
        this.textPrintModel.titlePrice = context.getResources().getString(R.string.print_text_price);
        this.textPrintModel.titleUnitPrice = context.getResources().getString(R.string.print_text_total_price);

        textPrintModel.titleNameFood =
                printTextControl.addSpaceRight(textPrintModel.titleNameFood, 20);
        textPrintModel.titleAmount =
                " " + printTextControl.addSpaceRight(textPrintModel.titleAmount, 3);
        textPrintModel.titlePrice =
                printTextControl.addSpaceLeft(textPrintModel.titlePrice, priceSize);
        textPrintModel.titleUnitPrice =
                printTextControl.addSpaceLeft(textPrintModel.titleUnitPrice, totalPriceSize);
        // The divider is setPadding(2) plus 46 underscores on a 72 page, or setPadding(1) plus 30
        // underscores otherwise.
        if (typePrinter == LAN_GENERAL) {
            if (sizePage == 72) {
                listPrintLan.add((printTextControl.setPadding(paddingValue) + "________________________________________________".substring(0, 48 - paddingValue) + "\n").getBytes());
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) 16));
            } else {
                listPrintLan.add((printTextControl.setPadding(paddingValue - 1) + "________________________________".substring(0, 32 - paddingValue) + "\n").getBytes());
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) 16));
            }

            // initPrintFormat with an empty array is added as its own chunk before the header
            // text.
            listPrintLan.add(printTextControl.initPrintFormat(new byte[]{}));
            String textHeader = textPrintModel.titleNameFood + textPrintModel.titleAmount + textPrintModel.titlePrice + textPrintModel.titleUnitPrice + "\n";
            // The header is encoded with plain getBytes rather than changeTextToByte, so the
            // Unicode flag does not apply to the column titles on LAN.
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(textHeader.getBytes(), null,
                    (byte) sizeFontAddtion));
            // The closing divider ends with two newlines, which leaves a blank line before the
            // first item.
            if (sizePage == 72) {
                listPrintLan.add((printTextControl.setPadding(paddingValue) + "________________________________________________".substring(0, 48 - paddingValue) + "\n\n").getBytes());
            } else {
                listPrintLan.add((printTextControl.setPadding(paddingValue - 1) + "________________________________".substring(0, 32 - paddingValue) + "\n\n").getBytes());
            }
        } else if (typePrinter == 5) {
            // The Epson divider always uses the 48-character underscore run, whatever sizePage is.
            printEpson.addText(printTextControl.setPadding(paddingValue) + "________________________________________________".substring(0, 48 - paddingValue) + "\n");
            printEpson.addRaw(
                    printTextControl.convertListColectionToByte(
                            ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                    (byte) spaceRowLengthGeneral)));
            printEpson.addRaw(new byte[]{});
            String textHeader = textPrintModel.titleNameFood + textPrintModel.titleAmount + textPrintModel.titlePrice + textPrintModel.titleUnitPrice + "\n";
            printEpson.addText(textHeader);
            printEpson.addText("");
        }


        // Each item is split into four column queues of text pieces. The loop at the bottom of the
        // body then merges them row by row, so a long name wraps inside its own column while the
        // other columns stay aligned.
        for (int i = 0; i < items.size(); i++) {
            OrderItemModel item = items.get(i);
            Queue<String> cacheTitleNameFood = new LinkedList<>();
            Queue<String> cacheTitleAmount = new LinkedList<>();
            Queue<String> cacheTitlePrice = new LinkedList<>();
            Queue<String> cacheTitleTotal = new LinkedList<>();
            String titleNameFood = items.get(i).getProductName();
            // The line total comes from ProcessOrderUtils.calItemTotal, independently of how the
            // unit price text is built below.
            String titlePriceTotal = priceFormat.format(ProcessOrderUtils.calItemTotal(item));
            // time-based service items print their used time in the name
            if (TimeServiceUtils.isGroupPriceObjectForService(item.getTableGroupPriceObject())) {
                titleNameFood = TimeServiceUtils.getServiceNameWithTimeByGroupPriceObject(item,
                        TimeServiceUtils.getObjectFromJson(item.getTableGroupPriceObject()));
            }
            // Because && binds tighter than ||, the note branch is entered either when the item
            // has a note or extra text and its cancel reason equals "", or whenever it has a
            // discount reason, whatever its cancel reason.
            String note;
            if ((!TextUtils.isEmpty(items.get(i).getNote()) || !TextUtils.isEmpty(items.get(i).getExtra())) && items.get(i).getCancelReason().equals("") || !TextUtils.isEmpty(items.get(i).getDiscountReason())) {
                if (!TextUtils.isEmpty(items.get(i).getExtra())) {
                    // Extra text is parsed as a topping model, and the topping text becomes the
                    // note. If the JSON does not parse, the plain note is used instead, or an
                    // empty string when there is no note.
                    try {
                        Gson gson = GsonUtils.getParser();
                        OrderToppingModel toppingModel =
                                gson.fromJson(items.get(i).getExtra(), OrderToppingModel.class);
                        note =
                                " (" + toppingModel.getToppingNormalText() + ") ";
                    } catch (JsonSyntaxException e) {
                        if (items.get(i).getNote() != null) {
                            note = " (" + items.get(i).getNote() + ") ";
                        } else {
                            note = "";
                        }
                    }
                } else {
                    if (items.get(i).getNote() != null) {
                        note = " (" + items.get(i).getNote() + ") ";
                    } else {
                        note = "";
                    }
                }
                // A discount reason is appended after any note. Example: note "less ice" and
                // reason "VIP" give " (less ice)  (VIP)", which is then appended to the product
                // name.
                if (!TextUtils.isEmpty(items.get(i).getDiscountReason())) {
                    note = note + " (" + items.get(i).getDiscountReason() + ")";
                }
                // An empty note is turned into null so that nothing is appended to the name.
                if (TextUtils.isEmpty(note)) {
                    note = null;
                }

            } else {
                note = null;
            }
            if (!TextUtils.isEmpty(note)) {
                titleNameFood = titleNameFood + note;
            }
            String qty;
            // Whole quantities print without decimals: 2.0 becomes "2", while 1.5 stays "1.5".
            if (RoundNumber.roundNumber(items.get(i).getQuantity())) {
                qty = Math.round(items.get(i).getQuantity()) + "";
            } else if (!RoundNumber.roundNumber(items.get(i).getQuantity())) {
                qty = items.get(i).getQuantity() + "";
            } else {
                qty = "";
            }
            String price = "";
            // Items linked to a promotion look up its detail by product server id. When no detail
            // is found, price stays empty and the price cell prints blank.
            if (items.get(i).getPromotiondetail_id() != 0) {
                PromotionDetailModel promotionDetailModel = WorkWithDb.getInstance().getPromotionDetailByProductId(items.get(i).getProductServerId());
                if (promotionDetailModel != null) {
                    double persentDiscount = promotionDetailModel.getDiscountValue();
                    // With discount type 0, the cell shows (price + changePrice) × quantity
                    // followed by the discount value as a percent. Example: (20000 + 5000) × 2
                    // with value 10 gives "50,000 (-10%)" under the "#,###" pattern.
                    if (promotionDetailModel.getDiscountType() == 0) {
                        double percentDiscount = (items.get(i).getPrice() + promotionDetailModel.getChangePrice()) * items.get(i).getQuantity();
                        price = priceFormat.format(percentDiscount) + " (-" + GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(persentDiscount) + "%" + ")";
                    } else {
                        // Any other discount type shows the same product, followed by the raw
                        // discount value in parentheses without a percent sign.
                        double priceDiscount = (items.get(i).getPrice() + promotionDetailModel.getChangePrice()) * items.get(i).getQuantity();
                        price = priceFormat.format(priceDiscount) + " (-" + persentDiscount + ")";
                    }
                }
            } else {
                if (items.get(i).getDiscountPercent() > 0) {
                    // The stored discount percent is a fraction, so 0.15 becomes 15 and prints
                    // "(-15%)". A non-whole result such as 12.5 goes through round2digits instead
                    // of Math.round.
                    double discount_percent = items.get(i).getDiscountPercent() * 100;
                    if (RoundNumber.roundNumber(discount_percent)) {
                        price = priceFormat.format(items.get(i).getPrice()) + " (-" + Math.round(discount_percent) + "%)";
                    } else {
                        price = priceFormat.format(items.get(i).getPrice()) + " (-" + GetDataToCommunicate.round2digits(discount_percent) + "%)";
                    }

                } else {
                    if (items.get(i).getDiscountPrice() > 0) {
                        // A fixed per-item discount shows the unit price, then the amount from
                        // calDiscountPriceForOneItem in parentheses with a minus sign.
                        price = priceFormat.format(items.get(i).getPrice()) + " (-" + priceFormat.format(ProcessOrderUtils.calDiscountPriceForOneItem(item)) + ")";

                    } else {
                        price = priceFormat.format(items.get(i).getPrice());
                    }
                }
            }
            // A name that fits in 18 characters plus padding becomes one cell padded to 20, with
            // its newlines turned into spaces. Longer names are split into 18-character pieces,
            // each padded to 20, and each piece becomes its own row.
            if (titleNameFood.length() + paddingValue <= 20) {
                titleNameFood = titleNameFood.replace('\n', ' ');
                cacheTitleNameFood.add(printTextControl.addSpaceRight(printTextControl.setPadding(paddingValue) + titleNameFood, 20));
            } else {
                List<String> listString = printTextControl.splitString(titleNameFood, 20 - paddingValue);
                for (String s : listString) {
                    cacheTitleNameFood.add(printTextControl.addSpaceRight(printTextControl.setPadding(paddingValue) + s, 20));
                }
            }

            // Quantities of up to 3 characters fill one cell behind a leading space. Longer text
            // goes through splitString with width 3, and each piece becomes a row of the column.
            if (qty.length() <= 3) {
                qty = qty.replace('\n', ' ');
                cacheTitleAmount.add(" " + printTextControl.addSpaceRight(qty, 3));
            } else {
                List<String> listString = printTextControl.splitString(qty, 3);
                for (String s : listString) {
                    cacheTitleAmount.add(" " + printTextControl.addSpaceRight(s, 3));
                }
            }

            // The price cell is right-aligned within priceSize. Promotion text such as "50,000
            // (-10%)" is 13 characters, which exceeds 12, so it wraps onto extra rows.
            if (price.length() <= priceSize) {
                price = price.replace('\n', ' ');
                cacheTitlePrice.add(printTextControl.addSpaceLeft(price, priceSize));
            } else {
                List<String> listString = printTextControl.splitString(price, priceSize);
                for (String s : listString) {
                    cacheTitlePrice.add(printTextControl.addSpaceLeft(s, priceSize));
                }
            }

            // The line total is right-aligned within totalPriceSize and wraps the same way when it
            // is longer.
            if (titlePriceTotal.length() <= totalPriceSize) {
                titlePriceTotal = titlePriceTotal.replace('\n', ' ');
                cacheTitleTotal.add(printTextControl.addSpaceLeft(titlePriceTotal, totalPriceSize));
            } else {
                List<String> listString = printTextControl.splitString(titlePriceTotal, totalPriceSize);
                for (String s : listString) {
                    cacheTitleTotal.add(printTextControl.addSpaceLeft(s, totalPriceSize));
                }
            }

            // Each pass takes one piece from each queue and fills an empty column with blanks of
            // the same width. Example: a name split into two pieces with single-piece other
            // columns gives two rows, and the second row has only the name piece.
            while (true) {
                try {
                    if (cacheTitleNameFood.isEmpty()
                            && cacheTitleAmount.isEmpty()
                            && cacheTitlePrice.isEmpty()
                            && cacheTitleTotal.isEmpty()) {
                        // A gap row separates items but is not added after the last one, so the
                        // divider that follows sits directly under the final row.
                        if (i != items.size() - 1) {
                            if (typePrinter == LAN_GENERAL) {
                                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
                            } else if (typePrinter == 5) {
                                printEpson.addRaw(
                                        printTextControl.convertListColectionToByte(
                                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                                        (byte) spaceRowLengthGeneral)));
                            }
                        }
                        break;
                    }
                    String row = "";
                    if (!cacheTitleNameFood.isEmpty()) {
                        row = row + cacheTitleNameFood.poll();
                    } else {
                        row = row + printTextControl.addSpaceRight("", 20);
                    }

                    if (!cacheTitleAmount.isEmpty()) {
                        row = row + cacheTitleAmount.poll();
                    } else {
                        // The blank is 4 wide to match the " " + 3 width of the quantity cells.
                        row = row + printTextControl.addSpaceRight("", 4);
                    }

                    if (!cacheTitlePrice.isEmpty()) {
                        row = row + cacheTitlePrice.poll();
                    } else {
                        row = row + printTextControl.addSpaceRight("", priceSize);
                    }

                    if (!cacheTitleTotal.isEmpty()) {
                        row = row + cacheTitleTotal.poll();
                    } else {
                        row = row + printTextControl.addSpaceRight("", totalPriceSize);
                    }
                    row += "\n";
                    // The finished row goes out as LAN bytes or Epson text, converted with the
                    // same Unicode flag as the rest of the bill.
                    if (typePrinter == 0) {
                        listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(row, printVietnamese), null,
                                (byte) sizeFontAddtion));
                    } else if (typePrinter == 5) {
                        printEpson.addText(printTextControl.changeTextSuportUnicode(row, printVietnamese));
                    }
                } catch (Exception e) {
                    break;
                }
            }
        }
        // The subtotal comes from getTotalNormalOrderByItems over the same item list printed
        // above.
        double totalPrice = (float) ProcessOrderUtils.getTotalNormalOrderByItems(items);
        this.textPrintModel.totalPrint = printTextControl.setPadding(paddingValue)
                + context.getResources().getString(R.string.print_text_total);
        // The subtotal is right-aligned after its label to fill lineWidth, like the other label
        // and value lines.
        textPrintModel.totalPrint = textPrintModel.totalPrint + printTextControl.addSpaceLeft(priceFormat.format(totalPrice), lineWidth - textPrintModel.totalPrint.length()) + "\n";

        // The amount due combines the subtotal with the table group price (parsed from a string),
        // the surcharge (surcharge price when non-zero, otherwise the plain surcharge field),
        // discount, tax and shipping.
        double priceNeedPay = ProcessOrderUtils.getOrderTotalToPrint(totalPrice,
                GetDataToCommunicate.parseStringToDouble(orderModel.getTablegroup_price()),
                (orderModel.getSurcharge_price() != 0 ? orderModel.getSurcharge_price() : orderModel.getSurcharge()), orderModel.getDiscount_price(), orderModel.getTax_price(), orderModel.getShipping_price());
        // The amount-due line is built only for a positive amount; it is printed last in the
        // footer.
        if (priceNeedPay > 0) {
            this.textPrintModel.cash = printTextControl.setPadding(paddingValue) + context.getResources().getString(R.string.print_text_cash);
            textPrintModel.cash = textPrintModel.cash + printTextControl.addSpaceLeft(priceFormat.format(priceNeedPay), lineWidth - textPrintModel.cash.length()) + "\n";
        }

        // The discount line carries an optional percent prefix. Example: percent 10 and discount
        // 20000 give "10%: 20,000", while 12.5 keeps its decimals as "12.5%: ".
        if (orderModel.getDiscount_price() != 0) {
            this.textPrintModel.discountPrint = printTextControl.setPadding(paddingValue) + context.getResources().getString(R.string.print_text_discount);
            String textDiscountPercent = "";
            if (orderModel.getDiscount_percent() > 0) {
                float discountPercent = orderModel.getDiscount_percent();
                if (RoundNumber.roundNumber(discountPercent)) {
                    textDiscountPercent = Math.round(discountPercent) + "%: ";
                } else {
                    textDiscountPercent = discountPercent + "%: ";
                }
            }
            String discount_price = textDiscountPercent + priceFormat.format(orderModel.getDiscount_price());
            textPrintModel.discountPrint =
                    textPrintModel.discountPrint + printTextControl.addSpaceLeft(discount_price,
                            lineWidth - textPrintModel.discountPrint.length()) + "\n";
        }

        // The promotion title is fetched with kind 1 for the discount reason. A non-empty result
        // is padded onto its own line; an empty one becomes null so nothing is printed.
        this.textPrintModel.discoutReasonPrint = PromotionPriceUtils.getTitlePromotion(orderModel.getHavepromotionid(), 1, "");
        if (!TextUtils.isEmpty(this.textPrintModel.discoutReasonPrint)) {
            this.textPrintModel.discoutReasonPrint = printTextControl.setPadding(paddingValue) + this.textPrintModel.discoutReasonPrint + "\n";
        } else {
            this.textPrintModel.discoutReasonPrint = null;
        }

        // The percent text on the surcharge line is always included once the surcharge price is
        // non-zero, so a zero percent prints as "0%: ".
        if (orderModel.getSurcharge_price() != 0) {
            this.textPrintModel.surchargePrint = printTextControl.setPadding(paddingValue)
                    + context.getResources().getString(R.string.print_text_surcharge);
            float surchargePercent = orderModel.getSurcharge_percent();
            String surchargePercentText;
            if (RoundNumber.roundNumber(surchargePercent)) {
                surchargePercentText = Math.round(surchargePercent) + "%: ";
            } else {
                surchargePercentText = surchargePercent + "%: ";
            }
            String surcharge = surchargePercentText + priceFormat.format(orderModel.getSurcharge_price());
            textPrintModel.surchargePrint = textPrintModel.surchargePrint + printTextControl.addSpaceLeft(surcharge, lineWidth - textPrintModel.surchargePrint.length()) + "\n";
        }

        // Same lookup as the discount reason but with kind 3, and the result prints under the
        // surcharge line.
        this.textPrintModel.reasenSurcharge = PromotionPriceUtils.getTitlePromotion(orderModel.getHavepromotionid(), 3, "");
        if (TextUtils.isEmpty(this.textPrintModel.reasenSurcharge)) {
            this.textPrintModel.reasenSurcharge = null;
        } else {
            this.textPrintModel.reasenSurcharge = printTextControl.setPadding(paddingValue) + this.textPrintModel.reasenSurcharge + "\n";
        }

        if (orderModel.getTax_price() > 0) {
            this.textPrintModel.taxPrint = printTextControl.setPadding(paddingValue) + context.getResources().getString(R.string.print_text_tax);
            // A tax percent above zero is shown in parentheses in front of the tax amount, with no
            // space between them.
            String tax_percent = orderModel.getTax_percent() > 0 ? "(" + orderModel.getTax_percent() + "%)" : "";
            String tax = tax_percent + priceFormat.format(orderModel.getTax_price());
            textPrintModel.taxPrint =
                    textPrintModel.taxPrint + printTextControl.addSpaceLeft(tax,
                            lineWidth - textPrintModel.taxPrint.length()) + "\n";
        }

        if (!TextUtils.isEmpty(orderModel.getPayMoney())) {
            this.textPrintModel.moneyGive = printTextControl.setPadding(paddingValue)
                    + context.getResources().getString(R.string.print_text_money_give);
            // The amount paid is printed exactly as the stored string, without going through
            // priceFormat.
            textPrintModel.moneyGive = textPrintModel.moneyGive + printTextControl.addSpaceLeft(orderModel.getPayMoney(), lineWidth - textPrintModel.moneyGive.length()) + "\n";
        }
        if (!TextUtils.isEmpty(orderModel.getChangeMoney())) {
            this.textPrintModel.moneyRefundPrint = printTextControl.setPadding(paddingValue)
                    + context.getResources().getString(R.string.print_text_money_refund);
            // The change amount is appended only when it differs from zero formatted with the
            // current currency setting.
            if (!orderModel.getChangeMoney().equals(GetDataToCommunicate.getFormatCurrencyBySetting().format(Double.parseDouble("0")))) {
                String moneyRestult = orderModel.getChangeMoney();
                // A leading minus sign causes every '-' in the string to be removed, so "-15,000"
                // prints as "15,000".
                if (moneyRestult.length() > 0 && moneyRestult.charAt(0) == '-') {
                    moneyRestult = moneyRestult.replaceAll("-", "");
                }
                textPrintModel.moneyRefundPrint =
                        textPrintModel.moneyRefundPrint + printTextControl.addSpaceLeft(moneyRestult,
                                lineWidth - textPrintModel.moneyRefundPrint.length()) + "\n";
            }
        }
        // The order note is printed only when the shop's is_print_note flag equals 1 and the note
        // is non-empty.
        if (shopModel != null && shopModel.getIs_print_note() == 1 && !TextUtils.isEmpty(orderModel.getNote())) {
            this.textPrintModel.noteBill = orderModel.getNote();
        }
        // LAN footer order: divider, subtotal, discount with its reason, surcharge with its
        // reason, tax, paid, change, note, amount due, then a final newline chunk.
        if (typePrinter == 0) {

            if (sizePage == 72) {
                listPrintLan.add((printTextControl.setPadding(paddingValue) + "________________________________________________".substring(0, 48 - paddingValue) + "\n\n").getBytes());
            } else {
                listPrintLan.add((printTextControl.setPadding(paddingValue - 1) + "________________________________".substring(0, 32 - paddingValue) + "\n\n").getBytes());
            }
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.totalPrint, printVietnamese), null,
                    (byte) sizeFontAddtion));
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
            if (!TextUtils.isEmpty(this.textPrintModel.discountPrint)) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.discountPrint, printVietnamese), null,
                        (byte) sizeFontAddtion));
                if (!TextUtils.isEmpty(textPrintModel.discoutReasonPrint)) {
                    // The reason lines are added as raw converted bytes, without
                    // sendTextWithFormat, so they carry no font addition byte.
                    listPrintLan.add(printTextControl.changeTextToByte(textPrintModel.discoutReasonPrint, printVietnamese));
                }
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.surchargePrint)) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.surchargePrint, printVietnamese), null,
                        (byte) sizeFontAddtion));

                if (!TextUtils.isEmpty(textPrintModel.reasenSurcharge)) {
                    listPrintLan.add(printTextControl.changeTextToByte(textPrintModel.reasenSurcharge, printVietnamese));
                }
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.taxPrint)) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.taxPrint, printVietnamese), null,
                        (byte) sizeFontAddtion));
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.moneyGive)) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.moneyGive, printVietnamese), null,
                        (byte) sizeFontAddtion));
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.moneyRefundPrint)) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.moneyRefundPrint, printVietnamese), null,
                        (byte) sizeFontAddtion));
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.noteBill)) {
                // The note wraps by the same rule as the shop address: one line if it fits,
                // otherwise chunks of lineWidth − padding.
                if (this.textPrintModel.noteBill.length() + paddingValue <= lineWidth) {
                    listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(printTextControl.setPadding(paddingValue) + this.textPrintModel.noteBill + "\n", printVietnamese), null, (byte) sizeFontAddtion));
                } else {
                    List<String> listString = printTextControl.splitString(this.textPrintModel.noteBill, lineWidth - paddingValue);
                    for (String s : listString) {
                        listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(printTextControl.setPadding(paddingValue) + s + "\n", printVietnamese), null, (byte) sizeFontAddtion));
                    }
                }
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.cash)) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.cash, printVietnamese), null,
                        (byte) sizeFontAddtion));

                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
            }
            listPrintLan.add("\n".getBytes());
        } else if (typePrinter == 5) {
            // The Epson footer follows the same order as LAN, except that the note gets its own
            // padded label line before the note text.
            printEpson.addText(printTextControl.setPadding(paddingValue) + "________________________________________________".substring(0, 48 - paddingValue) + "\n\n");
            printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.totalPrint, printVietnamese));

            printEpson.addRaw(
                    printTextControl.convertListColectionToByte(
                            ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                    (byte) spaceRowLengthGeneral)));
            if (!TextUtils.isEmpty(this.textPrintModel.discountPrint)) {
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.discountPrint, printVietnamese));
                if (!TextUtils.isEmpty(textPrintModel.discoutReasonPrint)) {
                    printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.discoutReasonPrint, printVietnamese));
                }

                printEpson.addRaw(
                        printTextControl.convertListColectionToByte(
                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                        (byte) spaceRowLengthGeneral)));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.surchargePrint)) {
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.surchargePrint, printVietnamese));
                if (!TextUtils.isEmpty(textPrintModel.reasenSurcharge)) {
                    printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.reasenSurcharge, printVietnamese));
                }
                printEpson.addRaw(
                        printTextControl.convertListColectionToByte(
                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                        (byte) spaceRowLengthGeneral)));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.taxPrint)) {
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.taxPrint, printVietnamese));
                printEpson.addRaw(
                        printTextControl.convertListColectionToByte(
                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                        (byte) spaceRowLengthGeneral)));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.moneyGive)) {
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.moneyGive, printVietnamese));
                printEpson.addRaw(
                        printTextControl.convertListColectionToByte(
                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                        (byte) spaceRowLengthGeneral)));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.moneyRefundPrint)) {
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.moneyRefundPrint, printVietnamese));
                printEpson.addRaw(
                        printTextControl.convertListColectionToByte(
                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                        (byte) spaceRowLengthGeneral)));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.noteBill)) {

                printEpson.addText(printTextControl.changeTextSuportUnicode(printTextControl.setPadding(paddingValue) + context.getResources().getString(R.string.print_text_note) + "\n", printVietnamese));
                if (this.textPrintModel.noteBill.length() + paddingValue <= lineWidth) {
                    printEpson.addText(printTextControl.changeTextSuportUnicode(printTextControl.setPadding(paddingValue) + this.textPrintModel.noteBill + "\n", printVietnamese));
                } else {
                    List<String> listString = printTextControl.splitString(this.textPrintModel.noteBill, lineWidth - paddingValue);
                    for (String s : listString) {
                        printEpson.addText(printTextControl.changeTextSuportUnicode(printTextControl.setPadding(paddingValue) + s + "\n", printVietnamese));
                    }
                }
                printEpson.addRaw(
                        printTextControl.convertListColectionToByte(
                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                        (byte) spaceRowLengthGeneral)));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.cash)) {
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.cash, printVietnamese));

                printEpson.addRaw(
                        printTextControl.convertListColectionToByte(
                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                        (byte) spaceRowLengthGeneral)));
            }
            // The job is finished here with a feed, a cut, printData and clearCache. A caller such
            // as startPrintEpson must not print this content a second time.
            printEpson.addFeedLine(1);
            printEpson.addCut();
            printEpson.printData();
            printEpson.clearCache();
        }

        return listPrintLan;
    }


    /**
     * Lays out a kitchen ticket: a title taken from the order's print package, the order code,
     * date, table and staff, then a name and quantity table, with a price column when
     * printKitchenShowPrice is set. Large text can be requested per order. On LAN the bytes are
     * returned; on Epson they are printed here but not cleared.
     */
    public ArrayList<byte[]> printKitchen(OrderModel orderModel, List<OrderItemModel> items,
                                          int sizePage) {
        // Large text is always turned off when sizePage is 48.
        boolean isPrintLargePrinter = orderModel.getPrintTextPackage().isPrintTextLarge();
        if (sizePage == 48) {
            isPrintLargePrinter = false;
        }
        boolean printVietnamese = orderModel.getPrintTextPackage().isPrintUnicode();

        // This local formatter hides the priceFormat field inside this method.
        DecimalFormat priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");
        ArrayList<byte[]> listPrintLan = new ArrayList<>();
        // The gap value starts at 1 and is overridden by the layout branches below.
        int lineSize = 0, lineExtraSize = 0, sizeFontAddtion = 0, spaceRowLengthGeneral = 1;
        if (typePrinter == 0) {
            if (sizePage == 72) {
                lineSize = 48;
                lineExtraSize = 0;
                sizeFontAddtion = 0;
                spaceRowLengthGeneral = 16;

                // On a 72 page the title is the kitchen title from the print package plus a
                // newline; the order code line is added only when the order has a code.
                this.textPrintModel.nameBill = orderModel.getPrintTextPackage().getTitlePrintKitchen() + "\n";
                if (!TextUtils.isEmpty(orderModel.getOrderCode())) {
                    this.textPrintModel.idBill =
                            context.getString(R.string.print_text_id_bill) + orderModel.getOrderCode() + "\n\n";
                } else {
                    textPrintModel.idBill = null;
                }

            } else {
                lineSize = 32;
                lineExtraSize = 10;
                sizeFontAddtion = 1;
                spaceRowLengthGeneral = 1;
                this.textPrintModel.nameBill = orderModel.getPrintTextPackage().getTitlePrintKitchen();
                int startDigit = this.textPrintModel.nameBill.length();
                // Same title and code padding as the narrow bill layout: width = title length +
                // 12, then 2 × code length + 16 − title length for the code line.
                textPrintModel.nameBill = printTextControl.addSpaceRight(textPrintModel.nameBill, textPrintModel.nameBill.length() + 12) + "\n";
                if (!TextUtils.isEmpty(orderModel.getOrderCode())) {
                    this.textPrintModel.idBill =
                            context.getString(R.string.print_text_id_bill) + orderModel.getOrderCode();
                    textPrintModel.idBill =
                            printTextControl.addSpaceRight(textPrintModel.idBill, textPrintModel.idBill.length() + (16 - (startDigit - textPrintModel.idBill.length()))) + "\n\n";
                } else {
                    textPrintModel.idBill = null;
                }
            }
        }


        // The Epson layout is 48 characters wide with a gap value of 16 here, unlike printBill,
        // which uses 20.
        if (typePrinter == 5) {
            lineSize = 48;
            lineExtraSize = 0;
            sizeFontAddtion = 0;
            spaceRowLengthGeneral = 16;
            this.textPrintModel.nameBill = orderModel.getPrintTextPackage().getTitlePrintKitchen() + "\n";
            if (!TextUtils.isEmpty(orderModel.getOrderCode())) {
                this.textPrintModel.idBill =
                        context.getString(R.string.print_text_id_bill) + orderModel.getOrderCode() + "\n\n";
            } else {
                textPrintModel.idBill = null;
            }
        }
        int lineWidth = lineSize + lineExtraSize;
        // With large text the table line holds only the label; the table name is printed
        // afterwards on its own, larger and right-aligned. Otherwise the name is right-aligned on
        // the same line. No table name means no table line is built at all.
        if (!TextUtils.isEmpty(orderModel.getTableName())) {
            if (isPrintLargePrinter) {
                this.textPrintModel.nameTable = printTextControl.setPadding(paddingValue) +
                        context.getResources().getString(R.string.print_text_table_name) + "\n";
            } else {
                this.textPrintModel.nameTable = printTextControl.setPadding(paddingValue) +
                        context.getResources().getString(R.string.print_text_table_name);
                this.textPrintModel.nameTable = this.textPrintModel.nameTable + printTextControl.addSpaceLeft(orderModel.getTableName(), lineWidth - this.textPrintModel.nameTable.length()) + "\n";
            }
        }
        String date_convert;
        if (orderModel.getTimeModified()
                != null) {
            date_convert = StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "",
                    orderModel.getTimeModified());
        } else {
            date_convert = StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "",
                    GetDataToCommunicate.returnNow());
        }
        this.textPrintModel.date = printTextControl.setPadding(paddingValue) +
                context.getResources().getString(R.string.print_text_date_create);
        // The date line uses the same right-aligned pattern as the bill's date line.
        textPrintModel.date = textPrintModel.date + printTextControl.addSpaceLeft(date_convert, lineWidth - textPrintModel.date.length()) + "\n";
        if (!TextUtils.isEmpty(orderModel.getStaffNamePrint())) {
            this.textPrintModel.servants = printTextControl.setPadding(paddingValue) +
                    context.getResources().getString(R.string.print_text_name_staft);
            textPrintModel.servants = textPrintModel.servants + printTextControl.addSpaceLeft(orderModel.getStaffNamePrint(), lineWidth - textPrintModel.servants.length()) + "\n";
        }
        // LAN header: centred title at the page's size bytes, gap, optional code line, date and
        // gap, then the table block, then staff.
        if (typePrinter == LAN_GENERAL) {
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.nameBill, printVietnamese),
                    Command.ALIGNMENT_CENTER, sizePage == 72 ? (byte) 16 : (byte) 0, sizePage == 72 ? (byte) 32 : (byte) 0));
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));

            if (!TextUtils.isEmpty(this.textPrintModel.idBill)) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.idBill, printVietnamese),
                        Command.ALIGNMENT_CENTER, (byte) sizeFontAddtion));
                listPrintLan.add("\n".getBytes());
            }
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.date, printVietnamese), null,
                    (byte) sizeFontAddtion));
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
            // With large text the label goes out first, then the table name with the Bixolon
            // right-alignment constant and the 16/32 size bytes on a 72 page.
            if (isPrintLargePrinter) {
                if (!TextUtils.isEmpty(orderModel.getTableName())) {
                    listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.nameTable, printVietnamese), null,
                            (byte) sizeFontAddtion));
                    listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(orderModel.getTableName() + "\n", printVietnamese),
                            Command.ALIGNMENT_RIGHT, sizePage == 72 ? (byte) 16 : (byte) 0, sizePage == 72 ? (byte) 32 : (byte) 0));
                    listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
                }
            } else {
                if (!TextUtils.isEmpty(this.textPrintModel.nameTable)) {
                    listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.nameTable, printVietnamese), null,
                            (byte) sizeFontAddtion));
                    listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
                }
            }
            // Unlike the other header lines, no gap row follows the staff line on LAN.
            if (!TextUtils.isEmpty(this.textPrintModel.servants)) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.servants, printVietnamese), null,
                        (byte) sizeFontAddtion));
            }
        } else if (typePrinter == 5) {
            // The Epson title uses size (3, 1) with large text and (2, 1) otherwise, at alignment
            // 1.
            printEpson.setTextAlign(1);
            if (isPrintLargePrinter) {
                printEpson.setTextSize(3, 1);
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.nameBill, printVietnamese));
            } else {
                printEpson.setTextSize(2, 1);
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.nameBill, printVietnamese));
            }
            printEpson.addRaw(
                    printTextControl.convertListColectionToByte(
                            ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                    (byte) spaceRowLengthGeneral)));

            // The order code prints at size (2, 1) with large text; size (1, 1) is in force by the
            // time the code branch finishes either way.
            if (isPrintLargePrinter) {
                printEpson.setTextSize(2, 1);
                if (!TextUtils.isEmpty(this.textPrintModel.idBill)) {
                    printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.idBill, printVietnamese));
                }
                printEpson.setTextSize(1, 1);
            } else {
                printEpson.setTextSize(1, 1);
                if (!TextUtils.isEmpty(this.textPrintModel.idBill)) {
                    printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.idBill, printVietnamese));
                }
            }
            // After a feed line, alignment goes back to 0 for the date, table and staff lines.
            printEpson.addFeedLine(1);
            printEpson.setTextAlign(0);
            printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.date, printVietnamese));

            printEpson.addRaw(
                    printTextControl.convertListColectionToByte(
                            ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                    (byte) spaceRowLengthGeneral)));

            if (!TextUtils.isEmpty(this.textPrintModel.nameTable)) {

                // For large text, the label is added without Unicode conversion; the table name
                // then prints at size (2, 1) with alignment 2, and size and alignment are reset
                // right after.
                if (isPrintLargePrinter) {
                    if (!TextUtils.isEmpty(orderModel.getTableName())) {
                        printEpson.addText(this.textPrintModel.nameTable);
                        printEpson.setTextSize(2, 1);
                        printEpson.setTextAlign(2);
                        printEpson.addText(orderModel.getTableName() + "\n");
                        printEpson.setTextSize(1, 1);
                        printEpson.setTextAlign(0);
                    }
                } else {
                    printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.nameTable, printVietnamese));

                }
                printEpson.addRaw(
                        printTextControl.convertListColectionToByte(
                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                        (byte) spaceRowLengthGeneral)));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.servants)) {
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.servants, printVietnamese));
                printEpson.addRaw(
                        printTextControl.convertListColectionToByte(
                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                        (byte) spaceRowLengthGeneral)));
            }
        }

        // Column widths for the item table. Sums on a normal-size line: no price 42 + (1 + 5) =
        // 48, with price 26 + 6 + 16 = 48, small LAN with price 22 + 6 + 14 = 42, small LAN
        // without price 36 + 6 = 42. Large-text sets total 24: 20 + 4, or 11 + 4 + 9.
        int nameFoodSize = 0, amountSize = 0, priceSize = 0;
        if (sizePage == 72) {
            if (typePrinter == 5) {
                if (!printKitchenShowPrice) {
                    if (isPrintLargePrinter) {
                        nameFoodSize = 20;
                        amountSize = 3;
                        priceSize = 0;
                    } else {
                        nameFoodSize = 42;
                        amountSize = 5;
                        priceSize = 0;
                    }
                } else {
                    if (!isPrintLargePrinter) {
                        nameFoodSize = 26;
                        amountSize = 5;
                        priceSize = 16;
                    } else {
                        nameFoodSize = 11;
                        amountSize = 3;
                        priceSize = 9;
                    }
                }
            } else {
                if (!printKitchenShowPrice) {
                    if (isPrintLargePrinter) {
                        nameFoodSize = 20;
                        amountSize = 3;
                        priceSize = 0;
                    } else {
                        nameFoodSize = 42;
                        amountSize = 5;
                        priceSize = 0;
                    }
                } else {
                    if (!isPrintLargePrinter) {
                        nameFoodSize = 26;
                        amountSize = 5;
                        priceSize = 16;
                    } else {
                        nameFoodSize = 11;
                        amountSize = 3;
                        priceSize = 9;
                    }
                }
            }
        } else {
            if (typePrinter == 5) {
                if (!printKitchenShowPrice) {
                    if (isPrintLargePrinter) {
                        nameFoodSize = 20;
                        amountSize = 3;
                        priceSize = 0;
                    } else {
                        nameFoodSize = 42;
                        amountSize = 5;
                        priceSize = 0;
                    }
                } else {
                    if (!isPrintLargePrinter) {
                        nameFoodSize = 26;
                        amountSize = 5;
                        priceSize = 16;
                    } else {
                        nameFoodSize = 11;
                        amountSize = 3;
                        priceSize = 9;
                    }
                }
            } else {
                // Only the LAN branch for pages other than 72 ignores isPrintLargePrinter when
                // choosing widths, so large text there still uses the normal-size columns.
                if (printKitchenShowPrice) {
                    nameFoodSize = 22;
                    amountSize = 5;
                    priceSize = 14;
                } else {
                    nameFoodSize = 36;
                    amountSize = 5;
                    priceSize = 0;
                }
            }
        }


        // Large text puts one space less of padding in front of the name title, matching the name
        // cells built with the same padding.
        if (isPrintLargePrinter) {
            this.textPrintModel.titleNameFood = printTextControl.setPadding(paddingValue - 1) +
                    context.getResources().getString(R.string.print_text_product_name);
        } else {
            this.textPrintModel.titleNameFood = printTextControl.setPadding(paddingValue) +
                    context.getResources().getString(R.string.print_text_product_name);
        }
        this.textPrintModel.titleAmount = context.getResources().getString(R.string.print_text_product_amount);
        this.textPrintModel.titleUnitPrice = context.getResources().getString(R.string.print_text_total_price);

        textPrintModel.titleNameFood = printTextControl.addSpaceRight(textPrintModel.titleNameFood, nameFoodSize);
        textPrintModel.titleAmount = " " + printTextControl.addSpaceRight(textPrintModel.titleAmount, amountSize);
        // The price title is padded only when prices are shown; otherwise it is left out of the
        // header entirely.
        if (printKitchenShowPrice) {
            textPrintModel.titleUnitPrice = printTextControl.addSpaceLeft(textPrintModel.titleUnitPrice, priceSize);
        }
        // Divider before the header. On Epson it is always the 48-character run, followed by raw
        // command bytes that end with spaceRowLengthGeneral and then a newline.
        if (sizePage == 72) {
            if (this.typePrinter == LAN_GENERAL) {
                listPrintLan.add((printTextControl.setPadding(paddingValue) + "________________________________________________".substring(0, 48 - paddingValue) + "\n").getBytes());
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) 16));
                listPrintLan.add(printTextControl.initPrintFormat(new byte[]{}));
            } else if (this.typePrinter == 5) {
                printEpson.addText(printTextControl.setPadding(paddingValue) + "________________________________________________".substring(0, 48 - paddingValue) + "\n");
                printEpson.addRaw(new byte[]{0x1B, 0x33, (byte) spaceRowLengthGeneral});
                printEpson.addText("\n");
            }
        } else {
            if (this.typePrinter == LAN_GENERAL) {
                listPrintLan.add((printTextControl.setPadding(paddingValue - 1) + "________________________________".substring(0, 32 - paddingValue) + "\n").getBytes());
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) 16));
                listPrintLan.add(printTextControl.initPrintFormat(new byte[]{}));
            } else if (this.typePrinter == 5) {
                printEpson.addText(printTextControl.setPadding(paddingValue) + "________________________________________________".substring(0, 48 - paddingValue) + "\n");
                printEpson.addRaw(new byte[]{0x1B, 0x33, (byte) spaceRowLengthGeneral});
                printEpson.addText("\n");
            }
        }
        String textHeader;
        if (printKitchenShowPrice) {
            textHeader = textPrintModel.titleNameFood + textPrintModel.titleAmount + textPrintModel.titleUnitPrice + "\n";
        } else {
            textHeader = textPrintModel.titleNameFood + textPrintModel.titleAmount + "\n";
        }
        if (this.typePrinter == LAN_GENERAL) {
            // A large-text LAN header is sent with the left-alignment constant and the 16/32 size
            // bytes on a 72 page; otherwise it uses the font addition byte. Either way it is
            // encoded with plain getBytes.
            if (isPrintLargePrinter) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(textHeader.getBytes(), Command.ALIGNMENT_LEFT,
                        sizePage == 72 ? (byte) 16 : (byte) 0, sizePage == 72 ? (byte) 32 : (byte) 0));

            } else {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(textHeader.getBytes(), null,
                        (byte) sizeFontAddtion));
            }
            if (sizePage == 72) {
                listPrintLan.add((printTextControl.setPadding(paddingValue) + "________________________________________________".substring(0, 48 - paddingValue) + "\n\n").getBytes());
            } else {
                listPrintLan.add((printTextControl.setPadding(paddingValue - 1) + "________________________________".substring(0, 32 - paddingValue) + "\n\n").getBytes());

            }
        } else if (this.typePrinter == 5) {
            // The Epson header is raised to size (2, 1) for large text and reset straight after,
            // so the divider below prints at normal size.
            if (isPrintLargePrinter) {
                printEpson.setTextSize(2, 1);
                printEpson.addText(textHeader);
                printEpson.setTextSize(1, 1);

            } else {
                printEpson.addText(textHeader);
            }
            printEpson.addText(printTextControl.setPadding(paddingValue) + "________________________________________________".substring(0, 48 - paddingValue) + "\n\n");
        }

        // Each item is split into name, quantity and optional price queues and merged row by row,
        // the same way as in printBill.
        for (int i = 0; i < items.size(); i++) {
            OrderItemModel item = items.get(i);
            Queue<String> cacheTitleNameFood = new LinkedList<>();
            Queue<String> cacheTitleAmount = new LinkedList<>();
            Queue<String> cacheTitlePrice = new LinkedList<>();

            String qty;
            if (RoundNumber.roundNumber(items.get(i).getQuantity())) {
                qty = Math.round(items.get(i).getQuantity()) + "";
            } else if (!RoundNumber.roundNumber(item.getQuantity())) {
                qty = items.get(i).getQuantity() + "";
            } else {
                qty = "";
            }

            // The kitchen price cell is unit price × quantity, formatted with the local formatter;
            // it is used only when the price column is shown.
            String amountPrint = priceFormat.format(items.get(i).getPrice() * items.get(i).getQuantity());

            // Kitchen notes come from the topping model's getOrderToppingText, falling back to the
            // plain note when the JSON does not parse. Unlike the bill, a note is printed whatever
            // the item's cancel or discount reason.
            String note;
            if (!TextUtils.isEmpty(item.getExtra())) {
                try {
                    Gson gson = GsonUtils.getParser();
                    OrderToppingModel toppingModel =
                            gson.fromJson(item.getExtra(), OrderToppingModel.class);
                    note = toppingModel.getOrderToppingText();
                } catch (JsonSyntaxException e) {
                    if (item.getNote() != null) {
                        note = item.getNote();
                    } else {
                        note = "";
                    }
                }
            } else {
                if (item.getNote() != null) {
                    note = item.getNote();
                } else {
                    note = "";
                }
            }
            String productName;
            // Example: product "Tea" with note "less ice" becomes "Tea (less ice)" before it is
            // fitted into the name column.
            if (!TextUtils.isEmpty(note)) {
                productName = item.getProductName() + " (" + note + ")";
            } else {
                productName = item.getProductName();
            }

            if (isPrintLargePrinter) {
                // With large text a name fits when its length plus padding − 1 is at most
                // nameFoodSize, for example up to 10 characters in an 11-wide column. Longer names
                // go to splitStringFontLarge with the reduced width and 3.
                if (productName.length() + paddingValue - 1 <= nameFoodSize) {
                    productName = productName.replace('\n', ' ');
                    cacheTitleNameFood.add(printTextControl.addSpaceRight(printTextControl.setPadding(paddingValue - 1) + productName, nameFoodSize));
                } else {
                    List<String> listString = printTextControl.splitStringFontLarge(productName, (nameFoodSize - (paddingValue - 1)), 3);
                    for (String s : listString) {
                        cacheTitleNameFood.add(printTextControl.addSpaceRight(printTextControl.setPadding(paddingValue - 1) + s, nameFoodSize));
                    }
                }
            } else {
                // Normal names fit in nameFoodSize − padding characters, for example 40 of 42;
                // longer ones are split into pieces of that width.
                if (productName.length() + paddingValue <= nameFoodSize) {
                    productName = productName.replace('\n', ' ');
                    cacheTitleNameFood.add(printTextControl.addSpaceRight(printTextControl.setPadding(paddingValue) + productName, nameFoodSize));
                } else {
                    List<String> listString = printTextControl.splitString(productName, (nameFoodSize - paddingValue));
                    for (String s : listString) {
                        cacheTitleNameFood.add(printTextControl.addSpaceRight(printTextControl.setPadding(paddingValue) + s, nameFoodSize));
                    }
                }


            }

            // Quantity cells are a space plus amountSize characters, so the blank filler in the
            // merge loop uses amountSize + 1 to keep the columns aligned.
            if (qty.length() <= amountSize) {
                qty = qty.replace('\n', ' ');
                cacheTitleAmount.add(" " + printTextControl.addSpaceRight(qty, amountSize));
            } else {
                List<String> listString = printTextControl.splitString(qty, amountSize);
                for (String s : listString) {
                    cacheTitleAmount.add(" " + printTextControl.addSpaceRight(s, amountSize));
                }
            }
            // The price queue is filled only when prices are shown; otherwise it stays empty and
            // the merge loop does not add a price column.
            if (printKitchenShowPrice) {
                if (amountPrint.length() <= priceSize) {
                    amountPrint = amountPrint.replace('\n', ' ');
                    cacheTitlePrice.add(printTextControl.addSpaceLeft(amountPrint, priceSize));
                } else {
                    List<String> listString = printTextControl.splitString(amountPrint, priceSize);
                    for (String s : listString) {
                        cacheTitlePrice.add(printTextControl.addSpaceLeft(s, priceSize));
                    }
                }
            }
            // The rows are merged until all queues are empty, with a gap row between items but not
            // after the last one. Any exception ends the current item's rows.
            while (true) {
                try {
                    if (cacheTitleNameFood.isEmpty()
                            && cacheTitleAmount.isEmpty()
                            && cacheTitlePrice.isEmpty()) {
                        if (i != items.size() - 1) {
                            if (typePrinter == 0) {
                                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));

                            } else {
                                printEpson.addRaw(printTextControl.convertListColectionToByte(((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n", (byte) spaceRowLengthGeneral)));
                            }
                        }
                        break;
                    }

                    String row = "";
                    if (!cacheTitleNameFood.isEmpty()) {
                        row = row + cacheTitleNameFood.poll();
                    } else {
                        row = row + printTextControl.addSpaceRight("", nameFoodSize);
                    }

                    if (!cacheTitleAmount.isEmpty()) {
                        row = row + cacheTitleAmount.poll();
                    } else {
                        row = row + printTextControl.addSpaceRight("", amountSize + 1);
                    }

                    if (printKitchenShowPrice) {
                        if (!cacheTitlePrice.isEmpty()) {
                            row = row + cacheTitlePrice.poll();
                        } else {
                            row = row + printTextControl.addSpaceRight("", priceSize);
                        }
                    }
                    row += "\n";
                    if (typePrinter == LAN_GENERAL) {
                        // Large-text LAN rows carry the 16/32 size bytes on a 72 page; normal rows
                        // use the font addition byte.
                        if (isPrintLargePrinter) {
                            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(row, printVietnamese), null,
                                    sizePage == 72 ? (byte) 16 : (byte) 0, sizePage == 72 ? (byte) 32 : (byte) 0));
                        } else {
                            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(row, printVietnamese), null,
                                    (byte) sizeFontAddtion));
                        }
                    } else if (typePrinter == 5) {
                        // Epson large rows switch to size (2, 1) around each row and back to (1,
                        // 1), so the size never carries over into the next call.
                        if (isPrintLargePrinter) {
                            printEpson.setTextSize(2, 1);
                            printEpson.addText(printTextControl.changeTextSuportUnicode(row, printVietnamese));
                            printEpson.setTextSize(1, 1);
                        } else {
                            printEpson.addText(printTextControl.changeTextSuportUnicode(row, printVietnamese));
                        }

                    }
                } catch (Exception e) {
                    break;
                }
            }

        }
        // LAN ends with an empty byte chunk on both page sizes.
        if (typePrinter == LAN_GENERAL) {
            if (sizePage == 72) {
                listPrintLan.add("".getBytes());
            } else {
                listPrintLan.add("".getBytes());
            }
        } else if (typePrinter == 5) {
            // Epson ends with a feed, a cut and printData. clearCache is not called here;
            // startPrintEpson calls it after this method returns.
            printEpson.addText("");
            printEpson.addFeedLine(1);
            printEpson.addCut();
            printEpson.printData();
        }
        return listPrintLan;
    }

    /**
     * Lays out a return slip. After the header, each item prints its name line, the column header,
     * then a row of three columns: the ordered amount (returned plus remaining), the returned
     * amount, and the remaining quantity. On LAN the bytes are returned; on Epson they are printed
     * here.
     */
    public ArrayList<byte[]> printReturn(OrderModel orderModel, List<OrderItemModel> items,
                                         int sizePage) {
        // Large text is forced off at sizePage 48, as in printKitchen.
        boolean isPrintLargePrinter = orderModel.getPrintTextPackage().isPrintTextLarge();
        if (sizePage == 48) {
            isPrintLargePrinter = false;
        }
        boolean printVietnamese = orderModel.getPrintTextPackage().isPrintUnicode();

        GetDataToCommunicate.getFormatCurrencyBySetting("#,###");
        ArrayList<byte[]> listPrintLan = new ArrayList<>();
        int lineSize = 0, lineExtraSize = 0, sizeFontAddtion = 0, spaceRowLengthGeneral = 1;

        if (typePrinter == LAN_GENERAL) {
            if (sizePage == 72) {
                lineSize = 48;
                lineExtraSize = 0;
                sizeFontAddtion = 0;
                spaceRowLengthGeneral = 16;

                // The title comes from the print_return resource. The order code line is built
                // whether or not the order has a code.
                this.textPrintModel.nameBill =
                        MyApp.getAppContext().getResources().getString(R.string.print_return) + "\n";
                this.textPrintModel.idBill =
                        context.getString(R.string.print_text_id_bill) + orderModel.getOrderCode() + "\n\n";

            } else {
                lineSize = 32;
                lineExtraSize = 10;
                sizeFontAddtion = 1;
                spaceRowLengthGeneral = 1;

                this.textPrintModel.nameBill =
                        MyApp.getAppContext().getResources().getString(R.string.print_return);
                int startDigit = this.textPrintModel.nameBill.length();
                // The narrow LAN layout pads the title and code line with the same width
                // arithmetic as the bill and kitchen layouts.
                textPrintModel.nameBill = printTextControl.addSpaceRight(textPrintModel.nameBill, textPrintModel.nameBill.length() + 12) + "\n";
                this.textPrintModel.idBill =
                        context.getString(R.string.print_text_id_bill) + orderModel.getOrderCode();
                textPrintModel.idBill =
                        printTextControl.addSpaceRight(textPrintModel.idBill, textPrintModel.idBill.length() + (16 - (startDigit - textPrintModel.idBill.length()))) + "\n\n";
            }
        }
        // The Epson layout is 48 characters wide with a gap value of 16.
        if (typePrinter == 5) {
            lineSize = 48;
            lineExtraSize = 0;
            sizeFontAddtion = 0;
            spaceRowLengthGeneral = 16;
            this.textPrintModel.nameBill =
                    MyApp.getAppContext().getResources().getString(R.string.print_return) + "\n";
            this.textPrintModel.idBill =
                    context.getString(R.string.print_text_id_bill) + orderModel.getOrderCode() + "\n\n";
        }
        int lineWidth = lineSize + lineExtraSize;
        // The table line follows the kitchen rule: a label only with large text, otherwise the
        // label with the name right-aligned; nothing at all without a table name.
        if (!TextUtils.isEmpty(orderModel.getTableName())) {
            if (isPrintLargePrinter) {
                this.textPrintModel.nameTable = printTextControl.setPadding(paddingValue) +
                        context.getResources().getString(R.string.print_text_table_name) + "\n";
            } else {
                this.textPrintModel.nameTable =
                        printTextControl.setPadding(paddingValue) +
                                context.getResources().getString(R.string.print_text_table_name);
                this.textPrintModel.nameTable =
                        this.textPrintModel.nameTable +
                                printTextControl.addSpaceLeft(orderModel.getTableName(),
                                        lineWidth - this.textPrintModel.nameTable.length()) + "\n";
            }
        }
        String date_convert;
        if (orderModel.getTimeModified() != null) {
            date_convert = StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "",
                    orderModel.getTimeModified());
        } else {
            date_convert = StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "",
                    GetDataToCommunicate.returnNow());
        }
        this.textPrintModel.date = printTextControl.setPadding(paddingValue) +
                context.getResources().getString(R.string.print_text_date_create);
        textPrintModel.date = textPrintModel.date + printTextControl.addSpaceLeft(date_convert, lineWidth - textPrintModel.date.length()) + "\n";
        if (!TextUtils.isEmpty(orderModel.getStaffNamePrint())) {
            this.textPrintModel.servants = printTextControl.setPadding(paddingValue) +
                    context.getResources().getString(R.string.print_text_name_staft);
            textPrintModel.servants = textPrintModel.servants + printTextControl.addSpaceLeft(orderModel.getStaffNamePrint(), lineWidth - textPrintModel.servants.length()) + "\n";
        }
        // The LAN and Epson header blocks match printKitchen's: title, order code, date, table and
        // staff, with the same large-text handling.
        if (typePrinter == LAN_GENERAL) {
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.nameBill, printVietnamese),
                    Command.ALIGNMENT_CENTER, sizePage == 72 ? (byte) 16 : (byte) 0, sizePage == 72 ? (byte) 32 : (byte) 0));
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));

            if (!TextUtils.isEmpty(this.textPrintModel.idBill)) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.idBill, printVietnamese),
                        Command.ALIGNMENT_CENTER, (byte) sizeFontAddtion));
                listPrintLan.add("\n".getBytes());
            }
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.date, printVietnamese), null,
                    (byte) sizeFontAddtion));
            listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
            if (isPrintLargePrinter) {
                if (!TextUtils.isEmpty(orderModel.getTableName())) {
                    listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.nameTable, printVietnamese), null,
                            (byte) sizeFontAddtion));
                    listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(orderModel.getTableName() + "\n", printVietnamese),
                            Command.ALIGNMENT_RIGHT, sizePage == 72 ? (byte) 16 : (byte) 0, sizePage == 72 ? (byte) 32 : (byte) 0));
                    listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
                }
            } else {
                if (!TextUtils.isEmpty(this.textPrintModel.nameTable)) {
                    listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.nameTable, printVietnamese), null,
                            (byte) sizeFontAddtion));
                    listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
                }
            }
            if (!TextUtils.isEmpty(this.textPrintModel.servants)) {
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(this.textPrintModel.servants, printVietnamese), null,
                        (byte) sizeFontAddtion));
            }

        } else if (typePrinter == 5) {
            printEpson.setTextAlign(1);
            if (isPrintLargePrinter) {
                printEpson.setTextSize(3, 1);
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.nameBill, printVietnamese));
            } else {
                printEpson.setTextSize(2, 1);
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.nameBill, printVietnamese));
            }
            printEpson.addRaw(
                    printTextControl.convertListColectionToByte(
                            ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                    (byte) spaceRowLengthGeneral)));

            if (isPrintLargePrinter) {
                printEpson.setTextSize(2, 1);
                if (!TextUtils.isEmpty(this.textPrintModel.idBill)) {
                    printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.idBill, printVietnamese));
                }
                printEpson.setTextSize(1, 1);
            } else {
                printEpson.setTextSize(1, 1);
                if (!TextUtils.isEmpty(this.textPrintModel.idBill)) {
                    printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.idBill, printVietnamese));
                }
            }
            printEpson.addFeedLine(1);
            printEpson.setTextAlign(0);
            printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.date, printVietnamese));
            printEpson.addRaw(
                    printTextControl.convertListColectionToByte(
                            ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                    (byte) spaceRowLengthGeneral)));

            if (!TextUtils.isEmpty(this.textPrintModel.nameTable)) {

                if (isPrintLargePrinter) {
                    if (!TextUtils.isEmpty(orderModel.getTableName())) {
                        // With large text the table label is added unconverted, and the name is
                        // then printed at size (2, 1) with alignment 2, both reset afterwards.
                        printEpson.addText(this.textPrintModel.nameTable);
                        printEpson.setTextSize(2, 1);
                        printEpson.setTextAlign(2);
                        printEpson.addText(orderModel.getTableName() + "\n");
                        printEpson.setTextSize(1, 1);
                        printEpson.setTextAlign(0);
                    }
                } else {
                    printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.nameTable, printVietnamese));

                }
                printEpson.addRaw(
                        printTextControl.convertListColectionToByte(
                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                        (byte) spaceRowLengthGeneral)));
            }
            if (!TextUtils.isEmpty(this.textPrintModel.servants)) {
                printEpson.addText(printTextControl.changeTextSuportUnicode(this.textPrintModel.servants, printVietnamese));
                printEpson.addRaw(
                        printTextControl.convertListColectionToByte(
                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                        (byte) spaceRowLengthGeneral)));
            }
        }
        // Column widths: 20 + (1 + 11) + 16 = 48 on a 72 page or Epson, otherwise 18 + (1 + 9) +
        // 14 = 42.
        int nameFoodSize, amountSize, priceSize;
        if (sizePage == 72 || typePrinter == 5) {
            nameFoodSize = 20;
            amountSize = 11;
            priceSize = 16;
        } else {
            nameFoodSize = 18;
            amountSize = 9;
            priceSize = 14;
        }

        // The return column titles are run through changeTextSuportUnicode as they are built,
        // before padding, unlike the bill and kitchen titles.
        this.textPrintModel.titleNameFood = printTextControl.setPadding(paddingValue) + printTextControl.changeTextSuportUnicode(context.getResources().getString(R.string.have_order), printVietnamese);
        this.textPrintModel.titleAmount = printTextControl.changeTextSuportUnicode(context.getResources().getString(R.string.amount_return), printVietnamese);
        this.textPrintModel.titleUnitPrice = printTextControl.changeTextSuportUnicode(context.getResources().getString(R.string.amount_remain), printVietnamese);

        textPrintModel.titleNameFood =
                printTextControl.addSpaceRight(textPrintModel.titleNameFood, nameFoodSize);
        textPrintModel.titleAmount =
                " " + printTextControl.addSpaceRight(textPrintModel.titleAmount, amountSize);
        textPrintModel.titleUnitPrice =
                printTextControl.addSpaceLeft(textPrintModel.titleUnitPrice, priceSize);
        // The divider and spacing before the items match printKitchen's, including the raw Epson
        // bytes that end with spaceRowLengthGeneral.
        if (sizePage == 72) {
            if (this.typePrinter == LAN_GENERAL) {
                listPrintLan.add((printTextControl.setPadding(paddingValue) + "________________________________________________".substring(0, 48 - paddingValue) + "\n").getBytes());
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) 16));
                listPrintLan.add(printTextControl.initPrintFormat(new byte[]{}));
            } else if (this.typePrinter == 5) {
                printEpson.addText(printTextControl.setPadding(paddingValue) + "________________________________________________".substring(0, 48 - paddingValue) + "\n");
                printEpson.addRaw(new byte[]{0x1B, 0x33, (byte) spaceRowLengthGeneral});
                printEpson.addText("\n");
            }
        } else {
            if (this.typePrinter == LAN_GENERAL) {
                listPrintLan.add((printTextControl.setPadding(paddingValue - 1) + "________________________________".substring(0, 32 - paddingValue) + "\n").getBytes());
                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) 16));
                listPrintLan.add(printTextControl.initPrintFormat(new byte[]{}));
            } else if (this.typePrinter == 5) {
                printEpson.addText(printTextControl.setPadding(paddingValue) + "________________________________________________".substring(0, 48 - paddingValue) + "\n");
                printEpson.addRaw(new byte[]{0x1B, 0x33, (byte) spaceRowLengthGeneral});
                printEpson.addText("\n");
            }
        }

        // The header is built once here but sent inside the row loop, so it repeats above every
        // item row.
        String textHeader = textPrintModel.titleNameFood + textPrintModel.titleAmount + textPrintModel.titleUnitPrice + "\n";
        for (int i = 0; i < items.size(); i++) {
            OrderItemModel item = items.get(i);
            Queue<String> cacheTitleNameFood = new LinkedList<>();
            Queue<String> cacheTitleAmount = new LinkedList<>();
            Queue<String> cacheTitlePrice = new LinkedList<>();
            // The product name is its own padded line made of the food_name label, ": " and the
            // name, ending in a newline.
            String productName = printTextControl.setPadding(paddingValue)
                    + context.getResources().getString(R.string.food_name)
                    + ": " + GetDataToCommunicate.convertObjectToString(item.getProductName()) + "\n";

            // The middle column holds the returned amount.
            String amountPrint = "" + item.getAmountReturn();


            // The last column holds the item's current quantity, formatted with decimals only when
            // it has them.
            String titlePriceTotal = ""
                    + GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(
                    (double) item.getQuantity());
            String total = "";
            // The first column is returned plus remaining when something was returned. Example:
            // returned 2 and quantity 3 print 5 | 2 | 3. With nothing returned it shows the
            // quantity alone.
            if (item.getAmountReturn() > 0) {
                total = "" + GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists((double) (item.getAmountReturn() + item.getQuantity()));
            } else {
                total = "" + GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists((double) item.getQuantity());
            }

            // The combined amount goes into the first (widest) column, padded like a name cell,
            // and is split only if it is longer than nameFoodSize − padding.
            if (total.length() + paddingValue <= nameFoodSize) {
                total = total.replace('\n', ' ');
                cacheTitleNameFood.add(printTextControl.addSpaceRight(printTextControl.setPadding(paddingValue) + total, nameFoodSize));
            } else {
                List<String> listString = printTextControl.splitString(total, nameFoodSize - paddingValue);
                for (String s : listString) {
                    cacheTitleNameFood.add(printTextControl.addSpaceRight(printTextControl.setPadding(paddingValue) + s, nameFoodSize));
                }
            }

            if (amountPrint.length() <= amountSize) {
                amountPrint = amountPrint.replace('\n', ' ');
                cacheTitleAmount.add(" " + printTextControl.addSpaceRight(amountPrint, amountSize));
            } else {
                List<String> listString = printTextControl.splitString(amountPrint, amountSize);
                for (String s : listString) {
                    cacheTitleAmount.add(" " + printTextControl.addSpaceRight(s, amountSize));
                }
            }

            if (titlePriceTotal.length() <= priceSize) {
                titlePriceTotal = titlePriceTotal.replace('\n', ' ');
                cacheTitlePrice.add(printTextControl.addSpaceLeft(titlePriceTotal, priceSize));
            } else {
                List<String> listString = printTextControl.splitString(titlePriceTotal, priceSize);
                for (String s : listString) {
                    cacheTitlePrice.add(printTextControl.addSpaceLeft(s, priceSize));
                }
            }
            // Each merged row prints as a block: name line, gap, header, gap, row and divider. A
            // column that wraps onto two rows therefore repeats the name and header above the
            // second row.
            while (true) {
                try {
                    if (cacheTitleNameFood.isEmpty()
                            && cacheTitleAmount.isEmpty()
                            && cacheTitlePrice.isEmpty()) {
                        if (i != items.size() - 1) {
                            if (typePrinter == 0) {
                                listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
                            } else {
                                printEpson.addRaw(
                                        printTextControl.convertListColectionToByte(
                                                ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                                        (byte) spaceRowLengthGeneral)));
                            }
                        }
                        break;
                    }

                    String row = "";
                    if (!cacheTitleNameFood.isEmpty()) {
                        row = row + cacheTitleNameFood.poll();
                    } else {
                        row = row + printTextControl.addSpaceRight("", nameFoodSize);
                    }

                    if (!cacheTitleAmount.isEmpty()) {
                        row = row + cacheTitleAmount.poll();
                    } else {
                        row = row + printTextControl.addSpaceRight("", amountSize + 1);
                    }

                    if (!cacheTitlePrice.isEmpty()) {
                        row = row + cacheTitlePrice.poll();
                    } else {
                        row = row + printTextControl.addSpaceRight("", priceSize);
                    }
                    row += "\n";
                    if (typePrinter == LAN_GENERAL) {
                        listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(productName, printVietnamese), null,
                                (byte) sizeFontAddtion));
                        listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
                        listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(textHeader.getBytes(), null,
                                (byte) sizeFontAddtion));
                        listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendSpaceRow("\n", (byte) spaceRowLengthGeneral));
                        listPrintLan.addAll(((PrintTextLanControl) printTextControl).sendTextWithFormat(printTextControl.changeTextToByte(row, printVietnamese), null,
                                (byte) sizeFontAddtion));
                        if (sizePage == 72) {
                            listPrintLan.add((printTextControl.setPadding(paddingValue) + "________________________________________________".substring(0, 48 - paddingValue) + "\n\n").getBytes());
                        } else {
                            listPrintLan.add((printTextControl.setPadding(paddingValue - 1) + "________________________________".substring(0, 32 - paddingValue) + "\n\n").getBytes());
                        }
                    } else if (typePrinter == 5) {
                        printEpson.addText(printTextControl.changeTextSuportUnicode(productName, printVietnamese));

                        printEpson.addRaw(
                                printTextControl.convertListColectionToByte(
                                        ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                                (byte) spaceRowLengthGeneral)));
                        printEpson.addText(textHeader);
                        printEpson.addRaw(
                                printTextControl.convertListColectionToByte(
                                        ((PrintTextEpsonControl) printTextControl).sendSpaceRowEpson("\n",
                                                (byte) spaceRowLengthGeneral)));
                        printEpson.addText(
                                printTextControl.changeTextSuportUnicode(row, printVietnamese));

                        printEpson.addText(printTextControl.setPadding(paddingValue) + "________________________________________________".substring(0, 48 - paddingValue) + "\n");

                    }
                } catch (Exception e) {
                    break;
                }
            }
        }
        // Epson ends with a feed, a cut and printData; startPrintEpson clears the cache
        // afterwards.
        if (this.typePrinter == 5) {
            printEpson.addFeedLine(1);
            printEpson.addCut();
            printEpson.printData();
        }
        return listPrintLan;
    }

    /**
     * Lets a caller supply its own PrintEpson before calling a format method directly for type 5.
     * startPrintEpson replaces this value with a fresh instance.
     */
    public void setPrintEpson(PrintEpson printEpson) {
        this.printEpson = printEpson;
    }

    /**
     * Runs a whole Epson job on a new thread: connect to ipConnect, print either a test page or
     * the order in the mode chosen by its print package, clear and disconnect, wait the configured
     * delay, then report to the listener on the UI handler.
     */
    public void startPrintEpson(String ipConnect, final String configJson,
                                final OrderModel orderModel, final List<OrderItemModel> listOrderItems,
                                final int sizePage, final OnPrinterListener onPrinterListener) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // The advanced config is parsed from configJson with index 0; only its per-bill
                // sleep time is used here.
                PrinterAdvanceConfig printerAdvanceConfig = AdvanceConfigPrinterUtils.getConfig(0,
                        configJson);
                // Locks on the object that String.valueOf returns for ipConnect, so threads
                // passing that same object run their jobs one after another.
                synchronized (String.valueOf(ipConnect)) {
                    try {
                        // Each job creates and connects its own PrintEpson and stores it in the
                        // field the format methods write to.
                        printEpson = new PrintEpson();
                        printEpson.connect(ipConnect);
                        // When both the order and the item list are null, a one-line test text is
                        // printed, with four feed lines and a cut.
                        if (orderModel == null && listOrderItems == null) {
                            printEpson.setTextAlign(1);
                            printEpson.setFont(0);
                            printEpson.addText(MyApp.getAppContext().getResources().getString(R.string.print_text_test));
                            printEpson.addFeedLine(4);
                            printEpson.addCut();
                            printEpson.printData();
                        } else {
                            if (orderModel.getPrintTextPackage().isPrintUnicode()) {
                                // Unicode orders switch the printer language with setLanguage(6)
                                // before any text is added.
                                printEpson.setLanguage(6);
                            }
                            printEpson.setTextAlign(1);
                            printEpson.setFont(0);
                            // Kitchen mode is checked first, so an order flagged both kitchen and
                            // return prints as a kitchen ticket. A bill is printed only when
                            // neither flag is set.
                            if (orderModel.getPrintTextPackage().isPrintKitchenMode()) {
                                printKitchen(orderModel, listOrderItems, sizePage);
                            } else {
                                if (orderModel.getPrintTextPackage().isPrintReturn()) {
                                    printReturn(orderModel, listOrderItems, sizePage);
                                } else {
                                    printBill(orderModel, listOrderItems, sizePage);
                                }
                            }
                        }
                        // Each format method has already called printData, so this only clears the
                        // buffer and closes the connection.
                        printEpson.clearCache();
                        printEpson.disconnectPrinter();
                        // The configured delay is in seconds. Example: 1.5 becomes 1500 ms, spent
                        // while still holding the lock, before success is reported.
                        SystemClock.sleep((long) (printerAdvanceConfig.getTimeSleepPerBillPrint() * 1000.0));
                        // The listener is called on the UI thread through the shared UI handler,
                        // and a null listener is skipped.
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (onPrinterListener != null) {
                                    onPrinterListener.onSuccess();
                                }
                            }
                        });
                    } catch (Epos2Exception e) {
                        e.printStackTrace();
                        printEpson.clearCache();
                        printEpson.disconnectPrinter();
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (onPrinterListener != null) {
                                    onPrinterListener.onFailed("Error");
                                }
                            }
                        });
                    }
                }
            }
        });
        // The thread runs at maximum priority and is not joined, so this method returns before
        // printing finishes.
        t.setPriority(Thread.MAX_PRIORITY);
        t.start();
    }


}
