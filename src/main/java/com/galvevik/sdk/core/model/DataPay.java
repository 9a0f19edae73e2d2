/*
 * Carries one payment's result for display and signature handling. The ten-argument constructor
 * fills a sale from the screen's inputs and the three-argument one only amount, PAN and udid,
 * while the TransItem, WfDetailRes and DataReversalLogin constructors map a server record onto the
 * same fields. Only the last two set resign, marking a transaction that still needs its signature.
 * Fields no constructor fills, such as invoiceNumber, typeCard and signatureBase64, stay null
 * until their setters run.
 */
package com.galvevik.sdk.core.model;

import com.galvevik.sdk.core.modelma.WfDetailRes;

import java.io.Serializable;

/**
 * Result of a card payment: transaction ids, amount, card and signature data.
 */
public class DataPay implements Serializable {
    /**
     * trId is set only by the ten-argument and DataReversalLogin constructors and has no setter,
     * so it cannot change afterwards.
     */
    private String trId;
    private String txId;
    /**
     * wfId comes from the TransItem detail, the WfDetailRes record or setWfId; the other
     * constructors leave it null.
     */
    private String wfId;
    private String amount;
    private String pan;
    private String label;
    /**
     * email is filled only by the ten-argument constructor and has no setter.
     */
    private String name;
    private String email;
    private String desc;
    private String udid;
    private String trxType;
    private String authCode;
    private String invoiceNumber;
    private String transactionDate;
    private String typeCard;
    /**
     * Filled only through setSignatureBase64; no constructor sets it.
     */
    private String signatureBase64;
    /**
     * Starts false; true means the transaction still waits for a signature.
     */
    private boolean resign;

    public DataPay(String trId, String txId, String amount, String pan, String label, String name, String email,
                   String desc, String udid, String trxType) {
        this.trId = trId;
        this.txId = txId;
        this.amount = amount;
        this.pan = pan;
        this.label = label;
        this.name = name;
        this.email = email;
        this.desc = desc;
        this.udid = udid;
        this.trxType = trxType;
    }

    public DataPay(String amount, String pan, String udid) {
        this.amount = amount;
        this.pan = pan;
        this.udid = udid;
    }

    /** A transaction read back from the server (detail or status). */
    public DataPay(TransItem item) {
        // A null item, or one without a transaction detail, yields an object with every field null
        // and resign false instead of throwing.
        TransItem.TransactionDetail detail = item == null ? null : item.getTransactionDetail();
        if (detail != null) {
            this.wfId = detail.getWfId();
            this.txId = detail.getTransactionID();
            this.udid = detail.getUdid();
            this.amount = detail.getAmountAuthorized();
            this.pan = detail.getMaskedPAN();
            this.name = detail.getCardHolderName();
            // Here label holds the card application label, whereas the WfDetailRes constructor
            // puts the issuer code in the same field.
            this.label = detail.getApplicationLabel();
            this.authCode = detail.getApprovalCode();
            this.desc = detail.getItemDesc();
            this.transactionDate = detail.getTransactionDate();
        }
    }

    /** A multi-acquirer transaction waiting for its signature. */
    public DataPay(WfDetailRes detail) {
        this.wfId = detail.getWfId();
        this.txId = detail.getTxid();
        this.udid = detail.getUdid();
        this.amount = detail.getAmount();
        this.pan = detail.getPan();
        this.name = detail.getCardHolderName();
        this.label = detail.getIssuerCode();
        this.authCode = detail.getAuthCode();
        this.desc = detail.getDescription();
        this.transactionDate = detail.getTransactionDate();
        // Marks the record as still needing a signature, which the other server-record constructor
        // for TransItem does not do.
        this.resign = true;
    }

    /** A transaction waiting for its signature, reported at login. */
    public DataPay(DataReversalLogin data) {
        // Reads DataReversalLogin's public fields directly; wfId, udid, label, authCode and email
        // stay null on this path.
        this.trId = data.transReqId;
        this.txId = data.paymentIdentify;
        this.amount = data.amount;
        this.pan = data.pan;
        this.name = data.cardholderName;
        this.desc = data.itemDesc;
        this.transactionDate = data.transactionDate;
        this.trxType = data.trxType;
        this.resign = true;
    }

    public String getTrId() {
        return trId;
    }

    public String getTxId() {
        return txId;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }

    public String getWfId() {
        return wfId;
    }

    public void setWfId(String wfId) {
        this.wfId = wfId;
    }

    public String getAmount() {
        return amount;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getDesc() {
        return desc;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getTrxType() {
        return trxType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTypeCard() {
        return typeCard;
    }

    public void setTypeCard(String typeCard) {
        this.typeCard = typeCard;
    }

    public String getSignatureBase64() {
        return signatureBase64;
    }

    public void setSignatureBase64(String signatureBase64) {
        this.signatureBase64 = signatureBase64;
    }

    public boolean isResign() {
        return resign;
    }

    public void setResign(boolean resign) {
        this.resign = resign;
    }
}
