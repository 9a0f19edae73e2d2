package com.galvevik.sdk.core.modelma;

import java.util.List;

/**
 * Body of the multi-acquirer (Macq) server API: a page of the transaction history.
 */
public class HistoryRes {
    private List<TransItemMacq> data;

    public List<TransItemMacq> getData() {
        return data;
    }
}
