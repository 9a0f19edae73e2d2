package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: asks for the transaction history of a user.
 */
public class HistorySend {
    private String muid;
    private Paging paging;

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }
}
