package vn.valbetia.servicehour.data.remote.model.get_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The open orders of the shop with their items (getAllOrder).
 */
public class GetAllOrderModel extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<GetMainModel> data;

    public List<GetMainModel> getData() {
        return data;
    }
}
