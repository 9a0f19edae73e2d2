package vn.valbetia.servicehour.data.remote.model.change_status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a change of order item status: the orders that were updated.
 */
public class ResultChangeStatus extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("updated_order_ids")
        @Expose
        private List<String> updatedOrderIds;

        public List<String> getUpdatedOrderIds() {
            return updatedOrderIds;
        }
    }
}
