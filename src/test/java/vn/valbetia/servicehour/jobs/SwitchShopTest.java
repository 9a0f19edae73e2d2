package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.logIn;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.shows;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.top;
import static vn.valbetia.servicehour.jobs.AppFixture.*;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.host.Host;

/**
 * A chain of two shops under one login (set up by the shops' web admin, so from the stand-in's data file):
 * the login offers both; in the first the Dashboard lists both shops; the owner then switches to the other from
 * that list, and its own data replaces the first one's on the device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class SwitchShopTest {

    static final String CHAIN = "{\"setup\": ["
            + "{\"user_name\": \"phocorner\", \"password\": \"secret123\", \"store_name\": \"Pho Corner\", \"email\": \"owner@example.com\","
            + " \"phone_number\": \"912345678\", \"template_flag\": \"1\"},"
            + "{\"user_name\": \"phobranch\", \"password\": \"branch123\", \"store_name\": \"Pho Branch\", \"email\": \"branch@example.com\","
            + " \"phone_number\": \"912345679\", \"chain\": \"phocorner\"}]}";

    private static void signInTo(Host host, String shop) throws Exception {
        logIn(host, USER, PASSWORD);
        host.tap(shop);
        host.tap("btn_login_chain_store");
    }

    @Test
    public void theOwnerWorksInEitherShopOfTheChain() throws Exception {
        Host host = AppFixture.launchedWith(CHAIN);
        host.tap("English");
        host.tap("btn_complete");
        signInTo(host, "Pho Corner");
        host.tap("Later");
        assertEquals("DashboardActivity", top(host));
        assertTrue(shows(host, "Pho Corner"));
        TextView closed = (TextView) host.find("tv_shop_type"); // the closed shop switcher
        assertTrue(readsOn(closed, ((ColorDrawable) ((View) closed.getParent()).getBackground()).getColor()));
        assertEquals("Drinks", WorkWithDb.getInstance().getAllCategory().get(0).getName());
        assertEquals(2, WorkWithDb.getInstance().getAllAccountChainStore().size());

        host.tap("ll_activity_dashboard_shop_name");
        host.tap("Pho Branch");
        host.waitFor(3000);
        assertEquals("DashboardActivity", top(host));
        assertTrue(shows(host, "Pho Branch"));
        String branch = AccountJobsFixture.account("phobranch").get("shop_id").getAsString();
        assertEquals(branch, WorkWithDb.getInstance().getAccountByUserName("phobranch").getShop_id());
        assertTrue(WorkWithDb.getInstance().getAllCategory().isEmpty());
        assertTrue(host.crashes.isEmpty());
    }
}
