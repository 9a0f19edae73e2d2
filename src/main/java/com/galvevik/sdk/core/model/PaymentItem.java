/*
 * Holds one transaction row of the history list, filled either field by field or from a
 * multi-acquirer history record. The record constructor passes the record's created date to three
 * Utils calls to get the numeric date and the two display strings, then copies the other fields
 * across. After construction, only the request id and the udid can be changed.
 */
package com.galvevik.sdk.core.model;

import com.galvevik.sdk.core.modelma.TransItemMacq;
import com.galvevik.sdk.util.Utils;

/**
 * A completed transaction in the history list.
 */
public class PaymentItem {
    /**
     * Numeric form of the date, taken from Utils.returnDate in the record constructor; the display
     * forms are kept in time and dateDisplay.
     */
    private long date;
    private String time;
    private String dateDisplay;
    private String transactionID;
    private String transactionRequestID;
    private String currency;
    private String amount;
    private String applicationLabel;
    private String maskedPAN;
    private String approvalCode;
    private String invoiceNumber;
    /**
     * Status code copied as given; the record constructor takes it from item.getStatus().
     */
    private int transactionStatus;
    private String trxType;
    private String udid;

    public PaymentItem(long date, String time, String dateDisplay, String transactionID, String transactionRequestID,
                       String currency, String amount, String applicationLabel, String maskedPAN, String approvalCode,
                       String invoiceNumber, int transactionStatus, String trxType, String udid) {
        this.date = date;
        this.time = time;
        this.dateDisplay = dateDisplay;
        this.transactionID = transactionID;
        this.transactionRequestID = transactionRequestID;
        this.currency = currency;
        this.amount = amount;
        this.applicationLabel = applicationLabel;
        this.maskedPAN = maskedPAN;
        this.approvalCode = approvalCode;
        this.invoiceNumber = invoiceNumber;
        this.transactionStatus = transactionStatus;
        this.trxType = trxType;
        this.udid = udid;
    }

    /** A transaction of the multi-acquirer history. */
    public PaymentItem(TransItemMacq item) {
        // The record's wfId becomes the transaction request id and its issuer code the application
        // label; currency is always set to "VND" and trxType to an empty string here, whatever the
        // record holds.
        this(Utils.returnDate(item.getCreatedDate()),
                Utils.convertTimestamp(item.getCreatedDate(), 2),
                Utils.convertTimestamp(item.getCreatedDate(), 1),
                item.getTxid(), item.getWfId(), "VND", item.getAmount(), item.getIssuerCode(), item.getPan(),
                item.getAuthCode(), item.getInvoiceNo(), item.getStatus(), "", item.getUdid());
    }

    public void setTransactionRequestID(String transactionRequestID) {
        this.transactionRequestID = transactionRequestID;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public long getDate() {
        return date;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getAmount() {
        return amount;
    }

    public int getTransactionStatus() {
        return transactionStatus;
    }
}
