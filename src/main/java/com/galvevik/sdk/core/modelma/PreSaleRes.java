package com.galvevik.sdk.core.modelma;

import java.util.List;

/**
 * Body of the multi-acquirer (Macq) server API: pre-sale config: merchant and terminal ids, working key, acquirer of magstripe cards, BIN prefixes that need a PIN, and transactions waiting for a signature.
 */
public class PreSaleRes {
    private String mid;
    private String tid;
    private String eZPKDomestic;
    private String acquirerMagstripe;
    private String requirePinPrefixes;
    private List<WfDetailRes> trxPendings;

    public String getMid() {
        return mid;
    }

    public String getTid() {
        return tid;
    }

    public String geteZPKDomestic() {
        return eZPKDomestic;
    }

    public String getAcquirerMagstripe() {
        return acquirerMagstripe;
    }

    public String getRequirePinPrefixes() {
        return requirePinPrefixes;
    }

    public List<WfDetailRes> getTrxPendings() {
        return trxPendings;
    }
}
