package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.shows;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.top;
import static vn.valbetia.servicehour.jobs.AppFixture.*;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.host.Host;

/**
 * A new shop registered from the login screen is stored on the server and signed in; a second one under the
 * same user name is refused by the server, and a user name the form refuses is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class RegisterShopTest {

    private static void fill(Host host, String user) throws Exception {
        host.tap("btn_login_create_new_shop");
        host.type("edt_register_shop_name", SHOP);
        host.type("edt_register_shop_password", PHONE);
        host.type("edt_register_shop_email", EMAIL);
        host.type("edt_register_shop_username", user);
        host.type("edt_register_shop_matkhau", PASSWORD);
        host.type("edt_register_shop_matkhau_confirm", PASSWORD);
        host.tap("btn_register_shop_done");
    }

    @Test
    public void aNewShopIsRegisteredOnTheServerAndSignedIn() throws Exception {
        Host host = launched();
        host.tap("English");
        host.tap("btn_complete");
        fill(host, USER);
        assertTrue(shows(host, "Registration successful"));
        assertTrue(shows(host, "Sign in with user name phocorner and password secret123."));
        JsonObject shop = serverData().getAsJsonObject("shops").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals(SHOP, shop.get("shop_name").getAsString());
        assertTrue(shop.get("shop_tel").getAsString().endsWith(")" + PHONE));

        host.tap("OK");
        host.tap("Later");
        assertEquals("DashboardActivity", top(host));
        assertTrue(shows(host, SHOP));
        String shopId = AccountJobsFixture.account(USER).get("shop_id").getAsString();
        assertEquals(shopId, WorkWithDb.getInstance().getAccountByUserName(USER).getShop_id());

        // the user name is taken now: the server refuses it
        AccountJobsFixture.logOut(host);
        fill(host, USER);
        assertTrue(shows(host, host.top().getString(R.string.already_account_when_register_shop)));
        host.tap("OK");
        // a user name under six characters is refused on the form and not sent
        host.type("edt_register_shop_username", "pho");
        host.tap("btn_register_shop_done");
        assertTrue(shows(host, host.top().getString(R.string.error_input_account)));
        assertEquals(1, serverData().getAsJsonObject("shops").size());
        assertTrue(host.crashes.isEmpty());
    }
}
