package com.galvevik.sdk.core.model;

import java.util.List;

/**
 * Common configuration downloaded from the server and cached as JSON for the account (muid) with
 * the time it was received.
 */
public class CommonConfig {
    private BaseObjJson error;
    private String muid;
    private boolean reloadConfig;
    private List<String> blacklistBinRangeByIssuer;
    private long timeResponse;

    public BaseObjJson getError() {
        return error;
    }

    public String getMuid() {
        return muid;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    /** True when the server asks to reload the merchant config instead of using the cache. */
    public boolean getReloadConfig() {
        return reloadConfig;
    }

    /** BIN ranges ("from-to") of issuers whose cards are refused. */
    public List<String> getBlacklistBinRangeByIssuer() {
        return blacklistBinRangeByIssuer;
    }

    public long getTimeResponse() {
        return timeResponse;
    }

    public void setTimeResponse(long timeResponse) {
        this.timeResponse = timeResponse;
    }
}
