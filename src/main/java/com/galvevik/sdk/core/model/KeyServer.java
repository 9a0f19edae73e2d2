package com.galvevik.sdk.core.model;

/**
 * Keys the server returns for injection into the reader: session key, DUKPT IPEK (fixed key) and KSN, PIN master key and its check value.
 */
public class KeyServer {
    private String sessionKey;
    private String fixedKey;
    private String KSN;
    private String pinMasterKey;
    private String kcvPinMasterKey;

    public String getSessionKey() {
        return sessionKey;
    }

    public String getFixedKey() {
        return fixedKey;
    }

    public String getKSN() {
        return KSN;
    }

    public String getPinMasterKey() {
        return pinMasterKey;
    }

    public String getKcvPinMasterKey() {
        return kcvPinMasterKey;
    }
}
