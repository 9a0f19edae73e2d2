package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: page of a list request.
 */
public class Paging {
    private int pageIndex;
    private int pageSize;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
