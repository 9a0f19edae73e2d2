package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: asks for the IMEAK of a reader KSN under a KBPK version.
 */
public class ImeakSend {
    private String ksn;
    private int kbpkVersion;

    public ImeakSend(String ksn, int kbpkVersion) {
        this.ksn = ksn;
        this.kbpkVersion = kbpkVersion;
    }
}
