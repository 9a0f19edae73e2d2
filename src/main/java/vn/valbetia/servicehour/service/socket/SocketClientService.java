/*
 * Keeps a foreground client connection to the server whose address is stored in preferences.
 * onCreate schedules three timers. The first reconnects every 10 s while
 * IpAddressHelper.isConnected is false. The second drains received messages every 4 s and resends
 * the head of the pending queue. The third refreshes the stored server IP and port from the web
 * service every 10 minutes. onStartCommand goes foreground and calls connectToServer, which runs a
 * ClientConnection on its own thread. That thread reports back through the handler, which turns
 * its codes into status notifications.
 */
package vn.valbetia.servicehour.service.socket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.repository.service_socket.DataSourceServiceSocket;
import vn.valbetia.servicehour.data.repository.service_socket.ReposityServiceSocket;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

    public class SocketClientService extends Service {

    /**
     * Reader thread running connection; it is set to null on connect errors and by disconnect so
     * that connectToServer will start a new one.
     */
    private Thread thread;

    private ClientConnection connection;

    private Handler handler;

    private ConnectivityReceiver receiver;

    private Timer reconnectTimer;

    private Timer messageTimer;

    private Timer ipRefreshTimer;

    public static final String CHANNEL_ID = "SocketClientService";

    public static final String NOTIFY_CHANNEL_ID = "SocketClientServiceNotify";

    class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    public void onDestroy() {
        // Each cancel has its own try, so a failure on one timer still lets the rest be cancelled.
        try {
            reconnectTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            messageTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ipRefreshTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        showNotification("Client", getResources().getString(R.string.stop_service_socket));
        // The disconnect notice is sent only while the shared flag shows a live link; connection
        // can still be null if no start command ever ran.
        if (IpAddressHelper.isConnected) {
            SocketMessage message = new SocketMessage(SocketMessage.TYPE_DISCONNECT);
            if (connection != null) {
                connection.sendMessage(IpAddressHelper.messageToJson(message));
            }
        }

        IpAddressHelper.isConnected = false;

        if (thread != null) {
            thread.interrupt();
        }

        thread = null;
        connection = null;

        super.onDestroy();
    }

    private void startMessageTimer() {
        messageTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (IpAddressHelper.isConnected) {
                    // Empties clientReceivedMessages, parsing each entry in arrival order.
                    while (!IpAddressHelper.clientReceivedMessages.isEmpty() && IpAddressHelper.clientReceivedMessages.size() > 0) {
                        SocketMessage message = IpAddressHelper.parseMessage(IpAddressHelper.clientReceivedMessages.remove());
                        message.getType();
                    }
                    // The head of clientPendingMessages is sent with peek, not removed.
                    // ClientConnection removes it when a TYPE_RECEIVED acknowledgement arrives, so
                    // an unacknowledged message is sent again on every 4 s run.
                    if (!IpAddressHelper.clientPendingMessages.isEmpty() && IpAddressHelper.clientPendingMessages.size() > 0) {
                        if (connection != null) {
                            connection.sendMessage(IpAddressHelper.clientPendingMessages.peek());
                        }

                    }
                }
            }
        };

        // Starts 10 s after onCreate, when the reconnect timer makes its first attempt, then
        // repeats every 4 s.
        messageTimer.schedule(task, 10 * 1000, 4 * 1000);
    }

    private void startIpRefreshTimer() {
        // The null check keeps repeated calls from scheduling a second refresh timer.
        if (ipRefreshTimer == null) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    logStatus("Auto get ip server");
                    fetchServerIp();
                }
            };
            ipRefreshTimer = new Timer();
            // The first refresh runs one minute after start, then every 10 minutes; the new
            // address is only used the next time connectToServer builds a connection.
            ipRefreshTimer.schedule(task, 60 * 1000, 10 * 60 * 1000);
        }
    }

    public void logStatus(String string) {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Creates the channel the foreground notification posts to; channels exist only from Android
     * O, so older versions skip this.
     */
    private void createForegroundChannel() {
        // Tạo kênh thông báo (chỉ áp dụng cho Oreo trở lên)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Builds the ongoing notification on CHANNEL_ID, which opens SettingsActivityNew when tapped,
     * and promotes the service with notification id 55; on Android O and later,
     * createForegroundChannel must run first.
     */
    private void startForegroundNotification() {
        // Intent khi nhấn vào notification
        Intent notificationIntent = new Intent(this, SettingsActivityNew.class);
        PendingIntent contentPendingIntent = PendingIntent.getActivity(
                this, 0, notificationIntent, 0
        );

        // Cấu hình nội dung thông báo

        Notification notification = new androidx.core.app.NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Client")
                .setContentText("Client running")
                .setSmallIcon(R.drawable.ic_database_color_24) // có thể đổi sang icon riêng của m
                .setContentIntent(contentPendingIntent)
                .build();

        // Gọi startForeground()
        startForeground(55, notification);
    }

    private void fetchServerIp() {
        // Skipped when CheckingInternet reports no connection, and the stored address then stays
        // as it was.
        if (!CheckingInternet.checkingInternet(this)) return;
        Map<String, String> map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(this));
        map.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
        // The callback writes the server's IP and port under the keys connectToServer reads;
        // SocketServerService publishes them through the matching upload call.
        ReposityServiceSocket.getInstance().getIpSocketService(map, new DataSourceServiceSocket.OnGetIpSocketServiceListener() {
            @Override
            public void onGetSuccess(SocketServerInfo info) {
                logStatus("Get ip success");
                SharedPreferenceManage.getInstance().putString("Key_Ip_Server", info.getIp());
                SharedPreferenceManage.getInstance().putInt("Key_Port_Server", info.getPort());
            }

            @Override
            public void onFailded(String error) {
                logStatus("get ip fail");
            }
        });
    }

    public void registerConnectivityReceiver() {
        receiver = new ConnectivityReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The timers are scheduled before the handler exists; their first runs come at least 10 s
        // later, after onCreate has finished.
        startReconnectTimer();
        startMessageTimer();
        startIpRefreshTimer();

        // Created on the thread running onCreate, the main thread, so codes sent from the
        // ClientConnection thread are handled there, where the notifications are posted.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                switch (message.what) {
                    case Constants.MESSAGE_CLIENT_START:
                        break;

                    case Constants.MESSAGE_CLIENT_CONNECT_ERROR:
                        showNotification("Client", getResources().getString(R.string.disconnected_with_server));
                        // Dropping the thread reference lets the next connectToServer call, from
                        // the reconnect timer, start a new connection.
                        thread = null;
                        break;
                    case Constants.MESSAGE_CLIENT_CONNECT_SERVER:
                        showNotification("Client", getResources().getString(R.string.device_connected_server));
                        break;
                    case Constants.MESSAGE_CLIENT_DO_NOT_INTERNET:
                        showNotification("Client", getResources().getString(R.string.dialog_no_connect_network));
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Synchronized because both onStartCommand on the main thread and the reconnect timer thread
     * call it. A new ClientConnection starts only when no reader thread is alive, for example
     * after a connect error has set thread to null.
     */
    public synchronized void connectToServer() {
        if (thread == null || !thread.isAlive()) {

            String gateWayIp = SharedPreferenceManage.getInstance().getString("Key_Ip_Server");
            // The port falls back to 1500 when none has been stored, the same default the server
            // side uses.
            int port = SharedPreferenceManage.getInstance().getInt("Key_Port_Server", 1500);

            connection = new ClientConnection(gateWayIp, port, handler);

            thread = new Thread(connection);
            thread.start();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        createForegroundChannel();
        startForegroundNotification();
        connectToServer();

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again and reconnects.
        return START_STICKY;
    }

    /**
     * Uses a foreground start, which requires onStartCommand to call startForeground soon after,
     * as it does.
     */
    public static void startService(Context context) {
        Intent intent = new Intent(context, SocketClientService.class);
        ContextCompat.startForegroundService(context, intent);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SocketClientService.class);
        return intent;
    }

    /**
     * Interrupts the reader and shows the disconnected notice only when a thread exists. The
     * timers keep running, so the reconnect timer can connect again whenever the flag is false.
     */
    public void disconnect() {
        if(thread != null) {
            thread.interrupt();
            thread = null;
            showNotification("Client", getResources().getString(R.string.disconnected_with_server));
        }
    }

    public void startReconnectTimer() {
        if (reconnectTimer == null) {

            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Reconnects only while the shared flag says the link is down and a network is
                    // available; connectToServer itself does nothing if a reader thread is still
                    // alive.
                    if (!IpAddressHelper.isConnected) {
                        if (CheckingInternet.checkingInternet(getApplicationContext())) {
                            connectToServer();
                        }
                    }
                }
            };

            reconnectTimer = new Timer();
            // The first check runs 10 s after onCreate, then every 10 s.
            reconnectTimer.schedule(task, 10 * 1000, 10 * 1000);
        }
    }

    public void showNotification(String contentTitle, String messageText) {
        // The notify channel is created on every call; recreating an existing channel id does not
        // duplicate it, and the fixed id 56 makes each status replace the previous one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    NOTIFY_CHANNEL_ID, // ID kênh của m
                    "Dịch vụ máy con", // tên hiển thị cho user
                    NotificationManager.IMPORTANCE_DEFAULT // mức độ ưu tiên
            );
            channel.setDescription("Nhận thông báo từ server trong mạng nội bộ");
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFY_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_database_color_24)
                .setShowWhen(true).setContentTitle(contentTitle).setContentText(messageText)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        notificationManager.notify(56, mBuilder.build());
    }
}
