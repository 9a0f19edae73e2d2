package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: a receipt image (base64).
 */
public class DownloadReceiptRes {
    private String receiptBase64;

    public String getReceiptBase64() {
        return receiptBase64;
    }
}
