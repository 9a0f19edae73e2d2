package vn.valbetia.servicehour.jobs;

import com.google.gson.JsonObject;

import vn.valbetia.servicehour.host.Host;

/** Steps the service job tests share, each a person's taps and typing on the running app (AppFixture). */
final class ServiceJobsFixture {

    /**
     * From the start, the stand-in begun from a data file whose setup registered Pho Corner (what only the shop's web
     * admin or its guests set, see README): English chosen, the owner signed in, at the Dashboard.
     */
    static Host atDashboardWith(String data) throws Exception {
        Host host = AppFixture.launchedWith(data);
        host.tap("English");
        host.tap("btn_complete");
        AccountJobsFixture.logIn(host, AppFixture.USER, AppFixture.PASSWORD);
        host.tap("Later");
        return host;
    }

    /** The shop registered at the start, as the stand-in keeps it. */
    static String shopId() throws Exception {
        return AppFixture.serverData().getAsJsonObject("shops").keySet().iterator().next();
    }

    /**
     * The shop's paid time, which only its web admin gives: the stand-in grants it (a test's own call), and the
     * app learns it as a person makes it, by syncing the shop's data from the drawer.
     */
    static void paidShop(Host host) throws Exception {
        AppFixture.server.grantPaidTimeInTest(shopId(), "2099-12-31 00:00:00");
        host.tap("navigation");
        host.tap("Sync data");
        host.tap("btnSync");
        host.waitFor(1000);
    }

    /**
     * From the Settings list: a price group charged by the hour every day, its time rounded up to the hour (so a
     * minute costs an hour), saved on the server.
     */
    static void hourlyPriceGroup(Host host, String name, String pricePerHour) throws Exception {
        host.pick("rv_general_setting", "3"); // the price groups (the row shows "Areas and tables")
        host.tap("fl_activity_list_prive_group");
        host.type("header_pricegroup_roomname", name);
        host.tap("tv_round_time");
        host.tap("tv_fragment_order_setting_6");
        host.tap("tv_fragment_order_setting_0");
        host.tap("tv_fragment_order_setting_allow");
        host.tap("header_pricegroup_add");
        host.type("item_prive_room_txt_money", pricePerHour);
        host.tap("cb_item_price_room_detail_all");
        host.tap("pricegroup_detail_save");
        host.back();
    }

    /** From the Dashboard of a paid shop: a product of the Drinks group made in Settings (prepared at the preparation screen, the default). */
    static void product(Host host, String name, String price) throws Exception {
        host.tap("Settings");
        host.pick("rv_general_setting", "Products and services");
        host.tap("btn_add");
        host.type("edt_create_new_product_name", name);
        host.type("edt_view_dynamic_regular_price", price);
        host.tap("btn_activity_create_new_product_save");
        dashboard(host);
    }

    /** The shop's records of one kind on the stand-in (orders, foods...), by id. */
    static JsonObject serverRecords(String kind) throws Exception {
        return AppFixture.serverData().getAsJsonObject("data").getAsJsonObject(shopId()).getAsJsonObject(kind);
    }

    /** From the Dashboard's drawer: a printer row (Default printer, Preparation printer...) switched on as an Epson LAN printer that prints text. */
    static void epsonPrinter(Host host, String row, String ip) throws Exception {
        host.tap("navigation");
        host.tap("Printer setup");
        host.tap(row);
        host.tap("sw_fragment_printer_settings_control");
        host.pick("spn_fragment_printer_settings_type_printer", "Epson TM LAN");
        host.tap("btn_fragment_printer_settings_enter_ip");
        host.type("edtInputIp", ip);
        host.tap("btnOkInputIp");
        host.tap("Advanced settings");
        host.tap("rd_print_text");
        host.tap("btn_complete_dialog_time_out");
        dashboard(host);
    }

    /** From the Dashboard: Orders, and a table of the sample area: its order screen. */
    static void table(Host host, String table) throws Exception {
        host.tap("Orders");
        host.tap("Indoor");
        host.tap(table);
    }

    /** From the Dashboard: a table's order screen, and the products tapped in the Drinks group. */
    static void order(Host host, String table, String... products) throws Exception {
        table(host, table);
        host.tap("Drinks");
        for (String p : products) host.pick("list_products", p);
    }

    /** From the Dashboard of a paid shop: Table 1's iced coffee (25,000) recorded as the debt of Lan, added on the way, and uploaded; back at the Dashboard. */
    static void saleOnCredit(Host host) throws Exception {
        host.tap("Orders");
        host.tap("Table 1");
        host.tap("Drinks");
        host.tap("Iced coffee");
        host.tap("tv_payment_action");
        host.menu("Select customer");
        host.type("edt_dialog_seach_customer_new_textbox_search", "Lan");
        host.tap("btn_dialog_search_customer_new_quick_add");
        host.menu("Record as debt");
        host.tap("Yes");
        dashboard(host);
        if (!until(host, () -> serverRecords("orders").toString().contains("\"order_status\":\"7\""))) throw new AssertionError("no owed order on the stand-in");
    }

    interface Check {
        boolean holds() throws Exception;
    }

    /** Lets the app run (its services, the server's replies) until the check holds, for at most ten seconds. */
    static boolean until(Host host, Check check) throws Exception {
        for (int i = 0; i < 20 && !check.holds(); i++) host.waitFor(500);
        return check.holds();
    }

    /** The shop's first order on the stand-in once it has that status (1 ordered, 4 paid): orders go up in the background. */
    static JsonObject serverOrder(Host host, String status) throws Exception {
        JsonObject[] order = new JsonObject[1];
        until(host, () -> {
            JsonObject orders = serverRecords("orders");
            order[0] = orders == null ? null : orders.entrySet().iterator().next().getValue().getAsJsonObject();
            return order[0] != null && status.equals(order[0].get("status").getAsString());
        });
        if (order[0] == null) throw new AssertionError("no order on the stand-in");
        return order[0];
    }

    /** Back to the Dashboard. */
    static void dashboard(Host host) throws Exception {
        while (!host.top().getClass().getSimpleName().equals("DashboardActivity")) host.back();
    }
}
