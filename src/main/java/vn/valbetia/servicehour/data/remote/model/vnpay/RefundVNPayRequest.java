/*
 * Carries the fields of a refund call for Gson to write as JSON, each under its annotated key,
 * through private fields with getter and setter pairs. Unlike the other requests here it mixes
 * types: amount is an Integer and refundTxnId a Long, so those two go out as JSON numbers while
 * the rest are quoted strings.
 */
package vn.valbetia.servicehour.data.remote.model.vnpay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundVNPayRequest {

    /**
     * A boxed Integer, so it may be null, and Gson's default output then leaves it out. Its range
     * tops out at 2,147,483,647, so a larger amount cannot be held here.
     */
    @Expose
    @SerializedName("amount")
    private Integer amount;
    @Expose
    @SerializedName("checkSum")
    private String checkSum;
    @Expose
    @SerializedName("merchantCode")
    private String merchantCode;
    @Expose
    @SerializedName("payDate")
    private String payDate;
    @Expose
    @SerializedName("payTxnId")
    private String payTxnId;
    @Expose
    @SerializedName("qrTrace")
    private String qrTrace;
    @Expose
    @SerializedName("refundContent")
    private String refundContent;
    /**
     * A Long here but a String in the refund response, so moving a value between the two classes
     * needs a conversion, e.g. String.valueOf(123L) gives "123" and Long.parseLong("123") gives
     * 123L.
     */
    @Expose
    @SerializedName("refundTxnId")
    private Long refundTxnId;
    @Expose
    @SerializedName("typeRefund")
    private String typeRefund;

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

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

    public String getPayTxnId() {
        return payTxnId;
    }

    public void setPayTxnId(String payTxnId) {
        this.payTxnId = payTxnId;
    }

    public String getQrTrace() {
        return qrTrace;
    }

    public void setQrTrace(String qrTrace) {
        this.qrTrace = qrTrace;
    }

    public String getRefundContent() {
        return refundContent;
    }

    public void setRefundContent(String refundContent) {
        this.refundContent = refundContent;
    }

    public Long getRefundTxnId() {
        return refundTxnId;
    }

    public void setRefundTxnId(Long refundTxnId) {
        this.refundTxnId = refundTxnId;
    }

    public String getTypeRefund() {
        return typeRefund;
    }

    public void setTypeRefund(String typeRefund) {
        this.typeRefund = typeRefund;
    }
}
