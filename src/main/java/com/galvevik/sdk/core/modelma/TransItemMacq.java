package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: one transaction of the history list.
 */
public class TransItemMacq {
    private String wfId;
    private String txid;
    private String udid;
    private String amount;
    private String pan;
    private String issuerCode;
    private String authCode;
    private String invoiceNo;
    private long createdDate;
    private int status;

    public String getWfId() {
        return wfId;
    }

    public String getTxid() {
        return txid;
    }

    public String getUdid() {
        return udid;
    }

    public String getAmount() {
        return amount;
    }

    public String getPan() {
        return pan;
    }

    public String getIssuerCode() {
        return issuerCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public int getStatus() {
        return status;
    }
}
