package vn.valbetia.servicehour.data.local.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server answer to the request that asks every device of the shop to refresh all orders.
 */
public class CallPushRefeshAllOrderModel {
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
