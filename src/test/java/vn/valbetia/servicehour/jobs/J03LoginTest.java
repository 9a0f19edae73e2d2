package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vn.valbetia.servicehour.jobs.ServerJobsFixture.*;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.presentation.view.activity.LoginActivity;
import vn.valbetia.servicehour.presentation.view.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = ServerJobsFixture.SANDBOX)
public class J03LoginTest {
    private LoginActivity activity;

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
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void loggingInStoresTheAccountAndShopFromTheServer() throws Exception {
        Intent next = logIn(activity, PASSWORD);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        JsonObject account = serverAccount();
        String shopId = account.get("shop_id").getAsString();
        AccountModel stored = WorkWithDb.getInstance().getAccountByUserName(USER);
        assertNotNull(stored);
        assertEquals(shopId, stored.getShop_id());
        assertEquals(account.get("token").getAsString(), stored.getToken());
        assertEquals(shopId, login("vn.mobitouch.login.shop_id"));
        assertEquals(SHOP, login("vn.mobitouch.login.shop_name"));
        assertEquals(account.get("token").getAsString(), login("vn.mobitouch.login.token"));
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsStored() throws Exception {
        assertNull(logIn(activity, "wrong123"));
        assertNotNull(inDialog(activity.getString(R.string.error_input_password)));
        assertNull(WorkWithDb.getInstance().getAccountByUserName(USER));
        assertEquals("", login("vn.mobitouch.login.token"));
    }
}
