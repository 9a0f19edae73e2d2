package com.galvevik.sdk.core.model;

/**
 * The card that paid, returned to the partner app with the result: masked PAN, holder, card type
 * and transaction details the partner shows or prints.
 */
public class UserCard {
    private String pan;
    private String cardHolderName;
    private String applicationLabel;
    private String approvalCode;
    private String invoiceNumber;
    private String transactionDate;
    private String amount;
    private String itemDesc;

    public UserCard(DataPay dataPay) {
        if (dataPay != null) {
            this.pan = dataPay.getPan();
            this.cardHolderName = dataPay.getName();
            this.applicationLabel = dataPay.getLabel();
            this.approvalCode = dataPay.getAuthCode();
            this.invoiceNumber = dataPay.getInvoiceNumber();
            this.transactionDate = dataPay.getTransactionDate();
            this.amount = dataPay.getAmount();
            this.itemDesc = dataPay.getDesc();
        }
    }

    /** The card of dataPay; without one, the amount and description asked for in dataPrePay. */
    public UserCard(DataPay dataPay, DataPrePay dataPrePay) {
        this(dataPay);
        if (dataPay == null && dataPrePay != null) {
            this.amount = String.valueOf(dataPrePay.getAmount());
            this.itemDesc = dataPrePay.getDesc();
        }
    }

    public UserCard(TransItem.TransactionDetail detail) {
        if (detail != null) {
            this.pan = detail.getMaskedPAN();
            this.cardHolderName = detail.getCardHolderName();
            this.applicationLabel = detail.getApplicationLabel();
            this.approvalCode = detail.getApprovalCode();
            this.transactionDate = detail.getTransactionDate();
            this.amount = detail.getAmountAuthorized();
            this.itemDesc = detail.getItemDesc();
        }
    }

    public UserCard(TransItem item) {
        this(item == null ? null : item.getTransactionDetail());
    }
}
