package vn.valbetia.servicehour.data.remote.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The order as the server holds it after an upload (v3_syncOrder).
 */
public class ResultSyncOrder extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private SyncOrderModelServer data;

    public SyncOrderModelServer getData() {
        return data;
    }
}
