package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: asks for the receipt of a transaction, or to send it to an email.
 */
public class ReceiptSend {
    private String txid;
    private String email;

    public ReceiptSend(String txid, String email) {
        this.txid = txid;
        this.email = email;
    }
}
