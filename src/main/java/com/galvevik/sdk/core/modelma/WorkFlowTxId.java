package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: asks for a workflow by transaction id.
 */
public class WorkFlowTxId {
    private String txid;

    public WorkFlowTxId(String txid) {
        this.txid = txid;
    }
}
