/*
 * Decides whether the device can reach the internet. It first asks ConnectionDetector for Android
 * connectivity, then runs a DNS lookup of a public host bounded by a timeout; a ping-based check
 * is also available. The service variant keeps static state in times and lastResult so it can
 * reuse the last lookup result between real checks.
 */
package vn.valbetia.servicehour.task;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import vn.valbetia.servicehour.data.local.LogFile;
import vn.valbetia.servicehour.presentation.gcm.ConnectionDetector;

/**
 * Kiem tra ket noi internet
 */

public class CheckingInternet {

    /**
     * Holds the result of the latest real check made by checkingInternetForService, and is false
     * until one has run.
     */
    public static boolean lastResult;
    /**
     * Counts the calls answered from lastResult since the last real check. Starting at 5 makes the
     * first call perform a real check.
     */
    public static int times = 5;

    /**
     * Resolves the host on a separate thread and waits at most timeout1 milliseconds. A timeout,
     * interruption, execution error or unknown host leaves serverAddr null, which yields false.
     */
    public static boolean checkInternetConnect(int timeout1) {
        boolean isOnline = true;
        InetAddress serverAddr = null;
        ExecutorService exec = Executors.newSingleThreadExecutor();
        try {
            Future<InetAddress> getServerName = exec.submit(new Callable<InetAddress>() {
                @Override
                public InetAddress call() {
                    try {
                        return InetAddress.getByName("google.com");
                    } catch (UnknownHostException e) {
                        return null;
                    }
                }
            });

            serverAddr = getServerName.get(timeout1, TimeUnit.MILLISECONDS);
            getServerName.cancel(true);
        } catch (InterruptedException e) {
            LogFile.addLogError("Mất mạng " + e.getMessage());
        } catch (ExecutionException e) {
            LogFile.addLogError("Thực thi " + e.getMessage());
        } catch (TimeoutException e) {
            LogFile.addLogError("Hết thời gian " + e.getMessage());
        } finally {
            // shutdownNow interrupts a lookup still running after a timeout and lets the
            // executor's thread end.
            exec.shutdownNow();
        }
        if(serverAddr == null || serverAddr.toString().compareToIgnoreCase("")==0) {
            isOnline = false;
        }
        return isOnline;
    }

    public static boolean checkInternetConnectUsePing() {
        boolean connected = false;
        try {
            // Sends one echo request and waits for ping to exit, with no time limit. Exit code 0
            // means a reply came back; any exception leaves the result false.
            Process process = Runtime.getRuntime().exec("ping -c 1 google.com");
            int value = process.waitFor();
            connected = value == 0;
        } catch (Exception e) {
        }
        return connected;
    }

    public static boolean checkingInternet(Context context) {
        if (!new ConnectionDetector(context).isConnectingToInternet()) {
            return false;
        } else {
            // With a 150 ms limit, a DNS answer slower than that counts as offline.
            return checkInternetConnect(150);
        }
    }

    public static boolean checkingInternetForService(Context context) {
        if (!new ConnectionDetector(context).isConnectingToInternet()) {
            return false;
        } else {
            // After a real check times is 0, so the next five calls (times 0 to 4) return
            // lastResult and the sixth call checks again.
            if (times < 5) {
                times++;
                return lastResult;
            } else {
                times = 0;
                if (checkInternetConnect(150)) {
                    lastResult = true;
                    return true;
                } else {
                    lastResult = false;
                    return false;
                }
            }
        }
    }
}
