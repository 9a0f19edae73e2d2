package vn.valbetia.servicehour.data.remote.model.discount_surcharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The reply to a new discount or surcharge: the id the server gave it.
 */
public class ResultEventModel extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("id")
        @Expose
        private String id;

        public String getId() {
            return id;
        }
    }
}
