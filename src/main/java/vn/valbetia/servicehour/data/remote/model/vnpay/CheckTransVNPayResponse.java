/*
 * Receives the JSON reply to a transaction check: Gson fills each public field from its annotated
 * key, and callers read the fields directly. A key absent from the reply leaves its field null.
 */
package vn.valbetia.servicehour.data.remote.model.vnpay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckTransVNPayResponse {
    @Expose
    @SerializedName("bankCode")
    public String bankCode;
    @Expose
    @SerializedName("billNumber")
    public String billNumber;
    @Expose
    @SerializedName("checkSum")
    public String checkSum;
    @Expose
    @SerializedName("code")
    public String code;
    /**
     * Amounts arrive as text, so arithmetic on debitAmount or realAmount needs parsing first, e.g.
     * new BigDecimal("10000"), which throws on null or non-numeric text.
     */
    @Expose
    @SerializedName("debitAmount")
    public String debitAmount;
    @Expose
    @SerializedName("masterMerchantCode")
    public String masterMerchantCode;
    @Expose
    @SerializedName("merchantCode")
    public String merchantCode;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("payDate")
    public String payDate;
    @Expose
    @SerializedName("qrTrace")
    public String qrTrace;
    @Expose
    @SerializedName("realAmount")
    public String realAmount;
    @Expose
    @SerializedName("terminalID")
    public String terminalID;
    @Expose
    @SerializedName("txnId")
    public String txnId;
}
