package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.valbetia.servicehour.jobs.ServerJobsFixture.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountChainStoreModel;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;
import vn.valbetia.servicehour.presentation.view.activity.LoginActivity;
import vn.valbetia.servicehour.presentation.view.activity.SplashActivity;
import vn.valbetia.servicehour.task.LoginUtils;

/**
 * Switching shop from the dashboard's shop list. The stand-in gives each account one shop, so the
 * chain (two shops) is stored the way LoginUtils stores a chain-store login's list; the switch then
 * runs against the server: log out of the first shop, log in to the second with its token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = ServerJobsFixture.SANDBOX)
public class J07SwitchShopTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
        registerShop();
        post("registernewShop", "store_name=Branch&user_name=phobranch&password=branch123&email=b%40example.com&phone_number=1&shop_type=0");
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    @Test
    public void choosingAnotherShopLogsIntoItAndReloadsTheApp() throws Exception {
        freshApp();
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PASSWORD);
        String branchId = "";
        for (Map.Entry<String, JsonElement> e : serverData().getAsJsonObject("accounts").entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            AccountChainStoreModel shop = new AccountChainStoreModel();
            shop.setShopId(a.get("shop_id").getAsString());
            shop.setShopName(a.get("user_name").getAsString());
            shop.setAccountId(a.get("id").getAsString());
            shop.setToken(a.get("token").getAsString());
            shop.setMainShopLag(USER.equals(a.get("user_name").getAsString()) ? "1" : "0");
            WorkWithDb.getInstance().insert(shop);
            if (!USER.equals(a.get("user_name").getAsString())) branchId = a.get("shop_id").getAsString();
        }
        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.IS_LOGIN_CHAIN_STORE", true);

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle();
        while (nextScreen(activity) != null) ;
        long now = SystemClock.uptimeMillis();
        activity.findViewById(R.id.ll_activity_dashboard_shop_name).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ((Spinner) activity.findViewById(R.id.spn_activity_dashboard_shop_name)).setSelection(1);

        Intent[] next = new Intent[1];
        assertTrue(until(() -> (next[0] = nextScreen(activity)) != null));
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra(LoginUtils.IS_CHAIN_STORE_LOGIN, false));
        assertEquals(branchId, login("vn.mobitouch.login.shop_id"));
        assertEquals("phobranch", login("vn.mobitouch.login.username"));
    }
}
