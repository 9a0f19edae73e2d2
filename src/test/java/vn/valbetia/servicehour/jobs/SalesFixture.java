package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.host.Host;

/**
 * Steps the sales job tests share, each a person's taps and typing on the running app (AppFixture),
 * and what they read back: the app's orders through WorkWithDb, the stand-in's data file.
 */
final class SalesFixture {

    /**
     * A new shop registered with the sample menu (the form's "Start with sample menu data", on by default: Drinks
     * with Iced coffee 25,000 and Jasmine tea 20,000, Indoor with Table 1 and Table 2), then the Dashboard's Orders
     * tile: the table map.
     */
    static Host atTableMap() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("Orders");
        return host;
    }

    /** From the first start, English, then signed in as the data file's Pho Corner owner (a shop with paid time if so): the Dashboard. */
    static Host signIn(Host host, boolean paid) throws Exception {
        if (paid) paidShop();
        host.tap("English");
        host.tap("btn_complete");
        host.type("edt_login_username", AppFixture.USER);
        host.type("edt_login_password", AppFixture.PASSWORD);
        host.tap("btn_login_dangnhap");
        host.tap("Later");
        assertEquals("DashboardActivity", screenName(host));
        return host;
    }

    /** The data file's setup: Pho Corner with the sample menu, and the records given (JSON members). */
    static String phoCorner(String records) {
        return "{\"setup\": [{\"user_name\": \"" + AppFixture.USER + "\", \"password\": \"" + AppFixture.PASSWORD
                + "\", \"store_name\": \"" + AppFixture.SHOP + "\", \"email\": \"" + AppFixture.EMAIL + "\", \"phone_number\": \""
                + AppFixture.PHONE + "\", \"langcode\": \"en\", \"template_flag\": \"1\", " + records + "}]}";
    }

    /** On the table map: the table tapped, the products tapped on the Drinks menu, the order saved, the map's Indoor room. */
    static void order(Host host, String table, String... products) throws Exception {
        host.tap(table);
        host.tap("Drinks");
        for (String product : products) host.tap(product);
        host.tap("tv_save_action");
        assertEquals("OrderActivity", screenName(host));
        host.tap("Indoor");
    }

    /** On an open order: the order screen's more-features list, and one of its rows. */
    static void feature(Host host, String name) throws Exception {
        host.tap("iv_more_feature");
        host.pick("rcv_items", name);
    }

    /** From the order screen: the Paid tab, its first bill, the menu's Cancel order with a reason, and Allow. */
    static void cancelPaid(Host host) throws Exception {
        host.tap("Paid");
        until(host, () -> host.find("tv_item_offline_order_table_name") != null);
        host.tap("tv_item_offline_order_table_name");
        host.menu("Cancel order");
        host.type("edt_custom_dialog_cancel_order", "Customer left");
        host.tap("Allow");
    }

    /** Whether the number keys named prefix + one, three, four stand as a keypad: 1 beside 3, 4 under 1. */
    static boolean keypad(Host host, String prefix) {
        int[] one = new int[2], three = new int[2], four = new int[2];
        host.find(prefix + "one").getLocationOnScreen(one);
        host.find(prefix + "three").getLocationOnScreen(three);
        host.find(prefix + "four").getLocationOnScreen(four);
        return one[1] == three[1] && one[0] < three[0] && one[0] == four[0] && one[1] < four[1];
    }

    static String screenName(Host host) {
        return host.top().getClass().getSimpleName();
    }

    /** The text of the view with that id on the top window. */
    static String text(Host host, String id) {
        View view = host.find(id);
        if (!(view instanceof TextView)) throw new AssertionError("no text " + id + " on " + String.join("\n", host.screen()));
        return ((TextView) view).getText().toString();
    }

    /** Whether the top window shows that text in any view. */
    static boolean shows(Host host, String text) {
        return String.join("\n", host.screen()).contains("\"" + text + "\"");
    }

    /** How many views of the top window with that id show that text. */
    static int count(Host host, String id, String text) {
        int n = 0;
        for (String line : host.screen()) if (line.endsWith("#" + id + " \"" + text + "\"")) n++;
        return n;
    }

    static List<OrderModel> orders() {
        return WorkWithDb.getInstance().getAllOrder();
    }

    /** The order's lines as the bill reads them: "name xquantity", in order. */
    static List<String> lines(OrderModel order) {
        List<String> lines = new ArrayList<>();
        for (OrderItemModel item : WorkWithDb.getInstance().getAllOrderItem(order)) {
            lines.add(item.getProductName().trim() + " x" + (int) item.getQuantity() + (item.getStatus() == 1 ? "" : " status " + item.getStatus()));
        }
        return lines;
    }

    /** The shop's data on the stand-in (its only shop). */
    static JsonObject shopData() throws Exception {
        JsonObject all = AppFixture.serverData();
        String shop = all.getAsJsonObject("shops").keySet().iterator().next();
        return all.getAsJsonObject("data").getAsJsonObject(shop);
    }

    /**
     * The shop pays for time: only a test's own call into the stand-in gives it. The app learns it as it does,
     * from the server's answers to its own sync.
     */
    static void paidShop() throws Exception {
        String shop = AppFixture.serverData().getAsJsonObject("shops").keySet().iterator().next();
        AppFixture.server.grantPaidTimeInTest(shop, "2099-12-31 23:59:59");
    }

    interface Check {
        boolean holds() throws Exception;
    }

    /** Lets the app run (its timers, services and server calls) until done holds, for up to 20 s. */
    static boolean until(Host host, Check done) throws Exception {
        for (int i = 0; i < 40 && !done.holds(); i++) host.waitFor(500);
        return done.holds();
    }
}
