/*
 * Wraps a revenue report response: status and message sit beside a data object, ReportVenue, which
 * holds a per-shop subdata list and an all-shop summary. Each subdata entry pairs a shop name with
 * a ReportRevuneData summary. One shop's figures are reached through getData, then getSubdata,
 * then getData on an entry. Gson fills all three levels from JSON.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_revenue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue.AllRetailOutLetModel;

public class ResualReportRevenue {

    @SerializedName("data")
    @Expose
    private ReportVenue data;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public ReportVenue getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setData(ReportVenue data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so Java code creating one needs an enclosing ResualReportRevenue
     * instance, as in outer.new ReportVenue().
     */
    public class ReportVenue {
        @SerializedName("subdata")
        @Expose
        private List<ReportVenueSubData> subdata = null;
        @SerializedName("subdata_all_shop")
        @Expose
        private AllRetailOutLetModel allRetailOutLetModel;

        public AllRetailOutLetModel getAllRetailOutLetModel() {
            return allRetailOutLetModel;
        }

        public List<ReportVenueSubData> getSubdata() {
            return subdata;
        }

        public void setAllRetailOutLetModel(AllRetailOutLetModel allRetailOutLetModel) {
            this.allRetailOutLetModel = allRetailOutLetModel;
        }

        public void setSubdata(List<ReportVenueSubData> subdata) {
            this.subdata = subdata;
        }

        /**
         * Also non-static and nested in ReportVenue, so code that builds an entry needs a
         * ReportVenue instance first.
         */
        public class ReportVenueSubData {

            @SerializedName("shop_name")
            @Expose
            private String shopName;
            @SerializedName("data")
            @Expose
            private ReportRevuneData data;

            public ReportRevuneData getData() {
                return data;
            }

            public String getShopName() {
                return shopName;
            }

            public void setData(ReportRevuneData data) {
                this.data = data;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }
        }
    }
}
