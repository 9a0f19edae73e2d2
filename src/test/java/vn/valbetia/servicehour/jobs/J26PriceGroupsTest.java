package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;

/** J26: a table on an hourly price group is charged for the time the order ran, on top of its items. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J26PriceGroupsTest {

    @Test
    public void twoHoursAtAnHourlyRoomPriceAreAddedToTheBill() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        f.hourlyPriceGroup();
        OrderModel order = f.orderWithTea(1);
        order.setTablegroup_price_id("91");
        order.setTimeCreated(new Date(System.currentTimeMillis() - 2 * 3600 * 1000L));
        f.db.getOrderDao().update(order);

        Intent intent = PaymentNewActivity.getCallingIntent(f.app()).putExtra("orderID", order.getId())
                .putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", order.getLocalId())
                .putExtra("vn.valbetia.servicehour.switch.print.TYPE_PAYMENT", "REGULAR");
        PaymentNewActivity payment = Robolectric.buildActivity(PaymentNewActivity.class, intent).setup().get();
        payment.findViewById(R.id.btn_payment).performClick();

        assertTrue(SaleJobsFixture.until(() -> f.orders().get(0).getStatus() == 4));
        assertEquals("tea 20000 + 2 h x 30000", 80000f, f.orders().get(0).getPaid_mount(), 100f);
    }
}
