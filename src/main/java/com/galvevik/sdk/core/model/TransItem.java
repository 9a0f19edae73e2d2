/*
 * Wraps server workflow details for the SDK, either as the detail of one transaction or as the
 * list of transactions waiting for a signature. Each constructor fills only its own field and
 * leaves the other null, so a caller reads getTransactionDetail or getListPendingSig according to
 * the constructor that was used. Both paths convert each WfDetailRes through the nested
 * TransactionDetail, which copies its fields when it is built.
 */
package com.galvevik.sdk.core.model;

import com.galvevik.sdk.core.modelma.WfDetailRes;

import java.util.ArrayList;
import java.util.List;

/**
 * A transaction (its detail) or a list of transactions waiting for a signature, as the server
 * returns them.
 */
public class TransItem {
    private TransactionDetail transactionDetail;
    private List<TransactionDetail> listPendingSig;

    public TransItem(WfDetailRes detail) {
        this.transactionDetail = new TransactionDetail(detail);
    }

    /**
     * The list must not be null, or the loop throws NullPointerException; an empty list gives an
     * empty, non-null listPendingSig, and otherwise there is one entry per element, in the same
     * order.
     */
    public TransItem(List<WfDetailRes> listWaitSignature) {
        this.listPendingSig = new ArrayList<>();
        for (WfDetailRes detail : listWaitSignature) {
            listPendingSig.add(new TransactionDetail(detail));
        }
    }

    public TransactionDetail getTransactionDetail() {
        return transactionDetail;
    }

    public List<TransactionDetail> getListPendingSig() {
        return listPendingSig;
    }

    /**
     * A snapshot of one workflow with no setters, read by ResultPay and UserCard.
     */
    public static class TransactionDetail {
        private String wfId;
        private String transactionID;
        private String udid;
        private String amountAuthorized;
        private String maskedPAN;
        private String cardHolderName;
        private String applicationLabel;
        private String approvalCode;
        private String itemDesc;
        private String transactionDate;
        private int transactionStatus;

        /**
         * Copies fields under new names: txid becomes transactionID, amount becomes
         * amountAuthorized, pan becomes maskedPAN, issuerCode becomes applicationLabel, authCode
         * becomes approvalCode and description becomes itemDesc; later changes to detail are not
         * seen here.
         */
        public TransactionDetail(WfDetailRes detail) {
            this.wfId = detail.getWfId();
            this.transactionID = detail.getTxid();
            this.udid = detail.getUdid();
            this.amountAuthorized = detail.getAmount();
            this.maskedPAN = detail.getPan();
            this.cardHolderName = detail.getCardHolderName();
            this.applicationLabel = detail.getIssuerCode();
            this.approvalCode = detail.getAuthCode();
            this.itemDesc = detail.getDescription();
            this.transactionDate = detail.getTransactionDate();
            this.transactionStatus = detail.getStatus();
        }

        public String getWfId() {
            return wfId;
        }

        public String getTransactionID() {
            return transactionID;
        }

        public String getUdid() {
            return udid;
        }

        public String getAmountAuthorized() {
            return amountAuthorized;
        }

        public String getMaskedPAN() {
            return maskedPAN;
        }

        public String getCardHolderName() {
            return cardHolderName;
        }

        public String getApplicationLabel() {
            return applicationLabel;
        }

        public String getApprovalCode() {
            return approvalCode;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public int getTransactionStatus() {
            return transactionStatus;
        }
    }
}
