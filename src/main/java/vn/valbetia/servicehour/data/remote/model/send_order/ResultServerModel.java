/*
 * Gson target for the order upload reply; the data key becomes one DataResultServerModel.
 */
package vn.valbetia.servicehour.data.remote.model.send_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to an order upload.
 */
public class ResultServerModel extends ResponseServerCommon {
    /**
     * Null when the reply carries no data key.
     */
    @SerializedName("data")
    @Expose
    private DataResultServerModel data;

    public DataResultServerModel getData() {
        return data;
    }
}
