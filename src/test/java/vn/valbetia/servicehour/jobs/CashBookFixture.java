package vn.valbetia.servicehour.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import vn.valbetia.servicehour.data.config.ServerConfig;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.LoginUtils;

/**
 * Set-up shared by the tests of jobs J28-J49: the state the app keeps after an admin's login (login
 * preferences, account, staff, a cash wallet and a work shift), written the way the app stores them.
 */
final class CashBookFixture {
    static final String SHOP = "42";
    static final String USER = "owner";
    DatabaseHelper db;
    CardModel wallet;
    WorkShiftModel shift;
    StaffModel staff;

    /** The app keeps the database and preferences in statics; each test's new application needs new ones. */
    static void freshStatics() throws Exception {
        for (Object[] f : new Object[][]{{WorkWithDb.class, "workWithDb"}, {WorkWithDb.class, "databaseHelper"},
                {SharedPreferenceManage.class, "instance"}, {LoginUtils.class, "databaseHelper"},
                {OpenHelperManager.class, "helper"}}) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field count = OpenHelperManager.class.getDeclaredField("instanceCount");
        count.setAccessible(true);
        count.set(null, 0);
        // ButterKnife re-enables clicks with a message on the main looper, which the previous test's reset dropped.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        LoginUtils.mEditor = MyApp.getAppContext().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE).edit();
    }

    static CashBookFixture loggedIn() throws Exception {
        freshStatics();
        CashBookFixture f = new CashBookFixture();
        Context app = MyApp.getAppContext();
        app.getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE).edit()
                .putString("vn.mobitouch.login.id", "7").putString("vn.mobitouch.login.username", USER)
                .putString("vn.mobitouch.login.fullname", "Owner").putString("vn.mobitouch.login.token", "tok")
                .putString("vn.mobitouch.login.email", "owner@example.com")
                .putString("vn.mobitouch.login.shop_id", SHOP).putString("vn.mobitouch.login.shop_name", "Shop").commit();
        // Android grants the manifest's normal permissions at install; Robolectric only when asked.
        shadowOf((Application) app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE);
        // Picasso's provider comes with its AAR's manifest, which the app's manifest does not merge here.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        f.db = OpenHelperManager.getHelper(app, DatabaseHelper.class);
        AccountModel account = new AccountModel();
        account.setUsername(USER);
        account.setShop_id(SHOP);
        account.setRole_id("1");
        f.db.getAccountDao().create(account);
        ShopModel shop = new ShopModel();
        shop.setName("Shop");
        shop.setShopId(SHOP);
        shop.setServer_id(SHOP);
        f.db.getShopDao().create(shop);
        f.staff = new StaffModel();
        f.staff.setStaffServerId("7");
        f.staff.setUsername(USER);
        f.staff.setFullname("Owner");
        f.db.getStaffDao().create(f.staff);
        f.wallet = new CardModel("Cash", 1, 0);
        f.wallet.setWallet_id("51");
        f.wallet.setShop_id(SHOP);
        f.wallet.setAsset_currency("VND");
        f.db.getCardDao().create(f.wallet);
        f.shift = new WorkShiftModel();
        f.shift.setWorkShiftId("61");
        f.shift.setShopServerId(SHOP);
        f.shift.setName("Day");
        f.shift.setFromTime("00:00:00");
        f.shift.setToTime("23:59:59");
        f.shift.setDelflg("0");
        f.db.getWorkShiftDao().create(f.shift);
        return f;
    }

    /** Shift "S1" opened by the logged-in account on the cash wallet with 500000, and current. */
    static void openShift() {
        ShiftTransferModel open = new ShiftTransferModel();
        open.setShop_id(SHOP);
        open.setShiftTransferLocalId("S1");
        open.setShiftid(61);
        open.setAssetid(51);
        open.setPre_amount(500000);
        open.setOpenAccountid("7");
        open.setOpen_local_regdate(GetDataToCommunicate.returnNow());
        open.setRegdate(GetDataToCommunicate.returnNow());
        WorkWithDb.getInstance().createShiftTransfer(open);
        SharedPreferenceManage.getInstance().putString("shared_current_shift_open", "S1");
    }

    /** A drink on the menu, with its barcode, sent to kitchen printer 1. */
    ProductModel tea() throws Exception {
        CategoryModel drinks = new CategoryModel();
        drinks.setName("Drinks");
        drinks.setCatagoryServerId("31");
        db.getCategoryDao().create(drinks);
        ProductModel tea = new ProductModel();
        tea.setName("Tea");
        tea.setProductServerId("41");
        tea.setBarCode("8930001");
        tea.setSalePrice(20000);
        tea.setRegularPrice(20000);
        tea.setKitchen_1(1);
        tea.setCategory(drinks);
        db.getProductDao().create(tea);
        return tea;
    }

    /** An unpaid order of two teas, stored as the order screen stores it. */
    OrderModel teaOrder() throws Exception {
        tea();
        OrderModel order = new OrderModel();
        order.setLocalId("1700000000000000042001");
        order.setStatus(1);
        order.setTotal(40000);
        order.setTimeCreated(new Date());
        order.setTimeModified(GetDataToCommunicate.returnNow());
        db.getOrderDao().create(order);
        OrderItemModel item = new OrderItemModel();
        item.setLocalId("1700000000000000042002");
        item.setOrder(order);
        item.setOrderLocalId(order.getLocalId());
        item.setProductName("Tea");
        item.setProductServerId("41");
        item.setQuantity(2);
        item.setPrice(20000);
        item.setTotalPrice(40000);
        item.setStatus(1);
        db.getOrderItemDao().create(item);
        return order;
    }

    /** A printer of the given role ("0" bill, "1".."6" kitchens) and connection type, 80 mm, switched on. */
    void printer(String type, String typeConnect, String address) throws Exception {
        PrinterModel printer = new PrinterModel();
        printer.setName("Counter");
        printer.setType(type);
        printer.setType_connect(typeConnect);
        printer.setMac(address);
        printer.setPaperSize("80");
        printer.setStatus(1);
        db.getPrinterDao().create(printer);
    }

    /**
     * The server stand-in on 127.0.0.1 with a registered shop, and the login preferences pointed at its account.
     * ServerConfig is read once per Robolectric sandbox, so the stand-in keeps the port it was first given; test
     * classes using it run in the server tests' sandbox (@Config(instrumentedPackages = "stubserver")).
     */
    static CashBookFixture loggedInOnServer() throws Exception {
        String known = System.getProperty("servicehour.server", "");
        data = File.createTempFile("stubserver", ".json");
        server = StubServer.start(known.startsWith("http://127.0.0.1:") ? Integer.parseInt(known.substring(17)) : 0, data);
        System.setProperty("servicehour.server", server.url());
        if (!server.url().equals(ServerConfig.DOMAIN)) throw new IllegalStateException("app points at " + ServerConfig.DOMAIN);
        post("registernewShop", "store_name=Kitchen&user_name=" + USER + "&password=secret123&email=owner%40example.com"
                + "&phone_number=912345678&shop_type=0&langcode=en");
        JsonObject account = serverData().getAsJsonObject("accounts").entrySet().iterator().next().getValue().getAsJsonObject();
        CashBookFixture f = loggedIn();
        MyApp.getAppContext().getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE).edit()
                .putString("vn.mobitouch.login.token", account.get("token").getAsString())
                .putString("vn.mobitouch.login.shop_id", account.get("shop_id").getAsString()).commit();
        return f;
    }

    static StubServer server;
    static File data;

    static void stopServer() {
        server.stop();
        data.delete();
    }

    /** Posts a form to the stand-in's backend as the app does; its reply. */
    static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/backend/api/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** What the stand-in holds (its data file). */
    static JsonObject serverData() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for about half a second, for background work whose end shows nowhere else. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper while background tasks (AsyncTask, Rx) finish, until done holds or 5 s pass. */
    static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }
}
