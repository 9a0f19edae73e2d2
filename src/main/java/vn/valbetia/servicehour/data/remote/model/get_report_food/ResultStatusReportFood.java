package vn.valbetia.servicehour.data.remote.model.get_report_food;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.data.remote.model.ResponseServerCommon;

/**
 * The food report of the shop: one row per food (getReport).
 */
public class ResultStatusReportFood extends ResponseServerCommon {
    @SerializedName("data")
    @Expose
    private List<ReportFoodModel> data;

    public List<ReportFoodModel> getData() {
        return data;
    }
}
