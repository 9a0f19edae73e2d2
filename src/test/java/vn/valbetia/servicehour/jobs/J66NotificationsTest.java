package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.service.FCM.MyInstanceIDListenerService;

@RunWith(RobolectricTestRunner.class)
public class J66NotificationsTest {

    @Test
    public void aPushMessageIsStoredUnreadAndQueuedForTheSyncService() throws Exception {
        SettingsJobsFixture.loggedInShop();
        Bundle push = new Bundle();
        push.putString("push_type", "3");
        push.putString("msg", "Stock of Tea is low");
        MyInstanceIDListenerService service = Robolectric.buildService(MyInstanceIDListenerService.class).create().get();

        service.onMessageReceived(new RemoteMessage(push));

        assertEquals(1, WorkWithDb.getInstance().getNumberOfNotificationUnread());
        List<String> queue = SharedPreferenceManage.getInstance().getStringNoticication("vn.mobitouch.notification.listjson");
        assertEquals(1, queue.size());
        assertTrue(queue.get(0).contains("Stock of Tea is low"));
    }
}
