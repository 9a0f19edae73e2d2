package vn.valbetia.servicehour.data.remote.model.discount_surcharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply of calls that return no rows: status and message. Where the server sends data, it is
 * text (the shop extras or print template JSON after an update).
 */
public class ResultNoDataModel extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
