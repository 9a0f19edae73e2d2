/*
 * Mutable holder for a ZaloPay create-order request; the caller sets each field through its
 * setter, and each serialized name gives the wire key, such as appuser, apptime, embeddata and
 * item.
 */
package vn.valbetia.servicehour.data.remote.model.zalopay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A ZaloPay create-order request; its fields are sent as form fields and signed into mac.
 */
public class CreateOrderZaloPayRequest {
    @SerializedName("appid")
    @Expose
    private int appId;

    @SerializedName("appuser")
    @Expose
    private String appUser;

    /**
     * A long timestamp; its unit is whatever the caller supplies, since nothing here converts it.
     */
    @SerializedName("apptime")
    @Expose
    private long appTime;

    /**
     * A long amount with no range check; 0 or a negative value is stored as given.
     */
    @SerializedName("amount")
    @Expose
    private long amount;

    @SerializedName("apptransid")
    @Expose
    private String appTransId;

    /**
     * Held as one string; structured data must be turned into text by the caller first.
     */
    @SerializedName("embeddata")
    @Expose
    private String embedData;

    /**
     * Also a plain string; a list of items must already be encoded as text.
     */
    @SerializedName("item")
    @Expose
    private String item;

    /**
     * Not computed here; if a field changes after the caller sets mac, mac is not updated.
     */
    @SerializedName("mac")
    @Expose
    private String mac;

    @SerializedName("description")
    @Expose
    private String description;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppUser() {
        return appUser;
    }

    public void setAppUser(String appUser) {
        this.appUser = appUser;
    }

    public long getAppTime() {
        return appTime;
    }

    public void setAppTime(long appTime) {
        this.appTime = appTime;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getAppTransId() {
        return appTransId;
    }

    public void setAppTransId(String appTransId) {
        this.appTransId = appTransId;
    }

    public String getEmbedData() {
        return embedData;
    }

    public void setEmbedData(String embedData) {
        this.embedData = embedData;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
