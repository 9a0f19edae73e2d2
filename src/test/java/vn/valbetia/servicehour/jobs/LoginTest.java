package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.logIn;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.shows;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.top;
import static vn.valbetia.servicehour.jobs.AppFixture.*;

import android.provider.Settings;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.host.Host;
import vn.valbetia.servicehour.task.LoginUtils;
import vn.valbetia.servicehour.task.convert.EncryptString;

/** Signing in at the login screen: a wrong password is refused with the server's answer, the right one opens the Dashboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LoginTest {

    @Test
    public void theOwnerSignsInWithThePasswordTheServerHolds() throws Exception {
        Host host = AppFixture.atDashboard();
        AccountJobsFixture.logOut(host);
        assertEquals("LoginActivity", top(host));
        // with no messaging app and no app store to open its page, the help icon leaves the login screen as it is
        shadowOf(host.top().getApplication()).checkActivities(true);
        host.tap("ic_whatsapp");
        shadowOf(host.top().getApplication()).checkActivities(false);
        assertTrue(host.crashes.isEmpty());

        logIn(host, USER, "wrong123");
        assertTrue(shows(host, "The password is not correct."));
        host.tap("OK");
        assertEquals("LoginActivity", top(host));

        logIn(host, USER, PASSWORD);
        assertEquals("DashboardActivity", top(host));
        assertTrue(shows(host, SHOP));
        JsonObject account = AccountJobsFixture.account(USER);
        AccountModel stored = WorkWithDb.getInstance().getAccountByUserName(USER);
        assertEquals(account.get("token").getAsString(), stored.getToken());
        assertEquals(account.get("shop_id").getAsString(), stored.getShop_id());
        // this install's push token is the app's registration id, and the device has its id
        assertFalse(LoginUtils.getRegistrationId(host.top()).isEmpty());
        assertFalse(Settings.Secure.getString(host.top().getContentResolver(), Settings.Secure.ANDROID_ID).isEmpty());

        // with the server out of reach the password saved on the device signs the owner in, and is kept as the
        // online sign-in keeps it, for the screens that ask for it again
        AccountJobsFixture.logOut(host);
        server.stop();
        logIn(host, USER, PASSWORD);
        assertEquals("DashboardActivity", top(host));
        assertEquals(EncryptString.encrypt(PASSWORD), host.top().getSharedPreferences(LoginUtils.KEY_SHARED, 0).getString("vn.mobitouch.login.password", ""));
        assertTrue(host.crashes.isEmpty());
    }
}
