package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.booking.BookingActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/** A reservation made on the shop's server is listed, and taking it confirms it there and opens its order. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class J34BookingTest {

    @After
    public void tearDown() {
        CashBookFixture.stopServer();
    }

    @Test
    public void takingAReservationConfirmsItAndOpensItsOrder() throws Exception {
        ServerSeedFixture.onAndroidsMainThread();
        CashBookFixture f = CashBookFixture.loggedInOnServer();
        String shop = GetDataToCommunicate.returnShopId(null);
        // guests book on the shop's web page
        ServerSeedFixture.seed("reservations", "{\"5\":{\"id\":\"5\",\"shop_id\":\"" + shop
                + "\",\"name\":\"Mai\",\"tel\":\"0912000111\",\"regdate\":\"2026-01-02 18:30:00\",\"note\":\"window seat\"}}");

        BookingActivity screen = Robolectric.buildActivity(BookingActivity.class).setup().get();
        ViewGroup list = screen.findViewById(R.id.rv_booking);
        assertTrue("reservation listed", CashBookFixture.until(() -> SaleJobsFixture.row(list, "Mai") != null));
        SaleJobsFixture.row(list, "Mai").performClick();

        assertTrue(CashBookFixture.until(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateAndEditOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", CashBookFixture.serverData().getAsJsonObject("data").getAsJsonObject(shop)
                .getAsJsonObject("reservations").getAsJsonObject("5").get("confirmed").getAsString());
        OrderModel order = f.db.getOrderDao().queryForAll().get(0);
        assertEquals("Mai", order.getCustomer_name());
        assertEquals("window seat", order.getNote());
    }
}
