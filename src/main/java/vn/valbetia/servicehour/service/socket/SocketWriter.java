/*
 * Sends a line to the socket it was built with, on a new thread for each call;
 * ClientConnection.sendMessage goes through it.
 */
package vn.valbetia.servicehour.service.socket;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

public class SocketWriter {

    private Socket socket;

    public SocketWriter(Socket socket) {
        this.setSocket(socket);
    }


    public void send(final String message) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The shared flag is checked when the thread runs, not when send is called;
                    // while the flag is false, the message is dropped with no error.
                    if (getSocket() != null && IpAddressHelper.isConnected) {

                        // A fresh auto-flushing PrintWriter is made for each message, so println
                        // writes the line and its newline at once, and the reader's readLine uses
                        // that newline as the message boundary.
                        PrintWriter writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(getSocket().getOutputStream())), true);
                        writer.println(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String str = "Lỗi " + e;
                }
            }
        }).start();
    }

    public Socket getSocket() {
        return socket;
    }

    public void setSocket(Socket socket) {
        this.socket = socket;
    }
}
