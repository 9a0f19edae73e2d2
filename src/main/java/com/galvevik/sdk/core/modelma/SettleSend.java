package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: settles the batch of a terminal.
 */
public class SettleSend {
    private String tid;

    public SettleSend(String tid) {
        this.tid = tid;
    }
}
