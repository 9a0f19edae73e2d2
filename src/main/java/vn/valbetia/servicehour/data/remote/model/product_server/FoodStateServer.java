package vn.valbetia.servicehour.data.remote.model.product_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a change of food sale state.
 */
public class FoodStateServer extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private ProductStateData data;

    public ProductStateData getData() {
        return data;
    }
}
