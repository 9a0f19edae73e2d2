/*
 * Gson target for the add-extra reply, mapping data onto one ExtraServerModel.
 */
package vn.valbetia.servicehour.data.remote.model.send_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The food extra that was added.
 */
public class ResultExtra extends ResponseServerCommon {
    /**
     * Null when data is absent from the reply.
     */
    @SerializedName("data")
    @Expose
    private ExtraServerModel data;

    public ExtraServerModel getData() {
        return data;
    }
}
