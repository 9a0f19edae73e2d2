/*
 * Sets up a paid shop with an hourly price group at 30000 per hour and creates a timed service,
 * "Pool table", on it in the settings. It orders that service together with Jasmine tea at Table 2
 * and pays. Afterwards it reads the stored order item back and decodes its price-group JSON to
 * check the timer's start. It then compares the server's order total and the service line's price
 * with an hourly charge.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.host.Host;
import vn.valbetia.servicehour.task.price_group_policy.TableGroupPriceObject;

/**
 * A timed service made in the settings on an hourly price group (one without its unit refused); ordered at a
 * table its timer starts, and the bill charges its time, rounded up to the hour, beside the items.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class TimeServicesTest {

    @Test
    public void anOrderedTimedServiceIsBilledForItsTime() throws Exception {
        Host host = AppFixture.atDashboard();
        ServiceJobsFixture.paidShop(host);
        host.tap("Settings");
        ServiceJobsFixture.hourlyPriceGroup(host, "Pool hall", "30000");
        host.pick("rv_general_setting", "Timed services");
        host.tap("fl_fragment_service_product_fragment_add");
        host.type("edt_name", "Pool table");
        host.tap("relativeLayout10");
        host.tap("Drinks");
        host.tap("relativeLayout11");
        host.tap("Pool hall");
        host.tap("btn_save");
        // Name, group and price group are set but the unit field is still empty, so the first save
        // is refused with this toast.
        assertEquals("no unit yet", "Missing information or invalid value.", ShadowToast.getTextOfLatestToast());
        host.type("edt_unit", "hour");
        host.tap("btn_save");
        BackOfficeFixture.sees(host, "#tv_name \"Drinks\"", "#tv_name \"Pool table"); // listed under its group
        ServiceJobsFixture.dashboard(host);

        ServiceJobsFixture.order(host, "Table 2", "\u231b Pool table", "Jasmine tea"); // timed services show an hourglass
        host.tap("tv_payment_action");
        // Only seconds pass before payment, yet the service costs a full 30000, which leaves 20000
        // of the 50,000đ total for the tea.
        assertEquals("50,000đ", ((TextView) host.find("tv_payment_fragment_total")).getText().toString());
        host.tap("Pay");

        // Takes the first stored order and matches its service line by name prefix, since the
        // stored product name may carry more after "Pool table".
        OrderItemModel service = WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(WorkWithDb.getInstance().getAllOrder().get(0)).stream()
                .filter(i -> i.getProductName().startsWith("Pool table")).findFirst().get();
        TableGroupPriceObject timer = new Gson().fromJson(service.getTableGroupPriceObject(), TableGroupPriceObject.class);
        // The start time must fall within two minutes of now, so the timer was set when the order
        // was made in this run.
        assertTrue("timed from the order", Math.abs(System.currentTimeMillis() - timer.getTimeStart()) < 120_000);
        JsonObject order = ServiceJobsFixture.serverOrder(host, "4");
        assertEquals(50000, order.get("total_price").getAsDouble(), 0.5);
        JsonObject sent = order.getAsJsonArray("item").get(0).getAsJsonObject();
        assertTrue(sent.toString(), sent.get("food_name").getAsString().startsWith("Pool table"));
        // Well under an hour of use is billed as one 30000 hourly unit.
        assertEquals("a minute is charged an hour", 30000, sent.get("order_item_total_price").getAsDouble(), 0.5);
    }
}
