/*
 * Maps a three-level JSON tree. The top data object holds a subdata array, each Subdatum names one
 * shop and lists its Datum rows, and each Datum gives a cashier with a total and a date. Gson
 * builds the whole tree from the nested static classes, so each level's key names must match the
 * server JSON.
 */
package vn.valbetia.servicehour.data.remote.model.get_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The report by staff: per shop, the rows of each staff member.
 */
public class ResultStatusReportByStaff extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static, so Gson can create it without an enclosing instance.
     */
    public static class Data {
        @SerializedName("subdata")
        @Expose
        private List<Subdatum> subdata;

        public List<Subdatum> getSubdata() {
            return subdata;
        }

        /**
         * One shop of the report, read from shop_id and shop_name, with its staff rows under the
         * inner data key.
         */
        public static class Subdatum {
            @SerializedName("shop_id")
            @Expose
            private String shopId;

            @SerializedName("shop_name")
            @Expose
            private String shopName;

            @SerializedName("data")
            @Expose
            private List<Datum> data;

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public List<Datum> getData() {
                return data;
            }

            /**
             * One row with a cashier's id, name, total and date, all held as String fields, so
             * total must be parsed before any sum.
             */
            public static class Datum {
                @SerializedName("cashier_id")
                @Expose
                private String cashierId;

                @SerializedName("cashier_name")
                @Expose
                private String cashierName;

                @SerializedName("total")
                @Expose
                private String total;

                @SerializedName("date")
                @Expose
                private String date;

                public String getCashierId() {
                    return cashierId;
                }

                public String getCashierName() {
                    return cashierName;
                }

                public String getTotal() {
                    return total;
                }

                public String getDate() {
                    return date;
                }
            }
        }
    }
}
