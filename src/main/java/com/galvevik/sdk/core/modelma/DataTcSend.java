package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: sends the transaction certificate (TC) step of a workflow.
 */
public class DataTcSend {
    private String wfId;

    public DataTcSend(String wfId) {
        this.wfId = wfId;
    }
}
