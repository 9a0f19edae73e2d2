/*
 * Runs the server side as a foreground service. onStartCommand goes foreground and starts a
 * ServerListener thread on the stored port. onCreate registers a network receiver, a handler that
 * turns listener codes into notifications, and four timers. The processing timer takes one message
 * per second from IpAddressHelper.serverReceivedMessages and queues print data in pendingMessages,
 * and the print timer hands that queue, one entry at a time, to PrintAnotherDeviceActivity. The
 * other two timers restart a dead listener and publish this device's IP and port for
 * SocketClientService to fetch.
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
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.repository.service_socket.DataSourceServiceSocket;
import vn.valbetia.servicehour.data.repository.service_socket.ReposityServiceSocket;
import vn.valbetia.servicehour.presentation.features.socket_settings.SocketSettingsActivity;
import vn.valbetia.servicehour.presentation.view.activity.print_another_device.PrintAnotherDeviceActivity;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;

    public class SocketServerService extends Service {

    public static final String SERVICE_CHANNEL_ID = "SocketServerService";

    public static final String NOTIFY_CHANNEL_ID = "SocketServerServiceNotify";

    private Handler handler;

    /**
     * Thread running serverListener; startServer and the auto-start timer check whether it is null
     * or dead before starting a new listener.
     */
    Thread listenThread = null;

    /**
     * Replaced by each startServer call that starts a listener, and closed by stopServer.
     */
    public static ServerListener serverListener;

    Timer processingTimer;

    Timer autoStartTimer;

    Timer ipUploadTimer;
    Timer printTimer;

    private NetworkStateReceiver networkReceiver;

    private String localIp = "";

    /**
     * Print jobs waiting for the print timer: the processing timer adds the data of TYPE_PRINT
     * messages, and the print timer removes one entry per run. As a ConcurrentLinkedQueue, it lets
     * the two timer threads add and remove without extra locking.
     */
    public static Queue<String> pendingMessages = new ConcurrentLinkedQueue<>();


    @Override
    public void onDestroy() {
        // Each timer is cancelled in its own try, so one failure does not leave the others
        // running.
        try {
            processingTimer.cancel();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            autoStartTimer.cancel();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ipUploadTimer.cancel();

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            printTimer.cancel();

        } catch (Exception e) {
            e.printStackTrace();
        }

        IpAddressHelper.isConnected = false;
        // unregisterReceiver throws if the receiver is not registered; this call pairs with the
        // registration onCreate always makes.
        unregisterReceiver(networkReceiver);
        stopServer();

        super.onDestroy();
    }

    private void startPrintTimer() {
        if (printTimer == null) {
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    logStatus("progress print");
                    // A job is started only while PrintRoundQueue.isPrinting is false, so at most
                    // one job leaves the queue per 2 s run; for example, three queued jobs take at
                    // least three runs, about 6 s.
                    if (pendingMessages.size() > 0 && !PrintRoundQueue.isPrinting) {
                        String queueMessage = pendingMessages.remove();
                        Intent intent = new Intent(SocketServerService.this, PrintAnotherDeviceActivity.class);
                        // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK, since
                        // there is no calling activity's task to join.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The activity receives the raw print data under jsonBarkitchen, with
                        // isPrintLocal set to true.
                        intent.putExtra("jsonBarkitchen", queueMessage);
                        intent.putExtra("isPrintLocal", true);
                        startActivity(intent);

                    }
                }
            };
            printTimer = new Timer();
            // The first run comes 5 s after onCreate, then every 2 s.
            printTimer.schedule(timerTask, 5 * 1000, 2 * 1000);

        }
    }

    public void startIpUploadTimer() {
        if (ipUploadTimer == null) {

            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    logStatus("Auto upload ip server");
                    // The address is read again on every run, so a changed local IP is published
                    // on the next upload.
                    String ip = IpAddressHelper.getLocalIpAddress(SocketServerService.this);
                    // Uses the same port key and 1500 default as startServer, so the published
                    // port matches the listener unless the preference changed after the listener
                    // started.
                    int port = SharedPreferenceManage.getInstance().getInt("Key_Port_Server", 1500);

                    uploadIpAddress(ip, port);
                }
            };

            ipUploadTimer = new Timer();
            // The first upload comes one minute after onCreate, then every 20 minutes; clients
            // refresh their copy every 10 minutes.
            ipUploadTimer.schedule(task, 60 * 1000, 20 * 60 * 1000);
        }
    }

    public void startProcessingTimer() {
        if (processingTimer == null) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    logStatus("Processing messages");
                    // Messages are only taken while the shared flag shows a connection; while it
                    // is false, received messages wait in the queue.
                    if (IpAddressHelper.isConnected && IpAddressHelper.serverReceivedMessages.size() > 0) {
                        CustomToast.showToastSuccesstion(
                                SocketServerService.this,
                                "Đã nhận được tin",
                                Toast.LENGTH_SHORT
                        );

                        // Only one message is removed per run, so the 1 s period caps processing
                        // at one message per second; a message that fails to parse is dropped.
                        SocketMessage message = IpAddressHelper.parseMessage(IpAddressHelper.serverReceivedMessages.remove());
                        if (message == null) {
                            return;
                        }
                        // Only TYPE_PRINT is acted on, and its data goes to pendingMessages for
                        // the print timer; other types are discarded.
                        switch (message.getType()) {
                            case SocketMessage.TYPE_PRINT:
                                logStatus("In qua socket");
                                pendingMessages.add(message.getData());
                                break;
                        }
                    }
                }
            };

            processingTimer = new Timer();
            processingTimer.schedule(task, 0, 1 * 1000);
        }
    }

    public void registerNetworkReceiver() {
        networkReceiver = new NetworkStateReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        registerReceiver(networkReceiver, intentFilter);
    }


    public void startServer() {
        // Starts a listener only when none is running, so repeated start commands and the
        // auto-start timer do not open a second one on the same port.
        if (listenThread == null || !listenThread.isAlive()) {
            localIp = IpAddressHelper.getLocalIpAddress(this);

            // The port comes from the same preference the client reads, with 1500 as the default.
            int port = SharedPreferenceManage.getInstance().getInt("Key_Port_Server", 1500);
            serverListener = new ServerListener(port, handler);
            listenThread = new Thread(serverListener);
            listenThread.start();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logStatus("On Create");
        registerNetworkReceiver();
        // Created on the main thread in onCreate, so codes sent from the listener thread are
        // handled there.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                switch (message.what) {
                    case Constants.MESSAGE_SERVER_START:
                        showNotification("Server", getResources().getString(R.string.server_socket_is_running));
                        break;

                    case Constants.MESSAGE_SERVER_ERROR:
                        showNotification("Server", getResources().getString(R.string.server_socket_starts_error));
                        break;

                }
                return false;
            }
        });

        // The timers start after the handler is created; the processing timer's first run is
        // immediate.
        startProcessingTimer();
        startAutoStartTimer();
        startIpUploadTimer();
        startPrintTimer();
    }

    private void createForegroundChannel() {
        // Tạo kênh thông báo (chỉ áp dụng cho Oreo trở lên)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    SERVICE_CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Posts the ongoing notification with id 51, which opens SocketSettingsActivity when tapped;
     * onStartCommand runs createForegroundChannel just before this.
     */
    private void startForegroundNotification() {
        // Intent khi nhấn vào notification
        Intent notificationIntent = new Intent(this, SocketSettingsActivity.class);
        PendingIntent contentPendingIntent = PendingIntent.getActivity(
                this, 0, notificationIntent, 0
        );

        // Cấu hình nội dung thông báo

        Notification notification = new androidx.core.app.NotificationCompat.Builder(this, SERVICE_CHANNEL_ID)
                .setContentTitle("Server")
                .setContentText("Server running")
                .setSmallIcon(R.drawable.ic_cloud_blue_24) // có thể đổi sang icon riêng của m
                .setContentIntent(contentPendingIntent)
                .build();

        // Gọi startForeground()
        startForeground(51, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        createForegroundChannel();
        startForegroundNotification();
        logStatus("On Start Command");
        startServer();
        // START_STICKY makes the system recreate the service after a kill, which starts the
        // listener again through onStartCommand.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SocketServerService.class);
        return intent;
    }


    /**
     * Uses a foreground start, which requires onStartCommand to call startForeground soon after,
     * as it does.
     */
    public static void startService(Context context) {
        Intent intent = new Intent(context, SocketServerService.class);
        ContextCompat.startForegroundService(context, intent);
    }

    public void startAutoStartTimer() {
        if (autoStartTimer == null) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    logStatus("Auto Start Server");
                    // After a 30 s delay and then every 30 s, restarts the listener if its thread
                    // has died and a network is available.
                    if ((listenThread == null || !listenThread.isAlive())
                            && CheckingInternet.checkingInternet(SocketServerService.this)) {
                        logStatus("Start Server");
                        startServer();
                    }
                }
            };

            autoStartTimer = new Timer();
            autoStartTimer.schedule(task, 30 * 1000, 30 * 1000);
        }
    }

    public void showNotification(String contentTitle, String messageText) {

        // Recreating an existing channel id still leaves one channel, and the fixed id 50 makes
        // each status notification replace the last.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    NOTIFY_CHANNEL_ID, // ID kênh của m
                    "Thông báo server", // tên hiển thị cho user
                    NotificationManager.IMPORTANCE_DEFAULT // mức độ ưu tiên
            );
            channel.setDescription("Hiển thị trạng thái của dịch vụ");
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, NOTIFY_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_cloud_blue_24)
                .setShowWhen(true).setContentTitle(contentTitle).setContentText(messageText)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(50, mBuilder.build());
    }

    public void stopServer() {

        // Client threads are interrupted first, then their sockets are closed; closing a socket
        // also unblocks a thread waiting in a blocking read, which an interrupt alone does not.
        for (int i = 0; i < IpAddressHelper.connectedClients.size(); i++) {
            if (IpAddressHelper.connectedClients.get(i).getThread() != null) {
                IpAddressHelper.connectedClients.get(i).getThread().interrupt();
            }
        }

        for (int i = 0; i < IpAddressHelper.connectedClients.size(); i++) {
            try {
                IpAddressHelper.connectedClients.get(i).getSocket().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (serverListener != null) {
            serverListener.close();
        }

        // The list is cleared only after every client socket has had its close attempted, so no
        // open socket drops out of reach first.
        IpAddressHelper.connectedClients.clear();

        if (listenThread != null) {
            listenThread.interrupt();
            listenThread = null;
        }

        showNotification("Server", getResources().getString(R.string.server_socket_has_stopped));
        IpAddressHelper.isConnected = false;
    }

    private void logStatus(String status) {
    }

    private void uploadIpAddress(String ip, int port) {
        // TextUtils.isEmpty covers both null and empty, so a missing address means no upload.
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        if (CheckingInternet.checkingInternet(this)) {
            Map<String, String> map = new HashMap<>();
            SocketServerInfo info = new SocketServerInfo(ip, port);
            String jObj = IpAddressHelper.serverInfoToJson(info);

            map.put("token", GetDataToCommunicate.returnToken(this));
            map.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
            // A null JSON conversion is sent as an empty string, so the map never holds null.
            map.put("socket_service", jObj == null ? "" : jObj);
            ReposityServiceSocket.getInstance().uploadIpSocketService(map, new DataSourceServiceSocket.OnUploadIpSocketServiceListener() {
                @Override
                public void onUploadSuccess() {

                }

                @Override
                public void onFailed(String error) {
                    logStatus("Upload fail");
                }
            });
        }
    }

    class NetworkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on every connectivity change but acts only on a lost connection: it marks the
            // link down and shows the stopped notice without closing the listener or its clients.
            boolean check = CheckingInternet.checkingInternet(SocketServerService.this);
            if (!check) {
                logStatus("Mất kết nối mạng");
                IpAddressHelper.isConnected = false;
                showNotification("Server", getResources().getString(R.string.server_socket_has_stopped));
            }
        }
    }
}
