/*
 * Static helpers for network checks and hashing. CheckInternet reports whether Wi-Fi, mobile or
 * Ethernet is connected, and its two-argument form also shows a toast when offline. MD5 returns a
 * lowercase hex digest.
 */
package com.galvevik.sdk.core.control;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

public class GetData {

    public static boolean CheckInternet(final Context context) {

        boolean WIFI = false;

        boolean MOBILE = false;

        boolean IS_CONNECTED_ETHERNET = false;
        // A missing ConnectivityManager leaves all three infos null, so the result is false.
        ConnectivityManager CM = (ConnectivityManager) context

                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo MOB = null, WIF = null, ETHERNET = null;

        if (CM != null) {
            WIF = CM.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            MOB = CM.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            ETHERNET = CM.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        }

        // Checked in the order Wi-Fi, mobile, Ethernet; the first connected one ends the chain,
        // and any one of them is enough for true.
        if (WIF != null && WIF.isConnected()) {

            WIFI = true;

        } else if (MOB != null && MOB.isConnected()) {

            MOBILE = true;

        } else if (ETHERNET != null && ETHERNET.isConnected()) {
            IS_CONNECTED_ETHERNET = true;

        }

        if (WIFI || MOBILE || IS_CONNECTED_ETHERNET) {
            return true;
        } else {
            return false;
        }
    }

    public static String MD5(String md5) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            // Hashes the text's bytes in the platform default charset.
            byte[] array = md.digest(md5.getBytes());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < array.length; ++i) {
                // OR with 0x100 forces three hex digits so substring(1,3) keeps a zero-padded
                // pair; for example byte 0x0A gives 10a, trimmed to 0a.
                sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable.
        return null;
    }

    public static boolean CheckInternet(final Context context, final String msg) {
        boolean checked = CheckInternet(context);
        if (!checked && !TextUtils.isEmpty(msg)) {
            try {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return checked;
    }

}
