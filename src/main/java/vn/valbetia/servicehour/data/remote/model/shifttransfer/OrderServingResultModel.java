/*
 * Wraps a response whose "data" key holds a list of ReportOrderModel2 entries, on top of the
 * common fields inherited from ResponseServerCommon.
 */
package vn.valbetia.servicehour.data.remote.model.shifttransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;
import vn.valbetia.servicehour.data.remote.model.get_report.ReportOrderModel2;

public class OrderServingResultModel extends ResponseServerCommon {
    /**
     * Stays null when "data" is absent, so check it before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<ReportOrderModel2> data;

    public List<ReportOrderModel2> getData() {
        return data;
    }

    public void setData(List<ReportOrderModel2> data) {
        this.data = data;
    }
}
