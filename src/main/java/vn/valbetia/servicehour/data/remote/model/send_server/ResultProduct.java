/*
 * Gson target for the add or update food reply; data becomes one ProductServerModel.
 */
package vn.valbetia.servicehour.data.remote.model.send_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The food that was added or updated.
 */
public class ResultProduct extends ResponseServerCommon {
    /**
     * Left null when the reply carries no data key.
     */
    @SerializedName("data")
    @Expose
    private ProductServerModel data;

    public ProductServerModel getData() {
        return data;
    }
}
