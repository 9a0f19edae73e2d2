/*
 * Orders two Jasmine teas and an Iced coffee on Table 1, then uses the order screen's Return order
 * feature three times. Each pass raises one row's return count with its + button and confirms. The
 * bill and the stored lines are checked after each pass: one tea first, then the second tea, then
 * the coffee found through the search. A line returned whole stays in the list with quantity 0 and
 * a status 5 suffix.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import vn.valbetia.servicehour.host.Host;

/** Items returned from an order leave it; a line returned whole stays on it marked returned. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ReturnItemsTest {

    @Test
    public void oneTeaReturnedThenTheOtherLeavesTheLineReturned() throws Exception {
        Host host = SalesFixture.atTableMap();
        SalesFixture.order(host, "Table 1", "Jasmine tea", "Jasmine tea", "Iced coffee");
        host.tap("Table 1");
        SalesFixture.feature(host, "Return order");
        int[] name = new int[2], plus = new int[2];
        host.find("txt_title").getLocationOnScreen(name);
        host.find("iv_add_product_increase").getLocationOnScreen(plus);
        // The + counts as on the name's row when its top edge is less than one name-view height
        // away from the name's top edge.
        assertTrue("the row's + beside its name", Math.abs(plus[1] - name[1]) < host.find("txt_title").getHeight());
        host.tap("iv_add_product_increase");
        assertEquals("1", SalesFixture.text(host, "tv_add_product_quantity"));
        host.tap("btn_return_order");
        assertEquals("CreateAndEditOrderActivity", SalesFixture.screenName(host));
        // The order was 20,000 + 20,000 + 25,000 = 65,000; one tea returned takes off 20,000,
        // leaving 45,000.
        assertEquals("45,000đ", SalesFixture.text(host, "tv_payment_action"));
        assertEquals(Arrays.asList("Jasmine tea x1", "Iced coffee x1"), SalesFixture.lines(SalesFixture.orders().get(0)));

        SalesFixture.feature(host, "Return order");
        host.tap("iv_add_product_increase");
        host.tap("btn_return_order");
        // Returning the second tea takes off another 20,000, leaving only the coffee's 25,000.
        assertEquals("25,000đ", SalesFixture.text(host, "tv_payment_action"));
        assertEquals(Arrays.asList("Jasmine tea x0 status 5", "Iced coffee x1"), SalesFixture.lines(SalesFixture.orders().get(0)));

        // a row found by the search is the row that is returned
        SalesFixture.feature(host, "Return order");
        host.menu("order_item_search");
        host.type("search_src_text", "Iced");
        // With the list filtered by "Iced", the + tapped belongs to the coffee row, as the line
        // check after it shows.
        host.tap("iv_add_product_increase");
        host.tap("btn_return_order");
        assertEquals(Arrays.asList("Jasmine tea x0 status 5", "Iced coffee x0 status 5"), SalesFixture.lines(SalesFixture.orders().get(0)));
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
    }
}
