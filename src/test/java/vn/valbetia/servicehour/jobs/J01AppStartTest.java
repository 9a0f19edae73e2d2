package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.valbetia.servicehour.jobs.ServerJobsFixture.*;

import android.app.Application;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.presentation.view.activity.ChooseLanguageActivity;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;
import vn.valbetia.servicehour.presentation.view.activity.LoginActivity;
import vn.valbetia.servicehour.presentation.view.activity.SplashActivity;
import vn.valbetia.servicehour.service.AutoSyncService;
import vn.valbetia.servicehour.service.TaskLocalService;

/**
 * The start: routing from the launcher, and the first data load after login, which fills the app's
 * database (read back through WorkWithDb) with the shop's menu, table map and licence from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = ServerJobsFixture.SANDBOX)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // aPoll... first: nothing before it has loaded RefreshAllOrder
public class J01AppStartTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
        registerShop();
        String token = "token=" + serverAccount().get("token").getAsString();
        post("addCategory", token + "&category%5Bmenu_name%5D=Noodles");
        String area = post("addArea", token + "&area%5Bname%5D=" + URLEncoder.encode("Main hall", "UTF-8"))
                .getAsJsonObject("data").get("area_id").getAsString();
        post("addTable", token + "&table%5Barea_id%5D=" + area + "&table%5Bname%5D=T1");
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    @Before
    public void setUp() throws Exception {
        freshApp();
    }

    private static Intent launch() {
        return nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void aPollWhileTheLanguageScreenShowsLeavesTheLoginScreenWorking() throws Exception {
        launch();
        Application app = RuntimeEnvironment.getApplication();
        AutoSyncService sync = null;
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getComponent().getClassName().equals(AutoSyncService.class.getName())) {
                sync = Robolectric.buildService(AutoSyncService.class, service).create().get();
                sync.onStartCommand(service, 0, 1);
            }
        }
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // the poll's push-queue thread is the first to load RefreshAllOrder
        Field queue = AutoSyncService.class.getDeclaredField("notificationThread");
        queue.setAccessible(true);
        ((Thread) queue.get(sync)).join();
        Robolectric.buildActivity(LoginActivity.class).setup();
    }

    @Test
    public void theFirstStartAsksForTheLanguageThenGoesToLogin() {
        assertEquals(ChooseLanguageActivity.class.getName(), launch().getComponent().getClassName());
        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.setting.chooseLanguage", true);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void afterLoginTheShopsDataIsLoadedIntoTheAppAndTheDashboardOpens() throws Exception {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PASSWORD);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        assertTrue(until(() -> {
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                if (service.getComponent().getClassName().equals(TaskLocalService.class.getName())) {
                    Robolectric.buildService(TaskLocalService.class, service).create().startCommand(0, 1);
                }
            }
            return (next[0] = nextScreen(splash)) != null;
        }));
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());

        assertEquals("Noodles", WorkWithDb.getInstance().getAllCategory().get(0).getName());
        assertEquals("Main hall", WorkWithDb.getInstance().getAllRoom().get(0).getName());
        assertEquals("T1", WorkWithDb.getInstance().getAllTable().get(0).getName());
        // the shop's licence from the server: a shop the stand-in registers has expired
        assertTrue(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.shop.expire"));
    }
}
