package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.valbetia.servicehour.jobs.ServerJobsFixture.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.presentation.view.activity.ChooseLanguageActivity;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;
import vn.valbetia.servicehour.presentation.view.activity.LoginActivity;
import vn.valbetia.servicehour.presentation.view.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = ServerJobsFixture.SANDBOX)
public class J02ChooseLanguageTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
        registerShop();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    @Before
    public void setUp() throws Exception {
        freshApp();
    }

    private static ChooseLanguageActivity open(String type, int row) {
        ChooseLanguageActivity activity = Robolectric.buildActivity(ChooseLanguageActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        shadowOf((ListView) activity.findViewById(R.id.listview_language)).performItemClick(row);
        return activity;
    }

    @Test
    public void theFirstChoiceIsKeptAndTheAppRestartsInIt() {
        ChooseLanguageActivity activity = open("SplashActivity", 1);
        activity.findViewById(R.id.btn_complete).performClick();

        assertEquals("vi", SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.LANGUAGE_CODE"));
        assertTrue(SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.setting.chooseLanguage"));
        assertEquals(SplashActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void aChangeFromTheSettingsIsSentToTheServerAndKeptOnTheAccount() throws Exception {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PASSWORD);
        ChooseLanguageActivity activity = open("", 2);
        shadowOf(activity).clickMenuItem(R.id.finish_menu_choose_inventory);

        assertTrue(until(() -> nextScreen(activity) != null));
        assertEquals("ja", serverAccount().get("langcode").getAsString());
        assertEquals("ja", WorkWithDb.getInstance().getAccountByUserName(USER).getLanguage_code());
        assertEquals("ja", SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.LANGUAGE_CODE"));
    }

    @Test
    public void theDashboardShowsTheLanguageChosenOnTheLanguageScreen() throws Exception {
        String[][] tiles = {{"Đơn hàng", "Cài đặt"}, {"注文", "設定"}};
        for (int row = 1; row <= 2; row++) {
            ChooseLanguageActivity activity = open("SplashActivity", row);
            activity.findViewById(R.id.btn_complete).performClick();
            Intent restart = nextScreen(activity);
            if (row == 1) logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PASSWORD);
            View dashboard = Robolectric.buildActivity(DashboardActivity.class, startFrom(restart)).setup().get()
                    .getWindow().getDecorView();
            idle();
            for (String tile : tiles[row - 1]) assertNotNull(tile, withText(dashboard, tile));
        }
    }
}
