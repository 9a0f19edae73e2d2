package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.shows;
import static vn.valbetia.servicehour.jobs.AccountJobsFixture.top;

import android.app.AlarmManager;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.host.Host;

/**
 * The start: the first launch asks for the language, then the login screen; after the new shop's sign-in the
 * first data load fills the app's database (read back through WorkWithDb) with the shop's sample menu and
 * table map from the server, and its licence, which the Dashboard then keeps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStartTest {

    @Test
    public void theFirstStartAsksTheLanguageThenLoadsTheShopsDataAfterSignIn() throws Exception {
        Host host = AppFixture.launched();
        assertEquals("ChooseLanguageActivity", top(host));
        // the background poll runs while a person reads the language screen
        host.waitFor(6000);
        host.tap("English");
        host.tap("btn_complete");
        assertEquals("LoginActivity", top(host));
        assertTrue(host.crashes.isEmpty());

        AppFixture.register(host, true);
        WorkWithDb db = WorkWithDb.getInstance();
        assertEquals("Drinks", db.getAllCategory().get(0).getName());
        assertEquals(2, db.getAllProduct().size());
        assertEquals("Indoor", db.getAllRoom().get(0).getName());
        assertEquals(2, db.getAllTable().size());

        // the licence the load brought: a new shop has expired, so Settings shows the renewal message
        host.tap("Settings");
        assertTrue(shows(host, "Your subscription has expired.   (+1)" + AppFixture.PHONE));
        host.tap("OK");

        // started again, a signed-in app goes straight to the Dashboard
        host.launch();
        assertEquals("DashboardActivity", top(host));
        // the signed-in start sets the daily periodic-transaction run for 6:00
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(host.top().getSystemService(AlarmManager.class)).getScheduledAlarms().stream()
                .filter(a -> "vn.valbetia.servicehour.ACTION_PERIODIC".equals(shadowOf(a.operation).getSavedIntent().getAction())).findFirst().get();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals("06:00", String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(host.crashes.isEmpty());
    }
}
