/*
 * Walks the table map of the sample shop. Both tables start as Empty, and Table 1 opens a new
 * order that is saved with one Jasmine tea. The By table view lists that order, and the map then
 * counts one free table. The In use filter shows Table 1 alone, and reopening it shows the same
 * order rather than a new one.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import vn.valbetia.servicehour.host.Host;

/** The table map shows which tables are free; a free table opens a new order, a table in use its own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class SalesHubTest {

    @Test
    public void aFreeTableOpensANewOrderAndATableInUseReopensItsOwn() throws Exception {
        Host host = SalesFixture.atTableMap();
        // count matches only the screen lines that end with the id and the quoted text, so only
        // status labels reading Empty are counted.
        assertEquals("both tables free", 2, SalesFixture.count(host, "tv_item_create_table_status", "Empty"));

        host.tap("Table 1");
        assertEquals("CreateAndEditOrderActivity", SalesFixture.screenName(host));
        assertEquals("Table 1-Indoor", SalesFixture.text(host, "tv_table_name"));
        host.tap("Drinks");
        host.tap("Jasmine tea");
        host.tap("tv_save_action");
        assertEquals("OrderActivity", SalesFixture.screenName(host));
        host.tap("By table");
        // The row text is the quantity, two tabs and the name, with the name's trailing space
        // kept.
        assertEquals("1\t\tJasmine tea ", SalesFixture.text(host, "tv_item_sub_group_table_food_name"));
        host.tap("Table");
        host.tap("Indoor");
        assertEquals("Table 2 alone is free", 1, SalesFixture.count(host, "tv_item_create_table_status", "Empty"));

        host.tap("In use");
        assertTrue(SalesFixture.shows(host, "Table 1-Indoor"));
        assertFalse("the free table is left out", SalesFixture.shows(host, "Table 2"));
        host.tap("Table 1-Indoor");
        assertEquals("CreateAndEditOrderActivity", SalesFixture.screenName(host));
        assertEquals("Jasmine tea ", SalesFixture.text(host, "tv_item_create_order_product_name"));
        // A single stored order shows that reopening the table created no second one.
        assertEquals(1, SalesFixture.orders().size());
        assertEquals(Collections.singletonList("Jasmine tea x1"), SalesFixture.lines(SalesFixture.orders().get(0)));
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
    }
}
