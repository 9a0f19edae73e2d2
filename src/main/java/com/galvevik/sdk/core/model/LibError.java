package com.galvevik.sdk.core.model;

import android.content.Context;

import com.galvevik.sdk.R;
import com.galvevik.sdk.util.ConstantsPay;

/**
 * Maps server and SDK error codes to the message shown to the user.
 */
public class LibError {
    /**
     * True for the server code of a timed-out session (2002, ConstantsPay.CODE_REQUEST_TIMEOUT),
     * after which the level-2 token is dropped and the user logs in again.
     */
    public static boolean isSessionExpired(int errorCode) {
        return errorCode == ConstantsPay.CODE_REQUEST_TIMEOUT;
    }

    public static String getErrorMsg(int errorCode, Context context) {
        if (context == null) {
            return String.valueOf(errorCode);
        }
        if (isSessionExpired(errorCode)) {
            return context.getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2);
        }
        if (errorCode == ConstantsPay.ERROR_CODE_TIMEOUT_REQ) {
            return context.getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT);
        }
        return context.getString(R.string.error_try_again);
    }
}
