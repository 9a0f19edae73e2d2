package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.valbetia.servicehour.jobs.ServerJobsFixture.*;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.presentation.view.activity.ChooseLanguageActivity;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;
import vn.valbetia.servicehour.presentation.view.activity.LoginActivity;
import vn.valbetia.servicehour.presentation.view.activity.SplashActivity;

/**
 * The start: routing from the launcher, and the first data load after login, which fills the app's
 * database (read back through WorkWithDb) with the shop's menu, table map and licence from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = ServerJobsFixture.SANDBOX)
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
    public void theFirstStartAsksForTheLanguageThenGoesToLogin() {
        assertEquals(ChooseLanguageActivity.class.getName(), launch().getComponent().getClassName());
        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.setting.chooseLanguage", true);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void afterLoginTheShopsDataIsLoadedIntoTheAppAndTheDashboardOpens() throws Exception {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PASSWORD);
        assertEquals(DashboardActivity.class.getName(), startFrom(null).getComponent().getClassName());

        assertEquals("Noodles", WorkWithDb.getInstance().getAllCategory().get(0).getName());
        assertEquals("Main hall", WorkWithDb.getInstance().getAllRoom().get(0).getName());
        assertEquals("T1", WorkWithDb.getInstance().getAllTable().get(0).getName());
        // the shop's licence from the server: a shop the stand-in registers has expired
        assertTrue(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.shop.expire"));
    }
}
