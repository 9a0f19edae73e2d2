package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;
import vn.valbetia.servicehour.presentation.view.fragment.DashboardFragment;

@RunWith(RobolectricTestRunner.class)
public class J69ShopExpiryTest {

    @Test
    public void anExpiredShopIsKeptOutOfSettingsAndReports() throws Exception {
        SettingsJobsFixture.loggedInShop();
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        SettingsJobsFixture.idle();
        shadowOf(activity).clearNextStartedActivities();
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.shop.expire", true);

        activity.onDashboardItemClicked(DashboardFragment.DashboardMenu.SETTING.getMenuId());
        activity.onDashboardItemClicked(DashboardFragment.DashboardMenu.REPORT.getMenuId());
        SettingsJobsFixture.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.shop.expire", false);
        activity.onDashboardItemClicked(DashboardFragment.DashboardMenu.SETTING.getMenuId());
        SettingsJobsFixture.idle();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
