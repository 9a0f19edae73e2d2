/*
 * Collects the fields of a QR-code creation call so Gson can write them as one JSON object, with
 * each value under the key in its annotation. The fields are private and reached only through the
 * getter and setter pairs below. Every field is a String, so every value, numeric ones included,
 * is sent as a quoted JSON string. Because every field carries @Expose, the same keys are written
 * whether or not the Gson instance excludes unannotated fields.
 */
package vn.valbetia.servicehour.data.remote.model.vnpay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateQRCodeVNPayRequest {
    /**
     * Held as text, so no numeric check happens here: setAmount("50000") is written as
     * "amount":"50000", and a value such as "50,000" or "abc" passes through unchanged.
     */
    @Expose
    @SerializedName("amount")
    private String amount;
    /**
     * A field left unset stays null, and Gson by default leaves null fields out of its output. An
     * unset value therefore produces no key at all rather than an empty one.
     */
    @Expose
    @SerializedName("appId")
    private String appId;
    @Expose
    @SerializedName("billNumber")
    private String billNumber;
    @Expose
    @SerializedName("ccy")
    private String ccy;
    /**
     * Written under the lowercase key checksum, unlike the checkSum key of the check and refund
     * requests; keys are case-sensitive, so copying an annotation between these classes changes
     * the name on the wire.
     */
    @Expose
    @SerializedName("checksum")
    private String checksum;
    @Expose
    @SerializedName("consumerID")
    private String consumerID;
    @Expose
    @SerializedName("countryCode")
    private String countryCode;
    @Expose
    @SerializedName("creator")
    private String creator;
    @Expose
    @SerializedName("desc")
    private String desc;
    /**
     * Takes whatever text the caller sets, and this class applies no date format or time zone. The
     * layout the receiver expects is left to the caller.
     */
    @Expose
    @SerializedName("expDate")
    private String expDate;
    /**
     * Like amount, fee values such as this one, percentageFee and tipAndFee are strings, so any
     * number formatting or rounding happens before they are set.
     */
    @Expose
    @SerializedName("fixedFee")
    private String fixedFee;
    @Expose
    @SerializedName("imageName")
    private String imageName;
    @Expose
    @SerializedName("masterMerCode")
    private String masterMerCode;
    @Expose
    @SerializedName("merchantCC")
    private String merchantCC;
    @Expose
    @SerializedName("merchantCity")
    private String merchantCity;
    @Expose
    @SerializedName("merchantCode")
    private String merchantCode;
    @Expose
    @SerializedName("merchantName")
    private String merchantName;
    @Expose
    @SerializedName("merchantType")
    private String merchantType;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("payType")
    private String payType;
    @Expose
    @SerializedName("payloadFormat")
    private String payloadFormat;
    @Expose
    @SerializedName("percentageFee")
    private String percentageFee;
    @Expose
    @SerializedName("pinCode")
    private String pinCode;
    @Expose
    @SerializedName("productId")
    private String productId;
    @Expose
    @SerializedName("productName")
    private String productName;
    @Expose
    @SerializedName("purpose")
    private String purpose;
    @Expose
    @SerializedName("serviceCode")
    private String serviceCode;
    /**
     * Written as terminalId with a lower-case d, while the check request and response use
     * terminalID; swapping the spelling changes the JSON key.
     */
    @Expose
    @SerializedName("terminalId")
    private String terminalId;
    @Expose
    @SerializedName("tipAndFee")
    private String tipAndFee;
    /**
     * Shares the key name and String type of txnId in the check request and response.
     */
    @Expose
    @SerializedName("txnId")
    private String txnId;

    /**
     * Returns the same text that was set, with no trimming or conversion; it is null until
     * setAmount runs.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getCcy() {
        return ccy;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public String getChecksum() {
        return checksum;
    }

    /**
     * Stores the given text only; no method in this class computes it from the other fields or
     * checks it against them.
     */
    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getConsumerID() {
        return consumerID;
    }

    public void setConsumerID(String consumerID) {
        this.consumerID = consumerID;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getFixedFee() {
        return fixedFee;
    }

    public void setFixedFee(String fixedFee) {
        this.fixedFee = fixedFee;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getMasterMerCode() {
        return masterMerCode;
    }

    public void setMasterMerCode(String masterMerCode) {
        this.masterMerCode = masterMerCode;
    }

    public String getMerchantCC() {
        return merchantCC;
    }

    public void setMerchantCC(String merchantCC) {
        this.merchantCC = merchantCC;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public void setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayloadFormat() {
        return payloadFormat;
    }

    public void setPayloadFormat(String payloadFormat) {
        this.payloadFormat = payloadFormat;
    }

    public String getPercentageFee() {
        return percentageFee;
    }

    public void setPercentageFee(String percentageFee) {
        this.percentageFee = percentageFee;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTipAndFee() {
        return tipAndFee;
    }

    public void setTipAndFee(String tipAndFee) {
        this.tipAndFee = tipAndFee;
    }

    public String getTxnId() {
        return txnId;
    }

    /**
     * Replaces any earlier value. Setters can be called in any order and more than once, since
     * nothing here is derived from another field.
     */
    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }
}
