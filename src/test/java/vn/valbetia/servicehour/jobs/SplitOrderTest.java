/*
 * Splits a four-line Table 1 order by moving one Jasmine tea to Table 2 as a new order, then
 * checks both orders in the local database. A second split that sends Table 2's whole order must
 * reach the table choice.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

import vn.valbetia.servicehour.host.Host;

/** Part of an order is split off into a new order at another table. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class SplitOrderTest {

    @Test
    public void oneOfThreeTeasSplitOffMovesToANewOrderAtTheOtherTable() throws Exception {
        Host host = SalesFixture.atTableMap();
        SalesFixture.order(host, "Table 1", "Jasmine tea", "Jasmine tea", "Jasmine tea", "Iced coffee");
        host.tap("Table 1");
        SalesFixture.feature(host, "Split order");
        // Ticking the first line's box picks one tea, so the split total is one tea's 20,000đ.
        host.tap("cbx_item_split_order_adapter_select");
        assertEquals("Total 20,000đ", SalesFixture.text(host, "tv_activity_split_total_price"));
        host.tap("btnTransferTable");
        host.tap("Allow");
        assertEquals("MergeOrTransferTableActivity", SalesFixture.screenName(host));
        host.tap("Table 2");
        host.tap("Yes");

        assertEquals("OrderActivity", SalesFixture.screenName(host));
        // The kept order comes first in the list and the new one second.
        assertEquals(2, SalesFixture.orders().size());
        assertEquals("Table 1-Indoor", SalesFixture.orders().get(0).getTableName());
        assertEquals(Arrays.asList("Jasmine tea x2", "Iced coffee x1"), SalesFixture.lines(SalesFixture.orders().get(0)));
        assertEquals("Table 2-Indoor", SalesFixture.orders().get(1).getTableName());
        assertEquals(Collections.singletonList("Jasmine tea x1"), SalesFixture.lines(SalesFixture.orders().get(1)));
        // Totals are floats, so the new order's 20,000 is compared within half a unit.
        assertEquals(20000f, SalesFixture.orders().get(1).getTotal(), 0.5f);

        // all of Table 2's order sent to another table opens the table choice, not payment
        host.tap("Table 2");
        // Table 2 now holds one line, so ticking it selects the whole order.
        SalesFixture.feature(host, "Split order");
        host.tap("cbx_item_split_order_adapter_select");
        host.tap("btnTransferTable");
        host.tap("Allow");
        assertEquals("MergeOrTransferTableActivity", SalesFixture.screenName(host));
        // No crash may be recorded along the way.
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
    }
}
