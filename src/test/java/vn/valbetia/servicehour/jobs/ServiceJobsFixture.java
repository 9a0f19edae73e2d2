package vn.valbetia.servicehour.jobs;

import vn.valbetia.servicehour.host.Host;

/** Steps the service job tests (J25-J38) share, each a person's taps and typing on the running app (AppFixture). */
final class ServiceJobsFixture {

    /**
     * From the start, the stand-in begun from a data file whose setup registered Pho Corner (what only the shop's web
     * admin or its guests set, see README): English chosen, the owner signed in, at the Dashboard.
     */
    static Host atDashboardWith(String data) throws Exception {
        Host host = AccountJobsFixture.launchedWith(data);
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

    /** Back to the Dashboard. */
    static void dashboard(Host host) throws Exception {
        while (!host.top().getClass().getSimpleName().equals("DashboardActivity")) host.back();
    }
}
