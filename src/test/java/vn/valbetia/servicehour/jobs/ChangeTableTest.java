/*
 * Uses SalesFixture to place orders on tables, moves one order to a free table and merges another
 * into it, reading the orders back from storage after each step. The order list is read by
 * position: index 0 is the first order placed on Table 1, which moved to Table 2, and index 1 is
 * the later one placed on Table 1 and merged.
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
import java.util.Collections;

import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.host.Host;

/** An order moves to another table; another table's order merges into it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ChangeTableTest {

    @Test
    public void anOrderMovesToAFreeTableThenAnotherTablesOrderMergesIntoIt() throws Exception {
        Host host = SalesFixture.atTableMap();
        // Two taps on the same item make one line, "Jasmine tea x2".
        SalesFixture.order(host, "Table 1", "Jasmine tea", "Jasmine tea");
        host.tap("Table 1");
        SalesFixture.feature(host, "Move table");
        host.tap("Table 2");
        assertTrue(SalesFixture.shows(host, "Move table Table 1-Indoor to Table 2-Indoor?"));
        host.tap("Yes");
        assertEquals("OrderActivity", SalesFixture.screenName(host));
        host.tap("Indoor");
        OrderModel moved = SalesFixture.orders().get(0);
        assertEquals("Table 2-Indoor", moved.getTableName());
        assertEquals(Collections.singletonList("Jasmine tea x2"), SalesFixture.lines(moved));

        SalesFixture.order(host, "Table 1", "Iced coffee");
        host.tap("Table 1");
        SalesFixture.feature(host, "Merge table");
        host.tap("Table 2");
        assertTrue(SalesFixture.shows(host, "Merge table Table 1-Indoor into Table 2-Indoor?"));
        host.tap("Yes");
        assertEquals("OrderActivity", SalesFixture.screenName(host));
        host.tap("Indoor");
        assertEquals("Table 1 is free again", 1, SalesFixture.count(host, "tv_item_create_table_status", "Empty"));
        OrderModel into = SalesFixture.orders().get(0), merged = SalesFixture.orders().get(1);
        // The merged order's line follows the target's own line, so the order of the lines is
        // checked as well as their content.
        assertEquals(Arrays.asList("Jasmine tea x2", "Iced coffee x1"), SalesFixture.lines(into));
        assertEquals("the merged order is closed as merged", 8, merged.getStatus());

        // a counter order's table is searched by name; clearing the box drops the tables found
        host.back();
        host.tap("Quick payment");
        SalesFixture.feature(host, "Table name");
        host.type("actv_search_input", "Table 1");
        // Typing the full table name finds one match; an empty query must bring the count back to
        // zero.
        assertEquals(1, SalesFixture.count(host, "tvCustomerName", "Table 1"));
        host.type("actv_search_input", "");
        assertEquals(0, SalesFixture.count(host, "tvCustomerName", "Table 1"));
        // The crash list is given as the message, so any crash shows when the count is not zero.
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
    }
}
