/*
 * Drives the app from the Dashboard through the test Host, delivering three pushed messages in
 * turn and checking each one's effect. The effects are the unread counter in the local database,
 * the row count of the Activity list, a dialog that closes back to the Dashboard, and a dialog
 * whose button ends on the login screen.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class NotificationsTest {

    @Test
    public void aPushIsKeptUnreadANoticeIsShownAtOnceAndAForcedLogoutSignsOut() throws Exception {
        Host host = AppFixture.atDashboard();
        host.push("push_type=3|msg=Stock of Jasmine tea is low");
        assertEquals(1, WorkWithDb.getInstance().getNumberOfNotificationUnread());
        // the Activity tab lists it once, also after two pulls to refresh whose loads overlap
        host.tap("notification");
        host.tap("Activity");
        // The pull-to-refresh listener is read by reflection from SwipeRefreshLayout's private
        // mListener field, so it can be called twice directly without a swipe gesture.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) pull.get(host.find("sr_notification_refresh"));
        refresh.onRefresh();
        refresh.onRefresh();
        // The count is taken only after settle, so both loads started above have finished before
        // the rows are counted.
        host.settle();
        assertEquals(1, ((RecyclerView) host.find("rv_list_activity_notification")).getAdapter().getItemCount());
        host.back();

        host.push("push_type=24|title=Notice|msg=The server restarts tonight");
        assertTrue(SettingsFixture.shows(host, "Notice") && SettingsFixture.shows(host, "The server restarts tonight"));
        host.tap("Got it");
        assertEquals("DashboardActivity", host.top().getClass().getSimpleName());
        assertTrue(!SettingsFixture.shows(host, "Notice"));

        // Adding force_logout_flg=1 to the same push kind turns the dialog's button into Log out,
        // which must land on LoginActivity.
        host.push("push_type=24|title=Account closed|msg=Please sign in again|force_logout_flg=1");
        assertTrue(SettingsFixture.shows(host, "Please sign in again"));
        host.tap("Log out");
        assertEquals("LoginActivity", host.top().getClass().getSimpleName());
    }
}
