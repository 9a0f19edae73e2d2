/*
 * Client side of a line-based socket link. run is meant for its own thread: it opens the socket,
 * creates a SocketWriter for outgoing lines, then reads incoming JSON lines until the stream ends
 * or a disconnect arrives. Each line is parsed through IpAddressHelper, whose static isConnected
 * flag and message queues are shared with SocketClientService and SocketWriter. Progress and
 * failures go out as empty Handler messages with Constants codes, and a null handler just skips
 * them. sendMessage and closeSocket use objects built in run, so they only work after run has
 * connected.
 */
package vn.valbetia.servicehour.service.socket;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.NoSuchElementException;

import vn.valbetia.servicehour.data.config.Constants;

public class ClientConnection implements Runnable {

    private Socket socket;

    /**
     * Created in run once the socket connects; sendMessage dereferences it, so it must not be used
     * before then.
     */
    public SocketWriter writer;

    private BufferedReader reader;

    private Handler handler;

    private String host;

    private int port;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public ClientConnection(String host, int port, Handler handler) {
        this.handler = handler;
        this.host = host;
        this.port = port;
    }

    public ClientConnection(String host, int port) {
        handler = handler;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        try {

            InetAddress service = InetAddress.getByName(host);

            socket = new Socket(service, port);

            writer = new SocketWriter(socket);

            reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            if (handler != null) {
                handler.sendEmptyMessage(Constants.MESSAGE_CLIENT_START);
            }

            while (!Thread.currentThread().isInterrupted()) {

                // Blocks until a full line arrives; each JSON message must end with a newline, as
                // SocketWriter's println provides.
                String json = reader.readLine();

                // A null line means the server closed the stream, so the loop reports an error,
                // clears the shared flag and ends.
                if (json == null) {

                    if (handler != null) {
                        handler.sendEmptyMessage(Constants.MESSAGE_CLIENT_CONNECT_ERROR);
                    }

                    IpAddressHelper.isConnected = false;

                    Thread.currentThread().interrupt();

                    return;
                }

                SocketMessage message = IpAddressHelper.parseMessage(json);
                // A line that fails to parse is handled the same way as an explicit disconnect
                // message.
                if (message == null || message.getType() == SocketMessage.TYPE_DISCONNECT) {
                    if (handler != null) {
                        handler.sendEmptyMessage(Constants.MESSAGE_CLIENT_CONNECT_ERROR);
                    }
                    IpAddressHelper.isConnected = false;
                    Thread.interrupted();
                    break;
                } else if (message.getType() == SocketMessage.TYPE_CONNECTED) {
                    IpAddressHelper.isConnected = true;
                    if (handler != null) {
                        handler.sendEmptyMessage(Constants.MESSAGE_CLIENT_CONNECT_SERVER);
                    }
                } else if (message.getType() == SocketMessage.TYPE_RECEIVED) {
                    // An acknowledgement drops the head of clientPendingMessages, the message
                    // SocketClientService keeps resending with peek until this happens.
                    IpAddressHelper.isConnected = true;
                    try {
                        if (IpAddressHelper.clientPendingMessages.size() > 0)
                            IpAddressHelper.clientPendingMessages.remove();
                    } catch (NoSuchElementException e) {
                        // queue was emptied in the meantime
                    }

                } else {
                    // Any other type is queued as the raw JSON line for SocketClientService's
                    // message timer.
                    IpAddressHelper.isConnected = true;
                    IpAddressHelper.clientReceivedMessages.add(json);
                }
            }

        } catch (UnknownHostException e) {

            // UnknownHostException extends IOException, so this handler must stay before the
            // IOException one to report a connect error rather than a no-internet state.
            IpAddressHelper.isConnected = false;
            if (handler != null) {
                handler.sendEmptyMessage(Constants.MESSAGE_CLIENT_CONNECT_ERROR);
            }
            e.printStackTrace();
        } catch (IOException e) {
            IpAddressHelper.isConnected = false;

            if (handler != null) {
                handler.sendEmptyMessage(Constants.MESSAGE_CLIENT_DO_NOT_INTERNET);
            }

            Thread.currentThread().interrupt();
        }
    }

    public void sendMessage(String rs) {
        if (rs == null) return;
        writer.send(rs);
    }

    public void closeSocket() {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
