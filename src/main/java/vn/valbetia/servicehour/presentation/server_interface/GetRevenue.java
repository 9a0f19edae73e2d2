/*
 * Builds a Retrofit 2 Call for the grouped revenue report, either the original or the v2 request;
 * both write the same field, so getCallback returns the Call from whichever of run or run_v2 was
 * called last.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_report_revenue.ResualReportRevenue;

public class GetRevenue {
    private Call<ResualReportRevenue> callback;

    public Call<ResualReportRevenue> getCallback() {
        return callback;
    }

    public void run(Map<String, String> param) {


        this.callback = ApiUtils.getReportService().onGetReportRevenueGroup(param);
    }

    public void run_v2(Map<String, String> param) {


        this.callback = ApiUtils.getReportService().onGetReportRevenueGroup_v2(param);
    }

}
