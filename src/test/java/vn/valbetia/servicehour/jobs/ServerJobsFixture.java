package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.ServerConfig;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.LoginActivity;
import vn.valbetia.servicehour.presentation.view.activity.SplashActivity;
import vn.valbetia.servicehour.service.TaskLocalService;
import vn.valbetia.servicehour.task.LoginUtils;

/**
 * Set-up shared by the start, login and account job tests (J01-J09): the server stand-in on
 * 127.0.0.1, which the app finds through ServerConfig (read once per Robolectric sandbox, so the
 * stand-in keeps the port of the first start), and a fresh app state for each test.
 * Test classes that use it run in a sandbox of their own (@Config(instrumentedPackages = SANDBOX)),
 * so that no other test's earlier load of ServerConfig or of Retrofit's platform (see
 * onAndroidsMainThread) holds there.
 */
final class ServerJobsFixture {
    /** Names no package: it only keys the Robolectric sandbox these tests share. */
    static final String SANDBOX = "vn.valbetia.servicehour.jobs.sandbox.start_and_account";
    static final String LOCAL = "http://127.0.0.1:";
    static final String USER = "phocorner";
    static final String PASSWORD = "secret123";
    static final String SHOP = "Pho Corner";
    static StubServer server;
    static File data;

    /** Starts the stand-in (kept in a data file the test reads back) and points the app at it. */
    static void startServer() throws Exception {
        onAndroidsMainThread();
        data = File.createTempFile("stubserver", ".json");
        server = null;
        if (!System.getProperty("servicehour.server", "").startsWith(LOCAL)) {
            server = StubServer.start(0, data);
            System.setProperty("servicehour.server", server.url());
        }
        // the address this sandbox's ServerConfig read first stays: the stand-in listens there again
        if (server == null) server = StubServer.start(Integer.parseInt(ServerConfig.DOMAIN.substring(LOCAL.length())), data);
        assertEquals(server.url(), ServerConfig.DOMAIN);
    }

    /**
     * Retrofit hands its callbacks to Android's main thread when it finds itself on Dalvik, and
     * the app's callbacks rely on that (they show dialogs); under Robolectric the JVM's name would
     * make it call back on OkHttp's threads. Its platform is chosen once, when the class loads.
     */
    private static void onAndroidsMainThread() throws Exception {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, ServerJobsFixture.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    static void stopServer() {
        server.stop();
        data.delete();
    }

    /** The app keeps the database and preferences in statics; a new test's application needs new ones. */
    static void freshApp() throws Exception {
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
        // FOREGROUND_SERVICE and the others the manifest asks for, as an installed app has them
        Context app = MyApp.getAppContext();
        shadowOf((Application) app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        LoginUtils.mEditor = MyApp.getAppContext().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE).edit();
    }

    /** Posts a form to the stand-in's backend as the app does and gives its reply. */
    static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/backend/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(reply.toString(), "success", reply.get("status").getAsString());
            return reply;
        }
    }

    /** Registers a shop on the stand-in the way the app's registration form posts it. */
    static void registerShop() throws Exception {
        post("registernewShop", "store_name=" + URLEncoder.encode(SHOP, "UTF-8") + "&user_name=" + USER + "&password=" + PASSWORD
                + "&email=owner%40example.com&phone_number=912345678&shop_type=0&langcode=en");
    }

    /** The registered owner's account on the stand-in. */
    static JsonObject serverAccount() throws Exception {
        return serverData().getAsJsonObject("accounts").entrySet().iterator().next().getValue().getAsJsonObject();
    }

    /** Logs in on the login screen as a person does; the next screen it starts, or null. */
    static Intent logIn(LoginActivity activity, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.edt_login_username)).setText(USER);
        ((EditText) activity.findViewById(R.id.edt_login_password)).setText(password);
        activity.findViewById(R.id.btn_login_dangnhap).performClick();
        Intent[] next = new Intent[1];
        until(() -> (next[0] = nextScreen(activity)) != null
                || inDialog(activity.getString(R.string.error_input_password)) != null);
        return next[0];
    }

    /** Starts the app's start screen with the intent (null: the launcher's), runs the data load it starts, and gives the next screen, or null. */
    static Intent startFrom(Intent launch) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        until(() -> {
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                if (service.getComponent().getClassName().equals(TaskLocalService.class.getName())) {
                    Robolectric.buildService(TaskLocalService.class, service).create().startCommand(0, 1);
                }
            }
            return (next[0] = nextScreen(splash)) != null;
        });
        return next[0];
    }

    /** What the stand-in holds (its data file). */
    static JsonObject serverData() throws Exception {
        if (data.length() == 0) return JsonParser.parseString("{\"shops\":{},\"accounts\":{}}").getAsJsonObject();
        return JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String login(String key) {
        return MyApp.getAppContext().getSharedPreferences(LoginUtils.KEY_SHARED, Context.MODE_PRIVATE).getString(key, "");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the app's requests and background tasks go on, until done holds or 20 s pass. */
    static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** The next screen of the app that the activity started (system requests such as permission prompts left aside), or null. */
    static Intent nextScreen(Activity activity) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) return next;
        }
        return null;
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

    /** The text of the latest dialog's view that shows it, or null when none does. */
    static TextView inDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : withText(d.getWindow().getDecorView(), text);
    }
}
