package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: a workflow (transaction) to void by its id or udid.
 */
public class WorkFlow {
    private String wfId;
    private String udid;

    public WorkFlow(String wfId) {
        this.wfId = wfId;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }
}
