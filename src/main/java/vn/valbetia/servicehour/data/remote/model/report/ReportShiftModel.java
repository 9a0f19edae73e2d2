/*
 * Top of the shift report tree: Gson fills subData from the subdata array, and each entry is a
 * ReportShiftSubModel holding one shop's ReportShiftServerModel rows.
 */
package vn.valbetia.servicehour.data.remote.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportShiftModel {
    @SerializedName("subdata")
    @Expose
    private List<ReportShiftSubModel> subData;

    public List<ReportShiftSubModel> getSubData() {
        return subData;
    }

    public void setSubData(List<ReportShiftSubModel> subData) {
        this.subData = subData;
    }
}
