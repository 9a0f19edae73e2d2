package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.features.refresh_upload.AppUpdateActivity;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class J67AppUpdateTest {

    @Test
    public void aNewVersionOpensTheUpdateScreenWhichDropsUnsentOrdersAndRecordsTheVersion() throws Exception {
        SettingsJobsFixture f = SettingsJobsFixture.loggedInShop();
        OrderModel sent = new OrderModel();
        sent.setServerFlags(1);
        OrderModel unsent = new OrderModel();
        unsent.setServerFlags(0);
        f.db.getOrderDao().create(sent);
        f.db.getOrderDao().create(unsent);
        SharedPreferenceManage.getInstance().putInt("Key_Current_Vesion_App", 12);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        if (next.getComponent() == null) next = shadowOf(dashboard).getNextStartedActivity(); // after the permission request
        assertEquals(AppUpdateActivity.class.getName(), next.getComponent().getClassName());

        AppUpdateActivity update = Robolectric.buildActivity(AppUpdateActivity.class, next).setup().get();
        assertTrue(SettingsJobsFixture.until(update::isFinishing));
        assertEquals(13, (int) SharedPreferenceManage.getInstance().getInt("Key_Current_Vesion_App", 0));
        assertEquals(1, f.db.getOrderDao().queryForAll().size());
        assertEquals(1, f.db.getOrderDao().queryForAll().get(0).getServerFlags());
    }
}
