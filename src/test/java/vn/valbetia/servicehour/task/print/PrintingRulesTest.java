package vn.valbetia.servicehour.task.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import java.util.List;

import app.print.template.PrintCommandParser;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.task.AppPrint.print_bill.PrintBillBackgroundTemplate;
import vn.valbetia.servicehour.task.print.print_text.PrintTextControl;
import vn.valbetia.servicehour.task.print.print_text.PrintTextEpsonControl;
import vn.valbetia.servicehour.task.round_printer.print_task.OnPrinterListener;

/**
 * What reaches the printer for a known input: bill rows at the widths FormatPrintText gives 58 mm
 * (32 + 10 characters) and 80 mm (48) paper, the cash drawer kick, a barcode sticker's TSC commands
 * and a terminal print script's template.
 */
@RunWith(RobolectricTestRunner.class) // database, resources, XmlSerializer
public class PrintingRulesTest {

    private final PrintTextControl bill = new PrintTextEpsonControl();

    @Test
    public void billRowsFillTheLineOnBothPaperWidths() {
        assertEquals("  Cashier:" + " ".repeat(29) + "Lan", "  Cashier:" + bill.addSpaceLeft("Lan", 42 - 10));
        assertEquals("  Cashier:" + " ".repeat(35) + "Lan", "  Cashier:" + bill.addSpaceLeft("Lan", 48 - 10));
        assertEquals("  Pho bo" + " ".repeat(12), bill.addSpaceRight("  Pho bo", 20));
        // a 42-letter address wraps at a word within the width less the 2-space margin: the first
        // 58 mm line fills all 40 columns; at 80 mm it fits whole
        String address = "12 Nguyen Hue Street, Ben Nghe, District 1";
        assertEquals(Arrays.asList("12 Nguyen Hue Street, Ben Nghe, District", "1"), bill.splitString(address, 40));
        assertEquals(Collections.singletonList(address), bill.splitString(address, 46));
        // a word longer than the line is cut into pieces of the width, no letter twice
        assertEquals(Arrays.asList("ABCD", "EFGH", "IJ"), bill.splitString("ABCDEFGHIJ", 4));
        // a printer without Unicode gets the text without accents
        assertEquals("Pho bo dac biet", new String(bill.changeTextToByte("Phở bò đặc biệt", false), StandardCharsets.US_ASCII));

        // a bill picture goes out whole: slices of at most 1662 rows (ESC a, GS v 0, 4 size bytes,
        // one byte a row at 8 dots), and one cut at the end
        assertEquals(11 + 1662 + 11 + 338 + 4, BitmapToByte.initBitmap(Bitmap.createBitmap(8, 2000, Bitmap.Config.ARGB_8888), 8).length);
        assertEquals(11 + 1662, BitmapToByte.initBitmapNotCutPaper(Bitmap.createBitmap(8, 1662, Bitmap.Config.ARGB_8888), 8).length);
    }

    @Test
    public void onlyACashWalletKicksTheDrawerWithThePulse() throws Exception {
        CardModel cash = new CardModel("Cash", 1, 0);
        cash.setWallet_id("31");
        CardModel bank = new CardModel("Bank transfer", 0, 1);
        bank.setWallet_id("32");
        WorkWithDb.getInstance().insert(cash);
        WorkWithDb.getInstance().insert(bank);
        assertTrue(CashDrawerUtil.isOpenCashDrawerWhenCashPay("31"));
        assertFalse(CashDrawerUtil.isOpenCashDrawerWhenCashPay("32"));
        assertFalse(CashDrawerUtil.isOpenCashDrawerWhenCashPay("99"));

        boolean[] failed = {false};
        CashDrawerUtil.OnCallBackCashDrawer callback = new CashDrawerUtil.OnCallBackCashDrawer() {
            @Override public void onSuccess() { }
            @Override public void onFail() { failed[0] = true; }
        };
        CashDrawerUtil.openCashDrawerByDefaultPrinter(null, Collections.emptyList(), callback);
        assertTrue("no default printer", failed[0]);

        // what LanPrinter.openDrawer writes to the default printer (CashDrawerTest drives that socket):
        // ESC p, pin 2, 25 x 2 ms on, 25 x 2 ms off
        assertArrayEquals(new byte[]{0x1B, 0x70, 0x00, 0x19, 0x19}, BitmapToByte.FULL_COMMAND_OPEN_DRAWER);

        // a PC print service that answers 200 without a status: the drawer reports a failure
        HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        service.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        service.start();
        PrinterModel pc = new PrinterModel();
        pc.setMac("127.0.0.1");
        pc.setMemo_1("3");
        pc.setMemo_2("till-1");
        pc.setMemo_3("" + service.getAddress().getPort());
        String[] drawer = {null};
        PCPrinter.openCashDrawer(pc, new OnPrinterListener() {
            @Override public void onFailed(String error) { drawer[0] = "failed"; }
            @Override public void onSuccess() { drawer[0] = "opened"; }
        });
        try {
            for (int i = 0; i < 200 && drawer[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            service.stop(0);
        }
        assertEquals("failed", drawer[0]);
    }

    @Test
    public void aTemplateBillHandsOnlyItsPrintedLinesToTheTextPrint() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderItemModel tea = new OrderItemModel(), cancelled = new OrderItemModel();
        tea.setProductServerId("1");
        tea.setProductName("Jasmine tea");
        tea.setQuantity(2);
        cancelled.setProductServerId("2");
        cancelled.setProductName("Iced coffee");
        cancelled.setQuantity(1);
        cancelled.setStatus(10);
        OrderModel order = new OrderModel();
        order.setLocalId("order-1");
        var bill = new PrintBillBackgroundTemplate(activity, activity) {
            List<OrderItemModel> items() { return listOrderItems; }
        };
        bill.importDataPrint(order, Arrays.asList(tea, cancelled), 1, 80, 0);
        bill.createView(); // the capture dialog renders the bill; its text and other-device prints read these items
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(tea), bill.items());
    }

    @Test
    public void aBarcodeStickerCentresTheNameAndPlacesCodeAndPrice() {
        PrintStickerUsbXprinter sticker = new PrintStickerUsbXprinter(RuntimeEnvironment.getApplication(), null, null, null);
        ProductModel tea = new ProductModel();
        tea.setName("Lemon tea");
        tea.setBarCode("8931234567890");
        tea.setRegularPrice(30000);
        // one name line: 10 dots lower, 7 spaces centre 9 letters on 23; a 13-digit code at X + 62
        assertEquals("TEXT 10,20,\"3\",1,1,1,\"       Lemon tea\"\r\n"
                        + "BARCODE 72,52,\"128\",90,1,0,2,2,\"8931234567890\"\r\n"
                        + "TEXT 10,182,\"3\",1,1,1,\"     Price 30,000d\"\r\n",
                new String(sticker.convertProductModelToByteArray(tea), StandardCharsets.ISO_8859_1));
        ProductModel milkTea = new ProductModel();
        milkTea.setName("Trà sữa trân châu đường đen");
        milkTea.setRegularPrice(25000);
        // 27 letters break at the last space within 23; no code, so the price follows the name
        assertEquals("TEXT 10,10,\"3\",1,1,1,\"Tra sua tran chau duong\"\r\n"
                        + "TEXT 10,38,\"3\",1,1,1,\"          den\"\r\n"
                        + "TEXT 10,70,\"3\",1,1,1,\"     Price 25,000d\"\r\n",
                new String(sticker.convertProductModelToByteArray(milkTea), StandardCharsets.ISO_8859_1));
    }

    @Test
    public void aTerminalPrintScriptBecomesTemplateLines() {
        String xml = PrintCommandParser.parseScript("!hz l\n*text c Total\n*feedline 3");
        assertTrue(xml, xml.contains("title=\"Total\" textsize=\"5\" align=\"2\" feedpaper=\"0\" gray=\"0\""));
        assertTrue(xml, xml.contains("title=\"" + " ".repeat(32) + "\" textsize=\"3\" align=\"1\" feedpaper=\"3000\""));
        assertEquals("", PrintCommandParser.parseScript(""));
    }
}
