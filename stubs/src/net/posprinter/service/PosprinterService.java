// Stand-in for the Xprinter SDK's net.posprinter.service.PosprinterService (a printer port, not rebuilt): the
// bound service whose binder opens a "port" to the named printer and keeps every byte block written to it in
// SENT (with the port it went to), so a run can read what was printed. Results reach UiExecute on the main thread.
package net.posprinter.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PosprinterService extends Service {

    /** One written block: the port it went to ("NET 192.168.1.40:9100" or "USB /dev/bus/usb/001/002") and its bytes. */
    public static class Sent {
        public final String port;
        public final byte[] data;

        Sent(String port, byte[] data) {
            this.port = port;
            this.data = data;
        }
    }

    public static final List<Sent> SENT = Collections.synchronizedList(new ArrayList<Sent>());

    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class MyBinder extends Binder implements IMyBinder {

        private final Handler main = new Handler(Looper.getMainLooper());
        private String port;

        private void answer(final UiExecute execute, final boolean success) {
            if (execute != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            execute.onsucess();
                        } else {
                            execute.onfailed();
                        }
                    }
                });
            }
        }

        @Override
        public void connectNetPort(String ip, int portNumber, UiExecute execute) {
            port = "NET " + ip + ":" + portNumber;
            answer(execute, true);
        }

        /**
         * Fails for an empty path: no USB printer was found.
         */
        @Override
        public void connectUsbPort(Context context, String usbPathName, UiExecute execute) {
            if (usbPathName == null || usbPathName.isEmpty()) {
                answer(execute, false);
                return;
            }
            port = "USB " + usbPathName;
            answer(execute, true);
        }

        @Override
        public void disconnectCurrentPort(UiExecute execute) {
            boolean open = port != null;
            port = null;
            answer(execute, open);
        }

        @Override
        public void disconnetNetPort(UiExecute execute) {
            disconnectCurrentPort(execute);
        }

        /**
         * Fails when no port is open.
         */
        @Override
        public void write(byte[] data, UiExecute execute) {
            if (port == null || data == null) {
                answer(execute, false);
                return;
            }
            SENT.add(new Sent(port, data));
            answer(execute, true);
        }

        @Override
        public void writeDataByYouself(UiExecute execute, ProcessData processData) {
            if (port == null) {
                answer(execute, false);
                return;
            }
            List<byte[]> blocks = processData.processDataBeforeSend();
            if (blocks == null) {
                answer(execute, false);
                return;
            }
            for (byte[] block : blocks) {
                if (block != null) {
                    SENT.add(new Sent(port, block));
                }
            }
            answer(execute, true);
        }
    }
}
