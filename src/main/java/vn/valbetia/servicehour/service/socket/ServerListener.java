/*
 * Runs on a thread of its own: run opens the port and then blocks in accept, starting one reader
 * thread per client that runs serve. The accept thread and the reader threads share
 * IpAddressHelper's flags and client list. The reader threads also share recentIds, which they
 * reach only through the synchronized isNew. close, called from another thread, ends the accept
 * loop. Each reader stops when its client sends type 0, closes its side, or the socket fails.
 */
package vn.valbetia.servicehour.service.socket;

import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

import vn.valbetia.servicehour.data.config.Constants;

/**
 * The server side of the LAN print link (SocketServerService): listens on the port, welcomes each
 * client with a type 1 message, acknowledges each print job (type 3) with type 2 and puts its line
 * in IpAddressHelper.serverReceivedMessages. A job sent again (same id) is acknowledged but not
 * queued twice. The handler gets 0 once listening and 1 when the port cannot be opened.
 */
public class ServerListener implements Runnable {
    private static final String TAG = "ServerListener";
    /**
     * This caps the duplicate filter: past 200 ids the oldest is dropped, so a job resent after
     * 200 newer jobs would be queued again.
     */
    private static final int REMEMBERED_IDS = 200;

    private final int port;
    private final Handler handler;
    private ServerSocket serverSocket;
    /**
     * Ids of queued jobs, oldest first; isNew is the only reader or writer.
     */
    private final Deque<String> recentIds = new ArrayDeque<>();

    public ServerListener(int port, Handler handler) {
        this.port = port;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // The socket is created unbound so that address reuse can be set before bind, which
            // lets a restarted server take the port again while old connections still hold it.
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(port));
        } catch (IOException e) {
            // The unbound socket is released and isSocketRunning reset before the handler hears of
            // the error.
            close();
            Log.e(TAG, "listen on " + port + ": " + e);
            IpAddressHelper.isSocketRunning = false;
            if (handler != null) handler.sendEmptyMessage(Constants.MESSAGE_SERVER_ERROR);
            return;
        }
        IpAddressHelper.isSocketRunning = true;
        if (handler != null) handler.sendEmptyMessage(Constants.MESSAGE_SERVER_START);
        try {
            // In practice the loop ends by exception: once close has closed the socket, accept
            // throws, the catch logs it and the finally clears isSocketRunning.
            while (!Thread.currentThread().isInterrupted() && !serverSocket.isClosed()) {
                Socket socket = serverSocket.accept();
                // The device is listed before its reader starts, so serve's finally can always
                // remove it.
                final SocketDevice device = new SocketDevice(socket);
                Thread reader = new Thread(() -> serve(device));
                device.setThread(reader);
                IpAddressHelper.connectedClients.add(device);
                IpAddressHelper.isConnected = true;
                reader.start();
            }
        } catch (IOException e) {
            Log.i(TAG, "stopped: " + e.getMessage());
        } finally {
            IpAddressHelper.isSocketRunning = false;
        }
    }

    private void serve(SocketDevice device) {
        Socket socket = device.getSocket();
        try {
            SocketSender.sendMessageTo(IpAddressHelper.messageToJson(new SocketMessage(SocketMessage.TYPE_CONNECTED)), socket);
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while (!Thread.currentThread().isInterrupted() && (line = reader.readLine()) != null) {
                SocketMessage message = IpAddressHelper.parseMessage(line);
                if (message == null) continue;
                if (message.getType() == SocketMessage.TYPE_DISCONNECT) break;
                if (message.getType() == SocketMessage.TYPE_PRINT) {
                    // The acknowledgement goes out whether or not the id is new, so a client that
                    // resends a job after losing an acknowledgement still gets one, while only the
                    // first copy is queued.
                    if (isNew(message.getId())) IpAddressHelper.serverReceivedMessages.add(line);
                    SocketSender.sendMessageTo(IpAddressHelper.messageToJson(new SocketMessage(SocketMessage.TYPE_RECEIVED)), socket);
                }
            }
        } catch (IOException e) {
            Log.i(TAG, "client left: " + e.getMessage());
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            // isConnected is recomputed from the remaining clients, so it stays true while any
            // other client is attached.
            IpAddressHelper.connectedClients.remove(device);
            IpAddressHelper.isConnected = !IpAddressHelper.connectedClients.isEmpty();
        }
    }

    private synchronized boolean isNew(String id) {
        // A message without an id cannot be matched, so it is always treated as new.
        if (id == null) return true;
        if (recentIds.contains(id)) return false;
        recentIds.addLast(id);
        if (recentIds.size() > REMEMBERED_IDS) recentIds.removeFirst();
        return true;
    }

    public void close() {
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
        IpAddressHelper.isSocketRunning = false;
    }
}
