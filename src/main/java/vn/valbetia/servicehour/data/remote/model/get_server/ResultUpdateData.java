package vn.valbetia.servicehour.data.remote.model.get_server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;
import vn.valbetia.servicehour.data.remote.model.send_server.ProductServerModel;

/**
 * The reply to a food update: the food as the server now holds it.
 */
public class ResultUpdateData extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private ProductServerModel data;

    public ProductServerModel getData() {
        return data;
    }
}
