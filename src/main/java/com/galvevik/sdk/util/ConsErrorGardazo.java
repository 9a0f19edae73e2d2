package com.galvevik.sdk.util;

/**
 * An error of the PR02 (Gardazo) reader: the reader's result code (112xx for a transaction result,
 * 11300 for a work-key update failure) carried as the error code shown and reported.
 */
public class ConsErrorGardazo {
    private final int errCode;

    public ConsErrorGardazo(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
