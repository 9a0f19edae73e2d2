/*
 * Maps a nested report reply. The top data object wraps a subdata array, and each Subdata gives
 * one shop's id and name with a single Newreport_Data_Model under its inner data key. Gson builds
 * every level from the static nested classes.
 */
package vn.valbetia.servicehour.data.remote.model.newreport_business;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The business report: per shop, its revenue, cost and profit.
 */
public class Newreport_Result_Model extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("subdata")
        @Expose
        private List<Subdata> subdata;

        public List<Subdata> getSubdata() {
            return subdata;
        }

        public static class Subdata {
            @SerializedName("shop_id")
            @Expose
            private String shopId;

            @SerializedName("shop_name")
            @Expose
            private String shopName;

            /**
             * A single object per shop rather than an array; a shop entry without this key gives
             * null.
             */
            @SerializedName("data")
            @Expose
            private Newreport_Data_Model data;

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public Newreport_Data_Model getData() {
                return data;
            }
        }
    }
}
