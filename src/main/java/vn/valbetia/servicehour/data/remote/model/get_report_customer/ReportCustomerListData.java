/*
 * Top level of the customer report response; the "subdata" array becomes one
 * ReportCustomerShopData per shop.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportCustomerListData {

    /**
     * Starts as null, unlike the list in ReportModel, so callers must check for null when the key
     * is absent.
     */
    @SerializedName("subdata")
    @Expose
    private List<ReportCustomerShopData> subdata = null;

    public List<ReportCustomerShopData> getSubdata() {
        return subdata;
    }

    public void setSubdata(List<ReportCustomerShopData> subdata) {
        this.subdata = subdata;
    }

}
