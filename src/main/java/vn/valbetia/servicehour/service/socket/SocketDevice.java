package vn.valbetia.servicehour.service.socket;

import java.net.Socket;

/**
 * A client device connected to the LAN print server, with the thread that reads its messages.
 */
public class SocketDevice {
    private final Socket socket;
    private Thread thread;

    public SocketDevice(Socket socket) {
        this.socket = socket;
    }

    public Socket getSocket() {
        return socket;
    }

    public Thread getThread() {
        return thread;
    }

    public void setThread(Thread thread) {
        this.thread = thread;
    }
}
