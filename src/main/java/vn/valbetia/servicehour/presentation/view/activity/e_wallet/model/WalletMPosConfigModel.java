/*
 * Filled through its setters and then serialised by Gson, which writes each field under the key in
 * its @SerializedName.
 */
package vn.valbetia.servicehour.presentation.view.activity.e_wallet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payment request handed to the VNPay mPOS app as JSON: amount, bill number and reference.
 */
public class WalletMPosConfigModel {
    /**
     * Kept as a long, so Gson writes it as a JSON number rather than text.
     */
    @SerializedName("amount")
    @Expose
    private long amount;

    @SerializedName("billNumber")
    @Expose
    private String billNumber;

    @SerializedName("referenceId")
    @Expose
    private String referenceId;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
