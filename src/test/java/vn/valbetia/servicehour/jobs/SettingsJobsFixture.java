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
import java.util.function.BooleanSupplier;

import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.LoginUtils;

/**
 * Set-up shared by the setting and support job tests (J50-J76): the state the app keeps after an
 * admin's login (login preferences, account row), written the way LoginUtils stores it.
 */
final class SettingsJobsFixture {
    static final String USER = "owner";
    DatabaseHelper db;

    /** The app keeps the database and preferences in statics; a new test's application needs new ones. */
    static SettingsJobsFixture loggedInShop() throws Exception {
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
        Context app = MyApp.getAppContext();
        LoginUtils.mEditor = app.getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE).edit();
        app.getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE).edit()
                .putString("vn.mobitouch.login.id", "7").putString("vn.mobitouch.login.username", USER)
                .putString("vn.mobitouch.login.fullname", "Owner").putString("vn.mobitouch.login.token", "tok")
                .putString("vn.mobitouch.login.shop_id", "1").putString("vn.mobitouch.login.shop_name", "Shop").commit();
        SettingsJobsFixture f = new SettingsJobsFixture();
        f.db = OpenHelperManager.getHelper(app, DatabaseHelper.class);
        AccountModel account = new AccountModel();
        account.setUsername(USER);
        account.setShop_id("1");
        account.setRole_id("1");
        f.db.getAccountDao().create(account);
        return f;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while background tasks finish, until done holds or 5 s pass. */
    static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** The shown view whose text is the given text, or null. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the list row by row until a row shows the text, then taps it. */
    static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount() && withText(list, text) == null; i++) {
            list.scrollToPosition(i);
            idle();
        }
        tapText(list, text);
    }

    /** Taps the row (the nearest clickable view) that shows the text, as a finger on the text would. */
    static void tapText(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }
}
