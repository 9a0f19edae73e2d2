package com.galvevik.sdk.core.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An error shown or returned to the partner: code and message, plus the HTTP status when it came
 * from a server call.
 */
public class DataError implements Serializable {
    private int errorCode;
    private String msg;
    private int httpCode;
    private boolean cancelRetrySignature;

    public DataError() {
    }

    public DataError(int errorCode) {
        this.errorCode = errorCode;
    }

    public DataError(String msg) {
        this.msg = msg;
    }

    public DataError(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }

    /**
     * Fills the error from a failed multi-acquirer call: the body's "code" and "message" (or
     * those of its "error" object) when it is JSON, otherwise the HTTP status and defaultMsg.
     */
    public void build(int httpCode, String rawJson, String defaultMsg) {
        this.httpCode = httpCode;
        this.errorCode = httpCode;
        this.msg = defaultMsg;
        try {
            JSONObject json = new JSONObject(rawJson);
            if (json.has("error") && json.get("error") instanceof JSONObject) {
                json = json.getJSONObject("error");
            }
            this.errorCode = json.optInt("code", httpCode);
            String message = json.optString("message", "");
            if (!message.isEmpty()) {
                this.msg = message;
            }
        } catch (Exception ignored) {
            // not JSON: keep the HTTP status and the default message
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public boolean isCancelRetrySignature() {
        return cancelRetrySignature;
    }

    public void setCancelRetrySignature(boolean cancelRetrySignature) {
        this.cancelRetrySignature = cancelRetrySignature;
    }
}
