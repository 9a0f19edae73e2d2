package com.galvevik.sdk.util;

import com.galvevik.sdk.core.control.CryptoInterface;

/**
 * Helpers for the multi-acquirer (Macq) server: its replies wrap an encrypted payload.
 */
public class MacqUtil {
    private static MacqUtil instance;

    public static synchronized MacqUtil getInstance() {
        if (instance == null) {
            instance = new MacqUtil();
        }
        return instance;
    }

    /**
     * The clear JSON of a Macq reply: the {"data": ciphertext} wrapper is parsed and its payload
     * decrypted with the session keyset. Gives "" for an empty payload and null when it cannot
     * be decrypted.
     */
    public String parseAndDecryptData(String rawJsonResponse) {
        return CryptoInterface.getInstance().decryptRawData(rawJsonResponse);
    }
}
