package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.task.print.capture_print_background.PrintController;
import vn.valbetia.servicehour.task.print.capture_print_background.PrintParamModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import woyou.aidlservice.jiuiv5.WoyouPrinter;

/** From the sale hub, the table menu's "print provisional bill" sends the bill straight to the default bill printer, here a Sunmi one. */
@RunWith(RobolectricTestRunner.class)
public class J28PrintBillTest {
    private OrderModel order;
    private CashBookFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = CashBookFixture.loggedIn();
        order = fixture.teaOrder();
        fixture.printer("0", "12", "");
        // The terminal's built-in printer service, which the host (here the test) provides.
        Intent sunmi = new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(sunmi,
                new ComponentName("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.IWoyouService"), new WoyouPrinter());
        WoyouPrinter.SENT.clear();
    }

    private AtomicReference<Boolean> printTemporaryBill() {
        AtomicReference<Boolean> printed = new AtomicReference<>();
        PrintParamModel param = new PrintParamModel();
        param.setOrderModel(order);
        param.setActionPrinted(1);
        param.setOnResultPrinterListener(printed::set);
        param.setOrderId(order.getId());
        param.setLocalId(order.getLocalId());
        param.setPaperSize(0);
        param.setLivePrint(1);
        Robolectric.buildActivity(OrderActivity.class).setup();
        PrintController.print(PrintController.TYPE_BILL_PRINT_FRAGMENT_2, param);
        return printed;
    }

    @Test
    public void provisionalBillReachesTheDefaultPrinterAndCountsAsPrinted() throws Exception {
        AtomicReference<Boolean> printed = printTemporaryBill();
        assertTrue(CashBookFixture.until(() -> printed.get() != null));
        assertEquals(Boolean.TRUE, printed.get());
        assertTrue(WoyouPrinter.SENT.get(1).startsWith("printBitmap: 640x"));
        assertTrue(WoyouPrinter.SENT.contains("cutPaper"));
        assertEquals(1, WorkWithDb.getInstance().getOrderByLocalId(order.getLocalId()).getTimesPrinted());
    }

    @Test
    public void aBillThePrinterRefusesIsKeptInThePrintQueue() throws Exception {
        WorkWithDb.getInstance().deleteAllPrinters(WorkWithDb.getInstance().getListPrinter("0"));
        fixture.printer("0", "0", "127.0.0.1");
        AtomicReference<Boolean> printed = printTemporaryBill();
        assertTrue(CashBookFixture.until(() -> printed.get() != null));
        assertEquals(Boolean.FALSE, printed.get());
        assertEquals(1, PrintRoundQueue.getPrintQueueData(RuntimeEnvironment.getApplication()).getPrintQueueModels()[0].getQueue().size());
        assertEquals(0, WorkWithDb.getInstance().getOrderByLocalId(order.getLocalId()).getTimesPrinted());
    }
}
