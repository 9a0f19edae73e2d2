package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: an encrypted payload (base64 ciphertext) sent or received.
 */
public class DataBaseObj {
    private String data;

    public DataBaseObj(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
