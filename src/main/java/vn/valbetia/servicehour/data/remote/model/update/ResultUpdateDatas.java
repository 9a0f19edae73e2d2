package vn.valbetia.servicehour.data.remote.model.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to an update: status and message, and as data the text the update returns (the new
 * login token after a password change).
 */
public class ResultUpdateDatas extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
