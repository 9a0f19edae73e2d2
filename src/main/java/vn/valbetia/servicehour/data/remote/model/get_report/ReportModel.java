/*
 * Top level of a report response; Gson reads its "subdata" array into ReportSubModel entries.
 */
package vn.valbetia.servicehour.data.remote.model.get_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReportModel {
    /**
     * Starts empty, so a response without the key gives an empty list, not null.
     */
    @SerializedName("subdata")
    @Expose
    private List<ReportSubModel> subData = new ArrayList<ReportSubModel>();

    public List<ReportSubModel> getSubData() {
        return subData;
    }

    public void setSubData(List<ReportSubModel> subData) {
        this.subData = subData;
    }

}
