/*
 * The setup repeats AppFixture's user name, password, shop name, email and phone, and attaches one
 * reservation to that shop. The reservation is for Mai, with a note and one menu line for Jasmine
 * tea. The test reads the Booking list without picking, then takes the row, adds Jasmine tea from
 * Drinks and saves. It checks the new order in WorkWithDb and the reservation's confirmed flag in
 * the server's data file. It then reopens Booking to see the row gone.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.host.Host;

/**
 * A reservation a guest made on the shop's page (the stand-in's data file) is listed under Booking; taking it
 * confirms it on the server, which then lists it no more, and opens an order in the guest's name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class BookingTest {

    @Test
    public void takingAReservationOpensAnOrderInTheGuestsName() throws Exception {
        Host host = ServiceJobsFixture.atDashboardWith("{\"setup\": [{\"user_name\": \"phocorner\", \"password\": \"secret123\","
                + " \"store_name\": \"Pho Corner\", \"email\": \"owner@example.com\", \"phone_number\": \"912345678\", \"langcode\": \"en\","
                + " \"template_flag\": \"1\", \"reservations\": [{\"name\": \"Mai\", \"tel\": \"0912000111\", \"regdate\": \"2030-01-02 18:30:00\","
                + " \"note\": \"window seat\", \"menus\": [{\"menu_id\": \"33\", \"menu_name\": \"Jasmine tea\"}]}]}]}");
        host.tap("Orders");
        host.tap("iv_more");
        host.tap("Booking");
        // With null, pick only returns the rows as shown. In each row the fields are joined by " |
        // ", the date and the time are split by two spaces, and each menu name is followed by ",
        // ".
        assertEquals("  0: Mai | 0912000111 | 2030-01-02  18:30:00 | window seat | Jasmine tea, ", host.pick("rv_booking", null).get(0));
        // Picking the row takes the reservation and opens a new order.
        host.pick("rv_booking", "Mai");
        host.tap("Drinks");
        host.pick("list_products", "Jasmine tea");
        host.tap("Save");

        OrderModel order = WorkWithDb.getInstance().getAllOrder().get(0);
        assertEquals("Mai", order.getCustomer_name());
        assertEquals("0912000111", order.getCustomer_phone_number());
        assertEquals("window seat", order.getNote());
        // The total is a double holding the one Jasmine tea added, so it is compared within 0.5.
        assertEquals(20000, order.getTotal(), 0.5);
        // The shop's first reservation on the server now carries confirmed "1".
        assertEquals("1", AppFixture.serverData().getAsJsonObject("data").getAsJsonObject(ServiceJobsFixture.shopId())
                .getAsJsonObject("reservations").entrySet().iterator().next().getValue().getAsJsonObject().get("confirmed").getAsString());
        // Returning to the Dashboard before reopening Booking makes the list load again from the
        // server.
        ServiceJobsFixture.dashboard(host);
        host.tap("Orders");
        host.tap("iv_more");
        host.tap("Booking");
        // "(no rows)" is how pick reports an empty list; the message "taken" names what the check
        // is about.
        assertEquals("taken", "  (no rows)", host.pick("rv_booking", null).get(0));
    }
}
