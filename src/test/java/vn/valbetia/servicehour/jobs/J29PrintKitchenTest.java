package vn.valbetia.servicehour.jobs;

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
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import woyou.aidlservice.jiuiv5.WoyouPrinter;

/** Sending an order's items to the kitchen prints a ticket on the printer of each item's kitchen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J29PrintKitchenTest {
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
    public void sendingItemsToTheKitchenPrintsATicketOnTheKitchenPrinter() throws Exception {
        CreateAndEditOrderActivity screen = Robolectric.buildActivity(CreateAndEditOrderActivity.class,
                CreateAndEditOrderActivity.getCallingIntent(RuntimeEnvironment.getApplication(), order)).setup().get();
        CashBookFixture.settle();
        screen.printBarKitchen(WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(order), true, false, 4);

        assertTrue(CashBookFixture.until(() -> WoyouPrinter.SENT.contains("cutPaper")));
    }
}
