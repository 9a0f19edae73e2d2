/*
 * Carries the inherited status and message plus a data array, with each element parsed into an
 * OrderStatusModel, the same type the single-stage reply returns on its own.
 */
package vn.valbetia.servicehour.data.remote.model.get_order_status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The order stages of the shop (getAllOrderStage).
 */
public class GetAllOrderStatusServer extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<OrderStatusModel> data;

    public List<OrderStatusModel> getData() {
        return data;
    }
}
