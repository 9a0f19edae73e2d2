package com.galvevik.sdk.core.mposinterface;

/**
 * Receives the SDK's log lines, tagged as an action or a server request.
 */
public interface ItfAppendLog {
    enum TypeLog {
        action,
        request
    }

    void appendLog(TypeLog typeLog, String log);
}
