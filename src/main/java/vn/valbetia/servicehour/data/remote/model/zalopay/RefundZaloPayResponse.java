package vn.valbetia.servicehour.data.remote.model.zalopay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply of a ZaloPay refund; the app adds the merchant refund id it sent, to check the refund
 * later.
 */
public class RefundZaloPayResponse {
    @SerializedName("returncode")
    @Expose
    private int returnCode;

    @SerializedName("returnmessage")
    @Expose
    private String returnMessage;

    @SerializedName("mrefundid")
    @Expose
    private String mreFundId;

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public String getMreFundId() {
        return mreFundId;
    }

    public void setMreFundId(String mreFundId) {
        this.mreFundId = mreFundId;
    }
}
