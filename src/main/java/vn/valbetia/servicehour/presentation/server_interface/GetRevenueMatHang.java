/*
 * Builds a Retrofit 2 Call for the report service's revenue report through run or run_v2. Both
 * share one field, so getCallback returns the Call from the later of the two, unsent, or null if
 * neither has run.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang.ResualReportRevenueMathang;

public class GetRevenueMatHang {
    private Call<ResualReportRevenueMathang> callback;

    public Call<ResualReportRevenueMathang> getCallback() {
        return callback;
    }

    public void run(Map<String, String> param) {


        this.callback = ApiUtils.getReportService().onGetReportRevenue(param);
    }

    public void run_v2(Map<String, String> param) {


        this.callback = ApiUtils.getReportService().onGetReportRevenue_v2(param);
    }
}
