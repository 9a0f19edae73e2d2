/*
 * Writes one text line to a socket on a short-lived background thread. The static sendMessageTo
 * takes the socket as an argument, and send uses the socket the instance holds. Each call wraps
 * the output stream in a new auto-flushing PrintWriter, so println pushes the line out at once. If
 * the stream cannot be obtained, the error is printed and the message is dropped.
 */
package vn.valbetia.servicehour.service.socket;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

public class SocketSender {

    private Socket socket;

    public SocketSender() {

    }

    public SocketSender(Socket socket) {
        this.setSocket(socket);
    }

    public static void sendMessageTo(final String message, final Socket socket) {
        if (socket == null) return;
            try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PrintWriter writer = null;
                        try {
                            writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (writer != null) {
                            writer.println(message);
                        }
                    }
                }).start();

            } catch (Exception e) {
                // This catch only sees failures in creating or starting the thread; write errors
                // happen later, on that thread.
                e.printStackTrace();
            }

    }

    public void send(final String message) {

        try {
            // The socket is read again inside the thread, so a setSocket call made before the
            // thread runs changes which socket gets the message.
            if (getSocket() != null) {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PrintWriter writer = null;
                        try {
                            writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(getSocket().getOutputStream())), true);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (writer != null) {
                            writer.println(message);
                        }

                    }
                }).start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Socket getSocket() {
        return socket;
    }

    public void setSocket(Socket socket) {
        this.socket = socket;
    }
}
