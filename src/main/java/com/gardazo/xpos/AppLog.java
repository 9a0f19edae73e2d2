package com.gardazo.xpos;

import com.galvevik.sdk.util.Utils;

/**
 * Debug log of the PR02 reader's parameter entities (through the SDK's log, which follows its
 * debug switch).
 */
public class AppLog {
    private static final String TAG = "xpos";

    public static void d(String msg) {
        Utils.LOGD(TAG, msg);
    }

    public static void debug(String msg) {
        Utils.LOGD(TAG, msg);
    }
}
