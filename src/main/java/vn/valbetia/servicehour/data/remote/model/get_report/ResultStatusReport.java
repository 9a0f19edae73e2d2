package vn.valbetia.servicehour.data.remote.model.get_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The order report of the shop (and of its chain stores).
 */
public class ResultStatusReport extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private ReportModel data;

    public ReportModel getData() {
        return data;
    }
}
