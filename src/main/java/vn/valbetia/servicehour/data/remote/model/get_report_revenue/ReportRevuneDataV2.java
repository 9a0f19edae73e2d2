/*
 * Carries the two breakdowns of the version-two revenue report, one per food and one per menu,
 * which Gson fills from result_food and result_menu.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_revenue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportRevuneDataV2 {

    /**
     * Both lists start null and stay null when their key is missing, so callers must check before
     * iterating.
     */
    @SerializedName("result_food")
    @Expose
    private List<ReportRevuneFoodV2> resultFood = null;
    @SerializedName("result_menu")
    @Expose
    private List<ReportVuneMenuV2> resultMenu = null;

    public List<ReportRevuneFoodV2> getResultFood() {
        return resultFood;
    }

    public List<ReportVuneMenuV2> getResultMenu() {
        return resultMenu;
    }

    public void setResultFood(List<ReportRevuneFoodV2> resultFood) {
        this.resultFood = resultFood;
    }

    public void setResultMenu(List<ReportVuneMenuV2> resultMenu) {
        this.resultMenu = resultMenu;
    }
}
