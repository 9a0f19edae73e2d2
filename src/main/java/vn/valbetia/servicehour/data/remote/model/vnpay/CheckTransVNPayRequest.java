/*
 * Holds the fields of a transaction-check call for Gson to write as one JSON object, with each
 * value under the key named in its annotation. The fields are public and also have getters and
 * setters, so either route sets the same value.
 */
package vn.valbetia.servicehour.data.remote.model.vnpay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckTransVNPayRequest {

    /**
     * Keyed checkSum with a capital S, while the QR-creation request writes checksum; JSON keys
     * are case-sensitive.
     */
    @Expose
    @SerializedName("checkSum")
    public String checkSum;
    @Expose
    @SerializedName("merchantCode")
    public String merchantCode;
    @Expose
    @SerializedName("payDate")
    public String payDate;
    /**
     * Keyed terminalID, unlike terminalId in the QR-creation request.
     */
    @Expose
    @SerializedName("terminalID")
    public String terminalID;
    @Expose
    @SerializedName("txnId")
    public String txnId;

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }
}
