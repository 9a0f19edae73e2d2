package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: confirms a payment with the card holder's signature (base64 image).
 */
public class DataConfirmPaymentSend {
    private String wfId;
    private String signature;

    public DataConfirmPaymentSend(String wfId, String signature) {
        this.wfId = wfId;
        this.signature = signature;
    }

    public String getWfId() {
        return wfId;
    }
}
