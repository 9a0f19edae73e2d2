/*
 * Gson maps the debt report reply onto three nested levels: data holds subdata, a list of per-shop
 * entries, and each entry holds its shop id, shop name and a data list of CustomerOweReportModel
 * rows. A caller walks getData, then getSubdata, then each entry's getData, and any level may be
 * null when its key is missing.
 */
package vn.valbetia.servicehour.data.remote.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The debt report: per shop, the debt of each customer.
 */
public class ResultGetReportDebt extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private ReportDebtData data;

    public ReportDebtData getData() {
        return data;
    }

    /**
     * Static so Gson can build it without an outer instance.
     */
    public static class ReportDebtData {
        @SerializedName("subdata")
        @Expose
        private List<ReportDebtSubData> subdata;

        public List<ReportDebtSubData> getSubdata() {
            return subdata;
        }

        public static class ReportDebtSubData {
            @SerializedName("shop_id")
            @Expose
            private String shopId;

            @SerializedName("shop_name")
            @Expose
            private String shopName;

            @SerializedName("data")
            @Expose
            private List<CustomerOweReportModel> data;

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public List<CustomerOweReportModel> getData() {
                return data;
            }
        }
    }
}
