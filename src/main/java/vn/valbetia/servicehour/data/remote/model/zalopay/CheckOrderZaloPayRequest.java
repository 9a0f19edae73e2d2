/*
 * Mutable holder for a ZaloPay order status query: the caller sets the app id, the app transaction
 * id and a mac, and the serialized names give the wire keys appid, apptransid and mac.
 */
package vn.valbetia.servicehour.data.remote.model.zalopay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A ZaloPay order status request.
 */
public class CheckOrderZaloPayRequest {
    @SerializedName("appid")
    @Expose
    private int appId;

    @SerializedName("apptransid")
    @Expose
    private String appTransId;

    /**
     * Only stored here; this class neither computes nor checks it.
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

    public String getAppTransId() {
        return appTransId;
    }

    public void setAppTransId(String appTransId) {
        this.appTransId = appTransId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
