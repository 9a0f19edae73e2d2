/*
 * Adds one data object, parsed by Gson into an OrderStatusModel, to the inherited status and
 * message; getData is null when the reply has no data.
 */
package vn.valbetia.servicehour.data.remote.model.get_order_status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The order stage that was added, updated or deleted.
 */
public class AddOrderStatusServer extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private OrderStatusModel data;

    public OrderStatusModel getData() {
        return data;
    }
}
