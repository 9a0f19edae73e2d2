/*
 * Wraps the time buckets of one shop's customer report, which Gson reads from the
 * "groupby_datetime" array.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReportCustomerData {
    /**
     * Starts empty, so a missing key gives an empty list rather than null.
     */
    @SerializedName("groupby_datetime")
    @Expose
    private List<CustomerGroupbyDatetime> groupbyDatetime = new ArrayList<>();

    public List<CustomerGroupbyDatetime> getGroupbyDatetime() {
        return groupbyDatetime;
    }

    public void setGroupbyDatetime(List<CustomerGroupbyDatetime> groupbyDatetime) {
        this.groupbyDatetime = groupbyDatetime;
    }
}
