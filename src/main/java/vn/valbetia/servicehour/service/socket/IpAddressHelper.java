package vn.valbetia.servicehour.service.socket;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.ServiceRunning;

/**
 * Shared state and helpers of the LAN print link between POS devices (SocketServerService,
 * SocketClientService). Messages travel as one JSON line each (SocketMessage).
 */
public class IpAddressHelper {
    private static final Gson GSON = new Gson();
    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    /** Client: the server has welcomed this device. Server: at least one client is connected. */
    public static volatile boolean isConnected = false;
    /** The server socket is listening. */
    public static volatile boolean isSocketRunning = false;

    /** Server: the connected client devices (the settings screen lists and counts them). */
    public static final List<SocketDevice> connectedClients = new CopyOnWriteArrayList<>();
    public static final List<SocketDevice> connectedDevices = connectedClients;
    public static final List<SocketDevice> listDeviceConnect = connectedClients;

    /** Server: print-job lines received from clients, not yet handled. */
    public static final Queue<String> serverReceivedMessages = new ConcurrentLinkedQueue<>();
    /** Client: lines from the server other than welcome and acknowledgement. */
    public static final Queue<String> clientReceivedMessages = new ConcurrentLinkedQueue<>();
    /**
     * Client: lines waiting to be sent to the server; the head is resent until the server
     * acknowledges it. Print tasks add to it under the names pendingMessages and messageQueue.
     */
    public static final Queue<String> clientPendingMessages = new ConcurrentLinkedQueue<>();
    public static final Queue<String> pendingMessages = clientPendingMessages;
    public static final Queue<String> messageQueue = clientPendingMessages;

    public static String messageToJson(SocketMessage message) {
        return GSON.toJson(message);
    }

    /** The line to queue for sending (same as messageToJson). */
    public static String encode(SocketMessage message) {
        return messageToJson(message);
    }

    public static String enqueue(SocketMessage message) {
        return messageToJson(message);
    }

    /** null for a line that is not a message. */
    public static SocketMessage parseMessage(String json) {
        try {
            return GSON.fromJson(json, SocketMessage.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String serverInfoToJson(SocketServerInfo info) {
        return GSON.toJson(info);
    }

    public static String serialize(SocketServerInfo info) {
        return serverInfoToJson(info);
    }

    public static SocketServerInfo parseSocketServerInfo(String json) {
        try {
            return GSON.fromJson(json, SocketServerInfo.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static boolean isValidIp(String ip) {
        return ip != null && IPV4.matcher(ip.trim()).matches();
    }

    public static boolean isServiceRunning(String serviceClassName) {
        return ServiceRunning.isServiceRunning(serviceClassName, MyApp.getAppContext());
    }

    /** This device's IPv4 address on the local network: Wi-Fi first, else any non-loopback one. */
    public static String getIpAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null && wifi.getConnectionInfo() != null) {
                int ip = wifi.getConnectionInfo().getIpAddress();
                if (ip != 0) {
                    return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
                }
            }
        } catch (RuntimeException ignored) {
            // no Wi-Fi service: fall back to the interfaces
        }
        return getLocalIpAddress(context);
    }

    public static String getLocalIpAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        return "";
    }
}
