package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertTrue;

import vn.valbetia.servicehour.host.Host;

/**
 * Shared steps of the back-office job tests (shifts, cash book, stock, menu, staff), each as a person does it
 * in the running app against the test's own server stand-in (AppFixture).
 */
final class BackOfficeFixture {

    /** Orders, more, Order settings: "Choose a shift for orders, income and expenses" switched on and saved; back at the Dashboard. */
    static void shiftsAsked(Host host) throws Exception {
        host.tap("Orders");
        host.tap("iv_more");
        host.tap("Order settings");
        host.scroll("chk_create_fast_table", 25);
        host.tap("sw_select_shift_when_order_or_add_expense_income");
        host.tap("btn_fragment_order_setting_save");
        host.back();
    }

    /** From the Dashboard, the cash book's new entry: a 12,000 expense for rent and utilities, saved. */
    static void expense(Host host) throws Exception {
        host.tap("Income/Expense");
        host.tap("floating_button_fragment_transactions_create");
        amount(host, "tv_activity_create_new_transaction_amount", "1", "2", "000");
        host.tap("rl_activity_create_new_transaction_category");
        host.tap("Expense categories");
        host.tap("Rent and utilities");
        host.tap("btn_activity_create_new_transaction_save");
    }

    /** From the Dashboard, Stock: a stock item Rice kept in kg and counted in bags of 5 kg, 10 kg at the start, 20,000 a bag; back at the Dashboard. */
    static void stockItem(Host host) throws Exception {
        host.tap("Stock");
        host.tap("fab_inventory_main_add");
        host.type("edt_activity_create_new_inventory_name", "Rice");
        host.type("edt_activity_create_new_inventory_balance", "10");
        host.type("edt_activity_create_new_inventory_primary_unit", "kg");
        host.type("edt_activity_create_new_inventory_display_unit", "bag");
        host.type("edt_activity_create_new_inventory_equal", "5");
        host.type("edt_activity_create_new_inventory_price", "20000");
        host.tap("btn_activity_create_new_inventory_save");
        host.tap("Back to list");
        host.back();
    }

    /** From the Dashboard, Stock, Rice: a stock movement of that many bags of it, in or out, with or without its bill (paid with the calculator keys given, if any), saved; back on the stock list. */
    static void stockMovement(Host host, boolean out, String bags, boolean bill, String... paid) throws Exception {
        host.tap("Stock");
        host.tap("Rice (bag)");
        host.tap("fab_fragment_inventory_detail_pager_new");
        if (out) host.tap("sw_activity_new_inventory_transaction");
        host.tap("rl_activity_new_inventory_transaction_add_containers");
        host.tap("Rice");
        host.menu("Done");
        host.type("edt_item_new_inventory_transaction_quantity", bags);
        if (bill) {
            host.scroll("edt_new_transaction_total", 99);
            host.pick("spnTypeTransaction", "Income/Expense");
        }
        if (paid.length > 0) {
            host.scroll("edt_new_transaction_total", 99);
            host.tap("edt_new_transaction_total_was_payment");
            for (String key : paid) host.tap(key);
        }
        host.tap("btn_activity_new_inventory_transaction_save");
        host.tap("Back to list");
        host.back();
    }

    /** An amount keyed on the app's calculator screen, from the field that opens it. */
    static void amount(Host host, String field, String... keys) throws Exception {
        host.tap(field);
        for (String key : keys) host.tap(key);
        host.tap("btn_save_owe_calculator");
    }

    /** Lets the app run (its timers, background sync, server replies) until the condition holds, for at most about 20 s. */
    static void until(Host host, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 40 && !condition.call(); i++) host.waitFor(500);
    }

    /** What the screen shows, as the console prints it (a toast once, as it shows once). */
    static String shown(Host host) {
        return String.join("\n", host.screen());
    }

    /** The screen shows each of these lines (or parts of lines), as the console prints them. */
    static String sees(Host host, String... parts) {
        String shown = shown(host);
        for (String part : parts) assertTrue(shown, shown.contains(part));
        return shown;
    }

    /** The shop's records of one kind on the stand-in. */
    static com.google.gson.JsonObject onServer(String kind) throws Exception {
        com.google.gson.JsonObject data = AppFixture.serverData().getAsJsonObject("data");
        String shop = AppFixture.serverData().getAsJsonObject("shops").keySet().iterator().next();
        com.google.gson.JsonObject records = data.getAsJsonObject(shop).getAsJsonObject(kind);
        return records == null ? new com.google.gson.JsonObject() : records;
    }
}
