package vn.valbetia.servicehour.service.socket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where the LAN print server listens; published through the shop setting "socket_service" so
 * client devices can find it.
 */
public class SocketServerInfo {
    @SerializedName("ip")
    @Expose
    private String ip;
    @SerializedName("port")
    @Expose
    private int port;

    public SocketServerInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
