/*
 * Gson target for the order status change reply, with a ResultPostOrderV3Data under data beside
 * the fields inherited from ResponseServerCommon.
 */
package vn.valbetia.servicehour.data.remote.model.send_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to an order status change (v3_updateOrderStatus).
 */
public class ResultPostOrderV3 extends ResponseServerCommon {
    /**
     * Null when data is missing.
     */
    @SerializedName("data")
    @Expose
    private ResultPostOrderV3Data data;

    public ResultPostOrderV3Data getData() {
        return data;
    }
}
