package com.galvevik.sdk.core.model;

import com.galvevik.sdk.core.control.MposIntegrationHelper;

/**
 * Result of a transaction returned to the partner app as JSON: its status (APPROVED, VOIDED,
 * TRANS_ERROR...), ids, method (RESIGN for a signature given again) and error.
 */
public class ResultPay {
    private String udid;
    private String status;
    private String transId;
    private String method;
    private String amount;
    private Integer errorCode;
    private String errorMessage;

    public ResultPay(String udid, String status, String transId) {
        this.udid = udid;
        this.status = status;
        this.transId = transId;
    }

    public ResultPay(String udid, String status, String transId, DataPay dataPay) {
        this(udid, status, transId);
        if (dataPay != null) {
            this.amount = dataPay.getAmount();
        }
    }

    public ResultPay(String udid, String status, String transId, DataError error) {
        this(udid, status, transId);
        if (error != null) {
            this.errorCode = error.getErrorCode();
            this.errorMessage = error.getMsg();
        }
    }

    /** A transaction waiting for its signature. */
    public ResultPay(TransItem.TransactionDetail detail) {
        this(detail.getUdid(), MposIntegrationHelper.TRANS_STATUS_PENDING_SIGN, detail.getTransactionID());
        this.amount = detail.getAmountAuthorized();
    }

    /** A transaction read back from the server, with the status worked out from it. */
    public ResultPay(String status, TransItem item) {
        this.status = status;
        TransItem.TransactionDetail detail = item == null ? null : item.getTransactionDetail();
        if (detail != null) {
            this.udid = detail.getUdid();
            this.transId = detail.getTransactionID();
            this.amount = detail.getAmountAuthorized();
        }
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
