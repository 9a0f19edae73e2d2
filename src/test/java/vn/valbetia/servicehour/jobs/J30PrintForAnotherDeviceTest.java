package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.print_another_device.PrintAnotherDeviceActivity;
import vn.valbetia.servicehour.service.socket.BarkitchenPrintBuilder;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueueService;
import woyou.aidlservice.jiuiv5.WoyouPrinter;

/** A kitchen ticket requested by another device of the shop (LAN socket or push) prints on this device's kitchen printer. */
@RunWith(RobolectricTestRunner.class)
public class J30PrintForAnotherDeviceTest {
    private OrderModel order;

    @Before
    public void setUp() throws Exception {
        CashBookFixture f = CashBookFixture.loggedIn();
        order = f.teaOrder();
        f.printer("1", "12", "");
        Intent sunmi = new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(sunmi,
                new ComponentName("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.IWoyouService"), new WoyouPrinter());
        WoyouPrinter.SENT.clear();
    }

    @Test
    public void aKitchenRequestFromAnotherDevicePrintsHereAndCloses() throws Exception {
        String json = GsonUtils.getParser().toJson(BarkitchenPrintBuilder.build(order,
                WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(order), 5, 1));
        Activity screen = Robolectric.buildActivity(PrintAnotherDeviceActivity.class,
                PrintAnotherDeviceActivity.getCallingIntent(RuntimeEnvironment.getApplication(), json, false)).setup().get();

        assertTrue(CashBookFixture.until(screen::isFinishing));
        // The ticket waits in the app's print queue; the host runs the queue's service.
        Intent queue = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PrintRoundQueueService.class.getName(), queue.getComponent().getClassName());
        Robolectric.buildService(PrintRoundQueueService.class, queue).create().startCommand(0, 1);
        assertTrue(CashBookFixture.until(() -> WoyouPrinter.SENT.contains("cutPaper")));
        assertTrue(PrintRoundQueue.getPrintQueueData(RuntimeEnvironment.getApplication()).getPrintQueueModels()[1].getQueue().isEmpty());
    }
}
