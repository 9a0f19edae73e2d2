/*
 * Receives the JSON reply to a refund call: Gson fills the private fields by their annotated keys,
 * and callers read them through the getters. Every field is a String, and any key absent from the
 * reply leaves its field null.
 */
package vn.valbetia.servicehour.data.remote.model.vnpay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundVNPayResponse {
    @Expose
    @SerializedName("checkSum")
    private String checkSum;
    @Expose
    @SerializedName("payTxnId")
    private String payTxnId;
    @Expose
    @SerializedName("qrTraceRefund")
    private String qrTraceRefund;
    @Expose
    @SerializedName("refundDate")
    private String refundDate;
    /**
     * A String here although the request sends it as a Long. Parsing it with Long.parseLong, e.g.
     * "123" to 123L, throws NumberFormatException on null or non-digit text.
     */
    @Expose
    @SerializedName("refundTxnId")
    private String refundTxnId;
    /**
     * Uses the key resCode, whereas the other replies here use code and message, so
     * result-handling code shared with those classes cannot read this one through those names.
     */
    @Expose
    @SerializedName("resCode")
    private String resCode;
    @Expose
    @SerializedName("resDesc")
    private String resDesc;

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public String getPayTxnId() {
        return payTxnId;
    }

    public void setPayTxnId(String payTxnId) {
        this.payTxnId = payTxnId;
    }

    public String getQrTraceRefund() {
        return qrTraceRefund;
    }

    public void setQrTraceRefund(String qrTraceRefund) {
        this.qrTraceRefund = qrTraceRefund;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public String getRefundTxnId() {
        return refundTxnId;
    }

    public void setRefundTxnId(String refundTxnId) {
        this.refundTxnId = refundTxnId;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }
}
