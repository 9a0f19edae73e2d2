package vn.valbetia.servicehour.data.remote.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The shift report of the shop (and of its chain stores).
 */
public class ResultReportShift extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private ReportShiftModel data;

    public ReportShiftModel getData() {
        return data;
    }
}
