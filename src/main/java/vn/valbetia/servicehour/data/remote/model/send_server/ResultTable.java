/*
 * Gson target for the add-table reply, reading the added table under data as one TableServerModel.
 */
package vn.valbetia.servicehour.data.remote.model.send_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The table that was added.
 */
public class ResultTable extends ResponseServerCommon {
    /**
     * Null when absent from the reply.
     */
    @SerializedName("data")
    @Expose
    private TableServerModel data;

    public TableServerModel getData() {
        return data;
    }
}
