/*
 * Gson target for the ZaloPay create-order reply, with setters on every field so a caller can also
 * build or change one by hand.
 */
package vn.valbetia.servicehour.data.remote.model.zalopay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply of ZaloPay create-order: return code 1 is created, with the order URL shown as QR code.
 */
public class CreateOrderZaloPayResponse {
    /**
     * Defaults to 0 when missing, so only an explicit code of 1 counts as created.
     */
    @SerializedName("returncode")
    @Expose
    private int returnCode;

    @SerializedName("returnmessage")
    @Expose
    private String returnMessage;

    /**
     * Null unless the reply carries orderurl; check it before turning it into a QR code.
     */
    @SerializedName("orderurl")
    @Expose
    private String orderUrl;

    @SerializedName("zptranstoken")
    @Expose
    private String zpTransToken;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public String getZpTransToken() {
        return zpTransToken;
    }

    public void setZpTransToken(String zpTransToken) {
        this.zpTransToken = zpTransToken;
    }
}
