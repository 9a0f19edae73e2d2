package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: the detail of one workflow (transaction).
 */
public class WfDetailRes {
    private String wfId;
    private String txid;
    private String udid;
    private String amount;
    private String pan;
    private String cardHolderName;
    private String issuerCode;
    private String authCode;
    private String description;
    private String transactionDate;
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

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getIssuerCode() {
        return issuerCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getDescription() {
        return description;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    /** Transaction status as in ConstantsPay.TRANS_TYPE_* (100 approved, 102 voided, 103 pending signature...). */
    public int getStatus() {
        return status;
    }
}
