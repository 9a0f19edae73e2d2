package com.galvevik.sdk.core.modelma;

import java.util.List;

/**
 * Body of the multi-acquirer (Macq) server API: reply with the DUKPT IPEK and the terminal master keys to inject.
 */
public class IpekRes {
    private String ipek;
    private List<TmkKey> tmkKeys;

    public String getIpek() {
        return ipek;
    }

    public List<TmkKey> getTmkKeys() {
        return tmkKeys;
    }
}
