package vn.valbetia.servicehour.data.remote.model.get_report_customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The customer report of the shop (and of its chain stores).
 */
public class ResualReportCustomer extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private ReportCustomerListData data;

    public ReportCustomerListData getData() {
        return data;
    }
}
