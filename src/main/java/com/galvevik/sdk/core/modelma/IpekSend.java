package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: asks for the IPEK of a reader KSN.
 */
public class IpekSend {
    private String ksn;

    public IpekSend(String ksn) {
        this.ksn = ksn;
    }
}
