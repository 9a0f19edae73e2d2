package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.view.activity.print_another_device.PrintAnotherDeviceActivity;
import vn.valbetia.servicehour.service.socket.ClientConnection;
import vn.valbetia.servicehour.service.socket.IpAddressHelper;
import vn.valbetia.servicehour.service.socket.SocketMessage;
import vn.valbetia.servicehour.service.socket.SocketServerService;

@RunWith(RobolectricTestRunner.class)
public class J64LanSyncTest {

    @Test
    public void aPrintJobSentByAClientDeviceReachesTheMastersPrintQueue() throws Exception {
        SettingsJobsFixture.loggedInShop();
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        SharedPreferenceManage.getInstance().putInt("Key_Port_Server", port);
        ServiceController<SocketServerService> master = Robolectric.buildService(SocketServerService.class).create().startCommand(0, 1);
        ClientConnection client = new ClientConnection("127.0.0.1", port);
        try {
            assertTrue(SettingsJobsFixture.until(() -> IpAddressHelper.isSocketRunning));
            new Thread(client).start();
            assertTrue(SettingsJobsFixture.until(() -> IpAddressHelper.isConnected && client.writer != null));

            client.sendMessage(IpAddressHelper.messageToJson(new SocketMessage("order 12 for the kitchen", SocketMessage.TYPE_PRINT)));

            // the master's timers take the job off the socket and, after 5 s, open the print screen for it
            assertTrue(SettingsJobsFixture.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
            Intent print = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PrintAnotherDeviceActivity.class.getName(), print.getComponent().getClassName());
            assertEquals("order 12 for the kitchen", print.getStringExtra("jsonBarkitchen"));
        } finally {
            client.closeSocket();
            master.destroy();
        }
    }
}
