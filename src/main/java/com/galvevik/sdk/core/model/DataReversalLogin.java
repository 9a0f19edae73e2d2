package com.galvevik.sdk.core.model;

/**
 * A transaction left waiting for a signature, reported by the server at login.
 */
public class DataReversalLogin {
    public String amount;
    public String cardholderName;
    public String itemDesc;
    public String pan;
    public String paymentIdentify;
    public String transReqId;
    public String transactionDate;
    public String trxType;
}
