package com.galvevik.sdk.core.model;

import java.util.List;

/**
 * EMV configuration for the built-in SP01 terminal: AID and CAPK records, each as hex TLV.
 */
public class EmvConfigSp01 {
    private List<String> aid;
    private List<String> capk;

    public List<String> getAid() {
        return aid;
    }

    public List<String> getCapk() {
        return capk;
    }
}
