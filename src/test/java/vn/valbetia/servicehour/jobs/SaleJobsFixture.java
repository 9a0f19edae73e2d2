package vn.valbetia.servicehour.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupDetailModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.LoginUtils;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

/**
 * Set-up shared by the sale job tests (J10-J27): the state the app keeps after an admin's login
 * (login preferences, account row) and a small menu and table map, written the way the app stores them.
 */
final class SaleJobsFixture {
    static final String USER = "owner";
    DatabaseHelper db;
    RoomModel room;
    TableModel table;
    TableModel table2;
    ProductModel product;

    /** The app keeps the database and preferences in statics; a new test's application needs new ones. */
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
        LoginUtils.mEditor = MyApp.getAppContext().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE).edit();
    }

    static SaleJobsFixture loggedInShop() throws Exception {
        freshStatics();
        SaleJobsFixture f = new SaleJobsFixture();
        Context app = MyApp.getAppContext();
        app.getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE).edit()
                .putString("vn.mobitouch.login.id", "7").putString("vn.mobitouch.login.username", USER)
                .putString("vn.mobitouch.login.fullname", "Owner").putString("vn.mobitouch.login.token", "tok")
                .putString("vn.mobitouch.login.shop_id", "1").putString("vn.mobitouch.login.shop_name", "Shop").commit();
        f.db = OpenHelperManager.getHelper(app, DatabaseHelper.class);
        AccountModel account = new AccountModel();
        account.setUsername(USER);
        account.setShop_id("1");
        account.setRole_id("1");
        f.db.getAccountDao().create(account);
        ShopModel shop = new ShopModel();
        shop.setServer_id("1");
        shop.setName("Shop");
        f.db.getShopDao().create(shop);
        f.room = new RoomModel();
        f.room.setName("Hall");
        f.room.setRoomServerId("11");
        f.db.getRoomDao().create(f.room);
        f.table = new TableModel();
        f.table.setName("T1");
        f.table.setTableServerId("21");
        f.table.setRoom(f.room);
        f.db.getTableDao().create(f.table);
        f.table2 = new TableModel();
        f.table2.setName("T2");
        f.table2.setTableServerId("22");
        f.table2.setRoom(f.room);
        f.db.getTableDao().create(f.table2);
        CategoryModel category = new CategoryModel();
        category.setName("Drinks");
        category.setCatagoryServerId("31");
        category.setMenu_flag(1);
        f.db.getCategoryDao().create(category);
        f.product = new ProductModel();
        f.product.setName("Tea");
        f.product.setProductServerId("41");
        f.product.setSalePrice(20000);
        f.product.setRegularPrice(20000);
        f.product.setCategory(category);
        f.product.setCategoryServerId(31);
        f.db.getProductDao().create(f.product);
        return f;
    }

    /** An open order on table T1, as a tap on the free table writes it. */
    OrderModel openOrder() throws Exception {
        return openOrder(table);
    }

    OrderModel openOrder(TableModel table) throws Exception {
        OrderModel order = new OrderModel();
        order.setLocalId(TaskRandomIdUnique.getStringOrderLocalId());
        order.setStatus(1);
        order.setType(1);
        order.setVersionCode(1);
        order.setPersonQuantity(1);
        order.setTable(table);
        order.setTableId(Long.parseLong(table.getTableServerId()));
        order.setTableName(table.getName());
        order.setRoomName("Hall");
        order.setAccount(db.getAccountDao().queryForAll().get(0));
        order.setTimeCreated(new java.util.Date());
        WorkWithDb.getInstance().insert(order);
        return order;
    }

    /** The open order with n cups of tea already sent to the kitchen (saved). */
    OrderModel orderWithTea(int n) throws Exception {
        return orderWithTea(n, table);
    }

    OrderModel orderWithTea(int n, TableModel table) throws Exception {
        OrderModel order = openOrder(table);
        OrderItemModel item = new OrderItemModel();
        item.setOrder(order);
        item.setOrderLocalId(order.getLocalId());
        item.setStrLocalId(TaskRandomIdUnique.getStringOrderLocalId());
        item.setProductModel(product);
        item.setProductServerId("41");
        item.setQuantity(n);
        item.setPrice(20000);
        item.setStatus(1);
        db.getOrderItemDao().create(item);
        return order;
    }

    /** A price group "91" charging 30000 an hour every day, as the price-group sync stores it. */
    void hourlyPriceGroup() throws Exception {
        PriceGroupMasterModel group = new PriceGroupMasterModel();
        group.setMaster_id("91");
        group.setName("Hourly");
        group.setMinuteround("0");
        db.getPriceGroupMasterDao().create(group);
        PriceGroupDetailModel hourly = new PriceGroupDetailModel();
        hourly.setDetail_id("92");
        hourly.setPricegroup_masterid("91");
        hourly.setDayofweek("0,1,2");
        hourly.setCalculatortype("1");
        hourly.setHoursflg("0");
        hourly.setPrice("30000");
        db.getPriceGroupDetailDao().create(hourly);
    }

    List<OrderModel> orders() {
        try {
            return db.getOrderDao().queryForAll();
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    List<OrderItemModel> items(OrderModel order) {
        try {
            return db.getOrderItemDao().queryForEq("order_id", order.getId());
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    Context app() {
        return MyApp.getAppContext();
    }

    /** The list row (direct child of list) that shows text, scrolling a short list to it, or null. */
    static View row(ViewGroup list, String text) {
        int rows = list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null ? ((RecyclerView) list).getAdapter().getItemCount() : 0;
        for (int position = 0; position <= rows; position++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
            if (position == rows) break;
            ((RecyclerView) list).scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        return null;
    }

    static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** Taps the menu's category, then its product, on an order screen. */
    static void tapMenu(android.app.Activity activity, String category, String product) throws InterruptedException {
        ViewGroup categories = activity.findViewById(R.id.list_categories);
        ViewGroup products = activity.findViewById(R.id.list_products);
        if (!until(() -> row(categories, category) != null)) throw new AssertionError("no category " + category);
        row(categories, category).performClick();
        if (!until(() -> row(products, product) != null)) throw new AssertionError("no product " + product);
        row(products, product).performClick();
        idle();
    }

    /** Taps the view showing text in the latest dialog. */
    static void tapInDialog(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Clicks the nearest view that listens for clicks around the one showing text under root. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        while (!view.hasOnClickListeners() && view != root) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while background tasks (AsyncTask, Rx) finish, until done holds or 5 s pass. */
    static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }
}
