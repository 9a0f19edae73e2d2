package vn.valbetia.servicehour.service.socket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * One line of the LAN protocol between POS devices (JSON, one object per line). Types:
 * 0 leave/refuse, 1 welcome (the server accepted the client), 2 acknowledgement of the client's
 * oldest pending message, 3 a print job whose data is a PrintBarkitchenReponse JSON.
 */
public class SocketMessage {
    public static final int TYPE_DISCONNECT = 0;
    public static final int TYPE_CONNECTED = 1;
    public static final int TYPE_RECEIVED = 2;
    public static final int TYPE_PRINT = 3;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("data")
    @Expose
    private String data;

    public SocketMessage(int type) {
        this("", type);
    }

    /** A new message gets its own id, so a job the client sends again is printed once. */
    public SocketMessage(String data, int type) {
        this.id = UUID.randomUUID().toString();
        this.data = data;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
