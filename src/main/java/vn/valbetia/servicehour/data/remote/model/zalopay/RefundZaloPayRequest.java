/*
 * Mutable holder for a ZaloPay partial refund request; the caller sets the refund id, app id,
 * ZaloPay transaction id, amount, timestamp, description and mac, and the serialized names give
 * the wire keys.
 */
package vn.valbetia.servicehour.data.remote.model.zalopay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A ZaloPay partial refund request.
 */
public class RefundZaloPayRequest {
    @SerializedName("mrefundid")
    @Expose
    private String mreFundId;

    @SerializedName("appid")
    @Expose
    private int appId;

    /**
     * A String here while CheckOrderZaloPayResponse holds zptransid as a long, so a value taken
     * from that reply needs converting, for example 123 becomes "123" through String.valueOf.
     */
    @SerializedName("zptransid")
    @Expose
    private String zpTransId;

    /**
     * A long with no check against the paid amount; whatever the caller sets is stored as given.
     */
    @SerializedName("amount")
    @Expose
    private long amount;

    @SerializedName("timestamp")
    @Expose
    private long timestamp;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Stored as given; not recomputed when other fields change.
     */
    @SerializedName("mac")
    @Expose
    private String mac;

    public String getMreFundId() {
        return mreFundId;
    }

    public void setMreFundId(String mreFundId) {
        this.mreFundId = mreFundId;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getZpTransId() {
        return zpTransId;
    }

    public void setZpTransId(String zpTransId) {
        this.zpTransId = zpTransId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
