/*
 * Runs external commands and pulses a hardware power line. execCommand starts a process and
 * returns everything it printed. resetPower writes pin-level commands to a sysfs file. The two
 * methods share no state. Each catches its own exceptions and only prints the stack trace, so a
 * caller sees an empty string or no effect instead of an error.
 */
package app.crash;

import android.os.Build;

import com.whty.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class PosUtils {
    private static final String TAG = "POSUtils";

    /**
     * Returns the stderr bytes followed by the stdout bytes as one string, decoded with the
     * platform charset. The result is assigned only after both streams are fully read, so any
     * failure before that returns the empty string set above.
     */
    public static String execCommand(String... cmd) {
        Log.i(TAG, "======== call method execCommand ========");
        for (int i = 0; i < cmd.length; i++) {
            Log.i(TAG, cmd[i]);
        }
        String str = "";

        try {
            ProcessBuilder processBuilder = new ProcessBuilder().command(cmd);
            Process process = processBuilder.start();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            // stdout is read on its own thread, so a child that fills that pipe can't block while
            // stderr is read here.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Thread outReader = new Thread(() -> {
                try {
                    int b;
                    while ((b = in.read()) != -1) {
                        out.write(b);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
            outReader.start();
            InputStream err = process.getErrorStream();
            int cc;
            while ((cc = err.read()) != -1) {
                baos.write(cc);
            }
            // Joining before writeTo makes sure all of stdout has been captured, and places it
            // after stderr in the combined output.
            outReader.join();
            out.writeTo(baos);
            str = new String(baos.toByteArray());
            if (in != null) {
                in.close();
            }
            if (err != null) {
                err.close();
            }
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Drives the pin low, waits 100 ms, then drives it high and waits again, so a caller blocks
     * for at least 200 ms.
     */
    public static void resetPower() {
        try {
            Log.e(TAG, "--resetPower execute---");
            String powerCtrlPath = "/sys/class/misc/mtgpio/pin";
            FileWriter fw = new FileWriter(powerCtrlPath);
            int num;

            String device = Build.MODEL;
            Log.e(TAG, "device: " + device);
            // "P20L" is passed as the default here; that value matches neither special case below,
            // so it leads to pin 86.
            String type = ByteUtils.getSystemProperty("ro.config.ty_model", "P20L");
            Log.e(TAG, "model: " + type);
            // GPIO pin of the power line depends on the device model
            if( "P20".equalsIgnoreCase(device)){
                num = 96;
            } else if( "P20LB".equalsIgnoreCase(type)||"P20LH".equalsIgnoreCase(type)){
                num = 100;
            } else {
                num = 86;
            }
            // Each write is flushed at once so the low level takes effect before the sleep rather
            // than when the writer is closed.
            fw.write("-wdout " + num + " 0");
            fw.flush();
            Log.e(TAG, "low pin " + num);
            Thread.sleep(100);
            fw.write("-wdout " + num + " 1");
            fw.flush();
            Log.e(TAG, "high pin " + num);
            Thread.sleep(100);
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
