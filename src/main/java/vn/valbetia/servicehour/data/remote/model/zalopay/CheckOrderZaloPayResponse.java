/*
 * Gson reads a ZaloPay order status reply into this class; return code and message have getters
 * only, while the ids and check mac also have setters so the caller can overwrite them after
 * parsing.
 */
package vn.valbetia.servicehour.data.remote.model.zalopay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status of a ZaloPay order: return code 1 is paid. The app keeps it as the order e-wallet
 * response, with the ids it asked for.
 */
public class CheckOrderZaloPayResponse {
    /**
     * An int that defaults to 0 when the key is missing, so a missing code never reads as 1.
     */
    @SerializedName("returncode")
    @Expose
    private int returnCode;

    @SerializedName("returnmessage")
    @Expose
    private String returnMessage;

    /**
     * A long, unlike the String zpTransId of RefundZaloPayRequest, so a caller copying it there
     * must convert it.
     */
    @SerializedName("zptransid")
    @Expose
    private long zpTransId;

    @SerializedName("apptransid")
    @Expose
    private String appTransId;

    @SerializedName("appid")
    @Expose
    private int appId;

    @SerializedName("checkmac")
    @Expose
    private String checkMac;

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public long getZpTransId() {
        return zpTransId;
    }

    public void setZpTransId(long zpTransId) {
        this.zpTransId = zpTransId;
    }

    public String getAppTransId() {
        return appTransId;
    }

    public void setAppTransId(String appTransId) {
        this.appTransId = appTransId;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getCheckMac() {
        return checkMac;
    }

    public void setCheckMac(String checkMac) {
        this.checkMac = checkMac;
    }
}
