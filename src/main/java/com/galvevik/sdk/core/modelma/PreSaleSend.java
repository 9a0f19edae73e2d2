package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: pre-sale request of the user and terminal.
 */
public class PreSaleSend {
    private String muid;
    private String mid;
    private String tid;

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
