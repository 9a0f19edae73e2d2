package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: a terminal master key encrypted for one bank and reader type, with its check value.
 */
public class TmkKey {
    private String bankCode;
    private String encryptedTMK;
    private String kcv;
    private String readerType;

    public String getBankCode() {
        return bankCode;
    }

    public String getEncryptedTMK() {
        return encryptedTMK;
    }

    public String getKcv() {
        return kcv;
    }

    public String getReaderType() {
        return readerType;
    }
}
