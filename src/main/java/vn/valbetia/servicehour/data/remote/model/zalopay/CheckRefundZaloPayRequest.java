/*
 * Mutable holder for a ZaloPay refund status query; the caller fills the app id, the refund id
 * under key mrefundid, a timestamp and a mac.
 */
package vn.valbetia.servicehour.data.remote.model.zalopay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A ZaloPay refund status request.
 */
public class CheckRefundZaloPayRequest {
    @SerializedName("appid")
    @Expose
    private int appId;

    @SerializedName("mrefundid")
    @Expose
    private String mreFundId;

    /**
     * A long with no unit enforced here; its value comes entirely from the caller.
     */
    @SerializedName("timestamp")
    @Expose
    private long timestamp;

    /**
     * Stored as given; the class does not sign the other fields into it.
     */
    @SerializedName("mac")
    @Expose
    private String mac;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getMreFundId() {
        return mreFundId;
    }

    public void setMreFundId(String mreFundId) {
        this.mreFundId = mreFundId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
