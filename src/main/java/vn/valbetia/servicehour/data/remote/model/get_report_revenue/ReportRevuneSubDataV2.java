/*
 * Wraps the subdata array of the version-two revenue report as a list of per-shop
 * ReportRevuneShopV2 entries; the list stays null when the key is missing.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_revenue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportRevuneSubDataV2 {

    @SerializedName("subdata")
    @Expose
    private List<ReportRevuneShopV2> subdata = null;

    public List<ReportRevuneShopV2> getSubdata() {
        return subdata;
    }

    public void setSubdata(List<ReportRevuneShopV2> subdata) {
        this.subdata = subdata;
    }
}
