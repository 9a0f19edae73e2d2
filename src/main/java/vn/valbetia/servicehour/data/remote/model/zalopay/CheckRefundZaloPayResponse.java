/*
 * Gson target for a ZaloPay refund status reply, holding only the return code and message, both
 * with getters.
 */
package vn.valbetia.servicehour.data.remote.model.zalopay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status of a ZaloPay refund: return code 1 is refunded.
 */
public class CheckRefundZaloPayResponse {
    /**
     * Defaults to 0 when the key is absent.
     */
    @SerializedName("returncode")
    @Expose
    private int returnCode;

    @SerializedName("returnmessage")
    @Expose
    private String returnMessage;

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }
}
