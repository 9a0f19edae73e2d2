package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.host.Host;
import vn.valbetia.servicehour.presentation.view.activity.print_another_device.PrintAnotherDeviceActivity;
import vn.valbetia.servicehour.service.socket.ClientConnection;
import vn.valbetia.servicehour.service.socket.IpAddressHelper;
import vn.valbetia.servicehour.service.socket.SocketMessage;
import vn.valbetia.servicehour.service.socket.SocketServerService;

/**
 * The LAN settings screen (SocketSettingsActivity) is on no list a person can reach (Settings' shop settings
 * handle its row 11 but never list it), so the master's service is started here as that screen starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LanSyncTest {

    @Test
    public void aPrintJobSentByAnotherDeviceOnTheLanOpensThePrintScreenOnTheMaster() throws Exception {
        Host host = AppFixture.atDashboard();
        List<Activity> opened = new CopyOnWriteArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { opened.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        // the master's port is still taken when its server starts: the start fails, and its auto-start (every 30 s)
        // opens the server once the port is free again
        ServerSocket taken = new ServerSocket(1500);
        SocketServerService.startService(RuntimeEnvironment.getApplication());
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(SettingsFixture.until(host, () -> Arrays.stream(notices.getActiveNotifications()).anyMatch(n ->
                "The print server could not start.".equals(String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT))))));
        taken.close();
        host.waitFor(30000);
        assertTrue(SettingsFixture.until(host, () -> IpAddressHelper.isSocketRunning));
        ClientConnection otherDevice = new ClientConnection("127.0.0.1", 1500); // the master's default port
        try {
            new Thread(otherDevice).start();
            assertTrue(SettingsFixture.until(host, () -> IpAddressHelper.isConnected && otherDevice.writer != null));
            otherDevice.sendMessage(IpAddressHelper.messageToJson(new SocketMessage("order 12 for the kitchen", SocketMessage.TYPE_PRINT)));

            // the master's timers take the job off the socket and, after 5 s, open the print screen for it
            assertTrue(SettingsFixture.until(host, () -> opened.stream().anyMatch(a -> a instanceof PrintAnotherDeviceActivity)));
            Activity print = opened.stream().filter(a -> a instanceof PrintAnotherDeviceActivity).findFirst().get();
            assertEquals("order 12 for the kitchen", print.getIntent().getStringExtra("jsonBarkitchen"));
        } finally {
            otherDevice.closeSocket();
        }

        // a master that sends its greeting and two jobs in one burst: the device takes both jobs
        try (ServerSocket master = new ServerSocket(0)) {
            ClientConnection device = new ClientConnection("127.0.0.1", master.getLocalPort());
            new Thread(device).start();
            try (Socket toDevice = master.accept()) {
                IpAddressHelper.clientReceivedMessages.clear();
                toDevice.getOutputStream().write((IpAddressHelper.messageToJson(new SocketMessage(SocketMessage.TYPE_CONNECTED)) + "\n"
                        + IpAddressHelper.messageToJson(new SocketMessage("bill 1", SocketMessage.TYPE_PRINT)) + "\n"
                        + IpAddressHelper.messageToJson(new SocketMessage("bill 2", SocketMessage.TYPE_PRINT)) + "\n").getBytes(StandardCharsets.UTF_8));
                assertTrue(SettingsFixture.until(host, () -> IpAddressHelper.clientReceivedMessages.size() == 2));
            } finally {
                device.closeSocket();
            }
        }
    }
}
