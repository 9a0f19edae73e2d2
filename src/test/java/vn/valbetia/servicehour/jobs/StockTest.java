package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.host.Host;

/**
 * Stock: an item without a name is refused; a stock item saved with its opening stock, an import picked from the
 * item picker and a stock check change its balance on the shop's server and on the stock list (in
 * bags of 5 kg: 18 kg is 3.6). Stock history lists the month's imports and exports (the opening stock and the import);
 * the item's own page lists its movements, newest first, each with its kind (the opening stock's 10 kg, two bags, at
 * 20,000 a bag). A voucher cancelled takes its bill out of the cash book.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StockTest {

    @Test
    public void aStockItemsImportAndStockCheckChangeItsBalance() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("Stock");
        host.tap("fab_inventory_main_add");
        assertTrue(AppFixture.standsOut(host.find("navigation"))); // the back arrow shows on the form's indigo bar
        assertEquals("Select category", String.valueOf(((TextView) host.find("edt_activity_create_new_inventory_category")).getHint()));
        host.tap("btn_activity_create_new_inventory_save");
        assertEquals("Please enter the inventory name.", String.valueOf(((EditText) host.find("edt_activity_create_new_inventory_name")).getError()));
        host.back();
        host.back();
        assertEquals(0, BackOfficeFixture.onServer("inventory").size());

        BackOfficeFixture.stockItem(host);
        JsonObject rice = BackOfficeFixture.onServer("inventory").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("10", rice.get("total_balance").getAsString());
        BackOfficeFixture.stockMovement(host, false, "2", false);
        BackOfficeFixture.sees(host, "#tv_item_inventory_name \"Rice (bag)\"", "#tv_fragment_pager_inventory_name \"Stock item\"");
        assertEquals(TabLayout.MODE_SCROLLABLE, ((TabLayout) host.find("tabs_inventory_main")).getTabMode()); // "Yesterday" whole

        host.menu("Check inventory");
        host.tap("rl_activity_checking_inventory_add_containers");
        host.tap("Rice");
        host.menu("Done");
        BackOfficeFixture.sees(host, "#tv_item_checking_inventory_quantity \"20.0 kg\"");
        host.type("edt_item_checking_inventory_real", "."); // a lone point, as ".5" begins, is no crash
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
        host.type("edt_item_checking_inventory_real", "18");
        host.tap("btn_checking_inventory_save");
        rice = BackOfficeFixture.onServer("inventory").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("18", rice.get("total_balance").getAsString());
        assertEquals(3, BackOfficeFixture.onServer("inventory_transactions").size());
        host.back();
        host.tap("Stock");
        BackOfficeFixture.sees(host, "#tv_item_inventory_stockater \"3.6\"");

        host.menu("Stock history");
        BackOfficeFixture.sees(host, "scrolls #tab_layout_activity_inventory_history", "text \"This month\""); // period tabs readable, the current one on screen
        String rows = String.join("\n", host.pick("rv_fragment_inventory_history", null));
        assertEquals(rows, 2, rows.split("Rice  \\| Stock voucher", -1).length - 1);
        // a voucher cancelled on its own screen, as the app's cancel task tells that screen: the month's history reloads
        host.pick("rv_fragment_inventory_history", "1");
        host.top().sendBroadcast(new android.content.Intent(vn.valbetia.servicehour.data.config.BroadcastManager.SIGNAL_REMOVE_INVENTORY_TRANSACTION));
        host.settle();
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
        rows = String.join("\n", host.pick("rv_fragment_inventory_history", null));
        assertEquals(rows, 2, rows.split("Rice  \\| Stock voucher", -1).length - 1);
        List<String> lines = host.screen();
        String earlier = lines.get(lines.indexOf("  text \"This month\"") - 1).replaceAll(".*\"(.*)\"", "$1");
        host.tap(earlier); // the month before: its empty message names it
        BackOfficeFixture.sees(host, "\"No stock movements in " + earlier.substring("Month ".length()) + "\"");

        host.back();
        host.tap("Rice (bag)");
        BackOfficeFixture.sees(host, "scrolls #tab_layout_activity_inventory_detail", "text \"Today\"");
        rows = String.join("\n", host.pick("rv_fragment_inventory_detail_pager", null));
        assertTrue(rows, rows.matches("(?s).*: Stock check [^\n]*3\\.6 bag\n.*: Purchase [^\n]*2 bag\n.*: Opening stock [^\n]*10 kg \\(40,000đ\\)[^\n]*2 bag\n.*"));

        // a bag sold with a bill; its cash-book row opens the voucher, cancelled there: the stock is back, the bill gone
        ServiceJobsFixture.dashboard(host);
        BackOfficeFixture.stockMovement(host, true, "1", true);
        ServiceJobsFixture.dashboard(host);
        host.tap("Income/Expense");
        host.pick("rv_fragment_transaction_pager", "1");
        host.tap("tv_toolbar_master_cancel");
        host.tap("OK");
        BackOfficeFixture.until(host, () -> "18".equals(BackOfficeFixture.onServer("inventory").entrySet().iterator().next().getValue().getAsJsonObject().get("total_balance").getAsString()));
        ServiceJobsFixture.dashboard(host);
        host.tap("Income/Expense");
        rows = String.join("\n", host.pick("rv_fragment_transaction_pager", null));
        assertEquals(rows, 1, rows.split("\n").length);

        // two bags bought at 40,000 with 50,000 paid owe nothing; a price keyed with a thousands separator is that price
        ServiceJobsFixture.dashboard(host);
        BackOfficeFixture.stockMovement(host, false, "2", true, "C", "5", "0", "000", "tv_dialog_calculator_done");
        String bill = "";
        for (Map.Entry<String, JsonElement> t : BackOfficeFixture.onServer("transactions").entrySet()) {
            JsonObject row = t.getValue().getAsJsonObject();
            if (row.has("total") && row.get("total").getAsDouble() == 40000) bill = row.get("amount").getAsDouble() + " " + row.get("debt_amount").getAsDouble();
        }
        assertEquals("40000.0 0.0", bill);
        host.tap("fab_inventory_main_add");
        host.type("edt_activity_create_new_inventory_name", "Beans");
        host.type("edt_activity_create_new_inventory_balance", "1");
        host.type("edt_activity_create_new_inventory_primary_unit", "kg");
        host.type("edt_activity_create_new_inventory_display_unit", "kg");
        host.type("edt_activity_create_new_inventory_equal", "1");
        host.type("edt_activity_create_new_inventory_price", "30,000");
        host.tap("btn_activity_create_new_inventory_save");
        String price = "";
        for (Map.Entry<String, JsonElement> t : BackOfficeFixture.onServer("inventory").entrySet()) {
            if ("Beans".equals(t.getValue().getAsJsonObject().get("name").getAsString())) price = t.getValue().getAsJsonObject().get("price").getAsString();
        }
        assertEquals(30000, Double.parseDouble(price), 0);

        // a discount keyed from its point, percent or amount, is no crash
        ServiceJobsFixture.dashboard(host);
        host.tap("Stock");
        host.tap("Rice (bag)");
        host.tap("fab_fragment_inventory_detail_pager_new");
        host.type("edt_new_transaction_discount_percent", ".");
        host.type("edt_new_transaction_discount_price", ".");
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
    }
}
